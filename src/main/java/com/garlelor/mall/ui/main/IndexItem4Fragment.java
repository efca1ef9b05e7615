/*
 * Shows a paged, pull-to-refresh list of goods for one tab, filtered by classification_id when
 * type is 1 and by p_category_id otherwise, with a header image fetched for the same id and type.
 * initViews wires the list and the listeners and starts both requests. Refresh resets page to 1
 * and repeats both requests, load-more asks for the page after loadedPage, and reload repeats the
 * current page. A goods response is applied only if page still equals the page it was requested
 * for, and only then does loadedPage advance.
 */
package com.garlelor.mall.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.IndexItemAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.TypeImgEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexItem4Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.image_item_index)
    GlideImageView imageItemIndex;

    private IndexItemAdapter adapter;

    private ArrayList<GoodEntity.ListBean> goodList = new ArrayList<>();
    /**
     * One per tab, like type (the pager keeps neighbouring tabs alive together). setCategoryId
     * writes it, and both requests read it.
     */
    public int categoryId;
    //1 按 classification_id 查询，否则按 p_category_id
    public int type;

    /**
     * One-based. Refresh resets it, and each load-more request sets it to the page after the last one loaded.
     */
    private int page = 1;

    /**
     * Last page whose goods were shown; 0 until the first page loads.
     */
    private int loadedPage;

    @Override
    protected void initViews(View view) {

        // Two null placeholders; item clicks ignore null rows, and the first page-1 response
        // replaces them.
        goodList.add(null);
        goodList.add(null);
        //下拉刷新颜色
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        //设置线性布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        adapter = new IndexItemAdapter(R.layout.item_discount1, goodList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, because setNewData may replace goodList in the
                // adapter; null placeholder rows are skipped.
                GoodEntity.ListBean bean = IndexItem4Fragment.this.adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                GoodDetailActivity.start(context, bean.getGoods_id());
            }
        });
        recyclerView.setAdapter(adapter);
        //下拉监听
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.ic_goods_empty);
        mLoadDataLayout.setEmptyText("暂时还没有商品哦");
        loadGoods();
        loadTypeImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_item4;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGoods();
        loadTypeImage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Derived from the last page shown rather than from page, so a failed page is retried:
        // with loadedPage 2, a failed page 3 leaves loadedPage at 2, and the next load-more asks
        // for page 3 again.
        page = loadedPage + 1;
        loadGoods();
    }

    @Override
    public void onReload(View v, int status) {
        // Repeats the request for the current page.
        loadGoods();
    }


    private void loadGoods() {
        //加载中
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);
        if (type == 1) {
            params.put("classification_id", categoryId);
        } else {
            params.put("p_category_id", categoryId);
        }
        // The page this request is for, compared with page when the response arrives.
        final int requestPage = page;
        HttpUtils.get(context, ApiEndpoints.GoodsApi.GOODS_DETAIL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> bean) {
                // Drops stale responses: if load-more asked for page 3 and a refresh then set page
                // to 1, the page-3 response arrives with requestPage 3 and is ignored.
                if (requestPage != page) {
                    return;
                }
                // Recorded before the list is applied, so the next load-more asks for this page
                // plus one.
                loadedPage = page;
                List<GoodEntity.ListBean> list = bean.data.getList();

                // Page 1 replaces the data, including the two nulls; later pages are appended.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                //分页信息：11 显示内容，12 空数据
                if (list != null && list.size() == 20) {
                    // A full page of 20 items keeps load-more enabled; an empty page 1 shows the
                    // empty view; otherwise, e.g. 12 items on page 2, load-more ends.
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (page == 1 && (list == null || list.size() == 0)) {
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                // loadedPage is left unchanged, so the next load-more asks for the failed page
                // again.
                adapter.loadMoreFail();
                //加载失败
                mLoadDataLayout.setStatus(13);
                refreshview.setRefreshing(false);
            }
        });

    }

    /**
     * Takes effect from the next request on.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    //加载顶部图片
    private void loadTypeImage() {
        HttpParams params = new HttpParams();
        // Sends the same categoryId and type that the goods request uses.
        params.put("id", categoryId);
        params.put("type", type);
        HttpUtils.get(context, ApiEndpoints.CLASSIFICATION_IMAGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<TypeImgEntity>>() {
            @Override
            public void onData(ResponseBean<TypeImgEntity> bean) {
                TypeImgEntity data = bean.data;
                // Each successful response replaces the header image.
                imageItemIndex.loadImage(data.getImage());
            }

            @Override
            public void onError(Response<ResponseBean<TypeImgEntity>> response) {
                // On failure, the header image stays as it was.
                super.onError(response);

            }

        });
    }
}
