/*
 * Builds the mall home tab as one scrolling list: a header holding the ad banner, paged category
 * and group-buy strips, flash-sale sessions with a countdown, a scrolling notice line and coupon
 * images; the feature sections in the middle; and a footer grid of recommended goods that loads
 * more pages on demand. initViews first inflates and wires every header and footer view, then
 * fires the independent loaders, and onRefresh fires the same loaders again. Each loader fills
 * only its own section from its network callback. Fields such as pageIndex, remainTime,
 * elapsedTicks, timeId, bannerData and newComerCouponId carry state between those callbacks, the
 * click handlers and a one-second ticker.
 */
package com.garlelor.mall.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.util.ImageLoader;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.BannerImageLoader;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.IndexAdapter;
import com.garlelor.mall.adapter.ShopRecommendAdapter;
import com.garlelor.mall.adapter.IndexSort1Adapter;
import com.garlelor.mall.adapter.IndexSort3Adapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.util.CollapseAnimator;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.BannerEntity;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.GongGEntity;
import com.garlelor.mall.entity.IndexDataEntity;
import com.garlelor.mall.entity.NewComerEntity;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.index.Assemble1Activity;
import com.garlelor.mall.ui.index.AssembleActivity;
import com.garlelor.mall.ui.index.CouponCenterActivity;
import com.garlelor.mall.ui.index.DiscountActivity;
import com.garlelor.mall.ui.index.GongGActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;
import com.garlelor.mall.ui.user.address.AddressListActivity;
import com.garlelor.mall.widget.DeleteTextView;
import com.garlelor.mall.widget.Indicator;
import com.garlelor.mall.widget.VerticalTextview;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the pull-to-refresh listener for the swipe layout, the load-more listener for the
 * footer's recommended-goods adapter, and the reload listener registered on the load-data layout.
 */
