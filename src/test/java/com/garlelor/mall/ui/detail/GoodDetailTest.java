/*
 * Drives GoodDetailActivity against the mall server and checks both the screen and the server's
 * store after each action. The open helper builds the page from the intent the app's own start
 * method records. The chooseSpec helper works the spec dialog that both the cart and buy-now
 * buttons open, and cartLine reads user 1's cart back from the store. The tests cover adding to
 * the cart with the nav badge and cart total, returning to the single-task MainActivity, buy-now
 * extras, logged-out and over-stock refusals, sold-out specs, one-time coupons, favourites,
 * arrival reminders, sharing, and the comments page.
 */
package com.garlelor.mall.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.main.ShopCartsFragment;
import com.garlelor.mall.ui.main.ShopCartsTest;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.ui.user.LoginActivity;
import com.garlelor.mall.ui.user.order.MyEvaluateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

/** Goods detail: its data, specs into the cart or straight to the order, coupons, favourite, reminder, share, comments. */
@Config(qualifiers = "h2000dp")
public class GoodDetailTest extends MallTest {

    static GoodDetailActivity open(int goodsId) {
        GoodDetailActivity.start(RuntimeEnvironment.getApplication(), goodsId);
        // start only records the intent on the shadow application, so the recorded intent is taken
        // back and built into the activity here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodDetailActivity detail;
        // the server answers once the page is laid out, as on a device (its pager makes the page
        // that the answer is bound to)
        synchronized (MallServer.store()) {
            // The store's lock is released only after setup returns; Await.requests then lets the
            // held answers through and binds them to the laid-out page.
            detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        }
        Await.requests();
        return detail;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Await.requests();
    }

