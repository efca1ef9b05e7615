/*
 * Shows a paged list of comments for one goods id, fetched from the evaluate endpoint. start puts
 * the id into the Intent, and initFromBundle reads it back, wires the views and requests page 1.
 * Swipe-to-refresh, reload from the status layout and reaching the list footer all go through
 * loadComments. loadComments moves the shared mPage counter and sends one request. Its callback
 * does nothing if mPage has moved since the request; otherwise it updates mComments, the adapter,
 * the footer state and the status layout.
 */
package com.garlelor.mall.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.CommentAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.CommentEntity;
import com.garlelor.mall.http.HttpUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener,
        OnLoadMoreListener {

    /**
     * Set and cleared by CommentListActivity_ViewBinding, like the two view fields below.
     */
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataView;

    private CommentAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter, and loadComments clears or appends to it; every
     * change here is followed by notifyDataSetChanged so the adapter redraws.
     */
    private ArrayList<CommentEntity.ListBean> mComments = new ArrayList<>();

    /**
     * Extra key written by start and read by initFromBundle; both must use this constant.
     */
    private static final String GOOD_ID_KEY = "GOODID";


    /**
     * 1-based page of the latest request: refresh resets it to 1, load-more increments it, and a
     * failed later page steps it back.
     */
    private int mPage = 1;
    /**
     * Stays -1 when the Intent carries no id, and that -1 is still sent as goods_id.
     */
    private int mGoodsId = -1;

    public static void start(Context context, int id) {

        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(GOOD_ID_KEY, id);
        IntentUtils.startActivity(context, intent);

    }


    @Override
    public void initFromBundle(Bundle bundle) {


        setTitle("评价列表");

        // Read before loadComments below, which sends this id with the request.
        mGoodsId = getIntent().getIntExtra(GOOD_ID_KEY, -1);

        // Must run before loadComments, because the request touches mSwipeRefreshLayout at once
        // and its callback uses mAdapter and mRv.
        initTitleBar();

        loadComments(true);

    }

    private void initTitleBar() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);

        // DensityUtils.dp2px turns 0.5 dp into pixels for the item decoration.
        mRv.addItemDecoration(new SpaceItemDecoration(context, OrientationHelper.VERTICAL,
                DensityUtils.dp2px(context, 0.5f)));

        mRv.setLayoutManager(manager);

        mAdapter = new CommentAdapter(context, mComments);
        mRv.setAdapter(mAdapter);


        // Reaching the footer calls onLoadMore, and pulling down calls onRefresh; both end in
        // loadComments.
        mRv.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Reloading from the status layout sets status 10, then restarts from page 1 through
        // onRefresh.
        mLoadDataView.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                mLoadDataView.setStatus(10);
                onRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

    }

    @Override
    public void onRefresh() {
        loadComments(true);
    }

    @Override
    public void onLoadMore() {
        loadComments(false);
    }

    @Override
    public void onReload(View v, int status) {
        mLoadDataView.setStatus(10);
        onRefresh();
    }

    /**
     * 加载评论
     *
     * @param isRefresh 是否刷新
     */
    private void loadComments(boolean isRefresh) {
        // Refresh restarts at page 1 and shows the spinner; load-more only asks for the next page,
        // for example 2 after 1.
        if (isRefresh) {
            mPage = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mPage++;
        }
        // Page this request is for. The callbacks compare it with mPage and ignore a reply once a
        // newer request has moved mPage; for example, a page-1 reply that arrives after load-more
        // set mPage to 2 is dropped.
        final int page = mPage;
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", mPage);
        params.put("goods_id", mGoodsId);

        HttpUtils.get(context, ApiEndpoints.EVALUATE_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<CommentEntity>>() {
                    @Override
                    public void onData(ResponseBean<CommentEntity> t) {
                        if (page != mPage) return;

                        mSwipeRefreshLayout.setRefreshing(false);
                        mLoadDataView.setStatus(11);

                        CommentEntity data = t.data;

                        // A missing or empty list on page 1 empties the rows and sets status 12;
                        // on a later page it marks the footer as ended.
                        if (data.getList() == null
                                || data.getList().size() == 0) {
                            if (mPage == 1) {
                                mComments.clear();
                                mAdapter.notifyDataSetChanged();
                                mLoadDataView.setStatus(12);
                            } else {
                                mRv.setEnd("没有更多数据了");
                            }
                        } else {

                            List<CommentEntity.ListBean> comments = data.getList();

                            // A first page replaces the old rows. A page shorter than pageSize
                            // counts as the last one. With a page size of 10, 7 rows hide the
                            // footer on page 1 or end it on later pages, while 10 rows keep it
                            // loading.
                            if (mPage == 1) {
                                mComments.clear();
                                if (comments.size() == 0) {
                                    mLoadDataView.setStatus(12);
                                } else if (comments.size() < pageSize) {
                                    mRv.hideFooter();
                                } else {
                                    mRv.setLoading();
                                }
                            } else {
                                if (comments.size() < pageSize) {
                                    mRv.setEnd("没有更多数据了");
                                } else {
                                    mRv.setLoading();
                                }
                            }
                            mComments.addAll(comments);

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<CommentEntity>> response) {
                        super.onError(response);
                        if (page != mPage) return;
                        // A page-1 failure sets status 13 and stops the spinner, and the rows
                        // already shown stay as they were.
                        if (mPage == 1) {
                            mLoadDataView.setStatus(13);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A failed later page steps mPage back so that the next load-more asks
                            // for the same page again. For example, if page 3 fails, mPage returns
                            // to 2 and the next load-more requests 3.
                            if (mPage > 1)
                                mPage--;
                            mRv.hideFooter();
                        }
                    }

                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }
}
