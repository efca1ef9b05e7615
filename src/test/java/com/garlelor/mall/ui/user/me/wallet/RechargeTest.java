/*
 * Recharges the wallet through InWalletActivity and checks the recharges rows and user 1's balance
 * on the mall server. openRecharge reaches the screen through the wallet. recharge types an
 * amount, picks a pay way and submits, and balance reads the stored figure. The Alipay answer is
 * set with PayTask.setResultForTest, and the @After hook sets it back to null after each test, so
 * a paid answer from one test does not carry into the next.
 */
package com.garlelor.mall.ui.user.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mallserver.MallServer;

/** Recharge: the server makes the order; only a paid answer from Alipay raises the balance. */
public class RechargeTest extends MallTest {

    @After
    public void unpaidAgain() {
        // With null, Alipay answers as unpaid, which the first test relies on without setting
        // anything.
        PayTask.setResultForTest(null);
    }

    private static InWalletActivity openRecharge() {
        MyWalletActivity wallet = WalletTest.openWallet("13800000001");
        wallet.findViewById(R.id.my_order_info_cancel_order).performClick();
        return Robolectric.buildActivity(InWalletActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    private static void recharge(InWalletActivity screen, String money, int way) {
        ((EditText) screen.findViewById(R.id.to_wallet_et)).setText(money);
        screen.findViewById(way).performClick();
        // Idling the main looper applies the pay-way choice before the submit button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.to_wallet_bt).performClick();
        // This waits only for the order request. The payment answer can come later, which is why
        // callers poll with Await.until.
        Await.requests();
    }

    private static String balance() {
        return MallServer.store().need("users", "uid", 1).get("balance").getAsString();
    }

    @Test
    public void unpaidAlipayOrWechatLeavesTheBalance() {
        InWalletActivity screen = openRecharge();
        recharge(screen, "50", R.id.layout_ali);
        // The Alipay attempt has to report its failure before the WeChat attempt starts, so two
        // separate unpaid orders exist.
        Await.until(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        recharge(screen, "20", R.id.layout_wx);

        // Both orders stay at status 0, in creation order. Money is stored with two decimals ("50"
        // becomes "50.00"), and the balance keeps its starting 88.00.
        List<JsonObject> orders = MallServer.store().where("recharges", "status", 0);
        assertEquals(2, orders.size());
        assertEquals("alipay", orders.get(0).get("pay_way").getAsString());
        assertEquals("50.00", orders.get(0).get("money").getAsString());
        assertEquals("wxpay", orders.get(1).get("pay_way").getAsString());
        assertEquals("88.00", balance());
        // An unpaid recharge neither opens the result screen nor closes the form.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidAlipayRaisesTheBalanceAndListsTheRecharge() {
        // With this answer PayTask reports a paid order, so a recharge of 50 lifts the balance
        // from 88.00 to 138.00 and the screen finishes.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        InWalletActivity screen = openRecharge();
        recharge(screen, "50", R.id.layout_ali);
        Await.until(screen::isFinishing);
        assertEquals("138.00", balance());
        WalletOkActivity done = Robolectric.buildActivity(WalletOkActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("充值方式：支付宝", WalletTest.text(done, R.id.activity_wallet_ok_t1));
        assertEquals("¥50", WalletTest.text(done, R.id.activity_wallet_ok_t2));

        // A fresh recharge screen, built with no intent, serves only to reach the recharge-record
        // list from its title bar.
        InWalletActivity again = Robolectric.buildActivity(InWalletActivity.class).setup().get();
        WalletTest.click(again.findViewById(R.id.titlebar), "充值记录");
        WalletActivity records = Robolectric.buildActivity(WalletActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        Await.requests();
        // Each record shows three texts, newest first, so index 2 is the new 50.00 and index 5 the
        // 100.00 recharge already in the store.
        List<String> shown = texts(records.findViewById(R.id.recyclerView));
        assertEquals("+50.00", shown.get(2));
        assertEquals("+100.00", shown.get(5));
    }

    @Test
    public void noAmountIsRefused() {
        InWalletActivity screen = openRecharge();
        recharge(screen, "", R.id.layout_ali);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // An empty amount is stopped before any order is made, so only the one recharge row from
        // the starting data remains.
        assertEquals(1, MallServer.store().table("recharges").size());
    }
}