public class IndexItem1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.fl_index_please_seladdress)
    FrameLayout mFlPleaseSel;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_index)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private boolean isLoading;
    private IndexAdapter indexAdapter;
    public static String currentTag = null;
    private String lastTag = null;
    private TextView seckillStatus1, seckillTime1, hoursText, minutesText, secondsText, seckillPrice1, seckillPrice2, seckillPrice3;
    private View seckillTab1, seckillTab2, seckillTab3, seckillBar;
    private ImageView seckillImage1, seckillImage2, seckillImage3;
    /**
     * timeId is the selected flash-sale session's id and stays 0 until a session has been
     * selected; remainTime is that session's remaining seconds as reported by the server, counted
     * from the last load.
     */
    private int timeId, remainTime;
    /**
     * Both lists come from the same seckill_info response, and selectSeckillSession reads them at
     * the same index, so entry i of one must describe the same session as entry i of the other.
     */
    private List<IndexDataEntity.SeckillInfoBean.ConfigBean> seckillConfigs;
    private List<IndexDataEntity.SeckillInfoBean.SeckillListBean> seckillList;
    private HeaderAndFooterWrapper headerFooterWrapper;
    private View seckillItem1, seckillItem2, seckillItem3;
    private DeleteTextView marketPrice1, marketPrice2, marketPrice3;
    private Banner banner;
    private ViewPager headerPager;
    private VerticalTextview msgTitleView;
    private RecyclerView sortRecycler, grouponRecycler;
    private IndexSort1Adapter sortAdapter;
    /**
     * Backing list handed to IndexAdapter at construction; later loads replace the adapter's data
     * through setNewData.
     */
    private ArrayList<IndexDataEntity.FeatureListBean> featureList = new ArrayList<>();
    /**
     * Holds one null placeholder per category page; only its size is meaningful here, while the
     * category entries themselves are kept in the static classifyList.
     */
    private ArrayList<ClassifyEntity.ListBean> sortPages = new ArrayList<>();
    private boolean firstLoadFlag = true;
    private CollapseAnimator userHelper;
    /**
     * Public and static, so it outlives this instance and is replaced wholesale on every
     * successful category load, including the appended catch-all entry.
     */
    public static List<ClassifyEntity.ListBean> classifyList;
    private View assembleEntry, baopLine;
    private RecyclerView shopRecycler;
    private List<GoodEntity.ListBean> recommendGoods = new ArrayList<>();
    private ShopRecommendAdapter recommendAdapter;
    /**
     * Page number of the recommended-goods footer: 1 means the next result replaces the list,
     * higher values append; it is raised before a load-more request and rolled back if that
     * request fails.
     */
    private int pageIndex = 1;
    private Indicator grouponIndicator, sortIndicator;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Last banner response, kept so a banner click can look up the link behind the tapped
     * position; it stays null until the first banner load succeeds.
     */
    private BannerEntity bannerData;
    private GlideImageView singleImage1, singleImage2;
    private View singleBar1, singleBar2;
    /**
     * Coupon id from the last newcomer-coupon load, sent when the first single image is tapped; it
     * is 0 until that load succeeds.
     */
    private int newComerCouponId;
    /**
     * True only when the notice view holds more than one line; onResume and onPause start and stop
     * auto-scroll only when this is set.
     */
    private boolean msgScrolling;
    /**
     * Public static copy of the group-buy entries from the last index load; the group-buy pager
     * here only receives page placeholders.
     */
    public static List<IndexDataEntity.GrouponInfoBean.ListBeanX> grouponList;
    private View  groupBuyingLayout;
    private TextView seckillStatus2,seckillTime2,seckillStatus3,seckillTime3;
    /**
     * Seconds counted by the ticker since remainTime was last taken from the server; a successful
     * index load resets it to 0.
     */
    private int  elapsedTicks ;

    private void placeholder() {
    }
    /**
     * Runs the setup in a fixed order: views first, because every loader callback and the ticker
     * write into header views that only exist after initHeaderViews.
     */
    @Override
    protected void initViews(View view) {
        // Registration here is paired with unregistration in onDestroy; keep both or neither.
        EventBusUtil.register(this);
        initHeaderViews();
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mLoadDataLayout.setOnReloadListener(this);
        // The five loaders run in parallel and finish in any order; each touches only its own
        // header or footer section.
        loadBanners();
        loadClassifies();
        loadIndexData();
        loadRecommendGoods();
        loadNotices();
        // Starts a one-second ticker: the first run is posted with no delay, and each run
        // reschedules itself, so the countdown text updates about once per second while the
        // fragment lives.
        seckillStatus1.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCountdown();
                // hoursText is cleared in onDestroy, so this check is what ends the repeating
                // post; without it the runnable would keep rescheduling itself.
                if (hoursText != null) {
                    hoursText.postDelayed(this, 1000);
                }
            }
        }, 0);
    }

    /**
     * Inflates the header and footer layouts, caches every child view the loaders need, attaches
     * both to IndexAdapter, and sets up the click handling for the footer grid and the feature
     * rows.
     */
    private void initHeaderViews() {
        RecyclerViewUtils.initRecyclerView(mRv);
        indexAdapter = new IndexAdapter(featureList);
        // Inflated with no parent because the adapter, not a container, hosts the header; layout
        // params are resolved when it is attached.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_index, null, false);
        seckillStatus1 = (TextView) headerView.findViewById(R.id.header_index_qg_t1);
        seckillTime1 = (TextView) headerView.findViewById(R.id.header_index_qg_t2);
        seckillStatus2 = (TextView) headerView.findViewById(R.id.header_index_qg_t3);
        seckillTime2 = (TextView) headerView.findViewById(R.id.header_index_qg_t4);
        seckillStatus3 = (TextView) headerView.findViewById(R.id.header_index_qg_t5);
        seckillTime3 = (TextView) headerView.findViewById(R.id.header_index_qg_t6);
        hoursText = (TextView) headerView.findViewById(R.id.header_index_qg_t7);
        minutesText = (TextView) headerView.findViewById(R.id.header_index_qg_t8);
        secondsText = (TextView) headerView.findViewById(R.id.header_index_qg_t9);
        seckillImage1 = (ImageView) headerView.findViewById(R.id.header_index_qg_img1);
        seckillImage2 = (ImageView) headerView.findViewById(R.id.header_index_qg_img2);
        seckillImage3 = (ImageView) headerView.findViewById(R.id.header_index_qg_img3);
        seckillPrice1 = (TextView) headerView.findViewById(R.id.header_index_qg_price1);
        seckillPrice2 = (TextView) headerView.findViewById(R.id.header_index_qg_price2);
        seckillPrice3 = (TextView) headerView.findViewById(R.id.header_index_qg_price3);
        msgTitleView = (VerticalTextview) headerView.findViewById(R.id.index_msg_title);
        marketPrice1 = (DeleteTextView) headerView.findViewById(R.id.header_index_qg_market_price1);
        marketPrice2 = (DeleteTextView) headerView.findViewById(R.id.header_index_qg_market_price2);
        marketPrice3 = (DeleteTextView) headerView.findViewById(R.id.header_index_qg_market_price3);
        seckillItem1 = headerView.findViewById(R.id.layout_header_index_qg1);
        seckillItem2 = headerView.findViewById(R.id.layout_header_index_qg2);
        seckillItem3 = headerView.findViewById(R.id.layout_header_index_qg3);
        seckillTab1 = headerView.findViewById(R.id.header_index_qg_item1);
        seckillTab2 = headerView.findViewById(R.id.header_index_qg_item2);
        seckillTab3 = headerView.findViewById(R.id.header_index_qg_item3);
        seckillBar = headerView.findViewById(R.id.header_index_qg_bar);
        banner = (Banner) headerView.findViewById(R.id.banner_index);
        assembleEntry = headerView.findViewById(R.id.header_index_pt);
        grouponRecycler = (RecyclerView) headerView.findViewById(R.id.banner_viewpager);
        headerPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        baopLine = headerView.findViewById(R.id.header_index_baop_line);
        groupBuyingLayout = headerView.findViewById(R.id.layout_group_buying);
        // The header must be added before mRv.setAdapter below, so the first layout already
        // includes it.
        indexAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_index, null, false);
        shopRecycler = footerView.findViewById(R.id.recyclerView);
        // Recommended goods are laid out three per row inside the footer, in their own
        // RecyclerView nested in the main list.
        shopRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        shopRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter = new ShopRecommendAdapter(R.layout.fragment_goods_info1_item3, recommendGoods);
        // Load-more is bound to the footer's inner RecyclerView, so scrolling that grid to its end
        // calls onLoadMoreRequested, which bumps pageIndex.
        recommendAdapter.setOnLoadMoreListener(this, shopRecycler);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so after a refresh or an
                // appended page the position maps to the list actually shown.
                GoodEntity.ListBean listBean = (GoodEntity.ListBean) adapter.getData().get(position);
                GoodDetailActivity.start(context, listBean.getGoods_id());
            }
        });
        shopRecycler.setAdapter(recommendAdapter);
        // The footer sits after all feature rows, so the recommended goods always appear below the
        // feature sections.
        indexAdapter.addFooterView(footerView);
        mRv.setAdapter(indexAdapter);
        // One listener serves all clickable children of a feature row; the view id picks the
        // action and position picks the feature.
        indexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is what setNewData last supplied, so position indexes the
                // feature list from the latest index load.
                IndexDataEntity.FeatureListBean localFeatureBean = (IndexDataEntity.FeatureListBean) indexAdapter.getData().get(position);
                List<IndexDataEntity.FeatureListBean.GoodsBean> goods_list = localFeatureBean.getGoods();
                IndexDataEntity.FeatureListBean.GoodsBean llt_good = null;

                switch (view.getId()) {
                    // The feature image opens that feature's event page instead of a product, with
                    // the numeric feature id passed as a string.
                    case R.id.image_item_index:
                        llt_good = null;
                        int feature_id = localFeatureBean.getFeature_id();
                        SpecialEventActivity.start(context, "" + feature_id, false);
                        break;
                    // The four item slots map to goods 0 to 3; slots 2 to 4 check the goods count
                    // first, so a feature with, say, two goods ignores taps on slots 3 and 4.
                    case R.id.item_index_item1:
                        llt_good = goods_list.get(0);
                        break;
                    case R.id.item_index_item2:
                        if (goods_list.size() > 1)
                            llt_good = goods_list.get(1);
                        break;
                    case R.id.item_index_item3:
                        if (goods_list.size() > 2)
                            llt_good = goods_list.get(2);
                        break;
                    case R.id.item_index_item4:
                        if (goods_list.size() > 3)
                            llt_good = goods_list.get(3);
                        break;
                    default:
                        llt_good = null;
                        break;
                }

                // Only a slot that resolved to a product opens its detail page; image taps and
                // unknown ids leave llt_good null and stop here.
                if (llt_good != null)
                    GoodDetailActivity.start(context, llt_good.getGoods_id());

            }
        });
        bindHeaderClicks(headerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Wires every header tap target: the flash-sale area, the two group-buy entries, the banner,
     * the category pager, and the two coupon images.
     */
    private void bindHeaderClicks(View headerView) {
        headerView.findViewById(R.id.header_index_qg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timeId is 0 until selectSeckillSession has run with real data, so taps before
                // the first index load open nothing.
                if (timeId != 0) {
                    Intent intent = new Intent(context, DiscountActivity.class);
                    // The session id is sent as a string extra under "time_id".
                    intent.putExtra("time_id", "" + timeId);
                    startActivity(intent);
                }
            }
        });
        headerView.findViewById(R.id.header_index_pt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity3(AssembleActivity.class);
            }
        });
        headerView.findViewById(R.id.header_index_baop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity3(Assemble1Activity.class);
            }
        });
        // The indicators are cached here because the category and index loaders size and select
        // them later from their callbacks.
        grouponIndicator = headerView.findViewById(R.id.banner_indicator);
        sortIndicator = headerView.findViewById(R.id.banner_indicator1);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // bannerData is the last response, not necessarily the one the banner images came
                // from, so the null checks guard the lookup for the tapped position.
                if (bannerData != null && bannerData.getList() != null && bannerData.getList().get(position) != null) {
                    try {
                        String linkName = bannerData.getList().get(position).getName();
                        String linkType = bannerData.getList().get(position).getLink_type();
                        String linkUrl = bannerData.getList().get(position).getLink_url();
                        // Dispatches on the link type: a feature or link URL is passed on as text,
                        // while goods and category links parse the URL as an integer id; any other
                        // type does nothing.
                        switch (linkType) {
                            case "feature":
                                SpecialEventActivity.start(context, linkUrl, false);
                                break;
                            case "goods":
                                // A non-numeric id throws here, and the surrounding catch turns
                                // that into a tap that does nothing.
                                GoodDetailActivity.start(context, Integer.valueOf(linkUrl));
                                break;
                            case "category":
                                GoodSortActivity.startWithTypeAndTitle(context, Integer.valueOf(linkUrl), linkName, linkType);
                                break;
                            case "link":
                                BrowserActivity.start(context, linkName, linkUrl);
                                break;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Category pages scroll horizontally, one page per item, and the snap helper below settles
        // the list on a single page after a swipe.
        sortRecycler = headerView.findViewById(R.id.rv_sort);
        sortRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final SnapHelper snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
        sortRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrolling = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The page indicator is updated only once scrolling stops, using the first visible
                // item; with one page per item that is the page index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = manager.findFirstVisibleItemPosition();
                    Log.e("11111", "FFFF" + position);
                    sortIndicator.setSelect(position);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // attachToRecyclerView throws if a fling listener is already set, so any existing one is
        // cleared first.
        sortRecycler.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(sortRecycler);
        // The adapter receives sortPages, whose size loadClassifies sets later, so the pager
        // starts empty and fills after the first category response.
        sortAdapter = new IndexSort1Adapter(context, sortPages);
        sortRecycler.setAdapter(sortAdapter);
        singleImage1 = headerView.findViewById(R.id.image_header_single);
        singleImage2 = headerView.findViewById(R.id.image_header_single1);
        singleBar1 = headerView.findViewById(R.id.image_header_single_bar);
        singleBar2 = headerView.findViewById(R.id.image_header_single1_bar);
        singleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever coupon id the last newcomer-coupon load stored; before that load
                // succeeds the id is 0.
                receiveCoupon(newComerCouponId);
            }
        });
        singleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon center opens only when checkLogin returns true.
                if (UserUtil.checkLogin(context)) {
                    startActivity3(CouponCenterActivity.class);
                }
            }
        });
    }

    /**
     * Posts a claim for the given coupon id behind a loading dialog, then either confirms and
     * reloads the whole page or shows the server's message.
     */
    private void receiveCoupon(int couponId) {
        showLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("coupon_id", couponId);
        HttpUtils.post(context, ApiEndpoints.CouponApi.COUPON_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> localResponseBean) {
                dismissLoadingDialog();
                ToastUtils.showToastText("领取成功");
                // A full refresh reloads every section, including the newcomer coupon state when
                // the user is logged in, so the page reflects the claim.
                onRefresh();

            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // The server message is read only when a response object exists; the dialog is
                // dismissed in either case.
                if (response != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Refreshes the newcomer-coupon state on every resume, so a login or claim made on another
     * screen shows up when returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.isLoggedIn()) {
            loadNewComerCoupon();
        }
        statusBarHelper.init();
        long timeCur = System.currentTimeMillis();
        // Restarts the notice auto-scroll that onPause stopped, but only when there are enough
        // lines to scroll.
        if (msgScrolling) {
            msgTitleView.startAutoScroll();
        }
    }

    /**
     * Stops the notice auto-scroll while the fragment is paused; it is stopped only when it was
     * started, mirroring onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (msgScrolling)
            msgTitleView.stopAutoScroll();
    }

    /**
     * Reloads every section that initViews loads; the swipe spinner is cleared only by the
     * index-data callback.
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next recommended-goods result replace the footer list
        // instead of appending.
        pageIndex = 1;
        loadBanners();
        loadClassifies();
        loadIndexData();
        loadRecommendGoods();
        loadNotices();
        if (UserUtil.isLoggedIn()) {
            loadNewComerCoupon();
        }
    }

    /**
     * 滚动公告：每条公告一行，点击打开公告列表
     */
    private void loadNotices() {
        // Requests the first page of notices with at most five entries.
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("page_size", "5");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.NOTICE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GongGEntity>>() {
            @Override
            public void onData(ResponseBean<GongGEntity> noticeResponse) {
                // The old lines are removed first, so repeated loads rebuild the list instead of
                // stacking duplicates.
                msgTitleView.removeAllViews();
                if (noticeResponse.data.getList() != null) {
                    for (GongGEntity.ListBean notice : noticeResponse.data.getList()) {
                        TextView line = new TextView(context);
                        line.setText(notice.getTitle());
                        line.setOnClickListener(v -> startActivity3(GongGActivity.class));
                        msgTitleView.addView(line);
                    }
                }
                // A single line has nothing to rotate through, so auto-scroll starts only with two
                // or more lines.
                msgScrolling = msgTitleView.getChildCount() > 1;
                if (msgScrolling) {
                    msgTitleView.startAutoScroll();
                }
            }
        });
    }

    /**
     * Bound through ButterKnife to the prompt shown over the list; a tap opens the address list
     * with mode 1.
     */
    @OnClick({R.id.fl_index_please_seladdress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_index_please_seladdress:
                AddressListActivity.start(context, 1);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage msgEvent) {
        msgEvent.getCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initViews, so no further events reach a
        // destroyed fragment.
        EventBusUtil.unregister(this);
        // Clearing hoursText ends the countdown ticker started in initViews.
        hoursText = null;
    }

    /**
     * Collects one image URL per ad into bannerImages, which is cleared first so it matches the
     * latest response.
     */
    private void setBannerImages(List<BannerEntity.ListBean> adList) {
        bannerImages.clear();
        for (int i = 0; i < adList.size(); i++) {
            bannerImages.add(adList.get(i).getBanner());
        }
        // A non-empty list configures the loader and starts the banner; an empty list only updates
        // it, so the banner is never started with zero pages.
        if (bannerImages.size() > 0) {
            banner.setImages(bannerImages).setImageLoader(new BannerImageLoader()).start();
        } else {
            banner.update(bannerImages);
        }
    }

    private void loadBanners() {
        HttpParams params = new HttpParams();
        // The "ad-index" code selects which ad slot the server returns.
        params.put("code", "ad-index");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.ADVERT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onData(ResponseBean<BannerEntity> bannerInfoResponse) {
                BannerEntity listBean = bannerInfoResponse.data;
                // Stored before the images are set, so banner taps use the same response the
                // images came from.
                bannerData = listBean;
                if (listBean.getList() != null) {
                    setBannerImages(listBean.getList());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BannerEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Fetches one page of ten recommended goods for the current pageIndex.
     */
    private void loadRecommendGoods() {
        HttpParams params = new HttpParams();
        params.put("page_size", "10");
        // pageIndex is read when the request is built; onLoadMoreRequested raises it first and
        // onRefresh resets it to 1.
        params.put("page", pageIndex);
        HttpUtils.get(context, ApiEndpoints.GOODS_GUESS_LIKE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> localResponseBean) {
                List<GoodEntity.ListBean> list = localResponseBean.data.getList();
                if (list != null) {
                    // Page 1 replaces the footer list, covering both the first load and a refresh;
                    // later pages append.
                    if (pageIndex == 1) {
                        recommendAdapter.setNewData(list);
                    } else {
                        recommendAdapter.addData(list);
                    }
                    // A page shorter than ten items is treated as the last page: for example,
                    // seven items call loadMoreEnd and stop further load-more requests.
                    if (list.size() < 10) {
                        recommendAdapter.loadMoreEnd();
                    } else {
                        recommendAdapter.loadMoreComplete();
                    }
                } else {
                    onRecommendLoadFailed();
                }
            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                onRecommendLoadFailed();
            }
        });
    }

    /**
     * Handles both a failed request and a response with no list the same way.
     */
    private void onRecommendLoadFailed() {
        // Only a load-more page is rolled back: for example, a failed page 3 sets pageIndex back
        // to 2 so the retry asks for page 3 again; a failed page 1 leaves everything as it is.
        if (pageIndex > 1) {
            pageIndex--;
            recommendAdapter.loadMoreFail();
        }
    }

    /**
     * Loads the top-level categories, with level 1, and sizes the category pager from them.
     */
    private void loadClassifies() {
        HttpParams params = new HttpParams();
        params.put("level", 1);
        HttpUtils.get(context, ApiEndpoints.GoodsApi.CATEGORY_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ClassifyEntity>>() {
            @Override
            public void onData(ResponseBean<ClassifyEntity> classifyInfoResponse) {

                ClassifyEntity classBean = classifyInfoResponse.data;
                // The static list is replaced before the null check, so a response without a list
                // also clears it.
                classifyList = classBean.getList();
                if (classBean.getList() != null) {
                    // A catch-all entry is appended to the end, so the count used for paging below
                    // includes it.
                    classifyList.add(new ClassifyEntity.ListBean("全部分类", "ALL", 0, ""));
                    sortPages.clear();
                    // Eight categories per page, rounded up: 17 entries plus the catch-all make
                    // 18, and 18 / 8 = 2 with remainder 2 gives 3 pages; exactly 16 gives 2 pages.
                    int pageItemCount = 8;
                    int pageCount = classifyList.size() / pageItemCount;
                    if (classifyList.size() % pageItemCount != 0 || pageCount == 0) {
                        pageCount = pageCount + 1;
                    }
                    for (int i = 0; i < pageCount; i++) {
                        // Only the page count matters, so each page is a null placeholder.
                        sortPages.add(null);
                    }
                    // With a single page there is nothing to indicate, so the indicator is hidden.
                    if (sortPages.size() > 1) {
                        sortIndicator.setVisibility(View.VISIBLE);
                    } else {
                        sortIndicator.setVisibility(View.GONE);
                    }
                    sortIndicator.setCount(context, sortPages.size());
                    sortAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<ResponseBean<ClassifyEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads the main index payload with no parameters and drives four sections from it: group-buy
     * pages, feature rows, flash-sale sessions and the countdown base.
     */
    private void loadIndexData() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.GoodsApi.FEATURE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<IndexDataEntity>>() {
            @Override
            public void onData(ResponseBean<IndexDataEntity> indexResponse) {
                IndexDataEntity indexBean = indexResponse.data;
                // The swipe spinner is cleared here, on success or error, so a refresh ends when
                // index data returns regardless of the other loaders.
                mSwipeRefreshLayout.setRefreshing(false);
                // The static group-buy list is replaced on each successful load; the section is
                // shown only when it holds entries.
                grouponList = indexBean.getGroupon_info().getList();
                if(grouponList.size()>0){
                    ArrayList<ClassifyEntity.ListBean> pageItems = new ArrayList<>();
                    groupBuyingLayout.setVisibility(View.VISIBLE);
                    int pageItemCount = 3;
                    // Three group-buy entries per page, rounded up: 7 entries give 7 / 3 = 2 with
                    // remainder 1, so 3 pages; 6 entries give 2 pages.
                    int pageCount = grouponList.size() / pageItemCount;
                    if (grouponList.size() % pageItemCount != 0 || pageCount == 0) {
                        pageCount = pageCount + 1;
                    }
                    for (int i = 0; i < pageCount; i++) {
                        // As with categories, the pager's adapter receives only one null
                        // placeholder per page.
                        pageItems.add(null);
                    }
                    if (pageItems.size() > 1) {
                        grouponIndicator.setVisibility(View.VISIBLE);
                    } else {
                        grouponIndicator.setVisibility(View.GONE);
                    }
                    // The indicator count uses the same pageCount as the placeholder list, so the
                    // indicator and the pager stay in step.
                    grouponIndicator.setCount(context, pageCount);
                    grouponRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    final SnapHelper snapHelper = new LinearSnapHelper();
                    grouponRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                int position = manager.findFirstVisibleItemPosition();
                                Log.e("11111", "FFFF" + position);
                                grouponIndicator.setSelect(position);
                            }

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                    // This block runs on every successful load, and attachToRecyclerView throws if
                    // a fling listener is already set, so clearing it lets a new snap helper
                    // attach to the same RecyclerView again.
                    grouponRecycler.setOnFlingListener(null);

                    snapHelper.attachToRecyclerView(grouponRecycler);
                    IndexSort3Adapter grouponAdapter = new IndexSort3Adapter(context, pageItems);
                    grouponRecycler.setAdapter(grouponAdapter);
                }else{
                    groupBuyingLayout.setVisibility(View.GONE);
                }
                // Feature rows are replaced only when the list is present; a missing list leaves
                // the previous rows on screen.
                if (indexBean.getFeature_list() != null) {
                    indexAdapter.setNewData(indexBean.getFeature_list());
                }

                // The flash-sale bar is shown only when the response has at least one session
                // config; otherwise the whole bar is hidden.
                IndexDataEntity.SeckillInfoBean seckillInfoBean = indexBean.getSeckill_info();
                if (seckillInfoBean != null && seckillInfoBean.getConfig() != null && seckillInfoBean.getConfig().size() > 0) {
                    seckillBar.setVisibility(View.VISIBLE);
                    seckillConfigs = seckillInfoBean.getConfig();
                    seckillList = seckillInfoBean.getSeckill_list();
                    if (seckillConfigs.size() > 0) {
                        // The countdown restarts from the first session's remaining seconds with
                        // the tick count reset, so the ticker counts down from the fresh server
                        // value; selectSeckillSession below then switches it to the selected
                        // session.
                        remainTime = seckillConfigs.get(0).getRemain_time();
                        elapsedTicks = 0;
                    }
                    // Ends as the last session with status 1: statuses [3, 1, 2] give 1, statuses
                    // [1, 1] give 1, and no running session leaves 0.
                    int selectIndex = 0;
                    seckillTab2.setVisibility(View.GONE);
                    seckillTab3.setVisibility(View.GONE);
                    for (int i = 0; i < seckillConfigs.size(); i++) {
                        IndexDataEntity.SeckillInfoBean.ConfigBean config = seckillConfigs.get(i);
                        int status = config.getStatus();//1进行中,2即将开场
                        String configText = config.getConfig();
                        if (i == 0) {
                            seckillTab1.setVisibility(View.VISIBLE);
                            // Up to three tabs are filled by index; status 1 and 2 get their own
                            // labels, and any other status gets the sold-out label. Configs past
                            // the third are not shown.
                            if (status == 1) {
                                seckillStatus1.setText("进行中");
                                selectIndex = i;
                            } else if (status == 2) {
                                seckillStatus1.setText("即将开场");
                            } else {
                                seckillStatus1.setText("已经抢完");
                            }
                            seckillTime1.setText(configText);
                        } else if (i == 1) {
                            seckillTab2.setVisibility(View.VISIBLE);
                            if (status == 1) {
                                seckillStatus2.setText("进行中");
                                selectIndex = i;
                            } else if (status == 2) {
                                seckillStatus2.setText("即将开场");
                            } else {
                                seckillStatus2.setText("已经抢完");
                            }
                            seckillTime2.setText(configText);
                        } else if (i == 2) {
                            seckillTab3.setVisibility(View.VISIBLE);
                            if (status == 1) {
                                seckillStatus3.setText("进行中");
                                selectIndex = i;
                            } else if (status == 2) {
                                seckillStatus3.setText("即将开场");
                            } else {
                                seckillStatus3.setText("已经抢完");
                            }
                            seckillTime3.setText(configText);
                        }
                    }

                    // Shows the running session, or the first one, before any tap.
                    final int selectLastIndex = selectIndex;
                    selectSeckillSession(selectLastIndex);
                    // Listeners are set again on each load; a tab hidden because its config is
                    // missing is not tappable, so its index is never selected.
                    seckillTab1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSeckillSession(0);
                        }
                    });
                    seckillTab2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSeckillSession(1);
                        }
                    });
                    seckillTab3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSeckillSession(2);
                        }
                    });
                } else {
                    seckillBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<ResponseBean<IndexDataEntity>> response) {
                super.onError(response);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 选中具体的秒杀场次
     */
    private void selectSeckillSession(int index) {
        // Highlights the chosen tab in blue and the other two in gray, then shows that session's
        // goods and makes its countdown and id current.
        switch (index) {
            case 0:
                seckillTab1.setBackgroundResource(R.drawable.shape_bg_blue_fillet);
                seckillTab2.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                seckillTab3.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                break;
            case 1:
                seckillTab1.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                seckillTab2.setBackgroundResource(R.drawable.shape_bg_blue_fillet);
                seckillTab3.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                break;
            case 2:
                seckillTab1.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                seckillTab2.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                seckillTab3.setBackgroundResource(R.drawable.shape_bg_blue_fillet);
                break;
        }
        // Guards the index lookup below when there are no configs.
        if (seckillConfigs.size() <= 0)
            return;
        IndexDataEntity.SeckillInfoBean.ConfigBean config = seckillConfigs.get(index);
        int remainTime1 = config.getRemain_time();
        // Switching tabs changes the countdown base but not elapsedTicks, so the new session's
        // time is counted from the last index load.
        remainTime = remainTime1;
        // Reads the goods list at the same index as the config, relying on both lists being in the
        // same order.
        IndexDataEntity.SeckillInfoBean.SeckillListBean seckillListBean = seckillList.get(index);
        int timeId1 = seckillListBean.getTime_id();
        timeId = timeId1;
        IndexDataEntity.SeckillInfoBean.SeckillListBean.SeckillBean seckill = seckillListBean.getSeckill();
        List<IndexDataEntity.SeckillInfoBean.SeckillListBean.SeckillBean.ListBean> list = seckill.getList();

        int status = config.getStatus();
        // Three slots show the first three goods; empty slots use INVISIBLE rather than GONE, so
        // the row keeps its spacing. Four or more goods fill all three slots.
        switch (list.size()) {
            case 0:
                seckillItem1.setVisibility(View.INVISIBLE);
                seckillItem2.setVisibility(View.INVISIBLE);
                seckillItem3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                seckillItem1.setVisibility(View.VISIBLE);
                seckillItem2.setVisibility(View.INVISIBLE);
                seckillItem3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                seckillItem1.setVisibility(View.VISIBLE);
                seckillItem2.setVisibility(View.VISIBLE);
                seckillItem3.setVisibility(View.INVISIBLE);
                break;
            default:
                seckillItem1.setVisibility(View.VISIBLE);
                seckillItem2.setVisibility(View.VISIBLE);
                seckillItem3.setVisibility(View.VISIBLE);
                break;
        }
        // Fills only the slots for indices 0 to 2; further goods in the list are skipped.
        for (int i = 0; i < list.size(); i++) {
            IndexDataEntity.SeckillInfoBean.SeckillListBean.SeckillBean.ListBean goodsBean = list.get(i);
            String image = goodsBean.getImage();
            String salePrice = goodsBean.getSale_price();
            String marketPrice = goodsBean.getMarket_price();
            final int goodsId = goodsBean.getGoods_id();
            if (i == 0) {
                ImageLoader.display(context, image, seckillImage1, 0);
                // A status 2 session, one not yet started, shows a placeholder text instead of the
                // sale price; the struck-through market price is shown for every status.
                if (status == 2) {
                    seckillPrice1.setText("敬请期待");
                } else {
                    seckillPrice1.setText("¥" + salePrice);
                }
                marketPrice1.setDeleteText("¥" + marketPrice);
                seckillItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodDetailActivity.start(context, goodsId);
                    }
                });
            }
            if (i == 1) {
                ImageLoader.display(context, image, seckillImage2, 0);
                if (status == 2) {
                    seckillPrice2.setText("敬请期待");
                } else {
                    seckillPrice2.setText("¥" + salePrice);
                }
                marketPrice2.setDeleteText("¥" + marketPrice);
                seckillItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodDetailActivity.start(context, goodsId);
                    }
                });
            }

            if (i == 2) {
                ImageLoader.display(context, image, seckillImage3, 0);
                if (status == 2) {
                    seckillPrice3.setText("敬请期待");
                } else {
                    seckillPrice3.setText("¥" + salePrice);
                }
                marketPrice3.setDeleteText("¥" + marketPrice);
                seckillItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodDetailActivity.start(context, goodsId);
                    }
                });
            }

        }
    }

    /**
     * 倒计时,显示剩余多少时间
     */
    private void updateCountdown() {
        // Returns once onDestroy has cleared hoursText, so a tick that was already queued does
        // nothing.
        if (hoursText == null || minutesText == null || secondsText == null)
            return;
        int elapsedTimeS = elapsedTicks;
        // Seconds left for the selected session: for example, remainTime 3725 at tick 0 gives
        // 3725, and ten ticks later gives 3715.
        int second = remainTime - elapsedTimeS;
        if (seckillConfigs != null) {
            // Every session is checked, not just the selected one: once any session's remaining
            // time has passed more than two seconds below zero, the index data is loaded again to
            // refresh the session configs and reset the tick count.
            for (int i = 0; i < seckillConfigs.size(); i++) {
                int i1 = seckillConfigs.get(i).getRemain_time() - elapsedTimeS;
                if (i1 < -2) {
                    loadIndexData();   //加载秒杀配置
                }
            }
        }
        // Clamped so an expired session shows 00:00:00 instead of negative numbers.
        if (second < 0) {
            second = 0;
        }
        // Splits the seconds into parts: 3725 seconds give 62 minutes, so 1 hour and 2 minutes,
        // with 5 seconds left, shown as 01:02:05. Hours are not wrapped at 24.
        int minute = second / 60;
        int hour = minute / 60;
        minute = minute % 60;
        second = second % 60;
        if (hour < 10) {
            hoursText.setText("0" + hour);
        } else {
            hoursText.setText(hour + "");
        }
        if (minute < 10) {
            minutesText.setText("0" + minute);
        } else {
            minutesText.setText(minute + "");
        }
        if (second < 10) {
            secondsText.setText("0" + second);
        } else {
            secondsText.setText(second + "");
        }
        // Advances the tick count once per call; the ticker in initViews makes that about once per
        // second.
        elapsedTicks = elapsedTimeS + 1;
    }

    @Override
    public void onReload(View v, int reloadType) {

    }

    /**
     * Fetches the newcomer coupon; it is requested only when the user is logged in (from onResume
     * and onRefresh).
     */
    private void loadNewComerCoupon() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.CouponApi.COUPON_NEW_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<NewComerEntity>>() {
            @Override
            public void onData(ResponseBean<NewComerEntity> couponResponse) {
                NewComerEntity couponBean = couponResponse.data;
                // Kept for the first single image's tap, which claims this coupon.
                newComerCouponId = couponBean.getCoupon_id();
                // An is_receive value of 1 hides the bar over the first single image; any other
                // value shows it.
                if (couponBean.getIs_receive() == 1) {
                    singleBar1.setVisibility(View.GONE);
                } else {
                    singleBar1.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Response<ResponseBean<NewComerEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Called by the footer grid's adapter when it is scrolled to its end.
     */
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so loadRecommendGoods asks for the next page and appends
        // it; a failure rolls it back.
        pageIndex++;
        loadRecommendGoods();
    }

    /**
     * Layout that supplies the ButterKnife-bound swipe layout, list, load-data layout and address
     * prompt.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_item1;
    }
}
