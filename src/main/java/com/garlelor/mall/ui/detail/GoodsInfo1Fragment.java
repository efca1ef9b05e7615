/*
 * Fills a product detail screen from a GoodsInfoEntity passed to bindGoodsInfo: a media pager and
 * banner, prices, tags, trait rows, a review preview, a flash-sale countdown, up to two group-buy
 * rows and the description blocks. initViews sizes the pager and banner, requests the
 * recommendation list, and starts a one-second tick that reposts itself. Each tick reads
 * activityRemainSeconds for the sale clock, and reads grouponLeftTimes minus elapsedSeconds for
 * the group-buy clocks. bindGoodsInfo resets those fields, so the tick that is already running
 * picks up the new values. A scroll listener reports which of four sections is at the top, and
 * scrollToSection moves the other way. The recommendation request sends whatever goodsId holds
 * when initViews runs, so setGoodsId should be called before it.
 */
package com.garlelor.mall.ui.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.ImageLoader;
import com.caltezo.util.StringUtils;
import com.caltezo.widget.BannerImageLoader;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.dialog.AssembleDialog;
import com.garlelor.mall.dialog.CouponDialog;
import com.garlelor.mall.dialog.GrouponJoinDialog;
import com.garlelor.mall.dialog.ShareDialog;
import com.garlelor.mall.entity.GoodDetailEntity;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.index.DiscountActivity;
import com.garlelor.mall.ui.main.GoodsFragment;
import com.garlelor.mall.ui.user.order.MyEvaluateActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.widget.DeleteTextView;
import com.garlelor.mall.widget.ProgressView;
import com.garlelor.mall.widget.SquareTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情1,图文混合
 */
