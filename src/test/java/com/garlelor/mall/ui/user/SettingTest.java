/*
 * Exercises SettingActivity and three other user screens under Robolectric against the in-process
 * MallServer. Screens are built either directly or from the intent the previous screen started,
 * and any step that reaches the server is followed by Await.requests() or a poll. Buttons are
 * found by id, or by their shown text through clickText when they sit in a dialog's decor view.
 * Login state is set with signIn and, after sign-out, read back through LoginTest.token().
 */
package com.garlelor.mall.ui.user;

import static com.garlelor.mall.ui.user.LoginTest.click;
import static com.garlelor.mall.ui.user.LoginTest.toast;
import static com.garlelor.mall.ui.user.LoginTest.token;
import static com.garlelor.mall.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.sys.AboutActivity;
import com.garlelor.mall.ui.sys.HelpActivity;
import com.garlelor.mall.ui.sys.WebDataViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;

/** Settings: sign out, the cache and the links (the version check is VersionUpdateTest's); cancelling the account; the delivery times. */
public class SettingTest extends MallTest {

    /**
     * Casts to TextView, so an id that names another kind of view fails with ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** taps the view under root that shows the text */
    private static boolean clickText(View root, String text) {
        // Depth-first, in child order: the first TextView whose whole text equals text is clicked
        // and the search stops. A view that only contains the text does not match, and visibility
        // is not checked, so hidden views can be clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // The sign-out test asserts that this is true, so a missing button fails there and not
        // later.
        return false;
    }

    @Test
    public void signOutClearsTheTokenAndMeShowsSignedOut() {
        signIn("13800000001");
        // Main is built first and kept open, so after sign-out the test can check that its Me tab
        // changed without being rebuilt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        click(main, R.id.nav_item_me);
        Await.requests();
        assertEquals("小明", text(main, R.id.tv_user_name));
        click(main, R.id.tv_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Await.requests();

        click(settings, R.id.tv_loginout);
        // The confirm button is matched by its label inside the dialog's decor view.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // No await comes between the confirm and this check, so the token is cleared during the
        // click itself.
        assertEquals("", token());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("您还未登录", text(main, R.id.tv_user_name));
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // A 4096-byte file in the application's cache directory makes the cache size non-zero
        // before the screen is built, and the screen shows that size right after setup.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotEquals("0KB", text(settings, R.id.tv_cache_size));
        // Nobody signs in during this test, so the sign-out entry is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_loginout).getVisibility());

        click(settings, R.id.layout_cache);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        // Clearing completes asynchronously, so the test polls for the toast; String.valueOf turns
        // a missing toast into the text "null" so the comparison does not fail on null.
        Await.until(() -> "缓存清除成功".equals(String.valueOf(toast())));
        assertEquals("0KB", text(settings, R.id.tv_cache_size));
        // Both the shown label and the file on disk are checked, so the screen has to delete the
        // files and also refresh its size.
        assertFalse(cached.exists());
    }

    @Test
    public void linksOpenTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.layout_account);
        // While signed out, the account entry only shows a toast and starts nothing; the loop
        // relies on this, because otherwise its first getNextStartedActivity would return this
        // entry's intent.
        assertEquals("未登录，请先登录", toast());
        // The three arrays are parallel: entry i must start screens[i] with the "content" extra
        // contents[i], and null means the extra is absent. For example, the second entry must open
        // WebDataViewActivity with content "agreement".
        int[] links = {R.id.setting_wenti, R.id.setting_yonghu, R.id.setting_yinsi, R.id.layout_hide_policy};
        Class<?>[] screens = {HelpActivity.class, WebDataViewActivity.class, WebDataViewActivity.class, AboutActivity.class};
        String[] contents = {null, "agreement", "hide_policy", null};
        for (int i = 0; i < links.length; i++) {
            click(settings, links[i]);
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(contents[i], intent.getStringExtra("content"));
        }
        // Signing in after the screen is built is enough: the account entry checks login state
        // when clicked, and now it opens ChangePassActivity.
        signIn("13800000001");
        click(settings, R.id.layout_account);
        assertEquals(ChangePassActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelAccountCountsTheReasonAndConfirms() {
        CancelAccoutActivity cancel = Robolectric.buildActivity(CancelAccoutActivity.class).setup().get();
        type(cancel, R.id.cancel_accout_et, "不再使用");
        // The counter shows the typed length against a limit of 100; the four characters typed
        // give "4/100", updated without any wait.
        assertEquals("4/100", text(cancel, R.id.cancel_accout_t));
        click(cancel, R.id.cancel_accout_ok);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("您的申请已收到，我们会尽快处理！", ((TextView) tips.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void deliveryTimesComeFromTheServer() {
        SendTimeActivity sendTime = Robolectric.buildActivity(SendTimeActivity.class).setup().get();
        Await.requests();
        String value = MallServer.store().doc("texts").getAsJsonObject("config_info").get("distribute_time_instruction").getAsString();
        // The expected text is the server's config value with every tag removed by the regex
        // <[^>]+>, and both sides are trimmed. For example "<p>9:00</p>" would have to appear as
        // "9:00".
        assertEquals(value.replaceAll("<[^>]+>", "").trim(), text(sendTime, R.id.send_time_content).trim());
    }
}
