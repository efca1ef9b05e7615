/*
 * Walks registration, the forgotten-password reset and the password change through their screens,
 * using LoginTest's helpers and the test mall server's store. Each test ends by signing in with
 * the new password through signsIn, so a change counts only when the server accepts it afterwards.
 */
package com.garlelor.mall.ui.user;

import static com.garlelor.mall.ui.user.LoginTest.click;
import static com.garlelor.mall.ui.user.LoginTest.requestCode;
import static com.garlelor.mall.ui.user.LoginTest.signsIn;
import static com.garlelor.mall.ui.user.LoginTest.toast;
import static com.garlelor.mall.ui.user.LoginTest.token;
import static com.garlelor.mall.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import mallserver.MallServer;
import mallserver.Store;

/** Registering, a forgotten password and changing the password: each new password then signs in. */
public class PasswordTest extends MallTest {

    /**
     * Returns the users row with that mobile, or null when there is none; the register test relies
     * on the null before registering.
     */
    private static JsonObject user(String phone) {
        return MallServer.store().find("users", "mobile", phone);
    }

    @Test
    public void registerWithACodeSignsTheNewUserIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.zhuce);
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        type(regist, R.id.et_mobile, "13900000009");
        type(regist, R.id.et_code, requestCode(regist, "13900000009", "register_mobile"));
        type(regist, R.id.et_pass, "qwe123");
        click(regist, R.id.tv_regist);
        // With the agreement unticked the form stops and shows a toast, read without waiting for
        // requests, and no user row exists yet.
        assertEquals("请勾选协议", toast());
        assertNull(user("13900000009"));

        ((CheckBox) regist.findViewById(R.id.tv_disclaimer)).setChecked(true);
        click(regist, R.id.tv_regist);
        Await.requests();
        assertEquals("注册成功", toast());
        assertTrue(regist.isFinishing());
        JsonObject user = user("13900000009");
        // The store keeps the password as Store.md5 of the plain text, and the new user is signed
        // in at once: the token's user id is the new uid.
        assertEquals(Store.md5("qwe123"), user.get("password").getAsString());
        assertEquals(user.get("uid").getAsInt(), MallServer.store().userIdOf(token()).intValue());
        assertTrue(signsIn("13900000009", "qwe123"));
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, intent).setup().get();
        type(forget, R.id.et_mobile, "13800000001");
        type(forget, R.id.et_code, requestCode(forget, "13800000001", "find_password_mobile"));
        type(forget, R.id.et_pass, "newpw1");
        type(forget, R.id.et_pass_agagin, "newpw2");
        // The two password fields differ; the screen refuses this with a toast that is read
        // without waiting for requests.
        click(forget, R.id.tv_submit);
        assertEquals("两次输入密码不一致", toast());

        type(forget, R.id.et_pass_agagin, "newpw1");
        click(forget, R.id.tv_submit);
        Await.requests();
        assertEquals("密码已重置", toast());
        assertTrue(forget.isFinishing());
        // After the reset the old password 123456 fails and the new one signs in.
        assertFalse(signsIn("13800000001", "123456"));
        assertTrue(signsIn("13800000001", "newpw1"));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        signIn("13800000002");
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        // User 13800000002's password is abc123, as Login1's test signs in with it, so 123456 is
        // the wrong original and the screen stays open.
        type(change, R.id.et_pass_orgin, "123456");
        type(change, R.id.et_pass, "xyz789");
        type(change, R.id.et_pass_agagin, "xyz789");
        click(change, R.id.tv_submit);
        Await.requests();
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());

        type(change, R.id.et_pass_orgin, "abc123");
        click(change, R.id.tv_submit);
        Await.requests();
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertTrue(signsIn("13800000002", "xyz789"));
    }
}
