/*
 * Lists flash-sale goods one time slot at a time: a horizontal header strip holds the slots, and a
 * paged list below holds the selected slot's goods. initWindow fetches the slots, selects the
 * first with status 1 and calls loadGoods(true). Header clicks, pull-to-refresh, reload and the
 * end of the countdown all reload page 1 of the selected slot, and scrolling to the end loads the
 * next page. pageNo is shared between these calls and their responses, which set the countdown,
 * footer and load state. The header sits at wrapper position 0, so list positions run one above
 * goods indexes, and setting or cancelling a reminder updates one row by that offset.
 */
package com.garlelor.mall.ui.theme;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.LimitedTimeAdapter;
import com.garlelor.mall.adapter.LimitedTimeConfigAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.LimitedTimeConfigEntity;
import com.garlelor.mall.entity.LimitedTimeEntity;
import com.garlelor.mall.entity.RemindEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.util.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class LimitedTimeActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataView;

    /**
     * Views inside the inflated header row, kept so that goods responses can update the time text
     * and the countdown.
     */
    private RecyclerView headerRecyclerView;
    private TextView tvTimeLeft;
    private CountdownView countdownView;


    private LimitedTimeAdapter listAdapter;
    private LimitedTimeConfigAdapter headerAdapter;
    /**
     * Wraps listAdapter with the header view and is the adapter attached to mRv. Every goods-row
     * notification goes through it, offset by one for the header.
     */
    private HeaderAndFooterWrapper wrapperAdapter;
    /**
     * Texts shown in tvTimeLeft for status 1, status 2 and any other status, in that order.
     */
    final String emptyText1 = "";
    final String emptyText2 = "";
    final String emptyText3 = "";
    /**
     * Goods shown for the selected slot. It is handed to listAdapter and changed only in
     * loadGoods, just before the wrapper is notified.
     */
    private ArrayList<LimitedTimeEntity.ListBean> goodsList = new ArrayList<>();
    /**
     * Time slots from initWindow, handed to headerAdapter. onReload checks it to decide whether
     * the slots themselves must be fetched again.
     */
    private ArrayList<LimitedTimeConfigEntity.ListBean> timeSlotList = new ArrayList<>();
    /**
     * Page of the latest goods request, starting at 1. loadGoods(true) resets it, loadGoods(false)
     * raises it, and a failed later page lowers it again.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_time;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        setTitle("");
        // initTitleBar must create headerAdapter and the wrapper before initWindow's response uses
        // them.
        initTitleBar();
        initWindow();
    }

    private void initTitleBar() {
        RecyclerViewUtils.initRecyclerView(mRv);
        // Adds 1 dp of spacing, converted to pixels, between rows.
        mRv.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtils.dp2px(context, 1.0F)));
        listAdapter = new LimitedTimeAdapter(context, goodsList);
        mRv.setAdapter(listAdapter);

        //第一步得到这个view
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_limited_time, null, false);
        //第二步初始化control
        initHeader(headerView);
        //第三步得到HerderFooterWrapper
        wrapperAdapter = new HeaderAndFooterWrapper(listAdapter);
        //第四布添加View
        wrapperAdapter.addHeaderView(headerView);
        // The wrapper replaces listAdapter as mRv's adapter and puts the header at position 0,
        // ahead of the goods.
        mRv.setAdapter(wrapperAdapter);
        wrapperAdapter.notifyDataSetChanged();
        //下拉刷新控件
        mRv.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataView.setOnReloadListener(this);

        listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position counts the header row, so the goods index is position - 1; position 1
                // opens the first goods item.
                GoodDetailActivity.start(context, listAdapter.getDatas().get(position - 1).getGoods_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        listAdapter.setRemindListener(new LimitedTimeAdapter.LimitedTimeRemindListener() {
            @Override
            public void onRemindSet(String goodsId, int position) {
                // position is passed on unchanged, so the request callbacks can update both the
                // data item at position - 1 and the wrapper row at position.
                addRemind(goodsId, position);
            }

            @Override
            public void onRemindCancel(String remindMessageId, int position) {
                cancelRemind(remindMessageId, position);
            }
        });
    }

    private void initHeader(View headerView) {
        headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_header_limited);
        tvTimeLeft = (TextView) headerView.findViewById(R.id.tv_limit_time_left);
        countdownView = (CountdownView) headerView.findViewById(R.id.countdownView);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown ends, page 1 of the selected slot is reloaded, which fetches
                // a fresh status and remaining time.
                onRefresh();
            }
        });

        RecyclerViewUtils.setHorizontalLayout(headerRecyclerView);
        headerAdapter = new LimitedTimeConfigAdapter(context, timeSlotList);
        headerRecyclerView.setAdapter(headerAdapter);

        headerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The chosen slot supplies time_id for loadGoods, which restarts at page 1.
                headerAdapter.setSelectedIndex(position);
                loadGoods(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        loadGoods(true);
    }

    @Override
    public void onLoadMore() {
        loadGoods(false);
    }

    @Override
    public void onReload(View view, int status) {
        mLoadDataView.setStatus(10);
        if (timeSlotList.isEmpty()) { // 场次本身没有加载到
            // Without slots, loadGoods would return at once, so the slots are fetched first; when
            // slots exist, only the goods reload.
            initWindow();
        } else {
            onRefresh();
        }
    }

    /*************************************
     * 页面初始化请求
     **************************************/
    private void initWindow() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.SECKILL_CONFIG_URL, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<LimitedTimeConfigEntity>>() {
            @Override
            public void onData(ResponseBean<LimitedTimeConfigEntity> bean) {
                // The new list replaces any earlier slots. If none has status 1, no index is set
                // here and headerAdapter keeps its current selection.
                List<LimitedTimeConfigEntity.ListBean> list = bean.data.getList();
                timeSlotList.clear();
                timeSlotList.addAll(list);
                headerAdapter.notifyDataSetChanged();
                for (int i = 0; i < timeSlotList.size(); i++) {
                    if (timeSlotList.get(i).getStatus() == 1) {
                        headerAdapter.setSelectedIndex(i);
                        break;
                    }
                }
                loadGoods(true);
            }

            @Override
            public void onError(Response<ResponseBean<LimitedTimeConfigEntity>> response) {
                super.onError(response);
                // Only the layout status changes on failure. timeSlotList stays as it was, so
                // onReload can tell whether the slots still need fetching.
                mLoadDataView.setStatus(13);
            }
        });
    }

    /*************************************
     * 加载商品
     **************************************/
    private void loadGoods(boolean showLoading) {
        // No request is made and pageNo is left untouched when no slots are loaded or when the
        // selected slot's time_id is -1.
        if (headerAdapter.getDatas().size() == 0) {
            return;
        }
        if (headerAdapter.getDatas().get(headerAdapter.getSelectedIndex()).getTime_id() == -1) {
            return;
        }
        // showLoading true means a fresh load: pageNo returns to 1 and the spinner shows. False
        // asks for the next page.
        if (showLoading) {
            pageNo = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            pageNo++;
        }
        HttpParams params = new HttpParams();
        params.put("time_id", headerAdapter.getDatas().get(headerAdapter.getSelectedIndex()).getTime_id());
        // Each request asks for pageSize rows of the selected slot, and pageSize also sets the
        // short-page tests below.
        params.put("page_size", pageSize);
        params.put("page", pageNo);
        HttpUtils.get(context, ApiEndpoints.SECKILL_URL, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<LimitedTimeEntity>>() {
            @Override
            public void onData(ResponseBean<LimitedTimeEntity> bean) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataView.setStatus(11);
                LimitedTimeEntity responseData = bean.data;
                // shown holds the number of goods rows on screen before this response; the notify
                // ranges below are computed from it.
                int shown = goodsList.size();

                // The response status drives both the list rows and the header. Statuses 1 and 2
                // show the countdown, and any other status hides it.
                listAdapter.setStatus(responseData.getStatus());
                if (responseData.getStatus() == 1) {
                    tvTimeLeft.setText(emptyText1);
                    countdownView.setVisibility(View.VISIBLE);
                    if (responseData.getRemain_time() > 0) {
                        // CountdownView.start takes milliseconds, so remain_time is multiplied by
                        // 1000: 90 becomes 90000. A remain_time of 0 or less shows the view
                        // without starting it.
                        countdownView.start(responseData.getRemain_time() * 1000);
                    }
                } else if (responseData.getStatus() == 2) {
                    tvTimeLeft.setText(emptyText2);
                    countdownView.setVisibility(View.VISIBLE);
                    if (responseData.getRemain_time() > 0) {
                        countdownView.start(responseData.getRemain_time() * 1000);
                    }
                } else {
                    tvTimeLeft.setText(emptyText3);
                    countdownView.setVisibility(View.GONE);
                }

                // On page 1, a missing or empty list clears the goods, removes the shown rows
                // after the header (from position 1, count shown) and sets status 12. On a later
                // page it only marks the end of the list.
                if (responseData.getList() == null || responseData.getList().size() == 0) {
                    if (pageNo == 1) {
                        goodsList.clear();
                        wrapperAdapter.notifyItemRangeRemoved(1, shown);
                        mLoadDataView.setStatus(12);
                    } else {
                        mRv.setEnd("没有更多数据了");
                    }
                    return;
                }

                List<LimitedTimeEntity.ListBean> list = responseData.getList();
                // On page 1, fewer rows than pageSize means there is nothing more to load, so the
                // footer is hidden, while a full page keeps the footer loading. A short later page
                // marks the end.
                if (pageNo == 1) {
                    goodsList.clear();
                    if (list.size() == 0) {
                        mLoadDataView.setStatus(12);
                    } else if (list.size() < pageSize) {
                        mRv.hideFooter();
                    } else {
                        mRv.setLoading();
                    }
                } else {
                    if (list.size() < pageSize) {
                        mRv.setEnd("没有更多数据了");
                    } else {
                        mRv.setLoading();
                    }
                }
                goodsList.addAll(list);
                // 头部（位置 0）的倒计时不受影响：只通知商品行的变化
                int kept = goodsList.size() - list.size();
                // On page 1 with 7 rows shown and 10 received, kept is 0, so 7 rows are removed at
                // 1 and 10 inserted at 1. On page 2 with 10 shown and 4 received, kept is 10, so
                // no rows are removed and 4 are inserted at 11. The header row is never touched.
                wrapperAdapter.notifyItemRangeRemoved(1 + kept, shown - kept);
                wrapperAdapter.notifyItemRangeInserted(1 + kept, list.size());
            }

            @Override
            public void onError(Response<ResponseBean<LimitedTimeEntity>> response) {
                super.onError(response);
                // A failed first page shows status 13 and stops the spinner. A failed later page
                // steps pageNo back, so the next load-more asks for the same page again, and hides
                // the footer.
                if (pageNo == 1) {
                    mLoadDataView.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    if (pageNo > 1) {
                        pageNo --;
                    }
                    mRv.hideFooter();
                }
            }
        });
    }


    private void addRemind(String goodsId, final int position) {
        HttpParams params = new HttpParams();
        params.put("activity_goods_id", goodsId);
        HttpUtils.post(context, ApiEndpoints.ACTIVITY_REMIND_URL, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<RemindEntity>>() {
            @Override
            public void onData(ResponseBean<RemindEntity> bean) {
                // The remind_message_id returned by the server is stored on the goods item at
                // position - 1, and the wrapper row at position is redrawn.
                listAdapter.getDatas().get(position - 1).setRemind_message_id(bean.data.getRemind_message_id());
                wrapperAdapter.notifyItemChanged(position);
                ToastUtils.showToastText(bean.msg);
            }

            @Override
            public void onError(Response<ResponseBean<RemindEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    private void cancelRemind(String remindMessageId, final int position) {
        HttpParams params = new HttpParams();
        params.put("remind_message_id", remindMessageId);
        HttpUtils.post(context, ApiEndpoints.ACTIVITY_CANCEL_REMIND_URL, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                // The cancel response carries no data, so the item's id is reset locally to 0 and
                // its row redrawn.
                listAdapter.getDatas().get(position - 1).setRemind_message_id(0);
                wrapperAdapter.notifyItemChanged(position);
                ToastUtils.showToastText(bean.msg);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // Failures show the server message only when a parsed body exists, and leave the
                // item unchanged.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
}