    /** the spec dialog: picks the option'th value of the first spec, adds one, confirms */
    private static void chooseSpec(int option) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView specs = dialog.findViewById(R.id.recyclerView);
        // A negative option leaves the spec values alone; otherwise the option indexes the value
        // views in the first spec row, so 1 is its second value.
        if (option >= 0) {
            ViewGroup values = specs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_shopping_cart_dialog_bar);
            values.getChildAt(option).performClick();
        }
        // One tap on the plus button before confirming gives the quantity of 2 that the tests
        // expect in buy_num and num.
        dialog.findViewById(R.id.dialog_get_coupon_jia).performClick();
        dialog.findViewById(R.id.dialog_get_coupon_ok).performClick();
        Await.requests();
    }

    /**
     * Scans user 1's cart lines on the server and returns the first one for the goods id, or null
     * when that goods is not in the cart.
     */
    private static JsonObject cartLine(int goodsId) {
        for (JsonObject line : MallServer.store().where("carts", "uid", 1)) {
            if (line.get("goods_id").getAsInt() == goodsId) {
                return line;
            }
        }
        return null;
    }

    @Test
    public void chosenSpecGoesIntoTheCartAndTheNavBadgeRises() {
        signIn("13800000001");
        // without the phone's flash sale round (18:00 to 24:00) its own price shows at any hour
        MallServer.store().table("seckill").remove(MallServer.store().need("seckill", "time_id", 3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        main.findViewById(R.id.nav_item_dig).performClick();
        Await.requests();
        List<String> badge = texts(main.findViewById(R.id.nav_item_dig));
        // The count is the last text under the cart nav item, read after the cart tab has loaded,
        // so the later rise is measured from the server's count.
        int before = Integer.parseInt(badge.get(badge.size() - 1));

        GoodDetailActivity detail = open(1);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("青柚手机 X1", "6.5 英寸大屏", "¥ 1299.00", "商品评价  (2)", "八核处理器，128G 存储")));

        click(detail, R.id.tv_add_shoppingcart);
        // The second value of the first spec maps to sku 102, and the quantity is 2.
        chooseSpec(1);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        JsonObject line = cartLine(1);
        assertEquals(102, line.get("sku_id").getAsInt());
        assertEquals(2, line.get("buy_num").getAsInt());
        badge = texts(main.findViewById(R.id.nav_item_dig));
        // The badge rises by the quantity added, 2, and not by one line.
        assertEquals(before + 2, Integer.parseInt(badge.get(badge.size() - 1)));

        // the new line shows unticked under a total of nothing, until it is ticked
        main.findViewById(R.id.nav_item_index).performClick();
        Await.requests();
        main.findViewById(R.id.nav_item_dig).performClick();
        Await.requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CheckBox tick = ShopCartsTest.row(main.findViewById(R.id.rv_shopcar), "青柚手机 X1").findViewById(R.id.cb_item_shopcar);
        TextView total = main.findViewById(R.id.tv_shopcar_money);
        assertFalse(tick.isChecked());
        assertEquals("合计：￥0.00", total.getText().toString());
        tick.performClick();
        // Ticking the line gives 2 × 1299.00 = 2598.00.
        assertEquals("￥2598.00", total.getText().toString());
    }

    @Test
    public void cartButtonBringsTheOneMainBackOnItsCartTab() throws Exception {
        // The controller is kept so the cart intent can later be delivered to this same Main
        // through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests();
        GoodDetailActivity detail = open(1);
        click(detail, R.id.tv_good_detail_shopcar);
        assertTrue(detail.isFinishing());
        Intent cart = shadowOf(detail).getNextStartedActivity();
        // singleTask: the system hands the intent to the Main that is running instead of opening another
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, detail.getPackageManager().getActivityInfo(cart.getComponent(), 0).launchMode);
        main.newIntent(cart);
        Await.requests();
        assertTrue(shownTab(main.get()) instanceof ShopCartsFragment);
    }

    /**
     * Walks every fragment and keeps the last one that sits in main_container and is visible, or
     * null when none is.
     */
    public static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            shown = tab.getId() == R.id.main_container && tab.isVisible() ? tab : shown;
        }
        return shown;
    }

    @Test
    public void buyNowOpensTheOrderWithThatLine() {
        signIn("13800000001");
        GoodDetailActivity detail = open(3);
        click(detail, R.id.tv_add_shoppingcart_go);
        chooseSpec(1);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Buy-now passes goods, sku and quantity as string extras: goods 3, sku 302 for its second
        // value, and 2.
        assertEquals("3", order.getStringExtra("GOODSID"));
        assertEquals("302", order.getStringExtra("sku_id"));
        assertEquals("2", order.getStringExtra("num"));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        // The table size is taken first, so a refused add can be shown to leave the cart table as
        // it was.
        int lines = MallServer.store().table("carts").size();
        GoodDetailActivity detail = open(2);
        click(detail, R.id.tv_add_shoppingcart);
        chooseSpec(-1);
        // The login screen is looked for among the starts recorded for Main.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(lines, MallServer.store().table("carts").size());
    }

    @Test
    public void moreThanTheStockIsRefused() {
        signIn("13800000001");
        // Lowering the stock to 1 makes the dialog's quantity of 2 too many.
        MallServer.store().need("goods", "goods_id", 4).addProperty("stock", 1);
        GoodDetailActivity detail = open(4);
        click(detail, R.id.tv_add_shoppingcart);
        chooseSpec(-1);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(cartLine(4));
    }

    @Test
    public void aSoldOutSpecIsMarkedUntilAnotherIsChosen() {
        signIn("13800000001");
        // Only the first sku of goods 1 is set to zero stock.
        MallServer.store().need("goods", "goods_id", 1).getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        GoodDetailActivity detail = open(1);
        click(detail, R.id.tv_add_shoppingcart);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView specs = dialog.findViewById(R.id.recyclerView);
        ViewGroup values = specs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_shopping_cart_dialog_bar);
        values.getChildAt(1).performClick();
        // Tapping the second value and then the first selects the empty sku and brings up the
        // sold-out mark; choosing the second again clears it.
        values.getChildAt(0).performClick();
        assertTrue(texts(dialog).contains("已售光"));
        values.getChildAt(1).performClick();
        assertFalse(texts(dialog).contains("已售光"));
    }

    @Test
    public void couponIsReceivedOnce() {
        signIn("13800000001");
        GoodDetailActivity detail = open(1);
        // The same tap is made twice: the first receives the coupon, and the second gets the
        // already-received toast.
        for (String toast : new String[]{"领取成功", "您已经领取过该优惠券"}) {
            click(detail, R.id.goods_info_yhq);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            RecyclerView coupons = dialog.findViewById(R.id.recyclerView);
            assertEquals(2, coupons.getAdapter().getItemCount());
            coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_coupon).performClick();
            Await.requests();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // The second receive added nothing on the server.
        assertEquals(1, MallServer.store().where("user_coupons", "uid", 1).size());
    }

    @Test
    public void favouriteGoesOnAndOff() {
        signIn("13800000001");
        GoodDetailActivity detail = open(2);
        // One button toggles the favourite, so a second tap removes the record the first one
        // created.
        click(detail, R.id.layout_good_detail_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonObject favourite = MallServer.store().find("favorites", "uid", 1);
        assertEquals(2, favourite.get("favoriteable_id").getAsInt());
        assertEquals("goods", favourite.get("favoriteable_type").getAsString());
        click(detail, R.id.layout_good_detail_collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertNull(MallServer.store().find("favorites", "uid", 1));
    }

    @Test
    public void arrivalReminderGoesOnAndOffForGoodsOutOfStock() {
        signIn("13800000001");
        GoodDetailActivity detail = open(7);
        TextView button = detail.findViewById(R.id.tv_add_shoppingcart);
        // For goods 7 the add button turns into the arrival-reminder toggle, and the buy-now
        // button is hidden.
        assertEquals("到货提醒", button.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_add_shoppingcart_go).getVisibility());
        click(detail, R.id.tv_add_shoppingcart);
        assertEquals("取消提醒", button.getText().toString());
        assertNotNull(MallServer.store().find("goods_reminds", "goods_id", 7));
        click(detail, R.id.tv_add_shoppingcart);
        assertEquals("到货提醒", button.getText().toString());
        assertNull(MallServer.store().find("goods_reminds", "goods_id", 7));
    }

    @Test
    public void shareReportsNoShareAppAndCommentsShowTheirRating() {
        GoodDetailActivity detail = open(1);
        click(detail, R.id.layout_good_detail_dianpu);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_iv).performClick();
        Await.requests();
        // With no share app available, choosing the first platform ends in the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.fragment_goods_info1_pj);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyEvaluateActivity.class.getName(), intent.getComponent().getClassName());
        MyEvaluateActivity comments = Robolectric.buildActivity(MyEvaluateActivity.class, intent).setup().get();
        Await.requests();
        List<String> shown = texts(comments.findViewById(R.id.recyclerView));
        assertTrue(shown.containsAll(Arrays.asList("电池不太耐用", "差评", "屏幕很清楚，运行流畅", "好评")));
        // On the comments page the negative review is listed before the positive one.
        assertTrue(shown.indexOf("电池不太耐用") < shown.indexOf("屏幕很清楚，运行流畅"));
    }
}
