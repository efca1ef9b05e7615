/*
 * Drives ToWalletActivity, whose tabs each hold a ToWalletFragment for one withdraw type, and
 * checks the server's users and withdrawals rows after each attempt. openWithdraw gives user 1 a
 * known pay password, opens the screen through the wallet and returns the chosen tab's form.
 * payPassword types on the latest keypad dialog and is reused by the order-detail test. A bank
 * withdrawal needs a chosen account and then the right pay password before anything is written.
 */
package com.garlelor.mall.ui.user.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mallserver.AuthRoutes;
import mallserver.MallServer;
import mallserver.Store;

/** Withdraw to a bank card: the withdrawable money falls by the amount and the withdrawal record lists it; 转出到余额 moves it into the balance. */
public class WithdrawTest extends MallTest {

    /** types the digits on the pay-password keypad shown last and confirms */
    public static void payPassword(String digits) {
        // The keypad is taken to be the latest dialog, so this must be called right after the
        // click that shows it.
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            // Each digit button is looked up at run time by the resource name "pay_dialog_" plus
            // the digit, so typing '7' presses pay_dialog_7.
            keypad.findViewById(keypad.getContext().getResources().getIdentifier("pay_dialog_" + digit, "id",
                    keypad.getContext().getPackageName())).performClick();
        }
        // btn_update confirms. The wait lets the request that checks the password and carries out
        // the action finish.
        keypad.findViewById(R.id.btn_update).performClick();
        Await.requests();
    }

    /** user 1 with the pay password 135790: the app through Me -> wallet -> withdraw, the form of the tab */
    private static View openWithdraw(ToWalletActivity[] host, int tab) {
        // The stored password is the md5 of the digits, written to user 1's row before the screen
        // loads. Typing "135790" then matches, and other digits, like "111111", are refused.
        MallServer.store().need("users", "uid", 1).addProperty("pay_password", Store.md5("135790"));
        MyWalletActivity wallet = WalletTest.openWallet("13800000001");
        wallet.findViewById(R.id.my_order_info_pay_order).performClick();
        // host is a one-slot array used as an out parameter. The caller gets the activity for
        // isFinishing and started-intent checks, while the method returns the form view.
        host[0] = Robolectric.buildActivity(ToWalletActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ((TabLayout) host[0].findViewById(R.id.tablayout)).getTabAt(tab).select();
        Await.requests();
        for (Fragment page : host[0].getSupportFragmentManager().getFragments()) {
            // Every attached fragment is cast to ToWalletFragment, so the host has to hold only
            // those pages.
            if (((ToWalletFragment) page).withdrawType == tab) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void withdrawToTheChosenBankCard() {
        ToWalletActivity[] host = new ToWalletActivity[1];
        View form = openWithdraw(host, 0);
        assertEquals("66.00", ((TextView) form.findViewById(R.id.to_wallet_qian)).getText().toString());
        form.findViewById(R.id.to_wallet_choose).performClick();
        ZhListActivity accounts = Robolectric.buildActivity(ZhListActivity.class, shadowOf(host[0]).getNextStartedActivity()).setup().get();
        Await.requests();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Only one of user 1's two accounts is offered when choosing a card.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.item_zh_list_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing closes the list and fills the form with the bank name and the last four digits
        // of 6222020200001234567.
        assertTrue(accounts.isFinishing());
        assertEquals("工商银行", ((TextView) form.findViewById(R.id.to_wallet_name)).getText().toString());
        assertEquals("尾号4567", ((TextView) form.findViewById(R.id.to_wallet_code)).getText().toString());

        ((EditText) form.findViewById(R.id.to_wallet_et)).setText("30");
        form.findViewById(R.id.to_wallet_bt).performClick();
        payPassword("135790");
        assertTrue(host[0].isFinishing());
        JsonObject user = MallServer.store().need("users", "uid", 1);
        // 66.00 minus 30 leaves 36.00 withdrawable, and the balance stays at 88.00.
        assertEquals(Arrays.asList("36.00", "88.00"), Arrays.asList(user.get("withdraw_money").getAsString(), user.get("balance").getAsString()));
        JsonObject withdrawal = MallServer.store().need("withdrawals", "uid", 1);
        // The record keeps the requested cash, a real_cash one lower (30.00 becomes 29.00) and the
        // chosen card's number.
        assertEquals(Arrays.asList("30.00", "29.00", "6222020200001234567"), Arrays.asList(withdrawal.get("cash").getAsString(),
                withdrawal.get("real_cash").getAsString(), withdrawal.get("bank_code").getAsString()));

        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class).setup().get();
        Await.requests();
        // The first record row shows its create_time, a status text, the bank with the last four
        // digits, then the requested and real amounts.
        assertEquals(Arrays.asList(withdrawal.get("create_time").getAsString(), "待审核", "工商银行  尾号（4567)", "¥30.00", "¥29.00"),
                texts(records.findViewById(R.id.recyclerView)).subList(0, 5));
    }

    @Test
    public void noAccountOrAnAmountOverTheWithdrawableOrAWrongPasswordIsRefused() {
        ToWalletActivity[] host = new ToWalletActivity[1];
        View form = openWithdraw(host, 0);
        EditText amount = form.findViewById(R.id.to_wallet_et);
        // An amount above the withdrawable one is replaced as it is typed by the 66.00 limit.
        amount.setText("150");
        assertEquals("66.00", amount.getText().toString());
        // The dialog on show before submit is kept, to prove that no keypad opens while no account
        // is chosen.
        Dialog shown = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.to_wallet_bt).performClick();
        assertEquals("请选择到账银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getLatestDialog());
        form.findViewById(R.id.to_wallet_choose).performClick();
        ZhListActivity accounts = Robolectric.buildActivity(ZhListActivity.class, shadowOf(host[0]).getNextStartedActivity()).setup().get();
        Await.requests();
        ((RecyclerView) accounts.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.to_wallet_bt).performClick();
        // A wrong password is refused with a toast, leaving withdraw_money and the empty
        // withdrawals table as they were.
        payPassword("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("66.00", MallServer.store().need("users", "uid", 1).get("withdraw_money").getAsString());
        assertEquals(0, MallServer.store().table("withdrawals").size());
    }

    @Test
    public void toTheBalanceMovesTheAmount() {
        ToWalletActivity[] host = new ToWalletActivity[1];
        // Tab 3 needs no account: 66.00 - 20 leaves 46.00 withdrawable and the balance goes from
        // 88.00 to 108.00.
        View form = openWithdraw(host, 3);
        ((EditText) form.findViewById(R.id.to_wallet_et)).setText("20");
        form.findViewById(R.id.to_wallet_bt).performClick();
        payPassword("135790");
        assertTrue(host[0].isFinishing());
        JsonObject user = MallServer.store().need("users", "uid", 1);
        assertEquals(Arrays.asList("46.00", "108.00"), Arrays.asList(user.get("withdraw_money").getAsString(), user.get("balance").getAsString()));
    }

    @Test
    public void toWechatTheCodeIsSentButWithoutWechatNothingIsPaidOut() {
        // The WeChat tab takes a WeChat id and a verification code of kind "submit_withdraw" on
        // top of the pay password.
        View form = openWithdraw(new ToWalletActivity[1], 2);
        ((EditText) form.findViewById(R.id.to_wallet_wx)).setText("wx_xiaoming");
        ((EditText) form.findViewById(R.id.to_wallet_et)).setText("20");
        form.findViewById(R.id.tv_getCode).performClick();
        Await.requests();
        ((EditText) form.findViewById(R.id.et_code)).setText(AuthRoutes.lastCode("13800000001", "submit_withdraw"));
        form.findViewById(R.id.to_wallet_bt).performClick();
        payPassword("135790");
        // With no WeChat app present, the payout stops after the password with this toast, and
        // withdraw_money stays 66.00.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("66.00", MallServer.store().need("users", "uid", 1).get("withdraw_money").getAsString());
    }
}
