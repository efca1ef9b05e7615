/*
 * Drives the profile screens under Robolectric against the in-process MallServer, checking both
 * what the screens show and what the server stored. The avatar test signs in, opens
 * PersonalInfoActivity, answers the faked gallery pick with a generated image and checks that the
 * server saved an uploaded avatar URL. The nickname test opens NickNameActivity from the info
 * screen's started intent, has an empty nickname refused, then saves a new one. Every step that
 * reaches the server is followed by Await.requests(), so the assertions see the server's answers.
 */
package com.garlelor.mall.ui.user;

import static com.garlelor.mall.ui.user.LoginTest.click;
import static com.garlelor.mall.ui.user.LoginTest.toast;
import static com.garlelor.mall.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import mallserver.MallServer;

/** The profile: the user's data, a new avatar from the gallery, a new nickname. */
public class ProfileTest extends MallTest {

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        signIn("13800000001");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Await.requests();
        assertEquals("小明", ((TextView) info.findViewById(R.id.personal_info_name)).getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.personal_info_phone)).getText().toString());

        click(info, R.id.personal_info_header_img);
        // The latest dialog is the one the avatar tap opened; its tv_description view is the
        // choice that, as the next assertion checks, starts an ACTION_GET_CONTENT pick for a
        // result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_description));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(info.getCacheDir(), "picked.png");
        // A real 40x30 PNG is written to the activity's cache directory, so the picked file URI
        // points to actual image content.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Hands the file URI back as the result of that same pick intent, which starts the upload;
        // the await that follows lets the upload and the save finish.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Await.requests();
        assertEquals("保存成功", toast());
        String avatar = MallServer.store().need("users", "uid", 1).get("avatar").getAsString();
        // The message is the stored value, so a failure shows what was saved in place of the
        // expected up- prefix.
        assertTrue(avatar, avatar.startsWith(MallServer.baseUrl() + "/img/up-"));
    }

    @Test
    public void nicknameIsChanged() {
        signIn("13800000001");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Await.requests();
        click(info, R.id.personal_info_nickname);
        // The nickname tap only records an intent; the nickname screen is built from that intent,
        // as the system would start it.
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("小明", ((TextView) nick.findViewById(R.id.nick_name_et)).getText().toString());
        type(nick, R.id.nick_name_et, "");
        click(nick, R.id.nick_name_ok);
        // The refusal toast is read without awaiting any request, so the empty check happens in
        // the screen itself, on the click.
        assertEquals("请输入昵称", toast());

        type(nick, R.id.nick_name_et, "大明");
        click(nick, R.id.nick_name_ok);
        Await.requests();
        assertEquals("保存成功", toast());
        assertTrue(nick.isFinishing());
        assertEquals("大明", MallServer.store().need("users", "uid", 1).get("username").getAsString());
        // The info screen was never rebuilt, so it must have picked up the new name on its own
        // once the nickname screen finished.
        assertEquals("大明", ((TextView) info.findViewById(R.id.personal_info_name)).getText().toString());
    }
}
