/*
 * Checks the pay password screens, reached through Main, Me, 设置 (settings) and its pay password
 * row. The app opens a different screen for that row depending on the user: user 1 has none and
 * gets the set screen with a code, user 2 has one and gets a choice to change it or reset it.
 * withCode reads the code the server last sent for the phone and purpose, and enter types the two
 * entries into one field. Results are checked against the MD5 the store keeps.
 */
package com.garlelor.mall.ui.user.me.paypass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.user.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import mallserver.AuthRoutes;
import mallserver.MallServer;
import mallserver.Store;

/** The pay password: set (with a code), change (with the old one), reset when forgotten (with a code). */
public class PayPasswordTest extends MallTest {

    /**
     * Builds the screen the given one last started, using its intent, and checks the class.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Main, the Me tab, 设置, 支付密码: the screen that row opens */
    private static Activity openPayPassword(String phone) {
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        main.findViewById(R.id.nav_item_me).performClick();
        Await.requests();
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        Await.requests();
        settings.findViewById(R.id.layout_chang_pass_set).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        try {
            // The class is read from the started intent, because the app picks the screen for the
            // user.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** asks for the code, types the one the server sent, goes on to the password entry */
    private static ChangePayPassActivity withCode(ForgetPayPassActivity forget, String purpose) {
        Await.requests();
        forget.findViewById(R.id.binding_bank_card_getCode).performClick();
        Await.requests();
        // The phone is read from the screen, so the code is looked up for the number the app used.
        String phone = ((TextView) forget.findViewById(R.id.forget_pay_pass_phone)).getText().toString();
        ((EditText) forget.findViewById(R.id.et_code)).setText(AuthRoutes.lastCode(phone, purpose));
        forget.findViewById(R.id.forget_pay_pass_next).performClick();
        // Going on closes the code screen before the password entry opens.
        assertTrue(forget.isFinishing());
        return next(forget, ChangePayPassActivity.class);
    }

    /**
     * The one field takes both entries in turn; each setText counts as a full entry.
     */
    private static void enter(ChangePayPassActivity screen, String first, String second) {
        EditText field = screen.findViewById(R.id.change_pay_pass_et);
        field.setText(first);
        field.setText(second);
        Await.requests();
    }

    private static String stored(int uid) {
        return MallServer.store().need("users", "uid", uid).get("pay_password").getAsString();
    }

    @Test
    public void setThePayPasswordWithACode() {
        ForgetPayPassActivity forget = (ForgetPayPassActivity) openPayPassword("13800000001");
        assertTrue(texts(forget.findViewById(R.id.titlebar)).contains("设置支付密码"));
        // once the minute has run out, a new code can be asked for
        forget.findViewById(R.id.binding_bank_card_getCode).performClick();
        Await.requests();
        // Moves the main looper past the 60-second wait, after which the code button is shown
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.binding_bank_card_getCode).getVisibility());
        ChangePayPassActivity set = withCode(forget, "pay_password_mobile");
        enter(set, "135790", "135790");
        assertTrue(set.isFinishing());
        // The store keeps the MD5 of the password, and MeFragment records that one is now set.
        assertEquals(Store.md5("135790"), stored(1));
        assertEquals(1, MeFragment.payPasswordState);
    }

    @Test
    public void mismatchedPasswordsAreRefusedAndBothAreAskedForAgain() {
        ChangePayPassActivity set = withCode((ForgetPayPassActivity) openPayPassword("13800000001"), "pay_password_mobile");
        enter(set, "135790", "135791");
        // A mismatch shows a toast, keeps the screen open, leaves the stored password empty, and
        // asks for both entries again.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertEquals("", stored(1));
        enter(set, "135791", "135791");
        assertTrue(set.isFinishing());
        assertEquals(Store.md5("135791"), stored(1));
    }

    @Test
    public void changeWithTheOldPasswordThenResetAForgottenOne() {
        PassAdminActivity admin = (PassAdminActivity) openPayPassword("13800000002");
        admin.findViewById(R.id.pass_admin_item1).performClick();
        ChangePayPassActivity change = next(admin, ChangePayPassActivity.class);
        // a wrong old password is refused, and the old one is asked for again
        enter(change, "111111", "123123");
        assertFalse(change.isFinishing());
        enter(change, "666666", "123123");
        assertTrue(change.isFinishing());
        assertEquals(Store.md5("123123"), stored(2));

        admin.findViewById(R.id.pass_admin_item2).performClick();
        ForgetPayPassActivity forget = next(admin, ForgetPayPassActivity.class);
        assertTrue(texts(forget.findViewById(R.id.titlebar)).contains("忘记支付密码"));
        // The forgotten password is reset through a code sent for a different purpose than the one
        // used to set it.
        enter(withCode(forget, "find_pay_password_mobile"), "246810", "246810");
        assertEquals(Store.md5("246810"), stored(2));
    }
}
