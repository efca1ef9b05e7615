/*
 * Lists a shop's goods in a two-column grid with pull-to-refresh and paged load-more, beneath a
 * header that holds an ad banner and one claimable coupon. initViews builds the adapter and
 * header, then starts loadGoods and loadShopInfo; both requests read the shop id from
 * ShopActivity's static shopId. The page field drives paging: refresh resets it to 1, load-more
 * increments it before fetching, and a failed load-more rolls it back. categoryId is read each
 * time a goods request is built, so a value set through setCategoryId applies from the next load.
 * Claiming the coupon reloads the shop info so the header updates.
 */
package com.garlelor.mall.ui.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.garlelor.mall.adapter.ShopAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.ShopInfoEntity;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {


    @BindView(R.id.rv_index)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    Banner banner;
    private TextView discountText;
    private TextView titleText;
    private TextView descText;
    private TextView ruleText;
    private View couponItem;
    /**
     * Set by loadShopInfo when a coupon arrives and read when the claim button is tapped; it stays
     * 0 until then.
     */
    private int couponId;

    /**
     * This list is handed to the adapter once at construction. Later pages replace or extend the
     * adapter's data through setNewData and addData.
     */
    private ArrayList<GoodEntity.ListBean> goodsList = new ArrayList<>();
    private ShopAdapter adapter;
    /**
     * The page number is 1-based; the value 1 is what makes a response replace the list instead of
     * appending to it.
     */
    private int page = 1;
    private String categoryId = "";
    private ArrayList<String> bannerImages = new ArrayList<>();


    @Override
    protected void initViews(View view) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mRv.setLayoutManager(new GridLayoutManager(context, 2));
        mRv.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShopAdapter(R.layout.item_shop, goodsList);
        adapter.setOnLoadMoreListener(this, mRv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodEntity.ListBean listBean = (GoodEntity.ListBean) ShopFragment.this.adapter.getData().get(position);
                GoodDetailActivity.start(context, listBean.getGoods_id());
            }
        });
        // The header is inflated without a parent because the adapter attaches it above the grid
        // items.
        View headerView = LayoutInflater.from(context).inflate(
                R.layout.header_shop, null, false);
        banner = (Banner) headerView.findViewById(R.id.banner_index);
        discountText = (TextView) headerView.findViewById(R.id.item_couponlist_discount);
        titleText = (TextView) headerView.findViewById(R.id.item_couponlist_title);
        descText = (TextView) headerView.findViewById(R.id.item_couponlist_desc);
        ruleText = (TextView) headerView.findViewById(R.id.item_couponlist_rule);
        couponItem = headerView.findViewById(R.id.item_couponlist_item);
        // The click reads couponId when it happens, so it sends whichever coupon the latest
        // shop-info response set.
        headerView.findViewById(R.id.item_couponlist_lq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveCoupon(couponId);
            }
        });
        adapter.addHeaderView(headerView);
        mRv.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        // The two requests run independently, and their callbacks may arrive in either order.
        loadGoods();
        loadShopInfo();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the whole list instead of appending to it.
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request; onError undoes this if that same page fails.
        page++;
        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onReload(View v, int reloadType) {
        // Reload retries whatever page is current, without resetting it.
        loadGoods();
    }

    private void loadGoods() {
        mLoadDataLayout.setStatus(10);
        // Both callbacks use this copy. onError also compares it with the live field to tell
        // whether paging has moved on since the request was sent.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);
        params.put("p_category_id", categoryId);
        params.put("shop_id", ShopActivity.shopId);
        HttpUtils.get(context, ApiEndpoints.GoodsApi.GOODS_DETAIL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> response) {
                List<GoodEntity.ListBean> data = response.data.getList();
                // The page is the one captured when the request was sent, not when the response arrives.
                if (requestPage == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // A reply of exactly 20 items keeps load-more open. Fewer items, for example 7 on
                // page 3, ends load-more. An empty or null first page sets status 12 instead;
                // setNewData has already emptied the list, and load-more is not ended.
                if (data != null && data.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (requestPage == 1 && (data == null || data.size() == 0)) {
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }
                // The refresh spinner is stopped on every reply, whether or not a pull started the
                // request.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                adapter.loadMoreFail();
                // Example: loading page 3 fails and page drops back to 2, so the next load-more
                // asks for page 3 again. If a refresh has already reset page to 1, the values
                // differ and page is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                // The error path always sets status 11 and never the empty-list status.
                mLoadDataLayout.setStatus(11);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void loadShopInfo() {
        HttpParams params = new HttpParams();
        // The shop id is appended to the SHOP_URL path rather than sent as a parameter.
        HttpUtils.get(context, ApiEndpoints.SHOP_URL + ShopActivity.shopId, context.hashCode(), params, new ResponseCallback<ResponseBean<ShopInfoEntity>>() {
            @Override
            public void onData(ResponseBean<ShopInfoEntity> response) {
                final ShopInfoEntity shopInfo = response.data;
                ShopInfoEntity.CouponBean coupon = shopInfo.getCoupon();
                // A coupon id of 0 is treated as no coupon, and the coupon row is hidden.
                if (coupon != null && coupon.getCoupon_id() != 0) {
                    couponItem.setVisibility(View.VISIBLE);
                    String desc = coupon.getDesc();
                    couponId = coupon.getCoupon_id();
                    int couponType = coupon.getCoupon_type();
                    String sendEndTime = coupon.getSend_end_time();
                    String sendStartTime = coupon.getSend_start_time();
                    descText.setText(desc);
                    ruleText.setText(sendStartTime + "-" + sendEndTime);
                    // Type 1 shows a fixed amount with a ¥ prefix. Any other type parses rate and
                    // multiplies it by 10, so "0.8" shows as "8.0折". A null or non-numeric rate
                    // makes parseFloat throw inside this callback.
                    if (couponType == 1) {
                        discountText.setText("¥" + coupon.getDiscount());
                    } else {
                        String rate = coupon.getRate();
                        float parseFloat = Float.parseFloat(rate);
                        discountText.setText(parseFloat * 10 + "折");
                    }
                    titleText.setText(coupon.getName());
                } else {
                    couponItem.setVisibility(View.GONE);
                }
                // Images are collected from each ad in order, so banner positions match the
                // indexes of the ad list that the click listener reads.
                if (shopInfo.getAd() != null && shopInfo.getAd().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated loads, such as the one after a coupon is
                    // claimed, from stacking old images.
                    bannerImages.clear();
                    for (ShopInfoEntity.AdBean info : shopInfo.getAd()) {
                        bannerImages.add(info.getBanner());
                    }
                    if (bannerImages.size() > 0) {
                        banner.setImages(bannerImages).setImageLoader(new BannerImageLoader()).start();
                    } else {
                        banner.update(bannerImages);
                    }
                    // The listener captures this response's shopInfo; the next successful load
                    // replaces it with a new listener.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The link type chooses the target. "goods" and "category" parse
                            // link_url as an integer id, "link" opens it with the ad name as
                            // title, and "feature" passes it as is; other types are ignored. Any
                            // exception, such as a bad number, a null link type or an out-of-range
                            // position, is caught and the click does nothing.
                            if (shopInfo.getAd() != null && shopInfo.getAd().get(position) != null) {
                                try {
                                    switch (shopInfo.getAd().get(position).getLink_type()) {
                                        case "goods"://商品
                                            GoodDetailActivity.start(context, Integer.valueOf(shopInfo.getAd().get(position).getLink_url()));
                                            break;
                                        case "link"://连接
                                            BrowserActivity.start(context, shopInfo.getAd().get(position).getName(), shopInfo.getAd().get(position).getLink_url());
                                            break;
                                        case "category"://商品分类
                                            GoodSortActivity.startWithTitle(context, Integer.valueOf(shopInfo.getAd().get(position).getLink_url()), shopInfo.getAd().get(position).getName());
                                            break;
                                        case "feature"://专题
                                            SpecialEventActivity.start(context, shopInfo.getAd().get(position).getLink_url(), false);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

                } else {
                    // With no ads, the banner is hidden and its images are emptied.
                    banner.setVisibility(View.GONE);
                    bannerImages.clear();
                    banner.update(bannerImages);
                }
            }

            @Override
            public void onError(Response<ResponseBean<ShopInfoEntity>> response) {
                // A failed shop-info request leaves the header as it was.
                super.onError(response);
            }
        });
    }

    /**
     * 领取店铺优惠券
     *
     * @param couponId
     */
    private void receiveCoupon(final int couponId) {
        // The dialog is dismissed in both callbacks.
        showLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("coupon_id", couponId);
        HttpUtils.post(context, ApiEndpoints.CouponApi.COUPON_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> response) {
                dismissLoadingDialog();
                ToastUtils.showToastText("领取成功");
                // Reloading the shop info refreshes the coupon row after a successful claim.
                loadShopInfo();//刷新店铺信息
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // The toast appears only when the response and its body exist; the dialog is
                // dismissed in either case.
                if (response != null && response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                dismissLoadingDialog();
            }
        });

    }

    /**
     * This only stores the value; it takes effect on the next refresh, load-more or reload.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
