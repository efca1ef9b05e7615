/*
 * Shows a paged, filterable list of goods for one category, with an optional banner and a
 * cart-count badge. The launch extras decide how the id is read. With a type extra it is a
 * first-level category and the banner is loaded. Without one it is a second-level category and the
 * banner is hidden. initFromBundle builds the dialog, list and listeners, then fires the label
 * request and the first-page request. Every sort change, tag change, refresh, reload or load-more
 * goes through loadGoods, which reads the shared filter fields and pageIndex to build the query;
 * its callbacks fill goodList and set the footer and the two LoadDataLayout statuses.
 */
package com.garlelor.mall.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.BannerImageLoader;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopGoodAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.LabelFilterDialog;
import com.garlelor.mall.entity.BannerEntity;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.GoodLabelFilterEntity;
import com.garlelor.mall.entity.ShopCarEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.index.SearchActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.widget.FilterLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GoodSortActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener {


    /**
     * Bound by GoodSortActivity_ViewBinding. mLoadDataLayoutBig's status is driven by
     * loadedPageCount and its own reload listener. mLoadDataLayout's status follows each loadGoods
     * result, and its reload runs onRefresh.
     */
    @BindView(R.id.load_data_layout_big)
    LoadDataLayout mLoadDataLayoutBig;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_sort_right)
    RecyclerViewWithFooter mRvRight;
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.fileterlayout)
    FilterLayout mFilterLayout;
    @BindView(R.id.banner_classify)
    Banner mBanner;
    @BindView(R.id.tv_good_sort_num)
    TextView mTvNum;

    private ShopGoodAdapter goodAdapter;

    /**
     * Banner image strings rebuilt from each banner response; cleared before refilling so repeated
     * refreshes do not stack images.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Backing list shared with goodAdapter; loadGoods clears it for page 1, appends later pages
     * and then notifies the adapter.
     */
    private ArrayList<GoodEntity.ListBean> goodList = new ArrayList<>();

    //选择的一级分类的id -1表示不指定
    private int firstCategoryId = -1;
    private String title = "商品分类";
    //选择的二级分类的id -1表示不限定
    private int categoryId = -1;
    /**
     * Page being requested, starting at 1; loadGoods resets or increments it, and onError rolls
     * back a failed increment.
     */
    private int pageIndex = 1;
    /**
     * Sort values from FilterLayout; a value of 0 keeps the matching query parameter out of the
     * request.
     */
    private int salesSort = 0;
    private int discountSort;
    private int priceSort;
    /**
     * Label id picked in LabelFilterDialog; empty until a tag is confirmed and again after a
     * reset.
     */
    private String tagId = "";
    /**
     * EXTRA_FIRST_ID holds a first-level id only when EXTRA_TYPE is also present; otherwise
     * initFromBundle reads it as a second-level id.
     */
    private static final String EXTRA_FIRST_ID = "FIRSTID";
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_TYPE = "type";
    private String sortType;
    private ClassifyEntity classifyEntity;

    //用于记录大的loaddatalayout出现时，加载的页数 每加载一页结束count++
    private int loadedPageCount;
    /**
     * Null until loadFilterLabels succeeds, then handed to filterDialog as a single-group filter.
     */
    private GoodLabelFilterEntity labelFilter;
    private LabelFilterDialog filterDialog;

    /**
     * Sends neither a type nor a title extra, so the id is read as a second-level category and the
     * banner stays hidden.
     */
    public static void start2(Context mContext, int firstCategoryId) {
        Intent starter = new Intent(mContext, GoodSortActivity.class);
        starter.putExtra(EXTRA_FIRST_ID, firstCategoryId);
        IntentUtils.startActivity(mContext, starter);
    }

    /**
     * Like start2 but with a title; banner clicks of type category reopen this screen through
     * here.
     */
    public static void startWithTitle(Context mContext, int firstId, String title) {
        Intent starter = new Intent(mContext, GoodSortActivity.class);
        starter.putExtra(EXTRA_FIRST_ID, firstId);
        starter.putExtra(EXTRA_TITLE, title);
        IntentUtils.startActivity(mContext, starter);
    }

    /**
     * Only launcher that sets the type extra, so the id becomes firstCategoryId and the category
     * banner is requested.
     */
    public static void startWithTypeAndTitle(Context mContext, int firstId, String title, String type) {
        Intent starter = new Intent(mContext, GoodSortActivity.class);
        starter.putExtra(EXTRA_FIRST_ID, firstId);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra(EXTRA_TITLE, title);
        IntentUtils.startActivity(mContext, starter);
    }

    /**
     * The right title-bar action, set up as the tinted search icon below, opens the search screen.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivityOf(SearchActivity.class);
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; cart-count events reach onEventMainThread
        // only while registered.
        EventBusUtil.register(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));

        title = getIntent().getStringExtra(EXTRA_TITLE);
        sortType = getIntent().getStringExtra(EXTRA_TYPE);
        // Only the presence of the type extra is tested; its content is not used elsewhere in this
        // class.
        if (sortType != null) {
            //带type进入时，传入的是一级分类的id
            firstCategoryId = getIntent().getIntExtra(EXTRA_FIRST_ID, -1);
            loadBanners();
        } else {
            //否则传入的是二级分类的id，轮播图隐藏
            categoryId = getIntent().getIntExtra(EXTRA_FIRST_ID, -1);
            mBanner.setVisibility(View.GONE);
        }
        setTitle(title);

        //设置搜索图标
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.ic_classify_search));
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(0xff333333));
        setTitleActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_IMG);
        getTitleBar().setRightDrawable(drawable);

        // initTitleBar must run before loadFilterLabels because the label callback calls
        // filterDialog.setData, and onSortClick later shows the same dialog.
        initTitleBar();
        initWindow();
        loadFilterLabels();
        loadGoods(true);
        // Reloading the outer layout resets the request counter, so its status changes again only
        // after the next request finishes.
        mLoadDataLayoutBig.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                mLoadDataLayoutBig.setStatus(10);
                loadedPageCount = 0;
                loadGoods(true);
            }
        });
        // Any change to the three sort values restarts from page 1, keeping the current category
        // and tag filters.
        mFilterLayout.setOnFilterCallback(new FilterLayout.OnFilterCallback() {
            @Override
            public void onFilterChanged(int sales, int order_discount, int order_price) {
                salesSort = sales;
                discountSort = order_discount;
                priceSort = order_price;
                loadGoods(true);
            }

            @Override
            public void onSortClick() {
                filterDialog.show();
            }
        });

        // The badge is filled from the cart only for logged-in users; otherwise only cart events
        // change it.
        if (UserUtil.isLoggedIn()) {
            ShopCartManager.getInstance().loadCart(context, new ShopCartManager.LoadCartCallback() {
                @Override
                public void onLoaded(List<ShopCarEntity.ValidListBean> validGoods, List<ShopCarEntity.ValidListBean> invalidGoods, int selectCount) {
                    mTvNum.setVisibility(View.VISIBLE);
                    // Badge rule: zero or less hides it, above 99 shows "...", otherwise the
                    // count, e.g. 7 shows "7" and 150 shows "...".
                    if (selectCount <= 0) {
                        mTvNum.setVisibility(View.GONE);
                    } else if (selectCount <= 99) {
                        mTvNum.setVisibility(View.VISIBLE);
                        mTvNum.setText(selectCount + "");
                    } else {
                        mTvNum.setVisibility(View.VISIBLE);
                        mTvNum.setText("...");
                    }
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    private void initTitleBar() {
        // Created once and reused for each sort click; labelFilter is still null here because the
        // label request has not been sent yet.
        filterDialog = new LabelFilterDialog(context);

        //标签数据加载前先设置当前的筛选数据
        filterDialog.setData(labelFilter);

        filterDialog.setOnFilterListener(new LabelFilterDialog.OnFilterListener() {
            @Override
            public void onConfirm(String id) {
                tagId = id;
                // The sort button is highlighted only while a tag is chosen; confirm and reset
                // both restart from page 1.
                mFilterLayout.setTvSortColor(!TextUtils.isEmpty(tagId));
                loadGoods(true);
            }

            @Override
            public void onReset() {
                tagId = "";
                mFilterLayout.setTvSortColor(!TextUtils.isEmpty(tagId));
                loadGoods(true);
            }
        });
    }

    /**
     * 初始化右侧商品列表
     */
    private void initWindow() {
        // mRvRight's footer is driven by loadGoods through setLoading, setEnd and hideFooter.
        RecyclerViewUtils.initRecyclerView(mRvRight);

        goodAdapter = new ShopGoodAdapter(goodList);
        mRvRight.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the goods_id of the tapped row in the adapter's
                // data.
                GoodDetailActivity.start(context, goodAdapter.getData().get(position).getGoods_id());
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mRvRight.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Resets loadedPageCount and reloads both the banner and page 1; pull-to-refresh and
        // mLoadDataLayout's reload both end up here.
        loadedPageCount = 0;
        loadBanners();
        loadGoods(true);
    }

    @Override
    public void onReload(View v, int status) {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // loadGoods(false) increments pageIndex itself before sending the request.
        loadGoods(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_sort;
    }

    @OnClick({R.id.iv_shop_car})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_shop_car) {
            ShopCartManager.getInstance().openCart(context);
        }
    }

    private void loadFilterLabels() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.GoodsApi.GOODS_TAG_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<GoodLabelFilterEntity.ListBeanX>>() {
                    @Override
                    public void onData(ResponseBean<GoodLabelFilterEntity.ListBeanX> response) {
                        // The one ListBeanX returned is renamed "标签" and wrapped as the only group
                        // of a new filter; no error handler is set, so a failure leaves
                        // labelFilter null.
                        GoodLabelFilterEntity.ListBeanX data = response.data;
                        data.setName("标签");

                        labelFilter = new GoodLabelFilterEntity();
                        List<GoodLabelFilterEntity.ListBeanX> listBeanXS = new ArrayList<>();
                        listBeanXS.add(data);

                        labelFilter.setList(listBeanXS);
                        filterDialog.setData(labelFilter);
                    }
                });
    }

    /**
     * Builds the goods query from pageIndex and every active filter. refresh true restarts at page
     * 1 and sets mLoadDataLayout to status 10. refresh false asks for the next page.
     */
    public void loadGoods(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            mLoadDataLayout.setStatus(10);
        } else {
            pageIndex++;
        }
        // Captured so a late response can be matched against the page that was current when it was
        // sent.
        final int requestPage = pageIndex;
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", pageIndex);
        // The -1, 0 and empty values keep parameters out of the query; e.g. a second-level entry
        // with no sorting and no tag sends only page_size, page and category_id.
        if (firstCategoryId != -1) {
            params.put("p_category_id", firstCategoryId);
        }
        if (categoryId != -1) {
            params.put("category_id", categoryId);
        }
        if (tagId != "") {
            params.put("tag_id", tagId);
        }
        if (salesSort != 0) {
            params.put("sales", salesSort);
        }
        if (discountSort != 0) {
            params.put("order_discount", discountSort);
        }
        if (priceSort != 0) {
            params.put("order_price", priceSort);
        }
        HttpUtils.get(context, ApiEndpoints.GoodsApi.GOODS_DETAIL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {


            @Override
            public void onData(ResponseBean<GoodEntity> response) {
                // Drops responses for a page that is no longer current, e.g. a page-2 load still
                // in flight when a refresh has reset pageIndex to 1.
                if (requestPage != pageIndex) {
                    return;
                }
                //每完成一次请求 loadedPageCount + 1，达到1次后才更新大的loadDataLayout的状态
                loadedPageCount++;
                if (loadedPageCount >= 1) {
                    mLoadDataLayoutBig.setStatus(11);
                }

                // Every accepted response stops the refresh spinner and gives mLoadDataLayout
                // status 11 before the list is inspected.
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataLayout.setStatus(11);
                GoodEntity goodEntity = response.data;
                // A null or empty list ends handling here. On page 1 goodList is cleared and
                // status 12 is set. On later pages the footer shows the end text.
                if (goodEntity.getList() == null || goodEntity.getList().size() == 0) {
                    if (pageIndex == 1) {
                        goodList.clear();
                        mLoadDataLayout.setStatus(12);
                    } else {
                        mRvRight.setEnd("没有更多数据了");
                    }
                    return;
                }
                List<GoodEntity.ListBean> newlList = goodEntity.getList();
                // On page 1 a full page keeps the loading footer for more, and a shorter one hides
                // the footer; e.g. with pageSize 10, six items hide it and show six rows.
                if (pageIndex == 1) {
                    goodList.clear();
                    if (newlList.size() == 0) {
                        mLoadDataLayout.setStatus(12);
                    } else if (newlList.size() < pageSize) {
                        mRvRight.hideFooter();
                    } else {
                        mRvRight.setLoading();
                    }
                }  //如果新加载的list不足pageSize个，说明没有更多数据了 设为end

                else if (newlList.size() < pageSize) {
                    mRvRight.setEnd("没有更多数据了");
                } else {
                    mRvRight.setLoading();
                }
                // Appended after the footer is set; for page 1 the list was cleared just above, so
                // the new page replaces the old rows.
                goodList.addAll(newlList);
                goodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                // Example of the rollback: a failed page 3 leaves pageIndex at 2, so the next
                // onLoadMore asks for page 3 again. On page 1 the error goes to mLoadDataLayout
                // instead.
                if (pageIndex == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLoadDataLayout.setStatus(13);
                } else {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mRvRight.hideFooter();
                }
                //加载下一页失败时，撤回之前的pageIndex++
                //每完成一次请求 loadedPageCount + 1，达到1次后才更新大的loadDataLayout的状态

                loadedPageCount++;
                if (loadedPageCount >= 1) {
                    mLoadDataLayoutBig.setStatus(13);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    /**
     * 获取商品轮播图
     */
    private void loadBanners() {
        // The ad position code comes from firstCategoryId, e.g. id 5 gives "ad-category-5".
        HttpParams params = new HttpParams();
        //根据一级分类来获取广告位图片
        int id = firstCategoryId;
        params.put("code", "ad-category-" + id);
        HttpUtils.post(context, ApiEndpoints.GoodsApi.ADVERT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onData(ResponseBean<BannerEntity> response) {
                BannerEntity bannerEntity = response.data;
                // A null list leaves the current banner and its listener untouched; otherwise the
                // images are rebuilt and the click listener replaced.
                if (bannerEntity.getList() != null) {
                    bannerImages.clear();
                    for (BannerEntity.ListBean listBean : bannerEntity.getList()) {
                        bannerImages.add(listBean.getBanner());
                    }
                    // A non-empty set starts the banner with BannerImageLoader; an empty set only
                    // calls update with it.
                    if (bannerImages.size() > 0) {
                        mBanner.setImages(bannerImages).setImageLoader(new BannerImageLoader()).start();
                    } else {
                        mBanner.update(bannerImages);
                    }

                    // The listener holds this response's bannerEntity, so a click position indexes
                    // the same list the images came from.
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (bannerEntity.getList() == null || bannerEntity.getList().get(position) == null) {
                                return;
                            }
                            // Any exception, such as a non-numeric link_url for category or goods
                            // or a null link_type, is caught and the click does nothing.
                            try {
                                switch (bannerEntity.getList().get(position).getLink_type()) {
                                    case "category":
                                        // Reopens this screen through startWithTitle, so the
                                        // linked id is read as a second-level category and no
                                        // banner is shown.
                                        startWithTitle(context, Integer.valueOf(bannerEntity.getList().get(position).getLink_url()),
                                                bannerEntity.getList().get(position).getName());
                                        break;
                                    case "feature":
                                        SpecialEventActivity.start(context, bannerEntity.getList().get(position).getLink_url(), false);
                                        break;
                                    case "link":
                                        BrowserActivity.start(context, bannerEntity.getList().get(position).getName(), bannerEntity.getList().get(position).getLink_url());
                                        break;
                                    case "goods":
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

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // Code 14 messages carry the cart count as an Integer. It is shown with the same 99 cap as
        // the cart callback, but only exactly zero hides the badge.
        if (eventMessage.getCode() == 14) {
            int number = (Integer) eventMessage.getData();
            if (number == 0) {
                mTvNum.setVisibility(View.GONE);
            } else if (number > 99) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText("...");
            } else {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(number + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops cart-count events from reaching this activity once it is destroyed.
        EventBusUtil.unregister(this);
    }
}
