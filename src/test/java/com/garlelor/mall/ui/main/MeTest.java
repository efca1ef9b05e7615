/*
 * Exercises the Me tab of MainActivity in both states. Signed out, each tested entry starts
 * LoginActivity. Signed in, the tab shows the user's name, phone, coupon count and order counts
 * taken from the MallServer store, and each entry starts its own screen with the extras it needs.
 * meTab() builds the activity and stores it in the main field that open() and shown() read, so it
 * must run first in each test. hold() seeds the user's coupons so that each of the three coupon
 * counts comes out as one.
 */
package com.garlelor.mall.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.dialog.ServiceDialog;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.user.CollectionActivity;
import com.garlelor.mall.ui.user.LoginActivity;
import com.garlelor.mall.ui.user.PersonalInfoActivity;
import com.garlelor.mall.ui.user.SettingActivity;
import com.garlelor.mall.ui.user.address.AddressListActivity;
import com.garlelor.mall.ui.user.coupon.CouponListActivity;
import com.garlelor.mall.ui.user.dl.AgentActivity;
import com.garlelor.mall.ui.user.dl.AgentSbActivity;
import com.garlelor.mall.ui.user.me.BrowseActivity;
import com.garlelor.mall.ui.user.me.MyCardActivity;
import com.garlelor.mall.ui.user.me.MyTeamActivity;
import com.garlelor.mall.ui.user.me.ShareActivity;
import com.garlelor.mall.ui.user.me.jifen.MyJfActivity;
import com.garlelor.mall.ui.user.me.wallet.MyWalletActivity;
import com.garlelor.mall.ui.user.order.MyOrderActivity;
import com.garlelor.mall.ui.user.order.RepairActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mallserver.MallServer;

/** The Me tab: signed out it offers sign-in; signed in it shows the user and counts, and opens each entry's screen. */
public class MeTest extends MallTest {

    /**
     * Set by meTab; null until then.
     */
    private MainActivity main;

    private View meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        main.findViewById(R.id.nav_item_me).performClick();
        Await.requests();
        return main.findViewById(R.id.layout_user).getRootView();
    }

    /**
     * Waits for any request the click starts, then takes the next started intent, which removes it
     * from the recorded queue, so later calls see only the screen their own click opened.
     */
    private Intent open(int id) {
        main.findViewById(id).performClick();
        Await.requests();
        return shadowOf(main).getNextStartedActivity();
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a user_coupons row for uid 1 with the given coupon and status, through the store's
     * insert keyed on id.
     */
    private static void hold(int couponId, int status) {
        JsonObject held = new JsonObject();
        held.addProperty("uid", 1);
        held.addProperty("coupon_id", couponId);
        held.addProperty("status", status);
        MallServer.store().insert("user_coupons", "id", held);
    }

    @Test
    public void signedOutEveryEntryOffersSignIn() {
        meTab();
        // Each entry is tapped on the same activity; open consumes each LoginActivity intent, so
        // the null check after the loop proves no extra screen was started.
        for (int id : new int[]{R.id.layout_user, R.id.tv_coupon, R.id.tv_wallet}) {
            assertEquals(LoginActivity.class.getName(), open(id).getComponent().getClassName());
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedInShowsTheUserAndCountsAndEachEntryOpensItsScreen() {
        signIn("13800000001");
        // Status 0 twice and 1 once, with coupon 3 given a past end_time below, give one unused,
        // one used and one expired coupon, hence "1张" and the three coupon extras of 1.
        hold(1, 0);
        hold(2, 1);
        hold(3, 0);
        MallServer.store().need("coupons", "coupon_id", 3).addProperty("end_time", "2020-01-01");
        MallServer.store().need("orders", "order_id", 2).addProperty("status", 1); // shipped: two to receive, none to send
        View me = meTab();

        List<String> texts = texts(me);
        assertTrue(texts.toString(), texts.contains("小明"));
        assertTrue(texts.contains("13800000001"));
        assertEquals("1张", shown(R.id.me_coupon_num));
        assertEquals("申请代理", shown(R.id.me_daili));
        assertEquals("1", shown(R.id.tv_pending_payment));
        assertEquals(View.GONE, main.findViewById(R.id.tv_wait_send_t).getVisibility());
        assertEquals("2", shown(R.id.tv_send_order_count));
        assertEquals("1", shown(R.id.tv_uncomment_order_count));
        assertEquals(View.GONE, main.findViewById(R.id.tv_refund_order_count).getVisibility());

        int[] tabs = {R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_wait_check, R.id.tv_evaluate};
        // The order tabs map to POS 1 to 4 in the order of this array; the plain order entry
        // carries no POS at all.
        for (int pos = 1; pos <= 4; pos++) {
            Intent orders = open(tabs[pos - 1]);
            assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(pos, orders.getIntExtra("POS", -1));
        }
        assertFalse(open(R.id.tv_myOrder).hasExtra("POS"));

        Intent coupons = open(R.id.tv_coupon);
        assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1, coupons.getIntExtra("unuse_coupon_count", -1));
        assertEquals(1, coupons.getIntExtra("use_coupon_count", -1));
        assertEquals(1, coupons.getIntExtra("over_coupon_count", -1));

        // me_daili expects AgentActivity here because the user's agent status is changed only
        // after this loop.
        Object[][] entries = {
                {R.id.layout_user, PersonalInfoActivity.class}, {R.id.tv_service, RepairActivity.class},
                {R.id.tv_wallet, MyWalletActivity.class}, {R.id.tv_integral, MyJfActivity.class},
                {R.id.tv_card, MyCardActivity.class}, {R.id.me_team, MyTeamActivity.class},
                {R.id.me_share, ShareActivity.class}, {R.id.tv_collection, CollectionActivity.class},
                {R.id.tv_about, BrowseActivity.class}, {R.id.tv_address, AddressListActivity.class},
                {R.id.tv_setting, SettingActivity.class}, {R.id.me_daili, AgentActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), open((Integer) entry[0]).getComponent().getClassName());
        }

        // an agent already (status 3) is offered the upgrade instead, once the page has reloaded the user
        MallServer.store().need("users", "uid", 1).getAsJsonObject("agent").addProperty("status", 3);
        // Switching to the index tab and back makes the Me tab reload the user, which picks up the
        // new agent status.
        main.findViewById(R.id.nav_item_index).performClick();
        Await.requests();
        main.findViewById(R.id.nav_item_me).performClick();
        Await.requests();
        assertEquals(AgentSbActivity.class.getName(), open(R.id.me_daili).getComponent().getClassName());

        main.findViewById(R.id.tv_kf).performClick();
        Await.requests();
        // The customer-service entry shows a dialog rather than starting an activity, so the
        // dialog is checked instead of an intent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ServiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
