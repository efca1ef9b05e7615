/*
 * Fetches the list of sale time slots, then builds one DiscountFragment page per slot in the
 * ViewPager and one tab view per slot in discountLine. Tapping a tab, swiping a page or loading
 * the list picks a slot, and that slot's remain_time is copied into time. A self-reposting
 * runnable calls initTitleBar about once a second, and it shows time minus countdownSecond as
 * hh:mm:ss. countdownSecond is reset only when the list loads. views, t1s and t2s are parallel
 * lists indexed by slot position, and each tab view is tagged with its own index, so every
 * listener maps between tab, page and slot by that index.
 */
package com.garlelor.mall.ui.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.LimitedTimeConfigEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.widget.SquareTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 */
public class DiscountActivity extends BaseActivity {

  /**
   * time1, time2 and time3 receive the hours, minutes and seconds that initTitleBar formats.
   */
  @BindView(R.id.time1) SquareTextView time1;
  @BindView(R.id.time2) SquareTextView time2;
  @BindView(R.id.time3) SquareTextView time3;
  /**
   * Holds one inflated item_config row per slot, in list order.
   */
  @BindView(R.id.discount_line) LinearLayout discountLine;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.time_ts) TextView timeTs;
  @BindView(R.id.load_data_layout) LoadDataLayout loadDataLayout;

  /**
   * Stays null until the config response arrives; the pager adapter, the tab click handler and
   * both page listeners read it by position.
   */
  private List<LimitedTimeConfigEntity.ListBean> limitedTimeList;

  /**
   * views, t1s and t2s are filled together, so index i in each refers to slot i; they are cleared
   * and rebuilt on every load.
   */
  private List<View> views = new ArrayList<>();
  private List<TextView> t1s = new ArrayList<>();
  private List<TextView> t2s = new ArrayList<>();
  /**
   * Index of the first slot whose status is neither 3 nor 2; set only when such a slot exists.
   */
  private int currentIndex;
  /**
   * Remaining seconds of the selected slot when it was chosen; the countdown subtracts
   * countdownSecond from it.
   */
  private int time;
  /**
   * Ticks counted since the last config load, incremented by initTitleBar while the result is not
   * negative.
   */
  private int countdownSecond;
  /**
   * Becomes true once a slot has been auto-selected in the current load; reset to false at the
   * start of each load.
   */
  private boolean isFirst;

  @Override protected int getLayoutId() {
    return R.layout.activity_discount;
  }

  @Override public void initFromBundle(Bundle bundle) {
    setTitle("限时抢购");
    // Posted with no delay, the runnable reposts itself every 1000 ms while time1 is non-null, so
    // it stops once the binding clears time1. Until the response arrives, time is 0, so the
    // display reads 00:00:00.
    time1.postDelayed(new Runnable() {
      @Override public void run() {
        initTitleBar();
        if (time1 != null) {
          time1.postDelayed(this, 1000);
        }
      }
    }, 0);
    // The request is asynchronous, so the listener below is installed before any adapter or tab
    // exists.
    loadLimitedTimeConfig();
    // This listener only restyles the tabs and updates time; the listener added after loading sets
    // the timeTs label for the new page.
    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Highlights the tab whose tag equals the selected position and resets every other tab to
        // the white style.
        for (int i = 0; i < views.size(); i++) {
          View v = views.get(i);
          TextView t1 = t1s.get(i);
          TextView t2 = t2s.get(i);
          if ((int) v.getTag() == position) {
            t1.setTextColor(getResources().getColor(R.color.text_color_blue));
            t2.setTextColor(getResources().getColor(R.color.text_color_blue));
            v.setBackgroundResource(R.drawable.shape_bg_white_fillet);
          } else {
            t1.setTextColor(getResources().getColor(R.color.text_color_white));
            t2.setTextColor(getResources().getColor(R.color.text_color_white));
            v.setBackgroundResource(R.drawable.shape_bk_white_fillet);
          }
          // The selected slot's remain_time becomes the new countdown base, but countdownSecond is
          // not reset here.
          LimitedTimeConfigEntity.ListBean liststatus = limitedTimeList.get(position);
          time = liststatus.getRemain_time();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void loadLimitedTimeConfig() {
    // Clearing isFirst lets this response auto-select a running slot again.
    isFirst = false;
    HttpParams params = new HttpParams();
    HttpUtils.get(context, ApiEndpoints.SECKILL_CONFIG_URL, context.hashCode(), params,
        new ResponseCallback<ResponseBean<LimitedTimeConfigEntity>>() {
          @Override public void onData(ResponseBean<LimitedTimeConfigEntity> data) {
            LimitedTimeConfigEntity limitedTimeConfigEntity = data.data;
            limitedTimeList = limitedTimeConfigEntity.getList();
            // Restarts the countdown against the freshly loaded remain_time values.
            countdownSecond = 0;
            // With a null list, the pager and tabs keep whatever they showed before.
            if (limitedTimeList != null) {
              FragmentPagerAdapter fragmentPagerAdapter =
                  new FragmentPagerAdapter(getSupportFragmentManager()) {
                    // Each page gets a new DiscountFragment configured through setTimeId and
                    // setStatus before it is returned, which matters because the fragment reads
                    // status when it builds its adapter.
                    @Override public Fragment getItem(int position) {
                      LimitedTimeConfigEntity.ListBean listBean = limitedTimeList.get(position);
                      int timeId = listBean.getTime_id();
                      int status = listBean.getStatus();
                      DiscountFragment fragment = new DiscountFragment();
                      fragment.setTimeId(timeId);
                      fragment.setStatus(status);
                      // Pages other than the current one return without changing the timeTs label.
                      if (position != viewpager.getCurrentItem()) {
                        return fragment;
                      }
                      if (status == 1) {
                        timeTs.setText("离本场结束：");
                      } else if (status == 2) {
                        timeTs.setText("离本场开始：");
                      } else {
                        timeTs.setText("已结束：");
                      }
                      return fragment;
                    }

                    @Override public int getCount() {
                      return limitedTimeList.size();
                    }
                  };
              viewpager.setAdapter(fragmentPagerAdapter);
              // Added to the listeners on each load; it picks the timeTs label from the selected
              // slot's status (1, 2 or any other value).
              viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override public void onPageSelected(int position) {
                  LimitedTimeConfigEntity.ListBean liststatus = limitedTimeList.get(position);
                  int status = liststatus.getStatus();
                  if (status == 1) {
                    timeTs.setText("离本场结束：");
                  } else if (status == 2) {
                    timeTs.setText("离本场开始：");
                  } else {
                    timeTs.setText("已结束：");
                  }
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
              });
              // Clearing first keeps the list indices equal to the tags assigned below.
              discountLine.removeAllViews();
              views.clear();
              t1s.clear();
              t2s.clear();
              for (int i = 0; i < limitedTimeList.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_config, null);
                final View relativeLayout = view.findViewById(R.id.item);
                // The tag i is how the click handler and onPageSelected find which slot a tab
                // belongs to.
                relativeLayout.setTag(i);
                TextView t1 = view.findViewById(R.id.t1);
                TextView t2 = view.findViewById(R.id.t2);
                views.add(relativeLayout);
                t1s.add(t1);
                t2s.add(t2);
                discountLine.addView(view);
                final int index = i;
                LimitedTimeConfigEntity.ListBean liststatus = limitedTimeList.get(index);
                int status = liststatus.getStatus();
                t1.setText(liststatus.getConfig());
                // Status 3 and status 2 each get a fixed label; any other status counts as
                // running. For statuses [3, 1, 1, 2], slot 1 becomes current and highlighted with
                // its remain_time, while slot 2 is only labelled.
                if (status == 3) {
                  t2.setText("已经抢完");
                } else if (status == 2) {
                  t2.setText("还未开抢");
                } else {
                  if (!isFirst) {
                    currentIndex = i;
                    viewpager.setCurrentItem(currentIndex);
                    t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                    t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                    relativeLayout.setBackgroundResource(R.drawable.shape_bg_white_fillet);
                    LimitedTimeConfigEntity.ListBean liststatus1 = limitedTimeList.get(currentIndex);
                    time = liststatus1.getRemain_time();
                    isFirst = true;
                  }
                  t2.setText("进行中");
                }
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    // Reads the slot index from the tag, moves the pager there, takes that slot's
                    // remain_time and restyles every tab directly, without waiting for
                    // onPageSelected.
                    int i = (int) v.getTag();
                    viewpager.setCurrentItem((int) v.getTag());
                    LimitedTimeConfigEntity.ListBean liststatus = limitedTimeList.get(i);
                    time = liststatus.getRemain_time();
                    for (int ii = 0; ii < views.size(); ii++) {
                      View vv = views.get(ii);
                      TextView tt1 = t1s.get(ii);
                      TextView tt2 = t2s.get(ii);
                      if ((int) vv.getTag() == i) {
                        tt1.setTextColor(getResources().getColor(R.color.text_color_blue));
                        tt2.setTextColor(getResources().getColor(R.color.text_color_blue));
                        vv.setBackgroundResource(R.drawable.shape_bg_white_fillet);
                      } else {
                        tt1.setTextColor(getResources().getColor(R.color.text_color_white));
                        tt2.setTextColor(getResources().getColor(R.color.text_color_white));
                        vv.setBackgroundResource(R.drawable.shape_bk_white_fillet);
                      }
                    }
                  }
                });
              }
              // If no slot was running, slot 0 is highlighted and drives the countdown; the pager
              // is already on item 0 after setAdapter. The size check skips this for an empty
              // list.
              if (!isFirst && views.size() > 0) {
                LimitedTimeConfigEntity.ListBean liststatus1 = limitedTimeList.get(0);
                time = liststatus1.getRemain_time();
                View relativeLayout = views.get(0);
                TextView t1 = t1s.get(0);
                TextView t2 = t2s.get(0);
                t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                relativeLayout.setBackgroundResource(R.drawable.shape_bg_white_fillet);
              }
            }
          }

          // Only defers to the superclass, so the tabs and pager keep their previous state.
          @Override public void onError(Response<ResponseBean<LimitedTimeConfigEntity>> response) {
            super.onError(response);
          }
        });
  }

  // Shows the remaining time as hh:mm:ss, one second less on each call.
  private void initTitleBar() {
    // The views are null once the binding is cleared; skipping then avoids writing to released
    // views.
    if (time1 == null || time2 == null || time3 == null) {
      return;
    }

    // For example, time 3725 with countdownSecond 0 gives h 1, m 2, se 5, which shows as 01:02:05;
    // the next tick gives 01:02:04.
    int s = time - countdownSecond;
    // A negative value shows zeros and returns before the increment, so countdownSecond stops
    // advancing.
    if (s < 0) {
      time1.setText("00");
      time2.setText("00");
      time3.setText("00");
      return;
    }
    int h = s / 60 / 60;
    int m = s / 60 % 60;
    int se = s % 60;
    // Single digits get a leading zero; hours of 100 or more print as three digits.
    if (h < 10) {
      time1.setText("0" + h);
    } else {
      time1.setText(h + "");
    }
    if (m < 10) {
      time2.setText("0" + m);
    } else {
      time2.setText(m + "");
    }
    if (se < 10) {
      time3.setText("0" + se);
    } else {
      time3.setText(se + "");
    }
    countdownSecond++;
  }
}
