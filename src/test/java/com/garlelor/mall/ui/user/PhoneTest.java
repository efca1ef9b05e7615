/*
 * Drives the phone and email screens with codes fetched through LoginTest.requestCode, each under
 * its own code type. Validation must match the signed-in account before ChangeMobileActivity
 * opens. Binding a third-party sign-in shows the new-account password fields only for a number
 * without an account. The last test traces how the phone field groups digits while it is edited.
 */
package com.garlelor.mall.ui.user;

import static com.garlelor.mall.ui.user.LoginTest.click;
import static com.garlelor.mall.ui.user.LoginTest.requestCode;
import static com.garlelor.mall.ui.user.LoginTest.toast;
import static com.garlelor.mall.ui.user.LoginTest.token;
import static com.garlelor.mall.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import mallserver.MallServer;

/** The phone number (validate the current one, change it, bind one to a third-party sign-in) and the email. */
public class PhoneTest extends MallTest {

    @Test
    public void currentPhoneIsValidatedThenChanged() {
        signIn("13800000001");
        MyPhoneActivity validate = Robolectric.buildActivity(MyPhoneActivity.class).setup().get();
        type(validate, R.id.et_mobile, "13800000002");
        // A valid code for another number still fails: the number must be the signed-in account's
        // own.
        type(validate, R.id.et_code, requestCode(validate, "13800000002", "validate_mobile"));
        click(validate, R.id.tv_login);
        Await.requests();
        assertEquals("手机号与当前账号不符", toast());

        type(validate, R.id.et_mobile, "13800000001");
        type(validate, R.id.et_code, requestCode(validate, "13800000001", "validate_mobile"));
        click(validate, R.id.tv_login);
        Await.requests();
        // Validation passes by starting ChangeMobileActivity and finishing itself; that intent
        // builds the next screen, so any extras it carries arrive there.
        Intent next = shadowOf(validate).getNextStartedActivity();
        assertEquals(ChangeMobileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(validate.isFinishing());

        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class, next).setup().get();
        type(change, R.id.et_mobile, "13900000001");
        type(change, R.id.et_code, requestCode(change, "13900000001", "change_mobile"));
        click(change, R.id.tv_submit);
        Await.requests();
        assertEquals("更换成功", toast());
        assertTrue(change.isFinishing());
        // The change is read back from the store: uid 1's mobile is now the new number.
        assertEquals("13900000001", MallServer.store().need("users", "uid", 1).get("mobile").getAsString());
    }

    @Test
    public void thirdPartySignInIsBoundToAPhone() {
        JsonObject oauth = new JsonObject();
        oauth.addProperty("type", "weixin");
        oauth.addProperty("openid", "wx-openid");
        // An oauth row with uid 0 is not yet tied to a user; its id is passed to the screen as
        // OAUTH_ID.
        oauth.addProperty("uid", 0);
        int oauthId = MallServer.store().insert("oauths", "id", oauth).get("id").getAsInt();

        BindMobileActivity newPhone = Robolectric.buildActivity(BindMobileActivity.class,
                new Intent().putExtra("OAUTH_ID", oauthId)).setup().get();
        type(newPhone, R.id.et_mobile, "13900000003");
        type(newPhone, R.id.et_code, requestCode(newPhone, "13900000003", "bind_mobile"));
        // 13900000003 has no account, so the form shows password fields to create one; passwords
        // that differ are refused and the screen stays open.
        assertEquals(View.VISIBLE, newPhone.findViewById(R.id.layout_new_account).getVisibility());
        type(newPhone, R.id.et_pass, "pass66");
        type(newPhone, R.id.et_pass_agagin, "pass67");
        click(newPhone, R.id.tv_submit);
        assertEquals("两次输入密码不一致", toast());
        assertFalse(newPhone.isFinishing());

        BindMobileActivity known = Robolectric.buildActivity(BindMobileActivity.class,
                new Intent().putExtra("OAUTH_ID", oauthId)).setup().get();
        type(known, R.id.et_mobile, "13800000002");
        type(known, R.id.et_code, requestCode(known, "13800000002", "bind_mobile"));
        // 13800000002 already has an account, so the password fields are hidden, and submitting
        // signs in as user 2 and ties the oauth row to uid 2.
        assertEquals(View.GONE, known.findViewById(R.id.layout_new_account).getVisibility());
        click(known, R.id.tv_submit);
        Await.requests();
        assertTrue(known.isFinishing());
        assertEquals(Integer.valueOf(2), MallServer.store().userIdOf(token()));
        assertEquals(2, oauth.get("uid").getAsInt());
    }

    @Test
    public void emailIsBoundWithACode() {
        signIn("13800000001");
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        // Asking for a code with the email field empty only shows a toast.
        click(bind, R.id.tv_getCode);
        assertEquals("请输入邮箱", toast());
        type(bind, R.id.et_email, "ming@example.com");
        type(bind, R.id.et_code, requestCode(bind, "ming@example.com", "bind_email"));
        click(bind, R.id.tv_submit);
        Await.requests();
        assertTrue(bind.isFinishing());
        assertEquals("ming@example.com", MallServer.store().need("users", "uid", 1).get("email").getAsString());
    }

    @Test
    public void aBackspaceAfterASpaceTakesTheDigitBeforeItAndTheCursorStaysInPlace() {
        signIn("13800000001");
        EditText phone = Robolectric.buildActivity(MyPhoneActivity.class).setup().get().findViewById(R.id.et_mobile);
        phone.setText("13800138000");
        // The field groups the digits 3-4-4 with spaces: 13800138000 becomes "138 0013 8000".
        assertEquals("138 0013 8000", phone.getText().toString());
        phone.setSelection(4);
        // With the cursor at 4, deleting the space at index 3 also removes the digit before it.
        // 13800138000 loses its third digit, becomes 1300138000 and regroups to "130 0138 000",
        // with the cursor after "13" at 2.
        phone.getText().delete(3, 4);
        assertEquals("130 0138 000", phone.getText().toString());
        assertEquals(2, phone.getSelectionEnd());
        // Inserting 9 at 2 gives the digits 13900138000, shown as "139 0013 8000", with the cursor
        // moved past the new digit to 3.
        phone.getText().insert(2, "9");
        assertEquals("139 0013 8000", phone.getText().toString());
        assertEquals(3, phone.getSelectionEnd());
    }
}
