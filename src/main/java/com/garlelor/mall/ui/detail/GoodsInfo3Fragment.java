/*
 * Shows a goods item's evaluations in a paged list with pull-to-refresh, load-more and a reload
 * action on the status layout. initViews wires the list, adapter and listeners and then loads page
 * 1. Refresh and reload reset page to 1, load-more increments it, and every path goes through
 * loadComments. loadComments fetches one page for goodsId and either replaces or appends the
 * adapter's data. setGoodsId has to be called before initViews runs, or the first request sends
 * the int default 0.
 */
package com.garlelor.mall.ui.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyEvaluateAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.CommentEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.previewpictures.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfo3Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private MyEvaluateAdapter adapter;
    /**
     * The adapter is built on this list; later pages arrive through setNewData and addData rather
     * than by editing it here.
     */
    private ArrayList<CommentEntity.ListBean> comments = new ArrayList<>();

    /**
     * The page number starts at 1. Page 1 replaces the adapter data, and any higher page appends
     * to it.
     */
    private int page = 1;
    private int goodsId;

    @Override
    protected void initViews(View rootView) {
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyEvaluateAdapter(R.layout.item_my_evaluate, comments);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects every image URL of the tapped evaluation, so the gallery can page
                // through all of them from the tapped one.
                List<CommentEntity.ListBean.ImagesBean> images = ((ArrayList<CommentEntity.ListBean>) adapter.getData()).get(position).getImages();
                String[] array = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    array[i] = images.get(i).getUrl();
                }
                // Each image view opens the gallery at its own index, counting from 0; for
                // example, item_my_evaluate_img3 opens at index 2.
                switch (view.getId()) {
                    case R.id.item_my_evaluate_img1:
                        ImageGalleryActivity.start(context, array, 0);
                        break;
                    case R.id.item_my_evaluate_img2:
                        ImageGalleryActivity.start(context, array, 1);
                        break;
                    case R.id.item_my_evaluate_img3:
                        ImageGalleryActivity.start(context, array, 2);
                        break;
                    case R.id.item_my_evaluate_img4:
                        ImageGalleryActivity.start(context, array, 3);
                        break;
                    case R.id.item_my_evaluate_img5:
                        ImageGalleryActivity.start(context, array, 4);
                        break;
                    case R.id.item_my_evaluate_img6:
                        ImageGalleryActivity.start(context, array, 5);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        // Initial load of page 1, done only after the adapter and listeners are in place so the
        // callback can fill them.
        loadComments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_info3;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the callback sees a page above 1 and appends
        // instead of replacing.
        page++;
        loadComments();
    }

    @Override
    public void onReload(View v, int status) {
        // A reload from the status layout restarts from page 1, the same as a pull-to-refresh.
        onRefresh();
    }

    private void loadComments() {
        // Status 10 is set before each request; the callbacks later move it to 11, to 12 (empty
        // first page) or to 13 (error).
        mLoadDataLayout.setStatus(10);

        HttpParams params = new HttpParams();
        // pageSize is not declared in this class; the completeness check below compares against a
        // literal 20.
        params.put("page_size", pageSize);
        params.put("page", page);
        params.put("goods_id", goodsId);
        HttpUtils.get(context, ApiEndpoints.EVALUATE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<CommentEntity>>() {
            @Override
            public void onData(ResponseBean<CommentEntity> bean) {

                // bean.data is dereferenced without a check, so a response with no data fails
                // here.
                List<CommentEntity.ListBean> list = bean.data.getList();

                // 集合数据
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

                // 判断是否加载完成
                if (list != null && list.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    // 正常加载状态
                    adapter.loadMoreComplete();
                } else {
                    if (page == 1 && (list == null || list.size() == 0)) {
                        mLoadDataLayout.setStatus(12);
                    } else {
                        mLoadDataLayout.setStatus(11);
                        adapter.loadMoreEnd();
                    }
                }

                // Every success branch ends by stopping the refresh spinner; onError does the
                // same.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<CommentEntity>> response) {
                super.onError(response);
                // Marks the load-more footer as failed and shows status 13; the page counter is
                // left as it was.
                adapter.loadMoreFail();
                mLoadDataLayout.setStatus(13);
                refreshview.setRefreshing(false);
            }
        });
    }

    /**
     * Read only when a request is built, so it must be set before the fragment's views are
     * initialised.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId=goodsId;
    }
}
