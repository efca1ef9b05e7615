/*
 * Shows one product's details. It is started with a goods id, and optionally a share payload that
 * opens a share dialog at once. It hosts a single-page ViewPager holding GoodsInfo1Fragment and
 * fetches the product from GOODS_URL with the id appended. The result fills the fragment and
 * decides which bottom buttons show and what they say. The fetched goodsInfo is shared state: the
 * product-dependent click handlers return early while it is null, and the favorite and remind
 * requests write their results back into it so the next tap toggles the other way. Tab taps and
 * event-bus messages keep the tab highlight in step with the fragment's scrolled section.
 */
package com.garlelor.mall.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.EventMessage;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.IntentUtils;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.ServiceDialog;
import com.garlelor.mall.dialog.ShareDialog;
import com.garlelor.mall.dialog.ShoppingCartDialog;
import com.garlelor.mall.entity.CollectSuccessEntity;
import com.garlelor.mall.entity.ConfirmOrderInfoEntity;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.entity.OrderInfoEntity;
import com.garlelor.mall.entity.RemindEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;

import org.greenrobot.eventbus.Subscribe;

public class GoodDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the goods id; initFromBundle reads it with a default of -1, so an
     * intent without it requests goods -1.
     */
    public static final String EXTRA_ID = "ID";

    /**
     * Opens the detail page for goodsId without a share payload, so no share dialog appears on
     * entry.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_ID, goodsId);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Extra key for a serialized OrderInfoEntity.ShareInfoBean; when initFromBundle finds one, it
     * opens a ShareDialog built from its title, description, picture and url right after the page
     * is created.
     */
    public static final String EXTRA_DATA = "DATA";

    /**
     * Like start, but also attaches the share info; initFromBundle reads it back with
     * getSerializableExtra and casts it to ShareInfoBean.
     */
    public static void startWithShare(Context context, int goodsId, OrderInfoEntity.ShareInfoBean indexAdvertBean) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_ID, goodsId);
        intent.putExtra(EXTRA_DATA, indexAdvertBean);
        IntentUtils.startActivity(context, intent);
    }

    @BindView(R.id.goods_info_back)
    FrameLayout goodsInfoBack;
    @BindView(R.id.goods_info_item1)
    TextView goodsInfoItem1;
    @BindView(R.id.goods_info_item2)
    TextView goodsInfoItem2;
    @BindView(R.id.goods_info_item3)
    TextView goodsInfoItem3;
    @BindView(R.id.goods_info_item_recommend)
    TextView goodsInfoItemRecommend;
    @BindView(R.id.layout_good_detail_collect)
    LinearLayout layoutGoodDetailCollect;
    /**
     * Main bottom button. Besides holding the visible label, its text serves as state: both
     * add-to-cart handlers read it to decide whether any action is allowed.
     */
    @BindView(R.id.tv_add_shoppingcart)
    StateTextView tvAddShoppingcart;
    /**
     * Left button of the group-buy pair, shown only when is_groupon > 0; its price text is the
     * regular sale price.
     */
    @BindView(R.id.tv_add_shoppingcart1)
    LinearLayout tvAddShoppingcart1;
    @BindView(R.id.tv_add_shoppingcart1_price)
    TextView tvAddShoppingcart1Price;
    @BindView(R.id.tv_add_shoppingcart1_tx)
    TextView tvAddShoppingcart1Tx;
    /**
     * Buy-now button, shown only for non-group products and hidden again whenever stock or
     * activity state blocks a purchase.
     */
    @BindView(R.id.tv_add_shoppingcart_go)
    StateTextView tvAddShoppingcartG0;
    /**
     * Right button of the group-buy pair; its price text is the group price from
     * getGroupon_info().
     */
    @BindView(R.id.tv_add_shoppingcart2)
    LinearLayout tvAddShoppingcart2;
    @BindView(R.id.tv_add_shoppingcart2_price)
    TextView tvAddShoppingcart2Price;
    @BindView(R.id.tv_add_shoppingcart2_tx)
    TextView tvAddShoppingcart2Tx;
    @BindView(R.id.tv_good_detail_collect)
    ImageView tvGoodDetailCollect;
    /**
     * Cart-count badge, driven only by event code 14 in onEventMainThread.
     */
    @BindView(R.id.tv_good_detail_num)
    StateTextView tvGoodDetailNum;
    @BindView(R.id.tv_good_detail_shopcar)
    FrameLayout tvGoodDetailShopcar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Last product fetched. It stays null until loadGoodsInfo's onData runs, so the
     * product-dependent click handlers check it first; the favorite and remind callbacks update
     * its ids in place.
     */
    private GoodsInfoEntity goodsInfo;
    /**
     * Read from EXTRA_ID and used both for the detail request URL and as the goods_id of a remind
     * request.
     */
    private int goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {

        // Registers before the adapter and request are set up so section and cart-count events
        // reach onEventMainThread from the start; onDestroy balances it with unregister.
        EventBusUtil.register(this);
        goodsId = getIntent().getIntExtra(EXTRA_ID, -1);
        OrderInfoEntity.ShareInfoBean indexAdvertBean = (OrderInfoEntity.ShareInfoBean) getIntent().getSerializableExtra(EXTRA_DATA);
        if (indexAdvertBean != null) {

            new ShareDialog(context,
                    indexAdvertBean.getShare_title(),
                    indexAdvertBean.getShare_desc(),
                    indexAdvertBean.getShare_pic(),
                    indexAdvertBean.getShare_url()).show();
        }
        // The layout has its own back button and tab row, so the base class's title bar is hidden.
        setTitleBarVisible(false);


        // getItem and instantiateItem are the places infoFragment gets assigned. Tab clicks and the
        // binding in loadGoodsInfo both do nothing while it is still null.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the FragmentManager has no fragment for the position yet;
                // it passes the goods id in so the fragment can work with the same product.
                infoFragment = new GoodsInfo1Fragment();
                infoFragment.setGoodsId(goodsId);
                return infoFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can return a restored
                // fragment without calling getItem. Capturing the result here keeps infoFragment
                // pointing at the fragment that is actually shown.
                infoFragment = (GoodsInfo1Fragment) super.instantiateItem(container, position);
                return infoFragment;
            }
        });

        // Runs after setAdapter, but the response binds the page only if infoFragment has been
        // instantiated by the time it arrives.
        loadGoodsInfo();
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread; since this method changes
     * views, events must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        switch (event.getCode()) {
            // the visible section of the detail list changed
            case 25:
                // The payload is unboxed to int, so it must be an Integer. Section numbers match
                // the scrollToSection calls in onViewClicked: 0 is item1, 1 is item2, 2 is
                // recommend and 3 is item3.
                int sectionNumber = (int) event.getData();
                switch (sectionNumber) {
                    case 0:

                        // The active tab gets 18sp and black text and the others 16sp and gray,
                        // which is the same styling as tapping the tab.
                        goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem1.setTextColor(getResources().getColor(R.color.text_color_black));
                        goodsInfoItem2.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                        goodsInfoItem3.setTextColor(getResources().getColor(R.color.text_color_gray_6));

                        break;
                    case 1:

                        goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        goodsInfoItem2.setTextColor(getResources().getColor(R.color.text_color_black));
                        goodsInfoItem1.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                        goodsInfoItem3.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                        break;
                    case 2:

                        // For section 2 only the text sizes change; the colors of item1 to item3
                        // stay as they were.
                        goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        break;
                    case 3:
                        goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        goodsInfoItem3.setTextColor(getResources().getColor(R.color.text_color_black));
                        goodsInfoItem2.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                        goodsInfoItem1.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                        break;
                }
                break;
            // the number of items in the shop cart changed
            case 14:

                // Example values: 0 hides the badge, 120 shows "..." and 7 shows "7". A negative
                // count falls into the last branch and is shown as its number.
                int number = (int) event.getData();

                if (number == 0) {
                    tvGoodDetailNum.setVisibility(View.GONE);
                } else if (number > 99) {
                    tvGoodDetailNum.setVisibility(View.VISIBLE);
                    tvGoodDetailNum.setText("...");
                } else {
                    tvGoodDetailNum.setVisibility(View.VISIBLE);
                    tvGoodDetailNum.setText(number + "");
                }

                break;
        }
    }

    /**
     * The single page's fragment, set by the adapter in getItem or instantiateItem. Tab taps and
     * the binding in loadGoodsInfo both check it for null.
     */
    private GoodsInfo1Fragment infoFragment;

    @Override
    protected void onDestroy() {

        // Unregistering in onDestroy keeps the bus from delivering events to this finished
        // activity and its views.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Shop uid and name are copied from goodsInfo.getShop() when the product binds.
     */
    private int shopUid;

    private String shopName;


    @OnClick({R.id.goods_info_back, R.id.goods_info_item1, R.id.goods_info_item2, R.id.goods_info_item3,
            R.id.goods_info_item_recommend,
            R.id.layout_good_detail_dianpu,
            R.id.layout_good_detail_kefu,
            R.id.layout_good_detail_collect,
            R.id.tv_add_shoppingcart,
            R.id.tv_add_shoppingcart_go,
            R.id.tv_good_detail_shopcar,
            R.id.tv_add_shoppingcart1,
            R.id.tv_add_shoppingcart2})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view. Most branches need goodsInfo, and some also
        // need infoFragment or a login first.
        switch (view.getId()) {
            case R.id.goods_info_back:
                finish();
                break;
            case R.id.tv_good_detail_shopcar:

                // Opens MainActivity with extra index 2 through the base class's starter, then
                // closes this detail page.
                Intent shopcartIntent = new Intent(context, MainActivity.class);
                shopcartIntent.putExtra("index", 2);
                startActivityWith(shopcartIntent);
                closeActivity(context);
                break;
            case R.id.tv_add_shoppingcart1:

                // goodsInfo is null until the detail request succeeds, so a tap before that is
                // ignored.
                if (goodsInfo == null) return;

                // No spec dialog opens when the regular stock is zero or negative.
                if (goodsInfo.getLeft_stock() <= 0) {
                    return;
                }

                // After the user picks a spec, onConfirm adds the chosen quantity and sku of this
                // product to the cart through ShopCartManager.
                ShoppingCartDialog shoppingCartDialog1 = new ShoppingCartDialog(context, goodsInfo, -1, -1);
                shoppingCartDialog1.setListener(new ShoppingCartDialog.SpecConfirmListener() {
                    @Override
                    public void onConfirm(int buyNumber, int skuId) {
                        // onConfirm runs later than the tap, so goodsInfo is checked again before
                        // it is dereferenced.
                        if (goodsInfo == null) return;

                        ShopCartManager.getInstance().addToCartWithSku(
                                (Activity) context,
                                goodsInfo.getId(),
                                buyNumber,
                                skuId, null);

                    }
                });
                shoppingCartDialog1.show();
                break;
            case R.id.tv_add_shoppingcart2:

                if (goodsInfo == null) return;

                tvAddShoppingcart.getText().toString();

                // Checks stock in the group-buy info rather than the product's own left_stock.
                if (goodsInfo.getGroupon_info().getLeft_stock() <= 0) {

                    return;
                }

                ShoppingCartDialog shoppingCartDialog0 = new ShoppingCartDialog(context, goodsInfo, 1, 0);

                shoppingCartDialog0.setListener(new ShoppingCartDialog.SpecConfirmListener() {
                    @Override
                    public void onConfirm(int buyNumber, int skuId) {
                    }
                });
                shoppingCartDialog0.show();
                break;

            case R.id.goods_info_item1:

                // Tab taps are ignored until the fragment exists; otherwise the fragment scrolls
                // to the section and the tab row is restyled the same way as for event code 25.
                if (infoFragment == null) {
                    return;
                }
                infoFragment.scrollToSection(0);
                goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                goodsInfoItem1.setTextColor(getResources().getColor(R.color.text_color_black));
                goodsInfoItem2.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                goodsInfoItem3.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                break;

            case R.id.goods_info_item2:


                if (infoFragment == null) {
                    return;
                }
                infoFragment.scrollToSection(1);

                goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                goodsInfoItem2.setTextColor(getResources().getColor(R.color.text_color_black));
                goodsInfoItem1.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                goodsInfoItem3.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                break;
            case R.id.goods_info_item3:

                if (infoFragment == null) {
                    return;
                }
                // Tab item3 maps to section 3 and the recommend tab to section 2, the same numbers
                // that event code 25 carries.
                infoFragment.scrollToSection(3);

                goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                goodsInfoItem3.setTextColor(getResources().getColor(R.color.text_color_black));
                goodsInfoItem2.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                goodsInfoItem1.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                break;
            case R.id.goods_info_item_recommend:

                if (infoFragment == null) {
                    return;
                }
                infoFragment.scrollToSection(2);

                goodsInfoItem1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItem2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                goodsInfoItemRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                goodsInfoItem3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case R.id.layout_good_detail_kefu:

                // The login check comes first; if checkLogin returns false, nothing else happens
                // here.
                if (UserUtil.checkLogin(context)) {

                    if (goodsInfo == null) return;

                    new ServiceDialog(context).show();
                }
                break;
            case R.id.layout_good_detail_dianpu:

                // Opens a share dialog built from the product's own share fields rather than the
                // share payload from the intent.
                if (goodsInfo == null) return;

                new ShareDialog(context,
                        goodsInfo.getShare_title(),
                        goodsInfo.getShare_desc(),
                        goodsInfo.getShare_pic(),
                        goodsInfo.getShare_url()).show();

                break;
            case R.id.layout_good_detail_collect:

                if (goodsInfo == null) return;
                // A positive favorite_id means the product is already a favorite, so that id is
                // deleted; otherwise the product is added by its goods id. Each success callback
                // rewrites favorite_id, for example 0 becomes 57 after adding, so the next tap
                // takes the other branch.
                if (goodsInfo.getFavorite_id() > 0) {
                    cancelFavorite(goodsInfo.getFavorite_id() + "");
                } else {
                    addFavorite(goodsInfo.getId() + "");
                }

                break;
            case R.id.tv_add_shoppingcart_go:

                if (goodsInfo == null) return;

                // loadGoodsInfo writes these three labels when a purchase is blocked (both stocks
                // gone, timed stock gone, activity not started); while one is showing, a tap does
                // nothing.
                String text = tvAddShoppingcart.getText().toString();
                if (text.equals("已抢光") || text.equals("活动未开始") || text.equals("已售光")) {
                    return;
                }

                // When regular stock is out, the tap toggles an arrival reminder instead of
                // buying. The label is set at once, and the request's success handler then
                // overwrites it; on failure, the label set here stays.
                if (goodsInfo.getLeft_stock() <= 0) {

                    if (goodsInfo.getRemind_message_id() > 0) {

                        tvAddShoppingcart.setText("取消提醒");
                        tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.background_color_gray_cd));

                        cancelRemind();
                    } else {

                        tvAddShoppingcart.setText("到货提醒");
                        tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.background_color_gray_cd));

                        addRemind();
                    }

                    return;
                }

                // The extra trailing argument is what sets this dialog apart from the add-to-cart
                // one. On confirm it asks the server to settle the chosen quantity and sku before
                // opening the order confirmation.
                ShoppingCartDialog shoppingCartDialog = new ShoppingCartDialog(context, goodsInfo, -1, -1, 1);
                shoppingCartDialog.setListener(new ShoppingCartDialog.SpecConfirmListener() {
                    @Override
                    public void onConfirm(int buyNumber, int skuId) {
                        if (goodsInfo == null) return;

                        HttpParams httpParams = new HttpParams();

                        httpParams.put("goods_id", goodsInfo.getId());
                        httpParams.put("sku_id", skuId);
                        // activity_goods_id is filled from getIs_timing(), and the same value is
                        // passed on to ConfirmOrderActivity below.
                        httpParams.put("activity_goods_id", goodsInfo.getIs_timing());
                        httpParams.put("buy_num", buyNumber);

                        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_SETTLEMENT_URL,
                                context.hashCode(),
                                httpParams,
                                new ResponseCallback<ResponseBean<ConfirmOrderInfoEntity>>() {
                                    @Override
                                    public void onData(ResponseBean<ConfirmOrderInfoEntity> confirmOrderInfoEntityResponseBean) {
                                        // The settlement response body is not read; a successful
                                        // response only triggers navigation. The same ids and
                                        // quantity are passed as strings, along with the fixed
                                        // values "-1" and "1".
                                        ConfirmOrderActivity.startWithPt(
                                                context,
                                                goodsInfo.getId() + "",
                                                goodsInfo.getIs_timing() + "",
                                                buyNumber + "",
                                                "-1",
                                                skuId + "",
                                                "1");
                                    }

                                    @Override
                                    public void onError(Response<ResponseBean<ConfirmOrderInfoEntity>> response) {
                                        super.onError(response);

                                        // The body can be null when the request failed without a
                                        // server reply, so the server's message is shown only when
                                        // one exists.
                                        if (response.body() != null) {
                                            ToastUtils.showToastText(response.body().msg);
                                        }
                                    }
                                });
                    }
                });
                shoppingCartDialog.show();
                break;
            case R.id.tv_add_shoppingcart:
                if (goodsInfo == null) return;
                // The same label gate and reminder toggle as the buy-now branch above; the
                // difference is that confirming the dialog adds to the cart instead of settling an
                // order.
                String text101 = tvAddShoppingcart.getText().toString();

                if (text101.equals("已抢光") || text101.equals("活动未开始") || text101.equals("已售光")) {
                    return;
                }

                if (goodsInfo.getLeft_stock() <= 0) {

                    if (goodsInfo.getRemind_message_id() > 0) {

                        tvAddShoppingcart.setText("取消提醒");
                        tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.background_color_gray_cd));
                        cancelRemind();
                    } else {

                        tvAddShoppingcart.setText("到货提醒");
                        tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.background_color_gray_cd));

                        addRemind();
                    }

                    return;
                }


                // Same dialog arguments and cart call as the group-buy page's left button, but
                // reached only after the label and stock checks above.
                ShoppingCartDialog shoppingCartDialog2 = new ShoppingCartDialog(context, goodsInfo, -1, -1);
                shoppingCartDialog2.setListener(new ShoppingCartDialog.SpecConfirmListener() {
                    @Override
                    public void onConfirm(int buyNumber, int skuId) {

                        if (goodsInfo == null) return;

                        ShopCartManager.getInstance().addToCartWithSku(
                                (Activity) context,
                                goodsInfo.getId(),
                                buyNumber,
                                skuId, null);

                    }
                });
                shoppingCartDialog2.show();


                break;
        }
    }

    private void loadGoodsInfo() {

        // No query parameters are sent; the goods id travels in the URL path, for example id 42
        // requests GOODS_URL followed by "42".
        HttpParams httpParams = new HttpParams();

        HttpUtils.get(context, ApiEndpoints.GOODS_URL + goodsId,
                context.hashCode(),
                httpParams,
                new ResponseCallback<ResponseBean<GoodsInfoEntity>>() {
                    @Override
                    public void onData(ResponseBean<GoodsInfoEntity> baseJson) {

                        // Stored before the fragment check, so the click handlers can work with
                        // the product even when the binding below is skipped.
                        goodsInfo = baseJson.data;

                        // If the adapter has not yet instantiated the fragment, the whole UI
                        // binding is skipped for this response.
                        if (infoFragment == null) {
                            return;
                        } else {

                            // The shop bean is dereferenced directly, so the response is expected
                            // to include a shop.
                            GoodsInfoEntity.ShopBean shopBean = goodsInfo.getShop();

                            shopUid = shopBean.getUid();
                            shopName = shopBean.getName();
                            infoFragment.bindGoodsInfo(goodsInfo);

                            // The favorite icon reflects the server state: a positive favorite_id
                            // shows the on icon.
                            if (goodsInfo.getFavorite_id() > 0) {

                                tvGoodDetailCollect.setImageResource(R.mipmap.ic_good_detail_collect_on);
                            } else {

                                tvGoodDetailCollect.setImageResource(R.mipmap.ic_good_detail_collect_off);
                            }
                            int left_stock = goodsInfo.getLeft_stock();
                            int remind_message = goodsInfo.getRemind_message_id();

                            // A group-buy product replaces the single button and buy-now with the
                            // two-button pair. Both stocks gone collapses the pair back to the
                            // single gray button; if only one stock is gone, the pair stays and
                            // only that side is grayed.
                            if (goodsInfo.getIs_groupon() > 0) {

                                tvAddShoppingcart.setVisibility(View.GONE);
                                tvAddShoppingcartG0.setVisibility(View.GONE);

                                tvAddShoppingcart1.setVisibility(View.VISIBLE);
                                tvAddShoppingcart2.setVisibility(View.VISIBLE);

                                GoodsInfoEntity.GrouponInfoBean grouponInfo = goodsInfo.getGroupon_info();

                                if (grouponInfo != null) {

                                    String group_price = grouponInfo.getPrice();
                                    tvAddShoppingcart2Price.setText("¥ " + group_price);

                                    // Example: group stock 0 and regular stock 5 keeps the pair
                                    // visible and grays only tvAddShoppingcart2; group stock 0 and
                                    // regular stock 0 shows only the gray tvAddShoppingcart.
                                    if (grouponInfo.getLeft_stock() <= 0) {
                                        if (left_stock <= 0) {

                                            tvAddShoppingcart.setVisibility(View.VISIBLE);
                                            tvAddShoppingcartG0.setVisibility(View.GONE);

                                            tvAddShoppingcart1.setVisibility(View.GONE);
                                            tvAddShoppingcart2.setVisibility(View.GONE);

                                            tvAddShoppingcart.setText("已售光");
                                            tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.gray_light));

                                        } else {
                                            tvAddShoppingcart.setVisibility(View.GONE);
                                            tvAddShoppingcartG0.setVisibility(View.GONE);

                                            tvAddShoppingcart1.setVisibility(View.VISIBLE);
                                            tvAddShoppingcart2.setVisibility(View.VISIBLE);
                                            tvAddShoppingcart.setText("已售光");
                                            tvAddShoppingcart2.setBackgroundColor(getResources().getColor(R.color.gray_light));
                                        }

                                    } else {
                                        // Group stock available but regular stock 0 keeps the pair
                                        // and grays the regular-price side, tvAddShoppingcart1.
                                        if (left_stock <= 0) {

                                            tvAddShoppingcart.setVisibility(View.GONE);
                                            tvAddShoppingcartG0.setVisibility(View.GONE);

                                            tvAddShoppingcart1.setVisibility(View.VISIBLE);
                                            tvAddShoppingcart2.setVisibility(View.VISIBLE);
                                            tvAddShoppingcart.setText("已售光");
                                            tvAddShoppingcart1.setBackgroundColor(getResources().getColor(R.color.gray_light));
                                        }
                                    }
                                }


                            } else {

                                // Non-group products start with the single button and buy-now
                                // visible, and the checks below may then hide buy-now and gray the
                                // single button.
                                int is_timing = goodsInfo.getIs_timing();

                                tvAddShoppingcart.setVisibility(View.VISIBLE);
                                tvAddShoppingcartG0.setVisibility(View.VISIBLE);
                                tvAddShoppingcart1.setVisibility(View.GONE);
                                tvAddShoppingcart2.setVisibility(View.GONE);

                                // For a timed activity, status 1 with activity stock at or below 0
                                // shows the grayed activity-stock-gone label. Any other status
                                // with regular stock gone shows the grayed not-started label; with
                                // stock left it shows the add-to-cart label. Status 1 with
                                // activity stock left leaves the label unchanged.
                                if (is_timing > 0) {
                                    GoodsInfoEntity.ActivityInfoBean activityInfoBean = goodsInfo.getActivity_info();

                                    if (activityInfoBean.getStatus() == 1) {
                                        if (activityInfoBean.getLeft_stock() <= 0) {

                                            tvAddShoppingcartG0.setVisibility(View.GONE);

                                            tvAddShoppingcart.setText("已抢光");
                                            tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.gray_light));
                                        }
                                    } else {

                                        if (left_stock <= 0) {

                                            tvAddShoppingcartG0.setVisibility(View.GONE);

                                            tvAddShoppingcart.setText("活动未开始");
                                            tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.gray_light));
                                        } else {
                                            tvAddShoppingcart.setText("加入购物车");
                                        }
                                    }
                                } else {

                                    // For an ordinary product with no stock, the label depends on
                                    // remind_message_id: 0 offers to set a reminder, and any other
                                    // value offers to cancel it, which matches the check in the
                                    // click handlers.
                                    if (left_stock <= 0) {

                                        if (remind_message == 0) {
                                            tvAddShoppingcart.setText("到货提醒");
                                        } else {
                                            tvAddShoppingcart.setText("取消提醒");
                                        }
                                        tvAddShoppingcartG0.setVisibility(View.GONE);
                                        tvAddShoppingcart.setBackgroundColor(getResources().getColor(R.color.gray_light));
                                    } else {

                                        tvAddShoppingcart.setText("加入购物车");
                                    }


                                }


                            }


                            // The sale price is written to the group pair's left button in every
                            // branch, even when that pair is hidden.
                            String salePrice = goodsInfo.getSale_price();
                            tvAddShoppingcart1Price.setText("¥ " + salePrice);

                        }


                    }

                    @Override
                    public void onError(Response<ResponseBean<GoodsInfoEntity>> response) {
                        super.onError(response);

                        // Any failed detail request shows a toast and closes the page, because
                        // nothing on it can work without goodsInfo.
                        ToastUtils.showToastText("商品已下架或不存在");
                        finish();
                    }
                });
    }


    private void addRemind() {
        // The loading indicator is hidden on both the success and error paths.
        showLoading();

        HttpParams httpParams = new HttpParams();
        // The reminder is keyed by the goods id from the intent, not by goodsInfo.getId().
        httpParams.put("goods_id", goodsId);

        HttpUtils.post(context,
                ApiEndpoints.GOODS_REMIND_URL,

                context.hashCode(),
                httpParams,
                new ResponseCallback<ResponseBean<RemindEntity>>() {
                    @Override
                    public void onData(ResponseBean<RemindEntity> baseJson) {

                        hideLoading();
                        ToastUtils.showToastText("设置成功");

                        RemindEntity remindEntity = baseJson.data;

                        int id = remindEntity.getRemind_message_id();

                        // Stores the new reminder id so that the next tap goes to cancelRemind,
                        // which needs this id. goodsInfo is non-null here because both callers
                        // check it before calling.
                        goodsInfo.setRemind_message_id(id);

                        tvAddShoppingcart.setText("取消提醒");
                    }

                    @Override
                    public void onError(Response<ResponseBean<RemindEntity>> response) {
                        super.onError(response);

                        hideLoading();
                    }
                });

    }


    private void cancelRemind() {
        showLoading();


        HttpParams httpParams = new HttpParams();

        // Relies on the id that loadGoodsInfo or addRemind stored in goodsInfo; the server cancels
        // the reminder by this id, not by goods id.
        httpParams.put("remind_message_id", goodsInfo.getRemind_message_id());

        HttpUtils.post(context,
                ApiEndpoints.GOODS_CANCEL_REMIND_URL,

                context.hashCode(),
                httpParams,
                new ResponseCallback<ResponseBean<ResponseBean<Void>>>() {
                    @Override
                    public void onData(ResponseBean<ResponseBean<Void>> responseBeanResponseBean) {
                        hideLoading();


                        ToastUtils.showToastText("取消成功");

                        // Resetting to 0 makes the next stock-out tap call addRemind, because the
                        // handlers test remind_message_id > 0.
                        goodsInfo.setRemind_message_id(0);

                        tvAddShoppingcart.setText("到货提醒");

                    }

                    @Override
                    public void onError(Response<ResponseBean<ResponseBean<Void>>> response) {
                        super.onError(response);

                        hideLoading();

                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });

    }

    /**
     * Sends a DELETE to the favorites list endpoint with one favorite id, passed as a string in
     * the favorite_ids parameter.
     */
    private void cancelFavorite(String favorite_ids) {

        HttpParams httpParams = new HttpParams();
        showLoading();
        httpParams.put("favorite_ids", favorite_ids);

        HttpUtils.delete(context, ApiEndpoints.UserApi.FAVORITE_LIST_URL,
                context.hashCode(),
                httpParams,
                new ResponseCallback<ResponseBean<Void>>() {

                    @Override
                    public void onData(ResponseBean<Void> baseJson) {

                        hideLoading();
                        tvGoodDetailCollect.setImageResource(R.mipmap.ic_good_detail_collect_off);
                        // Resetting to 0 routes the next collect tap to addFavorite.
                        goodsInfo.setFavorite_id(0);
                        ToastUtils.showToastText("取消收藏成功");
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        hideLoading();

                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    private void addFavorite(String favoriteable_id) {

        HttpParams httpParams = new HttpParams();
        showLoading();
        // The favorite is keyed by the goods id, with favoriteable_type fixed to "goods".
        httpParams.put("favoriteable_id", favoriteable_id);
        httpParams.put("favoriteable_type", "goods");

        HttpUtils.post(context, ApiEndpoints.UserApi.FAVORITE_URL,
                context.hashCode(),
                httpParams,
                new ResponseCallback<ResponseBean<CollectSuccessEntity>>() {

                    @Override
                    public void onData(ResponseBean<CollectSuccessEntity> collectSuccessEntityResponseBean) {

                        hideLoading();

                        tvGoodDetailCollect.setImageResource(R.mipmap.ic_good_detail_collect_on);

                        // The returned id is parsed with Integer.valueOf, so a non-numeric id
                        // would throw NumberFormatException; a parsed id such as 57 makes the next
                        // collect tap cancel favorite 57.
                        goodsInfo.setFavorite_id(Integer.valueOf(collectSuccessEntityResponseBean.data.getId()));

                        ToastUtils.showToastText("收藏成功");
                    }

                    @Override
                    public void onError(Response<ResponseBean<CollectSuccessEntity>> response) {
                        super.onError(response);
                        hideLoading();

                        // Only the server's message is shown, and only when the failed response
                        // carries a body.
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }


}
