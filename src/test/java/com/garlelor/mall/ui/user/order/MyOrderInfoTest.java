/*
 * Opens MyOrderInfoActivity for one of user 1's orders, checks its fields, countdown and
 * status-dependent buttons, and acts on them. The same button ids do different things by status:
 * on paid order 2, my_order_info_pay_order sends a delivery reminder. detail builds the screen
 * from an intent and waits for its load. click presses a view, waits for requests and advances the
 * main looper 100 ms so dialogs and posted work appear. Each action is confirmed by reading the
 * server's orders and users rows back.
 */
package com.garlelor.mall.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.user.me.wallet.WithdrawTest;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import mallserver.MallServer;
import mallserver.Store;

/** Order detail: the server's fields, the countdown to close, buttons by status, cancel with a reason, copy, remind. */
@Config(qualifiers = "h2000dp")
public class MyOrderInfoTest extends MallTest {

    /**
     * Public and static so other tests can open a detail screen. orderid is put as an int.
     */
    public static MyOrderInfoActivity detail(int orderId) {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderInfoActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("type", "0");
        MyOrderInfoActivity activity = Robolectric.buildActivity(MyOrderInfoActivity.class, intent).setup().get();
        Await.requests();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        Await.requests();
        // Advancing 100 ms of looper time, not just idling, also runs work posted with a short
        // delay before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void unpaidOrderShowsItsFieldsAndCountdownAndIsCancelledWithAReason() {
        MyOrderInfoActivity activity = detail(1);
        // Texts from the whole window are gathered so each field is found without its view id.
        // Each assertion names the missing field.
        List<String> shown = texts(activity.getWindow().getDecorView());
        for (String field : new String[]{"小明", "13800000001", "浙江省杭州市西湖区文三路 90 号 5 幢 301", "MA20240501000001",
                "数码旗舰店", "降噪蓝牙耳机", "299.00", "0.00"}) {
            assertTrue(field, shown.contains(field));
        }
        CountdownView countdown = activity.findViewById(R.id.countdownView);
        assertTrue(countdown.isShown());
        // The remaining time has to be above 29 minutes and at most 30, that is over 1,740,000 ms
        // and no more than 1,800,000 ms.
        assertTrue(countdown.getRemainTime() > 29 * 60 * 1000 && countdown.getRemainTime() <= 30 * 60 * 1000);
        assertTrue(activity.findViewById(R.id.my_order_info_cancel_order).isShown());
        assertTrue(activity.findViewById(R.id.my_order_info_pay_order).isShown());
        assertFalse(activity.findViewById(R.id.my_order_info_order_copy).isShown());

        click(activity.findViewById(R.id.my_order_info_cancel_order));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Time is advanced so the reasons list has rows before the second one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) reasons.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        click(reasons.findViewById(R.id.sure));
        JsonObject order = MallServer.store().need("orders", "order_id", 1);
        // Cancelling stores status -1 with the second reason's text, then closes the screen.
        assertEquals(-1, order.get("status").getAsInt());
        assertEquals("信息填写错误，重新拍", order.get("cancel_reason").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidOrderCopiesItsNumberAndRemindsDelivery() {
        MyOrderInfoActivity activity = detail(2);
        // Paid order 2 hides cancel, and its copy button puts the order number on the clipboard.
        assertFalse(activity.findViewById(R.id.my_order_info_cancel_order).isShown());
        click(activity.findViewById(R.id.my_order_info_order_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MA20240501000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity.findViewById(R.id.my_order_info_pay_order));
        // remind_time is written to the order only when the reminder is accepted.
        assertTrue(MallServer.store().need("orders", "order_id", 2).has("remind_time"));
    }

    @Test
    public void remindingWithinTwelveHoursOfPaymentIsRefused() {
        // pay_time is set to the current minute, so the reminder falls within twelve hours of
        // payment and is refused, and no remind_time is written.
        MallServer.store().need("orders", "order_id", 2).addProperty("pay_time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        MyOrderInfoActivity activity = detail(2);
        click(activity.findViewById(R.id.my_order_info_pay_order));
        assertEquals("提醒时间未到，商家正在备货", ShadowToast.getTextOfLatestToast());
        assertFalse(MallServer.store().need("orders", "order_id", 2).has("remind_time"));
    }

    @Test
    public void aPayPasswordJustSetPaysTheOrderFromTheBalance() {
        JsonObject user = MallServer.store().need("users", "uid", 1);
        // The balance is raised to 500.00 before the screen loads, so paying order 1's 299.00
        // leaves 201.00.
        user.addProperty("balance", "500.00");
        MyOrderInfoActivity activity = detail(1);
        // as the pay password screen reports a password it has just set
        user.addProperty("pay_password", Store.md5("135790"));
        // The password is stored before the post, so the server accepts the digits payPassword
        // types on the keypad shown next.
        EventBusUtil.post(new EventMessage(13));
        WithdrawTest.payPassword("135790");
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        // Order 1 moves to status 0 once paid, and 299.00 comes out of the 500.00 balance.
        assertEquals(0, MallServer.store().need("orders", "order_id", 1).get("status").getAsInt());
        assertEquals("201.00", user.get("balance").getAsString());
    }
}
