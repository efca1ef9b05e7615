// Stand-in for the RongCloud IM kit's ConversationListFragment (not served by Maven): the stored conversations, a
// plain fragment built in code (no resources), one row each: the other party's name, the latest message and the
// unread count; a tap opens the conversation. Which conversations show comes from the activity's intent data:
// rong://<package>/conversationlist?<type>=<aggregated> lists the named types, a type marked true folded into one row
// that opens rong://<package>/subconversationlist?type=<type>, which lists that type alone. Without data every
// conversation shows.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds its rows on resume, and on each store change while resumed, by filtering the stored
 * conversations through the activity's intent data. A subconversationlist URI lists that one type.
 * Query parameters list the types marked false and fold each type marked true into one row that
 * shows the type's total unread count. Types that are not named are left out, and with no data
 * every type is listed. The rows list keeps each line's tap target (a conversation or a folded
 * type) in step with the adapter's text.
 */
public class ConversationListFragment extends Fragment {
    /** Each row's action: a conversation, or a folded type. */
    private final List<Object> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showConversations();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object row = rows.get(position);
                if (row instanceof Conversation) {
                    Conversation conversation = (Conversation) row;
                    RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                            conversation.getTargetId(), title(conversation));
                } else {
                    RongIM.getInstance().startSubConversationList(getActivity(), (Conversation.ConversationType) row);
                }
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(refresh);
        showConversations();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(refresh);
    }

    private void showConversations() {
        Uri uri = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
        List<Conversation.ConversationType> listed = new ArrayList<>();
        List<Conversation.ConversationType> folded = new ArrayList<>();
        if (uri != null && "subconversationlist".equals(uri.getLastPathSegment())) {
            addType(listed, uri.getQueryParameter("type"));
        } else if (uri != null && !uri.getQueryParameterNames().isEmpty()) {
            for (String name : uri.getQueryParameterNames()) {
                addType(Boolean.parseBoolean(uri.getQueryParameter(name)) ? folded : listed, name);
            }
        } else {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                listed.add(type);
            }
        }
        rows.clear();
        List<String> lines = new ArrayList<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            Conversation.ConversationType type = conversation.getConversationType();
            if (listed.contains(type)) {
                rows.add(conversation);
                lines.add(title(conversation) + "  " + preview(conversation.getLatestMessage())
                        + unread(conversation.getUnreadMessageCount()));
            } else if (folded.contains(type) && !rows.contains(type)) {
                rows.add(type);
                lines.add(type.getName() + unread(RongIMClient.getInstance().getUnreadCount(type)));
            }
        }
        adapter.clear();
        adapter.addAll(lines);
        adapter.notifyDataSetChanged();
    }

    private static void addType(List<Conversation.ConversationType> types, String name) {
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(name)) {
                types.add(type);
            }
        }
    }

    private static String title(Conversation conversation) {
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
    }

    private static String preview(Message message) {
        if (message == null) return "";
        if (message.getContent() instanceof TextMessage) return ((TextMessage) message.getContent()).getContent();
        if (message.getContent() instanceof ImageMessage) return "[图片]";
        return "";
    }

    private static String unread(int count) {
        return count > 0 ? "  (" + count + ")" : "";
    }
}
