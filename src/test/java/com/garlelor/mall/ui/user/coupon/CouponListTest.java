/*
 * Checks the coupon list and a coupon's detail against the in-process server. hold() gives user 1
 * coupons in "user_coupons" before the screen is built, and the tabs must show counts and rows
 * from the server rather than from the start extras. Each tab's page is reached by moving the
 * ViewPager and looking up the fragment by the tag that FragmentPagerAdapter gives it. A
 * MainActivity controller is kept alive for the whole flow, so the detail's 立即使用 intent can be
 * delivered to it with newIntent.
 */
package com.garlelor.mall.ui.user.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.detail.GoodDetailTest;
import com.garlelor.mall.ui.main.IndexFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import mallserver.MallServer;

/** My coupons: unused, used and expired tabs from the server, and a coupon's detail and its 立即使用. */
public class CouponListTest extends MallTest {

    /**
     * Adds a held coupon for uid 1 with the given status, inserted with "id" as the key field.
     * Below, coupons 1 and 3 are held with status 0 and coupon 2 with status 1.
     */
    private static void hold(int couponId, int status) {
        JsonObject held = new JsonObject();
        held.addProperty("uid", 1);
        held.addProperty("coupon_id", couponId);
        held.addProperty("status", status);
        MallServer.store().insert("user_coupons", "id", held);
    }

    /**
     * Moving the pager creates that page's fragment, whose list loads from the server, hence the
     * await; the tag follows the "android:switcher:<pager id>:<position>" form.
     */
    private static RecyclerView page(CouponListActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        Await.requests();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void tabsListTheUsersCouponsByStateAndACouponOpensItsDetail() {
        signIn("13800000001");
        // the app is running on its categories tab
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests(); // the home tab's answers land before it is left
        // Delivered as a new intent to the Main that is already created, with the "index" extra
        // choosing the tab.
        main.newIntent(new Intent().putExtra("index", 1));
        Await.requests();
        hold(1, 0);
        hold(2, 1);
        hold(3, 0);
        // An end_time already past moves coupon 3's still-unused hold into the expired tab, which
        // leaves one coupon in each of the three tabs.
        MallServer.store().need("coupons", "coupon_id", 3).addProperty("end_time", "2020-01-01");
        // as the Me page starts it before its counts have loaded: the screen asks the server
        Intent start = new Intent().putExtra("use_coupon_count", 0).putExtra("unuse_coupon_count", 0).putExtra("over_coupon_count", 1);
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class, start).setup().get();
        Await.requests();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // The titles match the holds above, one per tab, and not the counts 0, 0 and 1 passed in
        // the start intent.
        assertEquals("未使用(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText().toString());

        List<String> unused = texts(page(screen, 0).getChildAt(0));
        assertTrue(unused.toString(), unused.contains("￥20") && unused.contains("满99.00元可用"));
        assertEquals(1, page(screen, 1).getAdapter().getItemCount());
        RecyclerView expired = page(screen, 2);
        assertEquals(1, expired.getAdapter().getItemCount());
        assertTrue(texts(expired.getChildAt(0)).contains("9.0折"));

        // Tapping the unused coupon's row opens its detail, and the detail screen is built from
        // that intent.
        page(screen, 0).getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, detail).setup().get();
        // getRootView of any view in the detail reaches the whole window, so every shown text is
        // searched.
        List<String> shown = texts(info.findViewById(R.id.tv_loginout).getRootView());
        assertTrue(shown.toString(), shown.contains("新人专享券") && shown.contains("现金券") && shown.contains("全场通用"));
        info.findViewById(R.id.tv_loginout).performClick();
        Intent home = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The button starts MainActivity and finishes the detail; the test then hands that intent
        // to the still-running Main through newIntent.
        assertTrue(info.isFinishing());
        // 立即使用 brings the running Main back on its home tab
        assertFalse(main.get().isFinishing());
        main.newIntent(home);
        Await.requests();
        // GoodDetailTest.shownTab reads Main's visible tab, which must now be the home
        // IndexFragment and no longer the categories tab opened earlier.
        assertTrue(GoodDetailTest.shownTab(main.get()) instanceof IndexFragment);
    }
}
