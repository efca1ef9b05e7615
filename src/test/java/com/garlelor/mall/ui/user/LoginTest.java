/*
 * Covers the sign-in screens end to end against the test mall server: the password form, the code
 * form with its resend countdown, Login1Activity's two tabs, third-party buttons, and a session
 * that expires while the app runs. Its static helpers (token, toast, type, click, signsIn,
 * requestCode) are also imported by the other user tests. Each flow types into the form, taps
 * through click so debounced listeners fire, and waits on Await.requests(). It then checks the
 * toast, whether the screen is finishing, and which user the stored token belongs to in the
 * server's store.
 */
package com.garlelor.mall.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.util.AppPreferences;
import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import mallserver.AuthRoutes;
import mallserver.MallServer;

/** Signing in: password, code, Login1Activity's paths, third-party sign-in, an expired session. */
public class LoginTest extends MallTest {

    @After
    public void resetClock() {
        // clockOffset is static and the stale-password test raises it; resetting it after each
        // test keeps that shift out of later tests.
        AuthRoutes.clockOffset = 0;
    }

    /**
     * The token kept in AppPreferences; the tests expect an empty string after a refused sign-in.
     */
    static String token() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserToken();
    }

    /** the app's latest toast (the UMeng SDK shows its own when it starts under Robolectric) */
    static String toast() {
        // Walks the shown toasts from newest to oldest, skipping any without text or whose text
        // contains "umeng-", and returns null when none is left.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            String text = ReflectionHelpers.getField(shadowOf(shown.get(i)), "text");
            if (text != null && !text.contains("umeng-")) {
                return text;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** a tap; taps are apart in time, so ButterKnife's click debounce (re-armed by a posted runnable) is over */
    public static void click(View view) {
        // Setting the static flag back to true before every tap lets consecutive taps in one test
        // all reach their listeners; without it a second tap could be dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** fills the password form of a login screen and taps login, without waiting */
    private static void submitPassword(Activity login, String phone, String password) {
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pass, password);
        // Only some login layouts have the agreement box, so a missing one is skipped rather than
        // failing.
        CheckBox agree = login.findViewById(R.id.tv_disclaimer);
        if (agree != null) {
            agree.setChecked(true);
        }
        click(login, R.id.tv_login);
    }

    /** signs in through LoginActivity's password form; true when the server took the password */
    static boolean signsIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitPassword(login, phone, password);
        Await.requests();
        // Both conditions must hold: the screen finishes and the stored token maps to a user in
        // the store. A refused login leaves the screen open.
        return login.isFinishing() && MallServer.store().userIdOf(token()) != null;
    }

    /** asks for a code on the screen's code form and answers the code the server sent */
    static String requestCode(Activity screen, String account, String type) {
        click(screen, R.id.tv_getCode);
        Await.requests();
        assertEquals("验证码获取成功", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_getCode).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countdownView).getVisibility());
        // The code is read from AuthRoutes by account and type; the Login1 test shows that it is
        // null once it has been used.
        return AuthRoutes.lastCode(account, type);
    }

    @Test
    public void passwordSignInReturnsToMainAndMeShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        click(main, R.id.nav_item_me);
        Await.requests();
        click(main, R.id.layout_user);
        // Tapping the user block on the Me tab while signed out starts LoginActivity; that intent
        // is then used to build it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submitPassword(login, "13800000001", "123456");
        Await.requests();
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertEquals(Integer.valueOf(1), MallServer.store().userIdOf(token()));
        assertEquals(1, AppPreferences.getInstance(login).getUserId());
        // The name appears on the already-running main screen, so the finished login must have
        // updated it without reopening it.
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        assertFalse(signsIn("13800000001", "654321"));
        assertEquals("账号或密码错误", toast());
        assertEquals("", token());
    }

    @Test
    public void staleEncryptedPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitPassword(login, "13800000001", "123456");
        // the server time has been fetched; the login goes out a minute and more later
        long end = System.currentTimeMillis() + 15000;
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        AuthRoutes.clockOffset = 61;
        Await.requests();
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse(login.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void codeSignInWithResendCountdown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewGroup tabs = login.findViewById(R.id.tabLayout);
        click(tabs.getChildAt(1));
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_code_login).getVisibility());
        ((CheckBox) login.findViewById(R.id.tv_disclaimer)).setChecked(true);

        click(login, R.id.tv_getCode);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile, "13800000002");
        String code = requestCode(login, "13800000002", "login_mobile");
        // 61 seconds of main-looper time run the countdown out, which brings the get-code button
        // back and hides the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_getCode).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.countdownView).getVisibility());

        // The wrong code always differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        Await.requests();
        assertEquals("验证码错误", toast());
        assertEquals("", token());

        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        Await.requests();
        // After the code sign-in the screen starts MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(Integer.valueOf(2), MallServer.store().userIdOf(token()));
    }

    @Test
    public void login1SignsInByAccountAndByMobile() {
        Login1Activity byAccount = Robolectric.buildActivity(Login1Activity.class).setup().get();
        submitPassword(byAccount, "13800000002", "abc123");
        Await.requests();
        assertTrue(byAccount.isFinishing());
        assertEquals(Integer.valueOf(2), MallServer.store().userIdOf(token()));

        Login1Activity byMobile = Robolectric.buildActivity(Login1Activity.class).setup().get();
        // The second tab of Login1Activity's tab layout shows the mobile form.
        click(((ViewGroup) byMobile.findViewById(R.id.tabLayout)).getChildAt(1));
        type(byMobile, R.id.et_mobile, "13800000001");
        type(byMobile, R.id.et_code, requestCode(byMobile, "13800000001", "login_mobile"));
        click(byMobile, R.id.tv_login);
        Await.requests();
        assertTrue(byMobile.isFinishing());
        assertEquals(Integer.valueOf(1), MallServer.store().userIdOf(token()));
        assertNull("a code is used once", AuthRoutes.lastCode("13800000001", "login_mobile"));
    }

    @Test
    public void thirdPartySignInSaysThePlatformIsNotInstalled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Under Robolectric neither app is installed, so each button only shows a toast and no
        // token is stored.
        click(login, R.id.tv_wechat);
        assertEquals("请先安装微信", toast());
        Login1Activity login1 = Robolectric.buildActivity(Login1Activity.class).setup().get();
        click(login1, R.id.tv_qq);
        assertEquals("请先安装QQ", toast());
        assertEquals("", token());
    }

    @Test
    public void anExpiredSessionSendsTheUserToSignInAgain() {
        signIn("13800000001");
        String session = token();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Await.requests();
        click(main, R.id.nav_item_me);
        Await.requests();
        // Clearing earlier started activities means the next check sees only what the resume
        // starts.
        shadowOf(main).clearNextStartedActivities();

        // The session is ended in the store only; the token the app holds is still set at this
        // point.
        MallServer.store().signOut(session);
        controller.pause().resume();
        Await.requests();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", token());
    }
}