public class GoodsInfo1Fragment extends BaseFragment {
    /**
     * Receives the trait rows built from trait_info, not the tag pills, and is hidden for
     * group-buy goods.
     */
    @BindView(R.id.goods_info_tag1)
    LinearLayout goodsInfoTag1;
    /**
     * Holds one fixed-size blue pill per tag, rebuilt on every bind.
     */
    @BindView(R.id.goods_info_tag)
    LinearLayout goodsInfoTag;
    @BindView(R.id.goods_info_kuaidi)
    TextView goodsInfoKuaidi;
    @BindView(R.id.goods_info_desc)
    TextView goodsInfoDesc;
    @BindView(R.id.goods_info_name)
    TextView goodsInfoName;
    @BindView(R.id.fragment_goods_info1_pintuan_item1_img)
    ImageView fragmentGoodsInfo1PintuanItem1Img;
    @BindView(R.id.fragment_goods_info1_pintuan_item1_name)
    TextView fragmentGoodsInfo1PintuanItem1Name;
    @BindView(R.id.fragment_goods_info1_pintuan_item1_time)
    TextView fragmentGoodsInfo1PintuanItem1Time;
    @BindView(R.id.fragment_goods_info1_pintuan_item1_left_num)
    TextView fragmentGoodsInfo1PintuanItem1LeftNum;
    @BindView(R.id.fragment_goods_info1_pintuan_item1)
    LinearLayout fragmentGoodsInfo1PintuanItem1;
    @BindView(R.id.fragment_goods_info1_pintuan_item2_img)
    ImageView fragmentGoodsInfo1PintuanItem2Img;
    @BindView(R.id.fragment_goods_info1_pintuan_item2_name)
    TextView fragmentGoodsInfo1PintuanItem2Name;
    @BindView(R.id.fragment_goods_info1_pintuan_item2_time)
    TextView fragmentGoodsInfo1PintuanItem2Time;
    @BindView(R.id.fragment_goods_info1_pintuan_item2_left_num)
    TextView fragmentGoodsInfo1PintuanItem2LeftNum;
    @BindView(R.id.fragment_goods_info1_pintuan_item2)
    LinearLayout fragmentGoodsInfo1PintuanItem2;
    @BindView(R.id.fragment_goods_info1_pintuan_count)
    TextView fragmentGoodsInfo1PintuanCount;
    @BindView(R.id.fragment_goods_info1_pintuan)
    LinearLayout fragmentGoodsInfo1Pintuan;
    @BindView(R.id.goods_info_market_pl)
    LinearLayout goodsInfoMarketPl;
    @BindView(R.id.fragment_goods_info1_xq)
    LinearLayout fragmentGoodsInfo1Xq;
    /**
     * Shows the current selling price: the sale price first, then replaced by a status-1 activity
     * price or a group-buy price when those are present.
     */
    @BindView(R.id.goods_info_market_price)
    TextView goodsInfoMarketPrice;
    /**
     * Despite its name, receives the market price through setDeleteText.
     */
    @BindView(R.id.goods_info_sale_price)
    DeleteTextView goodsInfoSalePrice;
    /**
     * Cash-back text. Both branches of the is_groupon check in bindGoodsInfo hide it.
     */
    @BindView(R.id.goods_info_sale_price1)
    TextView goodsInfoSalePrice1;
    @BindView(R.id.goods_info_kuaidi_line)
    LinearLayout goods_info_kuaidi_line;
    @BindView(R.id.goods_info_xiaol)
    TextView goods_info_xiaol;
    @BindView(R.id.goods_info_share1)
    View goods_info_share1;
    @BindView(R.id.goods_info_yhq)
    LinearLayout goods_info_yhq;
    @BindView(R.id.goods_info_pd_num)
    TextView goods_info_pd_num;
    @BindView(R.id.goods_info_tj)
    LinearLayout goodsInfoTj;
    @BindView(R.id.fragment_goods_info1_pj)
    LinearLayout fragmentGoodsInfo1Pj;
    @BindView(R.id.goods_info_market_pl_img)
    ImageView goodsInfoMarketPlImg;
    @BindView(R.id.goods_info_market_pl_name)
    TextView goodsInfoMarketPlName;
    @BindView(R.id.goods_info_market_pl_num)
    TextView goodsInfoMarketPlNum;
    @BindView(R.id.goods_info_market_pl_time)
    TextView goodsInfoMarketPlTime;
    @BindView(R.id.goods_info_market_pl_content)
    TextView goodsInfoMarketPlContent;
    @BindView(R.id.fragment_goods_info1_more)
    LinearLayout fragmentGoodsInfo1More;
    /**
     * Tab that jumps the pager to page 0. It is made visible only when the goods have a video.
     */
    @BindView(R.id.goods_info_t1)
    TextView goods_info_t1;
    /**
     * Tab for the image pages. It is coloured as active when there is no video.
     */
    @BindView(R.id.goods_info_t2)
    TextView goods_info_t2;
    /**
     * Page counter. It numbers from 0 when a video occupies page 0 and from 1 when there is no
     * video.
     */
    @BindView(R.id.goods_info_t3)
    TextView goods_info_t3;
    /**
     * Gets the same media URLs as the pager, and its height is set to the screen width in
     * initViews.
     */
    @BindView(R.id.banner_good_detail)
    Banner mBanner;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_goods_info1_timing)
    LinearLayout layoutGoodsInfo1Timing;
    /**
     * The first of three hour, minute and second boxes for the sale countdown. It also hosts the
     * reposting tick runnable.
     */
    @BindView(R.id.time1)
    SquareTextView time1;
    @BindView(R.id.time2)
    SquareTextView time2;
    @BindView(R.id.time3)
    SquareTextView time3;
    @BindView(R.id.qianggou_1)
    View qianggou_1;
    @BindView(R.id.progressView)
    ProgressView progressView;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.goods_info_pd_num_line)
    LinearLayout goods_info_pd_num_line;
    @BindView(R.id.sv_goods_info)
    NestedScrollView svGoodsInfo;
    @BindView(R.id.tv_goods_info_recommend)
    TextView tvGoodsInfoRecommend;
    @BindView(R.id.tv_goods_info_detail)
    TextView tvGoodsInfoDetail;

    /**
     * Its top edge marks where the review section begins, both for scroll reporting and for
     * scrollToSection.
     */
    @BindView(R.id.layout_goods_info_pl)//商品评价
            LinearLayout layoutGoodsInfoPl;
    /**
     * Container rebuilt from app_desc with one image or text row per entry.
     */
    @BindView(R.id.fragment_goods_info2_bar)//商品详情
            LinearLayout fragmentGoodsInfo2Bar;

    /**
     * Media URLs in page order and shared with the pager adapter. When videos exist, index 0 is
     * the first video's URL, so image i sits at index i+1.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Seconds left for each group as received at bind time. They are never changed in place; each
     * tick subtracts elapsedSeconds instead.
     */
    private List<Integer> grouponLeftTimes = new ArrayList<>();

    private GoodsInfoEntity.GrouponInfoBean grouponInfo;//商品详情返回值里面的拼团信息
    private GoodsInfoEntity goodsInfo;//商品详情
    /**
     * Stays null until bindGoodsInfo runs. The tab click handler and the pager callbacks read its
     * size.
     */
    private List<GoodsInfoEntity.VideosBean> videos;
    private List<GoodDetailEntity.CouponBean> coupons = new ArrayList<>();//优惠券集合
    private int goodsId;

    /**
     * Page fragments recorded by the adapter as it creates them. onPageSelected pauses or resumes
     * entry 0.
     */
    private List<GoodsFragment> goodsFragments = new ArrayList<>();
    /**
     * Starts at 0, so the first tick shows 00:00:00 and moves it to -1, which stops the sale clock
     * until a bind stores show_time.
     */
    private int activityRemainSeconds;
    /**
     * Seconds counted since the group list was last bound. It advances only while grouponLeftTimes
     * is non-empty.
     */
    private int elapsedSeconds;//已过时间

    private boolean hasCountdown;

    /**
     * Sizes the media views, starts the recommendation request and the one-second tick, then
     * attaches the scroll listener.
     */
    @Override
    protected void initViews(View view) {
        // Sets both the pager height and the banner height to the screen width in pixels.
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        layoutParams.height = DensityUtils.getScreenWidth(context);
        viewpager.setLayoutParams(layoutParams);

        // This cast needs the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams1.height = DensityUtils.getScreenWidth(context);
        mBanner.setLayoutParams(layoutParams1);

        loadRecommend();//加载为你推荐

        // The 0 ms delay runs the first tick on the next pass of the UI message queue. Each run
        // then schedules itself again 1000 ms later.
        time1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs first on every tick, so the sale clock and the group clocks update
                // together.
                updateCountdown();

                if (grouponLeftTimes != null && grouponLeftTimes.size() > 0) {
                    elapsedSeconds++;
                    for (int i = 0; i < grouponLeftTimes.size(); i++) {
                        // Clamped at zero. For example, a left time of 3725 with elapsedSeconds 5
                        // gives 3720, which formats as "01:02:00". A group whose time has passed
                        // shows "00:00:00".
                        int seconds = Math.max(0, grouponLeftTimes.get(i) - elapsedSeconds);
                        // Only the first two groups have rows, so later entries are counted but
                        // not shown.
                        if (i == 0 && fragmentGoodsInfo1PintuanItem1Time != null) {
                            fragmentGoodsInfo1PintuanItem1Time.setText(formatCountdown(seconds));
                        }
                        if (i == 1 && fragmentGoodsInfo1PintuanItem2Time != null) {
                            fragmentGoodsInfo1PintuanItem2Time.setText(formatCountdown(seconds));
                        }
                    }
                }

                // The loop keeps rescheduling until time1 becomes null; there is no other stop
                // condition.
                if (time1 != null) {
                    time1.postDelayed(this, 1000);
                }
            }
        }, 0);

        setScrollListener();

    }

    /**
     * Maps the scroll offset to a section index and posts EventMessage code 25 with that index on
     * every scroll change, even when the index is unchanged.
     */
    private void setScrollListener() {
        if (svGoodsInfo == null) return;
        svGoodsInfo.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example with anchor tops of 0, 1200, 2500 and 3000: a scrollY of 1300 falls in
                // the second band and posts 1. A scrollY above the banner's top posts nothing.
                if (scrollY >= mBanner.getTop() && scrollY < layoutGoodsInfoPl.getTop()) {
                    EventBusUtil.post(new EventMessage(25, 0));
                } else if (scrollY >= layoutGoodsInfoPl.getTop() && scrollY < tvGoodsInfoRecommend.getTop()) {
                    EventBusUtil.post(new EventMessage(25, 1));
                } else if (scrollY >= tvGoodsInfoRecommend.getTop() && scrollY < tvGoodsInfoDetail.getTop()) {
                    EventBusUtil.post(new EventMessage(25, 2));
                } else if (scrollY >= tvGoodsInfoDetail.getTop()) {
                    EventBusUtil.post(new EventMessage(25, 3));
                }
            }
        });
    }

    /**
     * The inverse of the scroll listener: it jumps straight to the top of section 0 to 3, and any
     * other value is ignored.
     */
    public void scrollToSection(int position) {
        if (svGoodsInfo == null) return;
        switch (position) {
            case 0:
                svGoodsInfo.scrollTo(0, mBanner.getTop());
                break;
            case 1:
                svGoodsInfo.scrollTo(0, layoutGoodsInfoPl.getTop());
                break;
            case 2:
                svGoodsInfo.scrollTo(0, tvGoodsInfoRecommend.getTop());
                break;
            case 3:
                svGoodsInfo.scrollTo(0, tvGoodsInfoDetail.getTop());
                break;
        }
    }

    /**
     * Fetches the goods by appending goodsId to the goods URL, stores the result and binds it.
     * Errors go only to the base callback.
     */
    private void loadGoodsInfo() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.GOODS_URL + goodsId, context.hashCode(),
                params, new ResponseCallback<ResponseBean<GoodsInfoEntity>>() {
                    @Override
                    public void onData(ResponseBean<GoodsInfoEntity> responseBean) {
                        goodsInfo = responseBean.data;
                        bindGoodsInfo(goodsInfo);
                    }

                    @Override
                    public void onError(Response<ResponseBean<GoodsInfoEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 加载为你推荐
     */
    private void loadRecommend() {
        // Requests up to 10 recommended goods related to goodsId.
        HttpParams params = new HttpParams();
        params.put("page_size", "10", new boolean[0]);
        params.put("goods_id", goodsId, new boolean[0]);
        HttpUtils.get(context, ApiEndpoints.GOODS_RECOMMEND_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> data) {
                // data.data must be non-null. A null list leaves any rows from an earlier load in
                // place.
                List<GoodEntity.ListBean> list = data.data.getList();

                if (list != null) {
                    // Clearing first keeps repeated loads from stacking duplicate rows.
                    goodsInfoTj.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        // Inflating with a null root drops the item layout's own root layout
                        // params, so the row takes goodsInfoTj's default params when added.
                        View view = getLayoutInflater().inflate(R.layout.fragment_goods_info1_item1, null);
                        ImageView imageView = view.findViewById(R.id.fragment_goods_info1_item1_img);
                        TextView textView1 = view.findViewById(R.id.fragment_goods_info1_item1_t1);
                        TextView textView2 = view.findViewById(R.id.fragment_goods_info1_item1_t2);

                        GoodEntity.ListBean listBean = list.get(i);
                        String image = listBean.getImage();
                        String title = listBean.getName();
                        String price = listBean.getSale_price();
                        textView1.setText(title);
                        textView2.setText("¥ " + price);
                        ImageLoader.loadImage(context, image, imageView);

                        // Each row captures its own listBean, so a tap opens the detail screen for
                        // that row's goods id.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodDetailActivity.start(context, listBean.getGoods_id());
                            }
                        });
                        goodsInfoTj.addView(view);
                    }
                }
            }
        });
    }

    /**
     * Handles clicks on the listed views by id. Cases that need product data depend on
     * bindGoodsInfo having run.
     */
    @OnClick({R.id.fragment_goods_info1_pj, R.id.fragment_goods_info1_xq, R.id.goods_info_yhq, R.id.goods_info_share1,
            R.id.fragment_goods_info1_more, R.id.fragment_goods_info1_pintuan_item1,
            R.id.fragment_goods_info1_pintuan_item2, R.id.goods_info_t1, R.id.goods_info_t2,
            R.id.layout_goods_info1_timing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_goods_info1_timing://限时抢购活动
                // Opens the discount screen with no extras; nothing about this product is passed
                // on.
                Intent intent = new Intent(context, DiscountActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_goods_info1_pj:
                // Does nothing until bindGoodsInfo has stored a non-null goodsInfo.
                if (goodsInfo == null) return;
                MyEvaluateActivity.start(context, "goodsInfo", goodsInfo.getId());
                break;
            case R.id.goods_info_share1:
                // A logged-out user gets EventMessage code 7 and a toast meaning "Not logged in,
                // please log in first". No dialog opens.
                if (!UserUtil.isLoggedIn()) {
                    EventBusUtil.post(new EventMessage(7));
                    ToastUtils.showToastText("未登录，请先登录");
                    return;
                }
                // The share dialog needs the share title, description, picture and URL from bound
                // data; it does nothing before a bind.
                if (goodsInfo == null) return;

                ShareDialog shareDialog = new ShareDialog(context, goodsInfo.getShare_title(),
                        goodsInfo.getShare_desc(), goodsInfo.getShare_pic(), goodsInfo.getShare_url());
                shareDialog.show();
                break;
            case R.id.goods_info_yhq:
                // With no coupons it shows a toast meaning "No coupons available".
                if (coupons == null || coupons.size() == 0) {
                    ToastUtils.showToastText("暂无优惠券");
                    return;
                }
                CouponDialog couponDialog = new CouponDialog(context);
                couponDialog.setCoupons(coupons, 0);
                couponDialog.setOnCouponSelectListener(new CouponDialog.OnCouponSelectListener() {
                    @Override
                    public void onCouponSelected(GoodDetailEntity.CouponBean coupon) {
                        // Picking a coupon sends a request to claim it by its coupon id.
                        receiveCoupon(coupon.getCoupon_id());
                    }
                });
                couponDialog.show();
                break;
            case R.id.goods_info_t1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.goods_info_t2:
                // With a video present, page 1 is the first image. Without one, page 0 already is,
                // so the same tab maps to a different page index.
                if (videos == null || videos.size() == 0) {
                    viewpager.setCurrentItem(0);
                } else {
                    viewpager.setCurrentItem(1);
                }
                break;
            case R.id.fragment_goods_info1_more:
                AssembleDialog assembleDialog = new AssembleDialog(context);
                assembleDialog.setGoods(goodsInfo);
                assembleDialog.show();
                break;
            case R.id.fragment_goods_info1_pintuan_item1:
                // Entry 0 of the group list backs the first row. The dialog opens only when
                // is_able_join_groupon equals 1; otherwise a toast says the user cannot join a
                // group order they started.
                if(goodsInfo.getGroupon_info().getGroupon_list().get(0).getIs_able_join_groupon() == 1){
                    GrouponJoinDialog grouponJoinDialog = new GrouponJoinDialog(context);
                    grouponJoinDialog.setGoodsAndPosition(goodsInfo, 0);
                    grouponJoinDialog.show();
                }else {
                    ToastUtils.showToastText("不能加入自己发起的拼单");
                }
                break;
            case R.id.fragment_goods_info1_pintuan_item2:
                // Same check for the second row, using entry 1 and position 1.
                if(goodsInfo.getGroupon_info().getGroupon_list().get(1).getIs_able_join_groupon() == 1){
                    GrouponJoinDialog grouponJoinDialog2 = new GrouponJoinDialog(context);
                    grouponJoinDialog2.setGoodsAndPosition(goodsInfo, 1);
                    grouponJoinDialog2.show();
                }else {
                    ToastUtils.showToastText("不能加入自己发起的拼单");
                }
                break;
        }
    }

    /**
     * Claims a coupon with a POST of coupon_id, showing a loading dialog that is dismissed on both
     * success and error.
     */
    private void receiveCoupon(int couponId) {
        showLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("coupon_id", couponId, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.CouponApi.COUPON_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                dismissLoadingDialog();
                // The toast text means "Claimed successfully".
                ToastUtils.showToastText("领取成功");
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // The server's msg is shown only when a parsed body exists; otherwise only the
                // base error handling runs.
                if (response != null && response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Only stores the id. No request starts here, so it has to be set before initViews or
     * loadGoodsInfo read it.
     */
    public void setGoodsId(int id) {
        goodsId = id;

    }

    /**
     * 数据绑定
     *
     * @param goodsInfo
     */
    public void bindGoodsInfo(GoodsInfoEntity goodsInfo) {
        // Stored even when null. A null argument clears goodsInfo and leaves every view as it was.
        this.goodsInfo = goodsInfo;

        if (goodsInfo != null) {


            //领取优惠券
            coupons = goodsInfo.getCoupon();

            // Hiding here can be undone later: the non-group branch below sets this row VISIBLE
            // whatever the coupon count.
            if (coupons == null || coupons.size() == 0) {
                goods_info_yhq.setVisibility(View.GONE);
            }

            //轮播图
            videos = goodsInfo.getVideos();
            List<GoodsInfoEntity.ImagesBean> images = goodsInfo.getImages();
            bannerImages.clear();
            // getVideos must return a non-null list. Only the first video's URL enters the media
            // list.
            if (videos.size() > 0) {
                goods_info_t1.setVisibility(View.VISIBLE);
                String placeholder = videos.get(0).getUrl();
                bannerImages.add(placeholder);
            } else {
                goods_info_t2.setTextColor(getResources().getColor(R.color.text_color_blue));
            }

            for (GoodsInfoEntity.ImagesBean imagesBean : images) {
                String img = imagesBean.getUrl();
                bannerImages.add(img);
            }

            // Example: 1 video and 4 images give 5 entries and a counter of "0/4". With 4 images
            // and no video, the counter reads "1/4".
            if (bannerImages.size() > 0) {
                mBanner.setImages(bannerImages).setImageLoader(new BannerImageLoader()).start();
                goods_info_t3.setVisibility(View.VISIBLE);
                if (videos.size() > 0) {
                    goods_info_t3.setText("0/" + (bannerImages.size() - 1));
                } else {
                    goods_info_t3.setText("1/" + bannerImages.size());
                }
            } else {
                mBanner.update(bannerImages);
            }

            // getCount equals bannerImages.size(), because of the extra video page. getItem runs
            // only for pages the child fragment manager does not already hold, and records each
            // new fragment at its position.
            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    GoodsFragment goodsFragment = new GoodsFragment();
                    if (goodsFragments.size() > position) {
                        goodsFragments.set(position, goodsFragment);
                    } else {
                        goodsFragments.add(goodsFragment);
                    }
                    goodsFragment.setMediaUrl(bannerImages.get(position), position);
                    return goodsFragment;
                }

                @Override
                public int getCount() {
                    if (videos.size() > 0) {
                        return images.size() + 1;


                    } else {
                        return images.size();
                    }

                }
            };
            // Replaces any adapter set by an earlier bind.
            viewpager.setAdapter(adapter);

            //页面监听
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Page 0 holds the video when there is one. Moving to page 1 pauses it, and
                    // returning to page 0 resumes it. Jumps between other pages leave it alone.
                    GoodsFragment fragment = goodsFragments.get(0);
                    if (position == 1) {
                        fragment.pausePlayback();
                    }
                    if (position == 0) {
                        fragment.resumePlayback();
                    }
                    // Example with 5 entries: with a video, position 3 shows "3/4"; without one,
                    // position 3 shows "4/4".
                    if (videos.size() > 0) {
                        goods_info_t3.setText(position + "/" + (bannerImages.size() - 1));
                        if (position == 0) {
                            goods_info_t1.setTextColor(getResources().getColor(R.color.text_color_blue));
                            goods_info_t2.setTextColor(getResources().getColor(R.color.text_color_gray));
                        } else {
                            goods_info_t1.setTextColor(getResources().getColor(R.color.text_color_gray));
                            goods_info_t2.setTextColor(getResources().getColor(R.color.text_color_blue));
                        }

                    } else {
                        goods_info_t3.setText((position + 1) + "/" + bannerImages.size());
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            int is_timing = goodsInfo.getIs_timing();
            // Any positive is_timing shows the flash-sale strip; zero or a negative value hides
            // it.
            layoutGoodsInfo1Timing.setVisibility(is_timing > 0 ? View.VISIBLE : View.GONE);

            goodsInfoName.setText(goodsInfo.getName());
            goodsInfoDesc.setText(goodsInfo.getShot_desc());

            // This price is only the starting value. A status-1 activity price and then a group
            // price may overwrite it below, and the last non-empty value wins.
            if (!StringUtils.isBlank(goodsInfo.getSale_price()))
                goodsInfoMarketPrice.setText("¥ " + goodsInfo.getSale_price());

            goodsInfoSalePrice.setDeleteText("¥ " + goodsInfo.getMarket_price());

            goodsInfoSalePrice1.setText("返现:" + goodsInfo.getCash_back());

            String delivery_type = goodsInfo.getDelivery_type();
            String delivery_place = goodsInfo.getDelivery_place();
            // The label means "Express:". Shipping type and place are joined by four spaces.
            goodsInfoKuaidi.setText("快递:" + delivery_type + "    " + delivery_place);
            goods_info_xiaol.setText(goodsInfo.getCount_sales() + "");

            List<GoodsInfoEntity.TagsBean> tags = goodsInfo.getTags();

            // Both containers are emptied before being rebuilt, so repeated binds do not duplicate
            // tags or trait rows.
            goodsInfoTag.removeAllViews();
            goodsInfoTag1.removeAllViews();
            // getTags must be non-null. Every pill is 60x20 dp with 14 sp blue centred text. Each
            // pill after the first gets a 10 dp left margin.
            for (int i = 0; i < tags.size(); i++) {
                View tagView = new TextView(context);
                ((TextView) tagView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) tagView).setTextColor(getResources().getColor(R.color.text_color_blue));
                ((TextView) tagView).setWidth(DensityUtils.dp2px(context, 60));
                ((TextView) tagView).setHeight(DensityUtils.dp2px(context, 20));
                ((TextView) tagView).setGravity(Gravity.CENTER);
                ((TextView) tagView).setBackgroundResource(R.drawable.shape_bk_blue_fillet);
                ((TextView) tagView).setText(tags.get(i).getName());
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 10);
                    tagView.setLayoutParams(layoutParams);
                }
                goodsInfoTag.addView(tagView);
            }

            //另外一个图文
            List<GoodsInfoEntity.TraitInfoBean> trait_info = goodsInfo.getTrait_info();

            // Trait rows go into goodsInfoTag1; a null list adds none.
            if (trait_info != null) {
                for (int i = 0; i < trait_info.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.fragment_goods_info1_item, null);
                    ImageView imageView = view.findViewById(R.id.fragment_goods_info1_item_img);
                    TextView textView = view.findViewById(R.id.fragment_goods_info1_item_t);

                    GoodsInfoEntity.TraitInfoBean traitInfoBean = trait_info.get(i);
                    String image = traitInfoBean.getImage();
                    String text = traitInfoBean.getName();
                    textView.setText(text);
                    ImageLoader.loadImage(context, image, imageView);
                    goodsInfoTag1.addView(view);
                }
            }

            goodsInfoMarketPlNum.setText("商品评价  (" + goodsInfo.getEvaluate_count() + ")");

            GoodsInfoEntity.EvaluateBean evaluate = goodsInfo.getEvaluate();

            // The preview needs both an evaluation and its user. Otherwise the whole preview block
            // is hidden.
            if (evaluate != null && evaluate.getUser() != null) {
                goodsInfoMarketPlName.setText(evaluate.getUser().getUsername());
                goodsInfoMarketPlTime.setText(evaluate.getCreate_time());
                goodsInfoMarketPlContent.setText(evaluate.getContent());
                String avatar = evaluate.getUser().getAvatar();

                ImageLoader.loadImage(context, avatar, goodsInfoMarketPlImg);
            } else {
                goodsInfoMarketPl.setVisibility(View.GONE);
            }


            //抢购活动信息
            GoodsInfoEntity.ActivityInfoBean activityInfoBean = goodsInfo.getActivity_info();

            if (activityInfoBean != null) {

                // The running tick starts counting from this value on its next run. For example,
                // 3661 shows 01:01:01.
                activityRemainSeconds = activityInfoBean.getShow_time();

                String price1 = activityInfoBean.getPrice();

                int status = activityInfoBean.getStatus();
                // Only status 1 with a non-empty price replaces the displayed price.
                if (status == 1) {
                    if (price1 != null && !price1.equals("")) {
                        goodsInfoMarketPrice.setText("¥ " + price1);
                    }
                }

                if (status == 3) {
                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    qianggou_1.setVisibility(View.INVISIBLE);
                }
                String left_rate = activityInfoBean.getLeft_rate();

                // left_rate is read as a fraction. "0.35" sets the progress to 0.35 and the text
                // to "剩余35%", meaning "35% left". A value that fails to parse leaves both
                // unchanged.
                if (!StringUtils.isBlank(left_rate)) {
                    try {
                        float rate = Float.parseFloat(left_rate);
                        progressView.setRate(rate);

                        int r = Math.round(rate*100);
                        tvRate.setText("剩余" + r + "%");
                    } catch (Exception e) {
                    }
                }

            }

            this.grouponInfo = goodsInfo.getGroupon_info();
            // All group views are hidden and the timers cleared first, so a missing or empty list
            // leaves the section hidden.
            fragmentGoodsInfo1Pintuan.setVisibility(View.GONE);
            fragmentGoodsInfo1PintuanItem1.setVisibility(View.GONE);
            fragmentGoodsInfo1PintuanItem2.setVisibility(View.GONE);
            grouponLeftTimes.clear();
            if (grouponInfo != null) {
                List<GoodsInfoEntity.GrouponInfoBean.GrouponListBean> grouponList = grouponInfo.getGroupon_list();

                if (grouponList != null && grouponList.size() != 0) {
                    fragmentGoodsInfo1Pintuan.setVisibility(View.VISIBLE);
                    for (int i = 0; i < grouponList.size(); i++) {
                        GoodsInfoEntity.GrouponInfoBean.GrouponListBean grouponListBean = grouponList.get(i);
                        // Each group entry must carry a non-null user.
                        GoodsInfoEntity.EvaluateBean.UserBean user = grouponListBean.getUser();

                        String avatar = user.getAvatar();
                        String userName = user.getUsername();
                        int left_count = grouponListBean.getLeft_count();
                        int time = grouponListBean.getLeft_time();
                        // Every group's time is kept, even though only indices 0 and 1 have rows.
                        grouponLeftTimes.add(time);
                        if (i == 0) {
                            fragmentGoodsInfo1PintuanItem1.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context, avatar, fragmentGoodsInfo1PintuanItem1Img);
                            fragmentGoodsInfo1PintuanItem1Name.setText(userName);
                            fragmentGoodsInfo1PintuanItem1LeftNum.setText("还差" + left_count + "人拼成");
                        }
                        if (i == 1) {
                            fragmentGoodsInfo1PintuanItem2.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context, avatar, fragmentGoodsInfo1PintuanItem2Img);
                            fragmentGoodsInfo1PintuanItem2Name.setText(userName);
                            fragmentGoodsInfo1PintuanItem2LeftNum.setText("还差" + left_count + "人拼成");
                        }
                    }

                    // Restarts the elapsed count so each new set of times counts down from this
                    // bind.
                    elapsedSeconds = 0;
                }

                int groupon_count = grouponInfo.getGroupon_count();
                // The group count is written whenever group info exists, even when the list is
                // empty.
                fragmentGoodsInfo1PintuanCount.setText(groupon_count + "");
            }


            // This branch reads grouponInfo without a null check, so any goods with is_groupon > 0
            // must come with group info.
            if (this.goodsInfo.getIs_groupon() > 0) {

                int count_sales = grouponInfo.getCount_sales();

                String price = grouponInfo.getPrice();

                if (price != null && !price.equals("")) {
                    goodsInfoMarketPrice.setText("¥ " + price);
                }

                goods_info_pd_num.setText(count_sales + "");
                goods_info_pd_num_line.setVisibility(View.VISIBLE);
                goodsInfoTag1.setVisibility(View.GONE);
                goodsInfoTag.setVisibility(View.GONE);
                goods_info_kuaidi_line.setVisibility(View.GONE);
                goodsInfoSalePrice1.setVisibility(View.GONE);
                goods_info_yhq.setVisibility(View.GONE);


            } else {
                // Both branches hide the shipping line and the cash-back text, so the values set
                // for them above stay hidden.
                goods_info_pd_num_line.setVisibility(View.GONE);
                fragmentGoodsInfo1More.setVisibility(View.GONE);
                goodsInfoTag.setVisibility(View.VISIBLE);
                goods_info_kuaidi_line.setVisibility(View.GONE);
                goodsInfoSalePrice1.setVisibility(View.GONE);
                goods_info_yhq.setVisibility(View.VISIBLE);
            }

            List<GoodsInfoEntity.AppDescBean> app_desc = goodsInfo.getApp_desc();
            fragmentGoodsInfo2Bar.removeAllViews();
            // getApp_desc must be non-null. An entry with blank text becomes an image row, and any
            // other entry becomes a text row.
            for (int i = 0; i < app_desc.size(); i++) {
                GoodsInfoEntity.AppDescBean appDescBean = app_desc.get(i);

                if (StringUtils.isBlank(appDescBean.getText())) {
                    View view = getLayoutInflater().inflate(R.layout.fragment_goods_info1_item2, null);
                    ImageView imageView = view.findViewById(R.id.fragment_goods_info1_item2_img);
                    GoodsInfoEntity.AppDescBean.ImageBean image = appDescBean.getImage();
                    if (image != null) {
                        String url = image.getUrl();
                        // A null image object still adds an empty image row.
                        ImageLoader.loadImageCached(context, url, imageView);
                    }
                    fragmentGoodsInfo2Bar.addView(view);
                } else {
                    View view = getLayoutInflater().inflate(R.layout.fragment_goods_info1_item_text, null);
                    TextView textView = view.findViewById(R.id.tv_goods_info_detail);
                    textView.setText(appDescBean.getText());
                    fragmentGoodsInfo2Bar.addView(view);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_info1;
    }

    /**
     * Splits activityRemainSeconds into two-digit hours, minutes and seconds, then counts down by
     * one. Hours are not capped at 24, so 90000 shows 25:00:00. Once the value reaches -1 the
     * boxes keep the last text shown.
     */
    private void updateCountdown() {
        if (time1 != null && time2 != null && time3 != null) {
            if (activityRemainSeconds > -1) {
                int hour = (activityRemainSeconds / 60 / 60);
                int minutes = (activityRemainSeconds / 60) % 60;
                int seconds = activityRemainSeconds % 60;
                //时
                if (hour < 10) {
                    time1.setText("0" + hour);
                } else {
                    time1.setText(hour + "");
                }
                //分
                if (minutes < 10) {
                    time2.setText("0" + minutes);
                } else {
                    time2.setText(minutes + "");
                }
                //秒
                if (seconds < 10) {
                    time3.setText("0" + seconds);
                } else {
                    time3.setText(seconds + "");
                }
                activityRemainSeconds--;
            }
        }
    }

    /**
     * Formats seconds as HH:MM:SS, adding a day count followed by "天" and two spaces when there is
     * at least one full day. For example, 90061 gives "1天  01:01:01" and 3725 gives "01:02:05".
     */
    private String formatCountdown(int seconds) {
        StringBuffer stringBuffer = new StringBuffer();
        int day = seconds / 86400;

        // Both branches pad hours, minutes and seconds the same way; the only difference is the
        // day prefix and the reduction modulo 86400.
        if (day > 0) {
            seconds = seconds % 86400;
            stringBuffer.append(day + "天  ");
            int h = seconds / 60 / 60;
            int m = (seconds / 60) % 60;
            int s = seconds % 60;

            //时
            if (h < 10) {
                stringBuffer.append("0" + h + ":");
            } else {
                stringBuffer.append(h + ":");
            }
            //分
            if (m < 10) {
                stringBuffer.append("0" + m + ":");
            } else {
                stringBuffer.append(m + ":");
            }
            //秒
            if (s < 10) {
                stringBuffer.append("0" + s);
            } else {
                stringBuffer.append(s);
            }
        } else {
            int h = (seconds / 60) / 60;
            int m = (seconds / 60) % 60;
            int s = seconds % 60;

            //时
            if (h < 10) {
                stringBuffer.append("0" + h + ":");
            } else {
                stringBuffer.append(h + ":");
            }
            //分
            if (m < 10) {
                stringBuffer.append("0" + m + ":");
            } else {
                stringBuffer.append(m + ":");
            }
            //秒
            if (s < 10) {
                stringBuffer.append("0" + s);
            } else {
                stringBuffer.append(s);
            }
        }

        return stringBuffer.toString();
    }
}
