/*
 * Wraps the RongCloud IM SDK behind static calls for setup, connecting, private text messages,
 * customer-service chat and unread-count observers. init initializes RongIM, which the other calls
 * use; connect then logs in with the IM token stored in AppPreferences. The customer-service image
 * and chat calls read the service id from the same preferences and first run checkServiceConfig,
 * which shows a toast and stops them when the token or id is empty.
 */
package com.garlelor.mall.im;

import android.content.Context;
import android.text.TextUtils;

import com.caltezo.util.AppPreferences;
import com.garlelor.mall.base.App;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.widget.chat.ChatExtensionModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 融云助手
 */
public class RongHelper {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private RongHelper() {
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        RongIM.init(context);

        // 获取扩展模块
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            IExtensionModule defaultModule = null;
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }

            // The custom module is registered only when the default one was found and removed; if
            // the list is null or lacks it, the SDK's modules stay as they are.
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                // 注册自定义扩展模块
                RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
            }
        }
    }

    /**
     * 连接 Ronghub
     * 仅在主进程中连接
     *
     * @param context
     */
    public static void connect(Context context) {
        // Compares the package name with the current process name, so the app's other processes
        // skip connecting.
        if (context.getApplicationInfo().packageName.equals(App.getCurrentProcessName(context.getApplicationContext()))) {
            RongIM.connect(AppPreferences.getInstance(context).getImToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(Object o) {
                    // The success value is cast to String and forwarded as the connected user id.
                    onConnectedUserId((String) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode rongIMErrorCode) {
                }

                /**
                 * 连接成功
                 *
                 * @param userId
                 */
                public void onConnectedUserId(String userId) {
                }
            });
        }
    }

    /**
     * 断开 Ronghub
     *
     * @param isReceivePush 是否接收离线消息
     */
    public static void disconnect2(boolean isReceivePush) {
        if (isReceivePush) {
            RongIM.getInstance().disconnect();
        } else {
            RongIM.getInstance().logout();
        }
    }

    /**
     * 发送文本消息
     *
     * @param userId
     * @param text
     */
    public static void sendTextMessage(String userId, String text) {
        TextMessage txtMsg = TextMessage.obtain(text);
        // Sends as a private conversation to userId; the callbacks ignore attach, success and
        // error, so callers get no result.
        Message myMessage = Message.obtain(userId, Conversation.ConversationType.PRIVATE, txtMsg);
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public static void sendImageMessage2(Context context, MessageContent message, RongIMClient.SendImageMessageCallback callback) {
        // The id is read before the check; when checkServiceConfig returns true, the token or id
        // is empty and nothing is sent.
        String rongToken = AppPreferences.getInstance(context).getImKefu();
        if (checkServiceConfig(context)) {
            return;
        }
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.CUSTOMER_SERVICE, rongToken, message,
                null, null, callback);
    }

    public static void startCustomerServiceChat2(Context context) {
        String rongToken = AppPreferences.getInstance(context).getImKefu();
        if (checkServiceConfig(context)) {
            return;
        }
        RongIM.getInstance().startCustomerServiceChat(context, rongToken, "客服", null);
    }

    /**
     * @param context
     */
    public static void stopCustomerService(Context context) {
        // Uses the same stored service id as the chat was started with, without an empty check.
        RongIMClient.getInstance().stopCustomService(AppPreferences.getInstance(context).getImKefu());
    }

    public static void addUnReadMessageObserver(IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, conversationTypes);
    }

    /**
     * @param removeObserver
     */
    public static void removeUnReadMessageObserver(IUnReadMessageObserver removeObserver) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(removeObserver);
    }

    /**
     * @param onSendMessageListener
     */
    public static void setSendMessageListener2(RongIM.OnSendMessageListener onSendMessageListener) {
        RongIM.getInstance().setSendMessageListener(onSendMessageListener);
    }

    /**
     * @param onSendMessageListener
     */
    public static void clearSendMessageListener(RongIM.OnSendMessageListener onSendMessageListener) {
    }

    public static boolean checkServiceConfig(Context context) {
        // Writes each stored value back under its own key before the empty checks.
        AppPreferences.getInstance(context).setImToken(AppPreferences.getInstance(context).getImToken());
        AppPreferences.getInstance(context).setImKefu(AppPreferences.getInstance(context).getImKefu());
        // The token is checked before the service id, so with both empty only the token toast
        // shows; true tells callers to stop.
        if (TextUtils.isEmpty(AppPreferences.getInstance(context).getImToken())) {
            ToastUtils.showToastText("ImToken异常请检查");
            return true;
        }
        if (TextUtils.isEmpty(AppPreferences.getInstance(context).getImKefu())) {
            ToastUtils.showToastText("客服ID异常请检查");
            return true;
        }
        return false;
    }
}
