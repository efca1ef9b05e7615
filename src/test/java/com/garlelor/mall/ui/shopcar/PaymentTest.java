/*
 * Pays for a newly submitted order from ConfirmOrderActivity in three ways and checks the balance,
 * the order's status and pay way, and the next screen. confirm() sets the user's balance to 100.00
 * in the store, signs in, lets MainActivity load once, then opens the confirmation for the given
 * cart ids, picks a pay row and submits. The user and activity it keeps in fields are what each
 * test inspects afterwards. Taps go through ConfirmOrderTest.click, so each one waits for requests
 * and a frame.
 */
package com.garlelor.mall.ui.shopcar;

import static com.garlelor.mall.ui.shopcar.ConfirmOrderTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.user.me.paypass.ForgetPayPassActivity;
import com.garlelor.mall.ui.user.me.wallet.WithdrawTest;
import com.garlelor.mall.ui.user.order.OrderOk2Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mallserver.MallServer;

/** Paying a new order on the confirmation page: balance with the pay password, a wrong password, WeChat. */
@Config(qualifiers = "h2000dp")
public class PaymentTest extends MallTest {

    private JsonObject user;
    private ConfirmOrderActivity confirm;

    /** user 2 (pay password 666666) with 100.00 on the balance, on the confirmation of cart line 5 (89.00) */
    private void confirm(int payWay) {
        confirm("13800000002", "5", payWay);
    }

    private void confirm(String phone, String cartIds, int payWay) {
        // need looks the user up by mobile; the balance is set on that store object, which the
        // tests read back after payment.
        user = MallServer.store().need("users", "mobile", phone);
        user.addProperty("balance", "100.00");
        signIn(phone);
        Robolectric.buildActivity(MainActivity.class).setup(); // it learns that a pay password is set
        Await.requests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("GOODSID", cartIds);
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        Await.requests();
        // payWay is a view id, either a checkbox such as cb_ye or a row such as layout_wx, tapped
        // before submitting.
        click(confirm.findViewById(payWay));
        click(confirm.findViewById(R.id.tv_settled));
    }

    private JsonObject order() {
        // The order under test is the last of user 2's orders.
        List<JsonObject> orders = MallServer.store().where("orders", "uid", 2);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void balanceWithThePayPasswordPaysAndShowsTheResult() {
        confirm(R.id.cb_ye);
        // Enters the pay password through WithdrawTest's helper; 666666 is the one that pays.
        WithdrawTest.payPassword("666666");
        Await.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        // The balance drops by the order amount, 100.00 − 89.00 = 11.00, and the order moves to
        // status 0.
        assertEquals("11.00", user.get("balance").getAsString());
        assertEquals(0, order().get("status").getAsInt());

        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderOk2Activity.class.getName(), next.getComponent().getClassName());
        OrderOk2Activity ok = Robolectric.buildActivity(OrderOk2Activity.class, next).setup().get();
        List<String> shown = texts(ok.getWindow().getDecorView());
        // The result page lists the pay method, the paid amount and the goods' cash back.
        assertTrue(shown.contains("支付方式：余额"));
        assertTrue(shown.contains("¥89.00"));
        assertTrue(shown.contains("¥1.00")); // cash back of the goods
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        confirm(R.id.cb_ye);
        WithdrawTest.payPassword("111111");
        // With a wrong password, the balance stays at 100.00 and the order stays at -2.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", user.get("balance").getAsString());
        assertEquals(-2, order().get("status").getAsInt());
    }

    @Test
    public void weChatFindsNoWeChatAppAndTheOrderStaysUnpaid() {
        confirm(R.id.layout_wx);
        JsonObject order = order();
        assertEquals("wxpay", order.get("pay_way").getAsString());
        assertEquals(-2, order.get("status").getAsInt());
        // No next activity is started, and the balance is untouched.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("100.00", user.get("balance").getAsString());
    }

    @Test
    public void balanceWithoutAPayPasswordLeadsToSettingOne() {
        // User 1 has no pay password, so choosing balance leads to ForgetPayPassActivity; the
        // order count stays at 5, so no order is created.
        confirm("13800000001", "2", R.id.cb_ye);
        assertEquals(ForgetPayPassActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, MallServer.store().where("orders", "uid", 1).size());
    }
}
