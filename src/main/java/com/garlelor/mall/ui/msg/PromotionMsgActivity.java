/*
 * Shows promotion messages as a paged list with pull-to-refresh, load-more at the bottom and a
 * reload action on the status view. Tapping an item opens a goods or classification screen. Every
 * path ends in loadData, which posts page and page_size to the promotion endpoint and merges the
 * reply into items, the list given to the adapter. page tracks the last requested page, and
 * refreshCount tags each refresh so replies to superseded requests are ignored.
 */
package com.garlelor.mall.ui.msg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.PromotionMsgAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.TradeMsgEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PromotionMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataView;
   private PromotionMsgAdapter adapter;
    private ArrayList<TradeMsgEntity.ListBean> items=new ArrayList<>();
    /**
     * 1-based number of the page last requested. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int  page = 1;
    /**
     * Generation counter bumped by each refresh; a reply whose captured value differs from it is
     * discarded.
     */
    private int refreshCount;

    @Override
    public void initFromBundle(Bundle bundle) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        setTitle("促销活动");
        // initTitleBar sets up the list, adapter and listeners. It must run before loadData,
        // because the reply handler uses adapter and mRv.
        initTitleBar();
        EventBusUtil.register(this);
        loadData(true);
    }

    private void initTitleBar() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtils.dp2px(context, 1.0F)));

        mRv.setLayoutManager(layoutManager);
        adapter = new PromotionMsgAdapter(items);
        mRv.setAdapter(adapter);
        mRv.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // This listener, not the activity's own onReload with the same body, is the one registered
        // on the status view.
        mLoadDataView.setOnReloadListener(
                new LoadDataLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v, int type) {
                        mLoadDataView.setStatus(10);
                        onRefresh();
                    }
                }
        );
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TradeMsgEntity.ListBean item = (TradeMsgEntity.ListBean) PromotionMsgActivity.this.adapter.getData().get(position);
                // obj_type must be non-null, since a switch on a null String throws. Types other
                // than goods and classification are ignored.
                switch (item.getObj_type()) {
                    case "goods":
                        GoodDetailActivity.start(context, item.getObj_id());
                        break;
                    case "classification":
                        SpecialEventActivity.start(context, item.getObj_id() + "", false);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onReload(View v, int type) {
        mLoadDataView.setStatus(10);
        onRefresh();
    }

    private void loadData( final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1, invalidates replies to older requests and shows the
            // spinner; a load-more only advances page.
            page = 1;
            refreshCount++;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            page++;
        }
        // Captured so the callback knows which page and which refresh it answers. Example: pages 1
        // to 3 load under refreshCount 1; a pull-to-refresh sets page to 1 and refreshCount to 2,
        // so a late reply tagged 1 is dropped.
        final int reqPage = page;
        final int gen = refreshCount;
        HttpParams what = new HttpParams();
        what.put("page_size",pageSize);
        what.put("page", page);
        HttpUtils.post(context,ApiEndpoints.MessageApi.MESSAGE_PROMOTION_URL, context.hashCode(), what, new ResponseCallback<ResponseBean<TradeMsgEntity>>() {
            @Override
            public void onData(ResponseBean<TradeMsgEntity> responseBean) {
                if (gen != refreshCount) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataView.setStatus(11);
                TradeMsgEntity data = responseBean.data;

                if (data.getList() != null && data.getList().size() != 0) {
                    List<TradeMsgEntity.ListBean> list = data.getList();
                    // A first-page reply replaces items. A page shorter than pageSize means there
                    // is no further page, so the footer is hidden; a full page leaves the footer
                    // ready to load more.
                    if (reqPage == 1) {
                        items.clear();
                        if (list.size()==0) {
                            mLoadDataView.setStatus(12);

                        } else if (list.size() < pageSize) {
                            mRv.hideFooter();
                        } else {
                            mRv.setLoading();
                        }
                    } else {
                        // For later pages a short reply ends the list. For example, with pageSize
                        // 10, a page returning 4 items shows the end message.
                        if (list.size() < pageSize) {
                            mRv.setEnd("没有更多数据了");
                        } else {
                            mRv.setLoading();
                        }
                    }
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty list clears items and sets status 12 on the first page, or
                    // shows the end message on later pages.
                    if (reqPage == 1) {
                        items.clear();
                        mLoadDataView.setStatus(12);
                    } else {
                        mRv.setEnd("没有更多数据了");
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<TradeMsgEntity>> response) {
                super.onError(response);
                if (gen != refreshCount) {
                    return;
                }
                // A failed first page sets status 13 and stops the spinner. A failed later page
                // rolls page back so the next load-more asks for it again, e.g. page goes from 2
                // to 3, returns to 2, and the retry requests 3.
                if (reqPage == 1) {
                    mLoadDataView.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);

                } else {
                    if (page > 1) {
                        page--;
                    }
                    mRv.hideFooter();
                }
            }
        });

    }

    @Subscribe
    public void onEventThread(EventMessage msg) {


        msg.getCode();


    }
    @Override

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBusUtil.register call in initFromBundle.
        EventBusUtil.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_msg;
    }

}
