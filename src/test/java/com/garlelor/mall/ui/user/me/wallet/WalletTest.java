/*
 * Checks the wallet screen's four amounts and the three lists its rows open, and supplies helpers
 * the other wallet tests reuse. openWallet reaches MyWalletActivity the way a user would, text
 * reads a TextView, and click presses a touchable view by its label, such as a title-bar action.
 * After each navigation step Await.requests lets the screen's server calls be answered before
 * anything is read.
 */
package com.garlelor.mall.ui.user.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** The wallet: its figures, and the profit, cash-back and balance lists behind them. */
public class WalletTest extends MallTest {

    /**
     * Returns the current text of the TextView with that id in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** signs the user in and opens the wallet as the app does: Main, the Me tab, 我的钱包 */
    static MyWalletActivity openWallet(String phone) {
        // signIn comes from MallTest and runs before MainActivity is built, so the Me tab loads
        // this user's data.
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        // The Me tab's requests complete before the wallet entry is clicked.
        main.findViewById(R.id.nav_item_me).performClick();
        Await.requests();
        main.findViewById(R.id.tv_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Await.requests();
        return wallet;
    }

    /** clicks the text view under root that shows text */
    static void click(View root, String text) {
        // Only touchable views are searched, so a plain label with the same text is passed over.
        // The first match is clicked, and idling the looper runs what the click posted before the
        // caller goes on.
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** clicks the row and opens the list it starts: the list's shown texts */
    private static List<String> list(MyWalletActivity wallet, int row) {
        wallet.findViewById(row).performClick();
        // Idling lets the row's click start its activity before getNextStartedActivity reads the
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        WalletActivity list = Robolectric.buildActivity(WalletActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        Await.requests();
        return texts(list.findViewById(R.id.recyclerView));
    }

    @Test
    public void walletShowsItsFiguresAndLists() {
        MyWalletActivity wallet = openWallet("13800000001");
        // 66.00 is user 1's withdrawable amount and 88.00 the balance, the same starting values
        // the withdraw and recharge tests use.
        assertEquals(Arrays.asList("¥66.00", "¥8.50", "¥100.00", "¥88.00"), Arrays.asList(text(wallet, R.id.my_wallet_t1),
                text(wallet, R.id.my_wallet_t2), text(wallet, R.id.my_wallet_t3), text(wallet, R.id.my_wallet_t4)));

        // Only the leading texts are compared. The first and third lists show three texts per
        // entry, so six cover two entries; the second shows four, including an order number, so
        // four cover one entry.
        assertEquals(Arrays.asList("下级订单分润", "2024-05-04 11:00:00", "+3.30", "下级订单分润", "2024-05-02 09:00:00", "+5.20"),
                list(wallet, R.id.my_wallet_all).subList(0, 6));
        assertEquals(Arrays.asList("每日坚果礼盒", "2024-05-03 15:31:00", "订单号：SN2024050300001", "+1.20"),
                list(wallet, R.id.my_wallet_item1).subList(0, 4));
        assertEquals(Arrays.asList("购物消费", "2024-05-03 15:30:00", "-12.00", "充值", "2024-05-01 10:20:00", "+100.00"),
                list(wallet, R.id.my_wallet_nian).subList(0, 6));
    }
}
