// Stand-in for the RongCloud IM SDK's RongIMClient (not served by Maven). The IM cloud is not rebuilt: this is an
// in-memory message store for the running process. connect succeeds for any non-empty token (the stand-in keeps no
// user registry, so the token itself stands as the user id) and reports token-incorrect for an empty one. Sent text
// and image messages are kept per conversation and reported attached and sent. Nothing arrives from a server; a
// message from the other party enters through receiveMessage. Callbacks run on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    private OnReceiveMessageListener receiveMessageListener;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Set<String> openConversations = new HashSet<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private String currentUserId;
    private int lastMessageId;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * Starts the client for a new process: the store and all listeners begin empty.
     */
    public static void init(Context context) {
        instance.receiveMessageListener = null;
        instance.conversations.clear();
        instance.messages.clear();
        instance.openConversations.clear();
        instance.changeListeners.clear();
        instance.currentUserId = null;
        instance.lastMessageId = 0;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    instance.currentUserId = null;
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                instance.currentUserId = token;
                if (callback != null) callback.onSuccess(token);
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveMessageListener = listener;
    }

    /** The connected user's id, or null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        currentUserId = null;
    }

    public void logout() {
        currentUserId = null;
    }

    /**
     * Ends the customer-service session with the given service; the stand-in cloud keeps none.
     */
    public void stopCustomService(String customServiceId) {
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isSendable(message)) {
                    if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    return;
                }
                store(message, Message.MessageDirection.SEND);
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
                notifyChanged();
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        post(new Runnable() {
            @Override
            public void run() {
                if (!isSendable(message)) {
                    if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    return;
                }
                store(message, Message.MessageDirection.SEND);
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
                notifyChanged();
            }
        });
    }

    /**
     * Stand-in entry for a message the other party sends (the cloud that would deliver it is not
     * rebuilt): the message is stored as received from its sender (the target when unset),
     * counted unread unless its conversation is open, and handed to the receive listener.
     */
    public void receiveMessage(final Message message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isSendable(message)) return;
                if (message.getSenderUserId() == null) {
                    message.setSenderUserId(message.getTargetId());
                }
                Conversation conversation = store(message, Message.MessageDirection.RECEIVE);
                if (!openConversations.contains(key(message.getConversationType(), message.getTargetId()))) {
                    conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
                }
                if (receiveMessageListener != null) {
                    receiveMessageListener.onReceived(message, 0);
                }
                notifyChanged();
            }
        });
    }

    /** The stored conversations of the given types (all types when none is given), in the order they began. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        return list;
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Unread received messages over the conversations of the given types (all types when none is given). */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList(types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    /**
     * Marks a conversation as shown on screen or not: while it is shown, its messages are read.
     */
    public void setConversationOpen(Conversation.ConversationType type, String targetId, boolean open) {
        String key = key(type, targetId);
        if (!open) {
            openConversations.remove(key);
            return;
        }
        openConversations.add(key);
        Conversation conversation = conversations.get(key);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    /** Listeners told, on the main thread, whenever stored messages, unread counts or user details change. */
    public void addChangeListener(Runnable listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    private static boolean isSendable(Message message) {
        return message != null && message.getContent() != null && message.getConversationType() != null
                && !TextUtils.isEmpty(message.getTargetId());
    }

    private Conversation store(Message message, Message.MessageDirection direction) {
        message.setMessageId(++lastMessageId);
        message.setMessageDirection(direction);
        if (direction == Message.MessageDirection.SEND) {
            message.setSenderUserId(currentUserId);
        }
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(message);
        conversation.setLatestMessage(message);
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        /** The message has no body, type or target. */
        PARAMETER_ERROR
    }

    public abstract static class ConnectCallback {
        /** @param userId the connected user's id (a String) */
        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many received messages are still to come
         * @return whether the listener handled the message
         */
        boolean onReceived(Message message, int left);
    }
}
