// Stand-in for the RongCloud IM kit's RongIM (not served by Maven). The IM cloud is not rebuilt: this kit runs on the
// in-memory RongIMClient stand-in. It keeps the user-info provider and cache, the unread-count observers (told the
// count when they register and whenever it changes), and the send listener (onSend before each send, onSent after).
// The chat screens are the app's own, started with an ACTION_VIEW intent for this package and a rong:// URI:
//   conversation list:  rong://<package>/conversationlist?<type>=<aggregated>   e.g. ?private=false&group=true
//   one conversation:   rong://<package>/conversation/<type>?targetId=<id>&title=<title>   (type: private, group,
//                        customer_service)
// Callbacks run on the main thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RongIM {
    private static final RongIM instance = new RongIM();

    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Set<String> askedUserIds = new HashSet<>();
    private OnSendMessageListener sendMessageListener;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> reportedCounts = new HashMap<>();

    /** Re-counts unread messages for each observer after every change in the store. */
    private final Runnable unreadWatcher = new Runnable() {
        @Override
        public void run() {
            for (IUnReadMessageObserver observer : new ArrayList<>(observers.keySet())) {
                int count = RongIMClient.getInstance().getUnreadCount(observers.get(observer));
                Integer reported = reportedCounts.get(observer);
                if (reported == null || reported != count) {
                    reportedCounts.put(observer, count);
                    observer.onCountChanged(count);
                }
            }
        }
    };

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Starts the kit for a new process: the store, caches and listeners begin empty, and the
     * extension registry holds only the DefaultExtensionModule.
     */
    public static void init(Context context) {
        RongIMClient.init(context);
        instance.userInfoProvider = null;
        instance.cacheUserInfo = false;
        instance.userInfoCache.clear();
        instance.askedUserIds.clear();
        instance.sendMessageListener = null;
        instance.observers.clear();
        instance.reportedCounts.clear();
        RongIMClient.getInstance().addChangeListener(instance.unreadWatcher);
        RongExtensionManager.getInstance().reset();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /**
     * @param isCacheUserInfo whether what the provider returns is kept in the cache
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        instance.userInfoProvider = provider;
        instance.cacheUserInfo = isCacheUserInfo;
        instance.askedUserIds.clear();
    }

    public void refreshUserInfoCache(final UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                userInfoCache.put(info.getUserId(), info);
                RongIMClient.getInstance().notifyChanged();
            }
        });
    }

    /**
     * The cached details of a user; when none are cached the provider is asked, once per user id.
     * A provider that answers later does so through refreshUserInfoCache. Null while unknown.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = userInfoCache.get(userId);
        if (info != null || userInfoProvider == null || !askedUserIds.add(userId)) {
            return info;
        }
        info = userInfoProvider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            userInfoCache.put(userId, info);
        }
        return info;
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        if (observer == null) return;
        observers.put(observer, types);
        reportedCounts.remove(observer);
        post(unreadWatcher);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        reportedCounts.remove(observer);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    /**
     * The send listener may change the message in onSend, or return null to send nothing.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final Message toSend = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (toSend == null) return;
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) callback.onSuccess(message);
                sent(message, null);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
                sent(message, SentMessageErrorCode.UNKNOWN);
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData,
                                 final RongIMClient.SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) return;
        }
        RongIMClient.getInstance().sendImageMessage(message.getConversationType(), message.getTargetId(),
                message.getContent(), pushContent, pushData, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        if (callback != null) callback.onAttached(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (callback != null) callback.onError(message, errorCode);
                        sent(message, SentMessageErrorCode.UNKNOWN);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (callback != null) callback.onSuccess(message);
                        sent(message, null);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        if (callback != null) callback.onProgress(message, progress);
                    }
                });
    }

    /** errorCode is null for a message that was sent. */
    private void sent(Message message, SentMessageErrorCode errorCode) {
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, errorCode);
        }
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /**
     * @param supportedConversation conversation type names (Conversation.ConversationType.getName)
     *                              mapped to whether that type's conversations are folded into one
     *                              entry
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = baseUri(context).appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(Boolean.TRUE.equals(entry.getValue())));
            }
        }
        start(context, builder.build());
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = baseUri(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        start(context, builder.build());
    }

    /**
     * Starts the customer-service conversation with the given service id; the user's extra
     * details are not used by the stand-in.
     */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /** Opens the folded entry of one conversation type: rong://<package>/subconversationlist?type=<type>. */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        start(context, baseUri(context).appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName()).build());
    }

    private static Uri.Builder baseUri(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface UserInfoProvider {
        /** Answers at once, or returns null and later calls refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        /** @return whether the listener handled the result itself */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }
}
