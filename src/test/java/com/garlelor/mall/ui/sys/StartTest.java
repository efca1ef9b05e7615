/*
 * Covers app start. SplashActivity hands over to MainActivity, whose tabs and banner are checked
 * against the store. The four bottom buttons each show one fragment, and the privacy dialog either
 * records consent or exits. startMain() builds MainActivity and waits for its requests. The exit
 * test installs a SecurityManager so that System.exit throws instead of ending the JVM, and
 * removes it again in finally.
 */
package com.garlelor.mall.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.garlelor.mall.R;
import com.garlelor.mall.dialog.PrivacyPolicyDialog;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.main.ClassifyFragment;
import com.garlelor.mall.ui.main.IndexFragment;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.main.ShopCartsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

/** The start: Splash on to Main, its four tabs, the home tab's data and the privacy dialog. */
public class StartTest extends MallTest {

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        return main;
    }

    @Test
    public void splashCountsDownThenMainShowsTheServersCategoriesAndBanners() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView skip = splash.get().findViewById(R.id.jump_tv);
        Await.until(skip::isShown);
        // The skip label starts its countdown at 3.
        assertEquals("跳过 3", skip.getText().toString());

        // Advancing the main looper 5 s of virtual time runs the countdown past its end, so the
        // splash starts Main and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        Await.until(() -> tabs.getTabCount() > 3);
        // The expected tabs are three fixed ones followed by every classification name, in table
        // order.
        List<String> expected = new ArrayList<>(Arrays.asList("热门推荐", "限时抢购", "拼团"));
        for (JsonElement type : MallServer.store().table("classifications")) {
            expected.add(((JsonObject) type).get("name").getAsString());
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(expected, shown);

        Banner banner = main.findViewById(R.id.banner_index);
        Await.until(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        int adverts = 0;
        for (JsonElement advert : MallServer.store().table("adverts")) {
            // Counts only adverts whose position is ad-index; the banner's pager, its first child,
            // must have that many pages.
            adverts += "ad-index".equals(((JsonObject) advert).get("position").getAsString()) ? 1 : 0;
        }
        assertEquals(adverts, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void theFourTabsSwitch() {
        MainActivity main = startMain();
        int[] buttons = {R.id.nav_item_circle, R.id.nav_item_dig, R.id.nav_item_me, R.id.nav_item_index};
        Class<?>[] fragments = {ClassifyFragment.class, ShopCartsFragment.class, MeFragment.class, IndexFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Await.requests();
            Fragment shown = null;
            // Exactly one fragment in main_container may be visible: a second one fails
            // assertEquals(null, shown), and none at all leaves shown null, so the next line
            // throws.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_container && fragment.isVisible()) {
                    assertEquals(null, shown);
                    shown = fragment;
                }
            }
            assertEquals(fragments[i], shown.getClass());
        }
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        startMain();
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Agreeing dismisses the dialog once the looper runs and stores consent in AppPreferences.
        assertTrue(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).isXy());

        startMain();
        // With consent stored, a second MainActivity shows no new dialog, so the latest dialog is
        // still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyRefusedFinishesTheActivitiesAndExits() {
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // exitApp ends the process with System.exit: here the exit is caught instead
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception carrying the status, so the test can check
                // for exit 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.tv_exit).performClick();
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so later tests run without it, even if an assertion fails.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        // Refusing finishes MainActivity and leaves consent unset.
        assertFalse(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).isXy());
    }
}
