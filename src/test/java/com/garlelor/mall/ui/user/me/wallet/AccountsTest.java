/*
 * Drives the withdrawal-account screens under Robolectric and checks each result on screen and in
 * user 1's wallet_accounts rows in the mall server's store. openAccounts reaches the list through
 * the wallet. page picks the bank-card form or the other form out of an AddZhActivity, and fill
 * and save complete that form, verification code included. accounts reads back what the server
 * stored. The first test keeps one ZhListActivity through add, edit and delete, so its
 * RecyclerView is laid out again before rows are read by position.
 */
package com.garlelor.mall.ui.user.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import mallserver.AuthRoutes;
import mallserver.MallServer;

/** Withdrawal accounts: add a bank card, edit the Alipay account, delete the card (choosing one is in WithdrawTest). */
public class AccountsTest extends MallTest {

    /**
     * The wallet's third item starts the list. That intent is fed into a fresh ZhListActivity, and
     * Await.requests lets the list's load finish before the caller counts rows.
     */
    private static ZhListActivity openAccounts() {
        MyWalletActivity wallet = WalletTest.openWallet("13800000001");
        wallet.findViewById(R.id.my_wallet_item3).performClick();
        ZhListActivity list = Robolectric.buildActivity(ZhListActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        Await.requests();
        return list;
    }

    /**
     * An AddZhActivity holds more than one form fragment. This returns the view of the first
     * fragment of the given class, so a test reaches the wanted form whatever the fragment order,
     * and fails if none is attached.
     */
    private static View page(AddZhActivity screen, Class<? extends Fragment> form) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (form.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError("no " + form.getSimpleName());
    }

    /**
     * Texts go into the four fields in order, so passing two texts sets only the first two fields;
     * a fifth text would run past the id array.
     */
    private static void fill(View form, String... texts) {
        int[] fields = {R.id.add_zh_et1, R.id.add_zh_et2, R.id.add_zh_et3, R.id.add_zh_et4};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(texts[i]);
        }
    }

    /** asks for the code, types the one the server sent, saves */
    private static void save(View form) {
        // The code request has to finish before AuthRoutes.lastCode is read, since that returns
        // what the server issued for this phone under "add_bank". Both forms use that same kind.
        form.findViewById(R.id.tv_getCode).performClick();
        Await.requests();
        ((EditText) form.findViewById(R.id.et_code)).setText(AuthRoutes.lastCode("13800000001", "add_bank"));
        // The second wait lets the save request land, so callers can check the store and whether
        // the screen finished.
        form.findViewById(R.id.add_zh_bt).performClick();
        Await.requests();
    }

    /**
     * Rows come in the order the store returns them, each as "bank_name bank_code"; tests compare
     * whole lists, so that order matters.
     */
    private static List<String> accounts() {
        List<String> codes = new java.util.ArrayList<>();
        for (JsonObject row : MallServer.store().where("wallet_accounts", "uid", 1)) {
            codes.add(row.get("bank_name").getAsString() + " " + row.get("bank_code").getAsString());
        }
        return codes;
    }

    @Test
    public void addABankCardEditTheAlipayAccountDeleteTheCard() {
        ZhListActivity list = openAccounts();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // User 1 starts with two accounts, the two that stay first in the stored list below.
        assertEquals(2, rows.getAdapter().getItemCount());
        list.findViewById(R.id.footer_addresslist_bt).performClick();
        AddZhActivity add = Robolectric.buildActivity(AddZhActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View bank = page(add, AddZh1Fragment.class);
        fill(bank, "小明", "6217000011112222", "建设银行", "北京海淀支行");
        save(bank);
        assertTrue(add.isFinishing());
        // The new card is appended after the two accounts already there.
        assertEquals(Arrays.asList("工商银行 6222020200001234567", "支付宝 xiaoming@example.com", "建设银行 6217000011112222"), accounts());
        assertEquals(3, rows.getAdapter().getItemCount());
        // The list is never laid out by a real window here, so it is measured and laid out by hand
        // at 1080x1920 before getChildAt can return row views.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The row masks the card number down to its first and last four digits: 6217000011112222
        // shows as "6217 **** **** 2222".
        assertEquals(Arrays.asList("建设银行", "6217 **** **** 2222", "编辑"), MallTest.texts(rows.getChildAt(2)));

        // Row 1 is the Alipay account, so its edit button opens AddZhActivity on the AddZhFragment
        // form, filled in from that account.
        rows.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        AddZhActivity edit = Robolectric.buildActivity(AddZhActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View alipay = page(edit, AddZhFragment.class);
        EditText account = alipay.findViewById(R.id.add_zh_et3);
        assertEquals("xiaoming@example.com", account.getText().toString());
        account.setText("xm@example.com");
        save(alipay);
        assertTrue(edit.isFinishing());
        // The edit updates the row in place: index 1 still holds the Alipay entry, now with the
        // new account.
        assertEquals("支付宝 xm@example.com", accounts().get(1));

        // Laid out again so the child views match the adapter before the third row, the new card,
        // is clicked.
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(2).findViewById(R.id.tv_edit).performClick();
        edit = Robolectric.buildActivity(AddZhActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Delete is a title-bar action. The dialog's btn_update sends the delete, then the screen
        // finishes and the list drops back to two rows.
        WalletTest.click(edit.findViewById(R.id.titlebar), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        Await.requests();
        assertTrue(edit.isFinishing());
        assertEquals(Arrays.asList("工商银行 6222020200001234567", "支付宝 xm@example.com"), accounts());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyAccountNumberIsRefused() {
        ZhListActivity list = openAccounts();
        list.findViewById(R.id.footer_addresslist_bt).performClick();
        AddZhActivity add = Robolectric.buildActivity(AddZhActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View bank = page(add, AddZh1Fragment.class);
        // An account number of a single space is refused with the toast, and nothing reaches the
        // store.
        fill(bank, "小明", " ", "建设银行", "北京海淀支行");
        save(bank);
        assertEquals("请输入您的账号", ShadowToast.getTextOfLatestToast());
        assertEquals(2, accounts().size());
    }
}
