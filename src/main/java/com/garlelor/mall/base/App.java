/*
 * Sets up process-wide services when the app starts. It stores itself as a static instance for
 * getAppContext and getAppResources, configures OkGo's HTTP client, then initialises sharing,
 * RongIM, JPush and ZXing display, and finally sets the platform's hidden-API warning flag through
 * reflection. token, userId, pageIndex and sortOrder are mutable static globals shared with the
 * rest of the app. The RongIM listeners registered here keep the last IM message text, its time
 * and the unread count in AppPreferences, and post an EventMessage with code 11 through
 * EventBusUtil after each change.
 */
package com.garlelor.mall.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.AppManager;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.garlelor.mall.BuildConfig;
import com.garlelor.mall.im.RongHelper;
import com.garlelor.mall.util.ShareHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * @description 全局的Application
 */
public class App extends Application {


    /**
     * Set in onCreate. Before that, getAppContext returns null and getAppResources throws
     * NullPointerException.
     */
    private static App instance;
    public static boolean initialized;
    public static AppManager appManager;

    public static String token = "";

    public static String userId = "";

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static int pageIndex = -1;
    public static int sortOrder = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the init calls below, because ShareHelper receives
        // getAppContext() and initRongIM builds its preferences from instance.
        instance = this;
        appManager = AppManager.getInstance();

        initOkGo();
        //第三方分享
        ShareHelper.getInstance().init(getAppContext());
        //初始化 融云
        initRongIM();
        //初始化 极光
        initJPush();
        //二维码
        ZXingLibrary.initDisplayOpinion(this);

        hideHiddenApiWarning();

    }

    private void initJPush() {
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 初始化网络请求
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("epyx");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色

        // 请求头含访问令牌，只在调试版打印
        if (BuildConfig.DEBUG) {
            builder.addInterceptor(loggingInterceptor);
        }
        // Added in every build type, unlike the logging interceptor. As a network interceptor it
        // sees each request at the network level.
        builder.addNetworkInterceptor(new StethoInterceptor());

        // These defaults apply to every request made through OkGo, including those from HttpUtils,
        // which sets only tag, headers and params per call.
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置会使用默认的
                .setCacheMode(CacheMode.NO_CACHE)   //全局统一缓存模式
                .setCacheTime(-1)                      //全局统一缓存时间，永不过期
                .setRetryCount(3);                              //全局统一超时重连次数
    }

    @Override
    protected void attachBaseContext(Context base1) {
        super.attachBaseContext(base1);
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // init code touches their classes.
        MultiDex.install(this);
    }

    /**
     * 反射 隐藏api告警
     */
    private void hideHiddenApiWarning() {
        try {
            // Each reflective step has its own try block, so a failure in the first does not skip
            // the second. Any exception is only printed.
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method,
            // then sets its mHiddenApiWarningShown flag to true so the warning counts as already
            // shown.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches this
     * process. Returns null when none matches.
     */
    public static String getCurrentProcessName(Context context) {

        int pid = Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        List list = activityManager.getRunningAppProcesses();

        for (Object aList : list) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)
                    aList;
            if (info.pid == pid) {
                processName = info.processName;
                return processName;
            }
        }
        return processName;
    }

    private void initRongIM() {
        // All three listeners below capture this one preferences object.
        final AppPreferences prefs = AppPreferences.getInstance(instance);

        //------初始化 融云------
        RongHelper.init(this);

        //监听 接收消息
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {

            //收到消息的监听
            @Override
            public boolean onReceived(Message msg, int left) {
                MessageContent messageContent = msg.getContent();
                // A received message is stamped with the sender's sent time, whereas onSent below
                // uses the local clock.
                long timestamp = msg.getSentTime();
                prefs.setImLastMsgTime(timestamp);
                // Text messages store their content and images store a fixed label. For any other
                // type the previous last-message text is kept, but the time is still updated and
                // the event still posted.
                if (messageContent instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) messageContent;
                    prefs.setImLastMsg(textMessage.getContent());
                } else if (messageContent instanceof ImageMessage) {//图片消息
                    prefs.setImLastMsg("[图片]");
                }
                EventBusUtil.post(new EventMessage(11));
                return true;
            }
        });

        //监听 未读消息变化
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                // Only CUSTOMER_SERVICE conversations are observed, so the stored count covers
                // those conversations alone.
                prefs.setImMsgUnreadCount(i);
                EventBusUtil.post(new EventMessage(11));
            }
        }, Conversation.ConversationType.CUSTOMER_SERVICE);

        //监听 发送消息
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            //消息被发送的时候调用。
            @Override
            public Message onSend(Message message) {
                return message;
            }

            //消息已经被发送时调用。
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                MessageContent messageContent = message.getContent();
                // Stamped with the local time when the callback fires, whatever
                // sentMessageErrorCode says, so a failed send also updates the stored time and
                // text.
                long timestamp = System.currentTimeMillis();
                prefs.setImLastMsgTime(timestamp);
                if (messageContent instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) messageContent;
                    String content = textMessage.getContent();
                    prefs.setImLastMsg(content);
                } else if (messageContent instanceof ImageMessage) {//图片消息
                    prefs.setImLastMsg("[图片]");
                } else {
                    Log.d("mall", "onSent-其他消息，自己来判断处理");
                }
                return false;
            }
        });

    }

}
