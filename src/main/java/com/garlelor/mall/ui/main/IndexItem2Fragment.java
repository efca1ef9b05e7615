/*
 * Shows a paged, pull-to-refresh list of goods for one category, with an ad banner above it whose
 * slides can open a web page, a category, a feature page or a goods detail. initViews wires the
 * list, the adapter and the listeners, then starts the first goods and banner requests. Refresh
 * resets page to 1 and repeats both requests, while load-more and reload fetch only goods. Each
 * goods response replaces the list on page 1 or appends to it, then sets the LoadDataLayout status
 * and the adapter's load-more state from the list size. Both requests read categoryId, so it must
 * be set before initViews runs to affect the first load.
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
import com.caltezo.widget.BannerImageLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopGoodAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.BannerEntity;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexItem2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.banner_classify)
    Banner mBanner;

    private ShopGoodAdapter adapter;
    /**
     * Image URLs from the latest banner response, in slide order; cleared and refilled on each
     * response that carries a list.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();

    private ArrayList<GoodEntity.ListBean> goodList = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares one value and the latest setCategoryId
     * call applies to all of them; it starts at -1 and is sent both as the goods filter and as the
     * ad code suffix, e.g. ad-category--1.
     */
    public static int categoryId = -1;

    private int page = 1;
    /**
     * Set to true when a goods request fails and to false when one succeeds; onLoadMoreRequested
     * uses it to choose between advancing the page and retrying it.
     */
    private boolean lastLoadFailed;

    @Override
    protected void initViews(View view) {

        // The adapter starts with two null entries; the first page-1 response replaces them
        // through setNewData.
        goodList.add(null);
        goodList.add(null);
        //下拉刷新颜色
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        //设置线性布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        adapter = new ShopGoodAdapter(goodList);
        // Routes this RecyclerView's load-more trigger to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data rather than goodList, since setNewData may hand
                // the adapter another list.
                GoodEntity.ListBean bean = IndexItem2Fragment.this.adapter.getData().get(position);
                GoodDetailActivity.start(context, bean.getGoods_id());
            }
        });
        recyclerView.setAdapter(adapter);
        //下拉监听
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.ic_goods_empty);
        mLoadDataLayout.setEmptyText("暂时还没有商品哦");
        // The goods and banner requests run independently; neither waits for the other.
        loadGoods();
        loadBanners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_item2;
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the goods response replaces the list instead of appending to
        // it.
        page = 1;
        loadGoods();
        loadBanners();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the callback sees the page it asked for. After a
        // failed load the same page is requested again.
        if (!lastLoadFailed) {
            page++;
        }
        loadGoods();
    }

    @Override
    public void onReload(View v, int status) {
        // Retries with page unchanged.
        loadGoods();
    }

    private void loadGoods() {
        //加载中
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);
        params.put("p_category_id", categoryId);
        // The callback reads page when the response arrives, not when the request was sent.
        HttpUtils.get(context, ApiEndpoints.GoodsApi.GOODS_DETAIL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> bean) {
                lastLoadFailed = false;
                // list may be null; the checks below treat null like an empty page.
                List<GoodEntity.ListBean> list = bean.data.getList();

                // Page 1 replaces the adapter's data, including the two initial nulls; later pages
                // are appended.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                //分页信息：11 显示内容，12 空数据
                if (list != null && list.size() == 20) {
                    // A full page of 20 items means more may follow, so load-more stays enabled.
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (page == 1 && (list == null || list.size() == 0)) {
                    // Reached only for page 1 with no items: shows the empty image and text set in
                    // initViews.
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    // A short or null later page, e.g. 7 items on page 3, ends load-more but keeps
                    // the loaded content shown.
                    adapter.loadMoreEnd();
                }
                // Stops the pull-to-refresh spinner whichever branch ran.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                // Makes the next load-more request this page again instead of skipping it.
                lastLoadFailed = true;
                adapter.loadMoreFail();
                //加载失败
                mLoadDataLayout.setStatus(13);
                refreshview.setRefreshing(false);
            }
        });

    }

    //加载广告
    private void loadBanners() {
        HttpParams params = new HttpParams();
        // The ad code is built from the category, e.g. categoryId 5 gives ad-category-5.
        params.put("code", "ad-category-" + categoryId);
        HttpUtils.post(context, ApiEndpoints.GoodsApi.ADVERT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onData(final ResponseBean<BannerEntity> bean) {
                final BannerEntity bannerEntity = bean.data;
                // Without a list, the banner keeps its previous images and click listener.
                if (bannerEntity.getList() != null) {
                    bannerUrls.clear();
                    for (BannerEntity.ListBean bannerBean : bannerEntity.getList()) {
                        bannerUrls.add(bannerBean.getBanner());
                    }
                    //设置图片
                    if (bannerUrls.size() > 0) {
                        // A non-empty list sets the images and loader and then starts the banner.
                        mBanner.setImages(bannerUrls).setImageLoader(new BannerImageLoader()).start();
                    } else {
                        // An empty list is passed to update instead of starting the banner.
                        mBanner.update(bannerUrls);
                    }
                    // The listener captures this response's entity, so clicks resolve against the
                    // list the images came from.
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (bannerEntity.getList() == null || bannerEntity.getList().get(position) == null) {
                                return;
                            }
                            // Any exception, such as a non-numeric link_url passed to
                            // Integer.valueOf, is swallowed and the click does nothing.
                            try {
                                // A link_type that matches no case does nothing; a null link_type
                                // makes the string switch throw, and the catch swallows it.
                                switch (bannerEntity.getList().get(position).getLink_type()) {
                                    case "link":
                                        // link: opens link_url in the browser screen, titled with
                                        // the banner name.
                                        BrowserActivity.start(context, bannerEntity.getList().get(position).getName(), bannerEntity.getList().get(position).getLink_url());
                                        break;
                                    case "category":
                                        // category: link_url must hold a numeric category id.
                                        GoodSortActivity.startWithTitle(context, Integer.valueOf(bannerEntity.getList().get(position).getLink_url()), bannerEntity.getList().get(position).getName());
                                        break;
                                    case "feature":
                                        // feature: link_url is passed on as is, together with
                                        // false.
                                        SpecialEventActivity.start(context, bannerEntity.getList().get(position).getLink_url(), false);
                                        break;
                                    case "goods":
                                        // goods: link_url is parsed as the goods id.
                                        GoodDetailActivity.start(context, Integer.valueOf(bannerEntity.getList().get(position).getLink_url()));
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Writes the shared static field, so it affects every instance, and only for requests made
     * after the call.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
