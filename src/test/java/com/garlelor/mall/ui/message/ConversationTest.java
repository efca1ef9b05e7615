/*
 * Drives the message screens end to end. main() signs user 13800000001 in and waits until the IM
 * client holds a user id. Each test then reaches a chat in one of two ways: through the home
 * message icon and the conversation list, or through RongHelper's customer-service entry. opened()
 * turns the last started intent into a live activity, and find(), send() and sendPicture() work
 * the chat's input bar by walking its view tree. Messages are read back as the strings of the chat
 * list adapter's items, so the expected strings follow each item's text form.
 */
package com.garlelor.mall.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlelor.mall.R;
import com.garlelor.mall.im.RongHelper;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.msg.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Conversations on the IM stand-in: the list from the home page's message icon, a private chat
 * (ConversationActivity) and the customer-service chat (ChatActivity with ChatFragment): texts and
 * pictures picked through the picture stand-in.
 */
public class ConversationTest extends MallTest {

    /**
     * Signs in first, then builds MainActivity and waits for its requests; the wait on a non-null
     * current user id means the IM client has a connected user before any message is received or
     * sent.
     */
    private static Activity main() {
        signIn("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        Await.until(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        return main;
    }

    /** The screen the IM kit's rong:// intent opens, as the manifest's intent filters pick it. */
    @SuppressWarnings("unchecked")
    private static Activity opened(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent may carry no explicit component, so the package manager resolves it against
        // the manifest; a null resolveActivity result would throw a NullPointerException here.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name;
        // The resolved class name is loaded reflectively and built with the same intent, so the
        // screen sees its extras and data; the unchecked cast expects the resolved class to be an
        // Activity.
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), next).setup().get();
        Await.until(() -> true);
        return screen;
    }

    /**
     * Depth-first, pre-order search from root. With text null it returns the first view of the
     * given type; otherwise it matches only a Button whose label equals text, so a non-Button
     * instance of the type is skipped. Returns null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof Button && text.equals(((Button) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Copies the adapter's items through String.valueOf, so a null item reads "null" and every
     * other item reads as its toString.
     */
    private static List<String> lines(ListView list) {
        Await.until(() -> true);
        List<String> lines = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            lines.add(String.valueOf(adapter.getItem(i)));
        }
        return lines;
    }

    /** The conversation's messages as the chat shows them. */
    private static List<String> messages(Activity chat) {
        return lines((ListView) chat.findViewById(R.id.rc_list));
    }

    /**
     * Types into the first EditText of the extension bar and taps the Button found by its send
     * label; if either view is missing, find returns null and the call throws.
     */
    private static void send(Activity chat, String text) {
        View bar = chat.findViewById(R.id.rc_extension);
        find(bar, EditText.class, null).setText(text);
        find(bar, Button.class, "发送").performClick();
    }

    /** Taps the bar's picture button and picks a picture in the system picker it opens. */
    private static void sendPicture(Activity chat) throws Exception {
        find(chat.findViewById(R.id.rc_extension), Button.class, "图片").performClick();
        // The picture button must start the picker for a result; the intent is kept so the answer
        // can be routed back to that request.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A 40 by 30 PNG is written to the chat's cache directory, so the picked Uri points at a
        // real, decodable image file.
        File picture = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns RESULT_OK with a file Uri as the picker's answer, which is how the chat receives
        // the chosen picture.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aMessageFromAnotherUserIsListedOpenedAndAnsweredWithATextAndAPicture() throws Exception {
        Activity main = main();
        // User 2 sends a text into a private conversation; the list row below expects that
        // sender's name, the text and an unread count of 1.
        RongIMClient.getInstance().receiveMessage(Message.obtain("2", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("在吗？")));

        // Tapping the home message icon fires an intent that opened() resolves to the conversation
        // list.
        main.findViewById(R.id.ic_index_msg).performClick();
        Activity list = opened(main);
        ListView rows = find(list.getWindow().getDecorView(), ListView.class, null);
        // The rows load asynchronously, so the test waits until the adapter holds exactly this one
        // row.
        Await.until(() -> lines(rows).equals(Arrays.asList("小红  在吗？  (1)")));

        // Tapping row 0 opens the private chat through another resolved intent; reading the
        // conversation brings the unread count down to 0.
        rows.performItemClick(null, 0, 0);
        Activity chat = opened(list);
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals(Arrays.asList("小红: 在吗？"), messages(chat));
        assertEquals(0, RongIMClient.getInstance().getUnreadCount());

        send(chat, "在的，请讲");
        sendPicture(chat);
        // The picture shows as a placeholder line after the sent text, in send order.
        assertEquals(Arrays.asList("小红: 在吗？", "我: 在的，请讲", "我: [图片]"), messages(chat));
    }

    @Test
    public void theCustomerServiceChatSendsATextAndAPicture() throws Exception {
        Activity main = main();
        // The customer-service entry resolves to ChatActivity rather than ConversationActivity.
        RongHelper.startCustomerServiceChat2(main);
        Activity chat = opened(main);
        assertEquals(ChatActivity.class, chat.getClass());

        send(chat, "请问什么时候发货？");
        sendPicture(chat);
        assertEquals(Arrays.asList("我: 请问什么时候发货？", "我: [图片]"), messages(chat));
        // Both the text and the picture are stored in the history of the CUSTOMER_SERVICE
        // conversation with target admin_1, so the count is 2.
        assertEquals(2, RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.CUSTOMER_SERVICE, "admin_1").size());
    }

    @Test
    public void withoutAnImTokenTheCustomerServiceChatDoesNotOpen() {
        // There is no signIn here, so no IM token exists: the entry shows an error toast and
        // starts no activity.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        RongHelper.startCustomerServiceChat2(main);
        assertEquals("ImToken异常请检查", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
