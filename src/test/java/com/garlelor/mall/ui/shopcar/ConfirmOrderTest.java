/*
 * Drives ConfirmOrderActivity for signed-in user 1, with cart ids passed in the GOODSID extra. The
 * tests read the address, the per-shop rows, the totals and the coupon dialog, then submit and
 * check what the server store records. The h2000dp qualifier gives a tall screen, so every shop
 * row and pay row is laid out. click() and frame() are shared with PaymentTest: each tap waits for
 * requests and then advances the main looper by 100 ms, so queued UI work has run before the next
 * assertion or tap.
 */
package com.garlelor.mall.ui.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.user.order.MyOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import mallserver.MallServer;

/** Order confirmation from the cart: address, shops with freight, a coupon that lowers the total, a remark, submit. */
@Config(qualifiers = "h2000dp")
public class ConfirmOrderTest extends MallTest {

    /**
     * The cart ids are a comma-separated string such as "2,4"; the screen is returned after its
     * requests and one frame, so the shop list is populated.
     */
    private ConfirmOrderActivity confirm(String cartIds) {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("GOODSID", cartIds);
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        Await.requests();
        frame();
        return activity;
    }

    static void frame() {
        // Advances the paused main looper by 100 ms of virtual time, running every task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** a click, then the main looper runs (ButterKnife takes the next click only after that) */
    public static void click(View view) {
        view.performClick();
        Await.requests();
        frame();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if root has no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void addressShopsFreightCouponRemarkThenSubmitCreatesTheOrder() {
        // A held coupon row for user 1 with status 0; the test later reads status from this same
        // object, so it relies on the store updating the inserted object.
        JsonObject held = new JsonObject();
        held.addProperty("uid", 1);
        held.addProperty("coupon_id", 2); // 满 59 减 10, every shop
        held.addProperty("status", 0);
        MallServer.store().insert("user_coupons", "id", held);
        ConfirmOrderActivity activity = confirm("2,4");

        assertEquals("小明   13800000001", text(activity.getWindow().getDecorView(), R.id.tv_confirm_order_name_phone));
        assertEquals("浙江省杭州市西湖区文三路 90 号 5 幢 301", text(activity.getWindow().getDecorView(), R.id.tv_confirm_order_address));
        RecyclerView shops = activity.findViewById(R.id.recyclerView);
        View nuts = shops.getChildAt(0);
        assertEquals("生活优选店", text(nuts, R.id.shpo_name));
        assertTrue(texts(nuts).contains("每日坚果礼盒"));
        assertEquals("¥10.00", text(nuts, R.id.tv_deliver_price)); // 89.00 is below the free-freight line
        // The shop total is goods plus freight: 89.00 + 10.00 = 99.00.
        assertEquals("¥99.00", text(nuts, R.id.tv_total_amount));
        assertEquals("1张可用", text(nuts, R.id.mTvCouponNum));
        assertEquals("数码旗舰店", text(shops.getChildAt(1), R.id.shpo_name));
        assertEquals("¥0.00", text(shops.getChildAt(1), R.id.tv_deliver_price));
        // This is the amount before any coupon; choosing the 10.00 coupon below gives 398.00 −
        // 10.00 = 388.00.
        assertEquals("¥398.00", text(activity.getWindow().getDecorView(), R.id.tv_confirm_order_pay_money));

        ((EditText) nuts.findViewById(R.id.et_confirm_order)).setText("放门口");
        click(nuts.findViewById(R.id.yhq_line));
        // The coupon list opens in a dialog; one frame lets its RecyclerView lay out before its
        // first row is tapped.
        Dialog coupons = ShadowDialog.getLatestDialog();
        frame();
        click(((RecyclerView) coupons.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item_couponlist_item));
        assertEquals("¥388.00", text(activity.getWindow().getDecorView(), R.id.tv_confirm_order_pay_money));
        assertEquals("¥10.00", text(shops.getChildAt(0), R.id.tv_coupons_price));

        // the balance row picks the balance, as the WeChat and Alipay rows pick theirs
        click(activity.findViewById(R.id.layout_ye));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_ye)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_wx)).isChecked());
        click(activity.findViewById(R.id.layout_ali));
        click(activity.findViewById(R.id.tv_settled));
        // The new order is the last of user 1's orders in the store.
        List<JsonObject> orders = MallServer.store().where("orders", "uid", 1);
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("388.00", order.get("real_money").getAsString());
        assertEquals("10.00", order.get("coupon_money").getAsString());
        assertEquals("10.00", order.get("deliver_money").getAsString());
        assertEquals("放门口", order.get("message").getAsString());
        assertEquals(2, order.getAsJsonArray("goods").size());
        assertEquals(1, held.get("status").getAsInt());
        assertTrue(MallServer.store().find("carts", "cart_id", 2) == null && MallServer.store().find("carts", "cart_id", 4) == null);

        // Alipay goes through the billing stand-in, which answers unpaid: the order stays unpaid
        Await.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // -2 is the status an order keeps when payment did not succeed, as the assertions here and
        // in PaymentTest show.
        assertEquals(-2, order.get("status").getAsInt());
        assertEquals("alipay", order.get("pay_way").getAsString());
        // Even after the failed payment, the screen moves on to MyOrderActivity.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAddressSubmittingIsRefused() {
        // Removes user 1's two addresses so the screen has none to fill in, leaving the
        // choose-address prompt shown.
        MallServer.store().table("addresses").remove(MallServer.store().need("addresses", "address_id", 1));
        MallServer.store().table("addresses").remove(MallServer.store().need("addresses", "address_id", 2));
        ConfirmOrderActivity activity = confirm("2");
        assertTrue(activity.findViewById(R.id.tv_choose_address).isShown());
        click(activity.findViewById(R.id.layout_ali));
        click(activity.findViewById(R.id.tv_settled));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // 5 is user 1's order count without any new order, so submitting wrote nothing.
        assertEquals(5, MallServer.store().where("orders", "uid", 1).size());
        assertFalse(activity.isFinishing());
    }
}
