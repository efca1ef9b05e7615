// Stand-in for the RongCloud IM kit's ConversationFragment (not served by Maven): one conversation, a plain fragment
// built in code (no resources): the list of its messages ("sender: text", "[图片]" for an image; the user's own as
// "我") above the input bar. The conversation comes from setUri, else from the activity's intent data
// (rong://<package>/conversation/<type>?targetId=<id>). While shown, its messages count as read. The views carry the
// app's ids rc_layout_msg_list (the list's frame), rc_list (the ListView) and rc_extension (the RongExtension) when
// the app's resources define them.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private ArrayAdapter<String> adapter;
    private boolean shown;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showMessages();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        if (getView() != null) {
            initFragment(uri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout listFrame = new FrameLayout(context);
        listFrame.setId(appId(context, "rc_layout_msg_list"));
        ListView list = new ListView(context);
        list.setId(appId(context, "rc_list"));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        listFrame.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setId(appId(context, "rc_extension"));
        extension.setFragment(this);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        if (uri != null) {
            initFragment(uri);
        }
    }

    /**
     * Reads the conversation type (the last path segment) and targetId from the URI and shows that
     * conversation.
     */
    protected void initFragment(Uri uri) {
        if (shown && conversationType != null) {
            RongIMClient.getInstance().setConversationOpen(conversationType, targetId, false);
        }
        targetId = uri.getQueryParameter("targetId");
        conversationType = null;
        String segment = uri.getLastPathSegment();
        if (segment != null) {
            try {
                conversationType = Conversation.ConversationType.valueOf(segment.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                conversationType = null;
            }
        }
        extension.setConversation(conversationType, targetId);
        if (shown && conversationType != null) {
            RongIMClient.getInstance().setConversationOpen(conversationType, targetId, true);
        }
        showMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = true;
        RongIMClient.getInstance().addChangeListener(refresh);
        if (conversationType != null) {
            RongIMClient.getInstance().setConversationOpen(conversationType, targetId, true);
        }
        showMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        shown = false;
        RongIMClient.getInstance().removeChangeListener(refresh);
        if (conversationType != null) {
            RongIMClient.getInstance().setConversationOpen(conversationType, targetId, false);
        }
    }

    private void showMessages() {
        if (adapter == null) return;
        List<String> lines = new ArrayList<>();
        if (conversationType != null && targetId != null) {
            for (Message message : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId)) {
                lines.add(senderName(message) + ": " + describe(message));
            }
        }
        adapter.clear();
        adapter.addAll(lines);
        adapter.notifyDataSetChanged();
    }

    private static String senderName(Message message) {
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            return "我";
        }
        UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        return info != null && info.getName() != null ? info.getName() : message.getSenderUserId();
    }

    private static String describe(Message message) {
        if (message.getContent() instanceof TextMessage) {
            return ((TextMessage) message.getContent()).getContent();
        }
        if (message.getContent() instanceof ImageMessage) {
            return "[图片]";
        }
        return "";
    }

    /** The app's id of that name, or no id when the app defines none. */
    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    protected View findViewById(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    /**
     * @return whether the fragment used the back key; the stand-in never needs it
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Told of a customer-service warning; the stand-in cloud sends none.
     */
    public void onCustomServiceWarning(String content, boolean fromSendClick, boolean hasSensitiveWord) {
    }

    /**
     * Asked whether to show the customer-service rating on leaving; the stand-in cloud asks for
     * none.
     *
     * @return whether the fragment handled it
     */
    public boolean onCustomServiceEvaluation(boolean isEvaluated, String command,
                                             boolean conversationActivityFull, boolean commandEnabled) {
        return false;
    }

    /**
     * Whether a long press on a message offers more actions; the stand-in offers none either way.
     */
    public boolean showMoreClickItem() {
        return false;
    }
}
