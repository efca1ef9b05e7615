/*
 * Checks that the app's IM setup registers exactly one chat extension module. It also checks that
 * a signed-in MainActivity fetches an IM token from the mall server, connects with it, resolves
 * user names and portraits, and records unread customer-service messages in shared preferences. A
 * second test checks that without a sign-in no token is stored and the IM client has no current
 * user. Each test builds MainActivity itself and waits on Await for its HTTP calls before reading
 * any state.
 */
package com.garlelor.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.caltezo.util.AppPreferences;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.widget.chat.ChatExtensionModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

import mallserver.MallServer;

/** IM connection: App and RongHelper set the IM kit up, MainActivity fetches the IM token, connects and names the users. */
public class ImConnectionTest extends MallTest {

    /**
     * Opens the same preferences file that the assertions read the unread count and last message
     * from; mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0);
    }

    private static UserInfo userInfo(String id) {
        // The first lookup may answer null and start an asynchronous fetch, so the helper polls
        // until the kit has the user and then reads it once more.
        RongIM.getInstance().getUserInfo(id);
        Await.until(() -> RongIM.getInstance().getUserInfo(id) != null);
        return RongIM.getInstance().getUserInfo(id);
    }

    @Test
    public void signedInMainFetchesTheTokenConnectsNamesUsersAndCountsServiceMessages() {
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // The registered extension list must hold this one module and nothing else.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof ChatExtensionModule);

        signIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests();
        String token = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getImToken();
        assertEquals("im-1", token);
        // Connecting finishes asynchronously, so the test polls until the client reports a current
        // user id equal to the stored token value.
        Await.until(() -> token.equals(RongIMClient.getInstance().getCurrentUserId()));
        assertEquals("admin_1", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getImKefu());

        // another user's name from the user-info endpoint, the platform's service from the config
        assertEquals("小红", userInfo("2").getName());
        UserInfo kefu = userInfo("admin_1");
        assertEquals("平台客服", kefu.getName());
        assertEquals(MallServer.baseUrl() + "/img/kefu.png", kefu.getPortraitUri().toString());

        // a customer-service message counts unread and becomes the last message
        RongIMClient.getInstance().receiveMessage(Message.obtain("admin_1",
                Conversation.ConversationType.CUSTOMER_SERVICE, TextMessage.obtain("您好，有什么可以帮您？")));
        // The count is written when the message is handled, not on receiveMessage's return, so it
        // is polled for before the last message is read.
        Await.until(() -> prefs().getInt("im_msg_unread_count", 0) == 1);
        assertEquals("您好，有什么可以帮您？", prefs().getString("im_last_msg", null));
    }

    @Test
    public void signedOutMainAsksForNoTokenAndDoesNotConnect() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests();
        assertEquals("", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getImToken());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }
}
