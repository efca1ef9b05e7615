/*
 * Shows timed sale sessions as a row of tabs above a ViewPager of DiscountFragment pages, with an
 * hh:mm:ss countdown and a label chosen from the selected session's status. initViews starts a
 * one-second repeating Runnable that calls updateCountdown, then calls loadData, which fetches the
 * session list and rebuilds the adapter, the tabs and a status-label page listener. Tab clicks,
 * page swipes and the default pick all write remainTime from the chosen session. The countdown
 * shows remainTime minus elapsedSeconds. elapsedSeconds is reset on each successful load and grows
 * once per tick. Tabs, pages and limitedTimeList share one index, which each tab also holds as its
 * view tag.
 */
package com.garlelor.mall.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.LimitedTimeConfigEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.index.DiscountFragment;
import com.garlelor.mall.widget.SquareTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnReloadListener so that LoadDataLayout's reload action runs loadData again.
 */
public class IndexItem6Fragment extends BaseFragment implements LoadDataLayout.OnReloadListener {

    @BindView(R.id.time1)
    SquareTextView time1;
    @BindView(R.id.time2)
    SquareTextView time2;
    @BindView(R.id.time3)
    SquareTextView time3;

    @BindView(R.id.discount_line)
    LinearLayout discountLine;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.time_ts)
    TextView timeTs;
    /**
     * Ticks counted since the last successful load. It is reset to 0 in onData and incremented
     * only while the remaining time is not negative.
     */
    private int elapsedSeconds;
    Unbinder unbinder2;
    private List<View> itemViews = new ArrayList<>();
    private List<TextView> itemTitleViews = new ArrayList<>();
    private List<TextView> itemSubtitleViews = new ArrayList<>();
    private int selectedIndex;
    /**
     * Cleared at the start of every loadData so each response picks its own default tab. It also
     * decides whether the first-tab fallback runs after the tab loop.
     */
    private boolean defaultSelected;
    /**
     * The list from the last non-empty response. The adapter, both page listeners and the tab
     * clicks index into it by position.
     */
    private List<LimitedTimeConfigEntity.ListBean> limitedTimeList;
    /**
     * Remaining seconds of the selected session as the server reported them. The countdown
     * displays this value minus elapsedSeconds.
     */
    private int remainTime;
    /**
     * Kept so that a reload can remove the previous status listener before adding a new one.
     * Without that, every reload would leave one more listener attached.
     */
    private ViewPager.OnPageChangeListener statusLabelListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initViews(View v) {

        // refresh the countdown once per second while the view is bound
        time1.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCountdown();
                if (time1 != null)
                    time1.postDelayed(this, 1000);
            }
        }, 0);

        loadData();

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the tab whose tag equals the new page and dims every other tab.
                for (int i = 0; i < itemViews.size(); i++) {
                    View item = itemViews.get(i);
                    TextView t1 = itemTitleViews.get(i);
                    TextView t2 = itemSubtitleViews.get(i);
                    // The tag is the boxed index set when the tab was built, so it unboxes to the
                    // tab's position.
                    int pos = (int) item.getTag();
                    if (pos == position) {
                        t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                        t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                        item.setBackgroundResource(R.drawable.shape_bg_white_fillet);
                    } else {
                        t1.setTextColor(getResources().getColor(R.color.text_color_white));
                        t2.setTextColor(getResources().getColor(R.color.text_color_white));
                        item.setBackgroundResource(R.drawable.shape_bk_white_fillet);
                    }
                    // The same value is read on every pass. It resets remainTime to the session of
                    // the selected page, but elapsedSeconds is not reset here.
                    LimitedTimeConfigEntity.ListBean listBean = limitedTimeList.get(position);
                    remainTime = listBean.getRemain_time();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.ic_goods_empty);
        // This text is shown when loadData sets status 12, which happens for a null or empty list.
        mLoadDataLayout.setEmptyText("\u6682\u65f6\u8fd8\u6ca1\u6709\u9650\u65f6\u62a2\u8d2d\u5546\u54c1\u54e6");
    }

    /**
     * Sets status 10 before the request, 11 for a non-empty list, 12 for a null or empty one, and
     * 13 on error.
     */
    private void loadData() {
        mLoadDataLayout.setStatus(10);

        defaultSelected = false;
        HttpParams params = new HttpParams();

        HttpUtils.get(context, ApiEndpoints.SECKILL_CONFIG_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<LimitedTimeConfigEntity>>() {
            @Override
            public void onData(ResponseBean<LimitedTimeConfigEntity> entity) {
                LimitedTimeConfigEntity data = entity.data;
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    // Restarts the tick count so the countdown begins from the fresh remain_time
                    // values.
                    elapsedSeconds = 0;
                    mLoadDataLayout.setStatus(11);

                    limitedTimeList = data.getList();

                    if (limitedTimeList == null)
                        return;

                    // Builds one page per session. Each page is a DiscountFragment carrying that
                    // session's time_id and status.
                    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                        @Override
                        public int getCount() {
                            return limitedTimeList.size();
                        }

                        @Override
                        public Fragment getItem(int position) {
                            LimitedTimeConfigEntity.ListBean listBean = limitedTimeList.get(position);

                            int time_id = listBean.getTime_id();
                            int status = listBean.getStatus();

                            DiscountFragment fragment = new DiscountFragment();
                            fragment.setTimeId(time_id);
                            fragment.setStatus(status);

                            // Creating the current page also sets the prefix label. Status 1, status 2 and
                            // any other value each pick a different label.
                            if (position != viewpager.getCurrentItem())
                                return fragment;
                            if (status == 1) {
                                timeTs.setText("\u79bb\u672c\u573a\u7ed3\u675f\uff1a");
                            } else if (status == 2) {
                                timeTs.setText("\u79bb\u672c\u573a\u5f00\u59cb\uff1a");
                            } else {
                                timeTs.setText("\u5df2\u7ed3\u675f\uff1a");
                            }

                            return fragment;
                        }
                    };

                    // The adapter must be set before setCurrentItem at the default pick, because
                    // the pager needs the page count to move.
                    viewpager.setAdapter(adapter);

                    if (statusLabelListener != null)
                        viewpager.removeOnPageChangeListener(statusLabelListener);
                    statusLabelListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            LimitedTimeConfigEntity.ListBean listBean = limitedTimeList.get(i);
                            int status = listBean.getStatus();
                            if (status == 1) {
                                timeTs.setText("\u79bb\u672c\u573a\u7ed3\u675f\uff1a");
                            } else if (status == 2) {
                                timeTs.setText("\u79bb\u672c\u573a\u5f00\u59cb\uff1a");
                            } else {
                                timeTs.setText("\u5df2\u7ed3\u675f\uff1a");
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    };
                    // This listener runs together with the highlight listener set in initViews.
                    // One sets the label and the other sets the tab colours.
                    viewpager.addOnPageChangeListener(statusLabelListener);

                    // Clearing the views and all three lists keeps them aligned with
                    // limitedTimeList. Otherwise a reload would append duplicate tabs and shift
                    // their indices.
                    discountLine.removeAllViews();
                    itemViews.clear();
                    itemTitleViews.clear();
                    itemSubtitleViews.clear();
                    for (int i = 0; i < limitedTimeList.size(); i++) {
                        View itemView = getLayoutInflater().inflate(R.layout.item_config, null);
                        View item = itemView.findViewById(R.id.item);
                        // The tab's index, read back by the click handler and by onPageSelected.
                        item.setTag(i);
                        TextView t1 = itemView.findViewById(R.id.t1);
                        TextView t2 = itemView.findViewById(R.id.t2);
                        itemViews.add(item);
                        itemTitleViews.add(t1);
                        itemSubtitleViews.add(t2);
                        discountLine.addView(itemView);

                        LimitedTimeConfigEntity.ListBean listBean = limitedTimeList.get(i);

                        int status = listBean.getStatus();

                        t1.setText(listBean.getConfig());

                        // Example: for statuses [3, 1, 1, 2], index 1 becomes the default page and
                        // is highlighted. Index 2 is also marked as running but stays dimmed,
                        // because defaultSelected is already true.
                        if (status == 3) {
                            t2.setText("\u5df2\u7ecf\u62a2\u5b8c");
                        } else if (status == 2) {
                            t2.setText("\u8fd8\u672a\u5f00\u62a2");
                        } else {
                            // the first running session becomes the selected page
                            if (!defaultSelected) {
                                selectedIndex = i;
                                viewpager.setCurrentItem(selectedIndex);
                                t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                                t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                                item.setBackgroundResource(R.drawable.shape_bg_white_fillet);

                                LimitedTimeConfigEntity.ListBean selectedBean = limitedTimeList.get(i);
                                remainTime = selectedBean.getRemain_time();

                                defaultSelected = true;
                            }
                            t2.setText("\u8fdb\u884c\u4e2d");
                        }

                        // When pos differs from the current page, setCurrentItem also notifies
                        // both page listeners. Those listeners set the label and the same
                        // highlight.
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) v.getTag();
                                viewpager.setCurrentItem(pos);

                                LimitedTimeConfigEntity.ListBean listBean = limitedTimeList.get(pos);
                                remainTime = listBean.getRemain_time();

                                for (int i = 0; i < itemViews.size(); i++) {
                                    View item = itemViews.get(i);
                                    TextView t1 = itemTitleViews.get(i);
                                    TextView t2 = itemSubtitleViews.get(i);
                                    int pos2 = (int) item.getTag();
                                    if (pos2 == pos) {
                                        t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                                        t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                                        item.setBackgroundResource(R.drawable.shape_bg_white_fillet);
                                    } else {
                                        t1.setTextColor(getResources().getColor(R.color.text_color_white));
                                        t2.setTextColor(getResources().getColor(R.color.text_color_white));
                                        item.setBackgroundResource(R.drawable.shape_bk_white_fillet);
                                    }
                                }
                            }
                        });
                    }

                    // no running session: highlight the first one
                    if (!defaultSelected && itemViews.size() > 0) {
                        LimitedTimeConfigEntity.ListBean listBean0 = limitedTimeList.get(0);
                        remainTime = listBean0.getRemain_time();

                        View item = itemViews.get(0);
                        TextView t1 = itemTitleViews.get(0);
                        TextView t2 = itemSubtitleViews.get(0);
                        t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                        t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                        item.setBackgroundResource(R.drawable.shape_bg_white_fillet);
                    }
                } else {
                    // The data or its list is null or empty.
                    mLoadDataLayout.setStatus(12);
                }
            }

            @Override
            public void onError(Response<ResponseBean<LimitedTimeConfigEntity>> response) {
                super.onError(response);
                // Runs after the superclass handling of the error response.
                mLoadDataLayout.setStatus(13);
            }
        });
    }

    /**
     * Returns early once any countdown view has been unbound. Example: 3725 remaining gives 62
     * total minutes, so h=1, m=2, s=5, shown as "01", "02", "05". Hours are not wrapped at 24, so
     * 90000 seconds shows 25 hours.
     */
    private void updateCountdown() {
        if (time1 == null || time2 == null || time3 == null)
            return;
        int remaining = remainTime - elapsedSeconds;
        // Once remaining goes below zero, elapsedSeconds stops growing and the display stays at
        // zeros. It changes only when remainTime changes or a new load resets the count.
        if (remaining < 0) {
            time1.setText("00");
            time2.setText("00");
            time3.setText("00");
        } else {
            int totalMinutes = remaining / 60;
            int h = totalMinutes / 60;
            int m = totalMinutes % 60;
            // Seconds come straight from remaining, because taking minutes modulo 60 drops the
            // seconds part.
            int s = remaining % 60;

            if (h < 10) {
                time1.setText("0" + h);
            } else {
                time1.setText("" + h);
            }

            if (m < 10) {
                time2.setText("0" + m);
            } else {
                time2.setText("" + m);
            }

            if (s < 10) {
                time3.setText("0" + s);
            } else {
                time3.setText("" + s);
            }

            elapsedSeconds++;
        }
    }

    @Override
    public void onReload(View v, int type) {
        loadData();
    }
}
