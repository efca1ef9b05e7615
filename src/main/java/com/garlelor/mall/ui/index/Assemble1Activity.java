/*
 * Shows a two-column grid of hot goods, fetched page by page, under a swipeable banner header,
 * with pull-to-refresh, load-more and reload. initFromBundle builds the adapter and the banner
 * header, then starts loadGoods and initTitleBar together. onRefresh sets page back to 1 and runs
 * both again, while onLoadMoreRequested raises page before calling loadGoods. The shared page
 * field decides whether a goods response replaces or extends the adapter data, and each request
 * keeps the page it asked for so that a reply for an older page is dropped. initTitleBar stores
 * the ad response in bannerData, which the banner click handler reads by position.
 */
package com.garlelor.mall.ui.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.BannerImageLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.AssembleAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.AssembleEntity;
import com.garlelor.mall.entity.BannerEntity;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;

import java.util.ArrayList;
import java.util.List;

public class Assemble1Activity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private AssembleAdapter adapter;
    /**
     * Backing list handed to the adapter; later reads go through adapter.getData().
     */
    private ArrayList<AssembleEntity.ListBean> goodsList = new ArrayList<>();
    /**
     * 1-based page number of the last page requested; raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private Banner banner;
    /**
     * Last ad response; null until the first ad request succeeds, which the click handler checks
     * for.
     */
    private BannerEntity bannerData;
    /**
     * Reused for every banner update; showBanners clears it before refilling.
     */
    private List<String> bannerImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assemble;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("\u7206\u54c1\u738b");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        //加载RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AssembleAdapter(R.layout.item_assemble , goodsList);
        // Bound to recyclerView, so the adapter calls onLoadMoreRequested as the grid scrolls near
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field, because the callback parameter of the same
                // name hides it.
                AssembleEntity.ListBean bean = (AssembleEntity.ListBean) Assemble1Activity.this.adapter.getData().get(position);
                GoodDetailActivity.start(context, bean.getGoods_id());
            }
        });
        // Inflated without a parent and added as the adapter's header, so the banner scrolls as
        // the first row above the goods.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_banner, null, false);
        //初始化轮播
        banner = (Banner) headerView.findViewById(R.id.banner_index);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks that arrive before any ad response has been stored.
                if(bannerData != null && bannerData.getList() != null && bannerData.getList().get(position) != null){
                    // Integer.valueOf throws on a non-numeric link_url, and a null type makes the
                    // switch throw; the empty catch turns either into a click that does nothing.
                    try {
                        String title = bannerData.getList().get(position).getName();
                        String type =  bannerData.getList().get(position).getLink_type();
                        String url =  bannerData.getList().get(position).getLink_url();
                        // "link" opens the URL, "category" and "goods" parse the URL as a numeric
                        // id, and "feature" passes it through unchanged; for example type "goods"
                        // with URL "123" opens detail 123. Any other type does nothing.
                        switch (type){
                            case "link":
                                BrowserActivity.start(context, title ,url);
                                break;
                            case "category":
                                GoodSortActivity.startWithTypeAndTitle(context, Integer.valueOf(url),title , type);
                                break;
                            case "goods":
                                GoodDetailActivity.start(context, Integer.valueOf(url));
                                break;
                            case "feature":
                                SpecialEventActivity.start(context, url ,false);
                                break;
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
        adapter.addHeaderView(headerView);

        recyclerView.setAdapter(adapter);

        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);

        // Goods and banner requests run independently, and neither waits for the other.
        loadGoods();
        initTitleBar();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes onData replace the list through setNewData instead of
        // appending.
        page = 1;
        loadGoods();
        initTitleBar();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; onError lowers it again so that the same page is asked for
        // next time.
        page++;
        loadGoods();
    }
    @Override
    public void onReload(View v, int p) {
        // Repeats the current page without changing it.
        loadGoods();
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        // 加载中
        mLoadDataLayout.setStatus(10);

        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);
        // Captures the page at send time. If a page-3 load-more is pending and a refresh sets page
        // to 1, the page-3 reply sees requestPage 3 ≠ 1 and is discarded.
        final int requestPage = page;

        // 获取商品列表
        HttpUtils.get(context, ApiEndpoints.GOODS_HOT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AssembleEntity>>() {
            @Override
            public void onData(ResponseBean<AssembleEntity> data) {
                if (requestPage != page) {
                    return;
                }
                // Assumes the response body carries a non-null data object.
                List<AssembleEntity.ListBean> list = data.data.getList();

                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // 满一页时可能还有更多
                if (list != null && list.size() == 20) {
                    // Exactly 20 items counts as a full page, so more may follow and load-more
                    // stays on. 7 items on page 2 ends load-more, and 0 items on page 1 shows the
                    // no-data status.
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else {
                    if (page == 1 && (list == null || list.size() == 0)) {
                        // 无数据
                        mLoadDataLayout.setStatus(12);
                    } else {
                        mLoadDataLayout.setStatus(11);
                        adapter.loadMoreEnd();
                    }
                }
                // Reached on every applied response; stale replies return earlier and leave the
                // spinner as it is.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<AssembleEntity>> response) {
                super.onError(response);
                // Rolls back only when this reply matches the current page, so a stale failure
                // cannot undo a later change; page 1 is never lowered. Example: page 3 fails, page
                // returns to 2, and the next load-more asks for 3 again.
                if (requestPage == page && page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
                mLoadDataLayout.setStatus(11);
                refreshview.setRefreshing(false);
            }
        });
    }

    /**
     * 加载广告
     */
    private void initTitleBar() {
        HttpParams httpParams = new HttpParams();
        // The code parameter selects which ad slot the server returns.
        httpParams.put("code", "ad-goods-hot");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.ADVERT_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onData(ResponseBean<BannerEntity> data) {
                BannerEntity b = data.data;
                // Stored even when its list is null, so clicks always index the latest response.
                bannerData = b;
                // A null list leaves whatever images the banner already shows.
                if (b.getList() != null) {
                    showBanners(b.getList());
                }

            }

            @Override
            public void onError(Response<ResponseBean<BannerEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 显式banner
     */
    private void showBanners(List<BannerEntity.ListBean> imagePaths) {
        bannerImages.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            bannerImages.add(imagePaths.get(i).getBanner());
        }

        // Non-empty images configure and start the banner. An empty list is passed to update
        // instead, which replaces the previous images with none.
        if (bannerImages.size() > 0) {
            banner.setImages(bannerImages)
                    .setImageLoader(new BannerImageLoader())
                    .start();
        } else {
            banner.update(bannerImages);
        }
    }
}
