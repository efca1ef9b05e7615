/*
 * Wraps one SharedPreferences file with a typed getter and setter for each key. A single instance
 * is cached per application context, and every write goes through apply. Getters return an empty
 * string, 0 or false when a key was never written. clear ends the login session but keeps the IM
 * message fields, the client-service id, the agreement flag, the mobile number, the search history
 * and the countdown.
 */
package com.caltezo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地设置 (SharedPreferences)：登录令牌与用户 id、IM 令牌与客服 id、IM 最后一条消息/时间/未读数、
 * 协议已同意标记、绑定的手机号、搜索历史、推荐倒计时
 */
public class AppPreferences {

    /**
     * Renaming this file name or any key below makes previously saved values unreachable, because
     * reads look up these exact strings.
     */
    private static final String PREFS_NAME = "app_preferences";

    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_IM_TOKEN = "im_token";
    private static final String KEY_IM_KEFU = "im_kefu";
    private static final String KEY_IM_LAST_MSG = "im_last_msg";
    private static final String KEY_IM_LAST_MSG_TIME = "im_last_msg_time";
    private static final String KEY_IM_MSG_UNREAD_COUNT = "im_msg_unread_count";
    private static final String KEY_IS_XY = "is_xy";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_RECOMMEND_COUNTDOWN_TIME = "recommend_countdown_time";

    private static AppPreferences instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private AppPreferences(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每个 Application 一个实例 (Application 换了，例如测试里重建了 App，就换新的实例)
     */
    public static synchronized AppPreferences getInstance(Context context) {
        // The context is reduced to the application context first, so passing an Activity never
        // keeps that Activity alive in the static field.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new AppPreferences(appContext);
        }
        return instance;
    }

    public String getUserToken() {
        return prefs.getString(KEY_USER_TOKEN, "");
    }

    public void setUserToken(String token) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // afterwards already sees the new token.
        prefs.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public int getUserId() {
        // 0 stands for no saved id, so a real id of 0 cannot be told apart from a missing one.
        return prefs.getInt(KEY_USER_ID, 0);
    }

    public void setUserId(int userId) {
        prefs.edit().putInt(KEY_USER_ID, userId).apply();
    }

    /**
     * 清除登录会话：令牌、用户 id 与 IM 令牌
     */
    public void clear() {
        // All three removals share one editor, so they are applied together.
        prefs.edit().remove(KEY_USER_TOKEN).remove(KEY_USER_ID).remove(KEY_IM_TOKEN).apply();
    }

    public String getImToken() {
        return prefs.getString(KEY_IM_TOKEN, "");
    }

    public void setImToken(String imToken) {
        prefs.edit().putString(KEY_IM_TOKEN, imToken).apply();
    }

    /**
     * IM 客服 id
     */
    public String getImKefu() {
        return prefs.getString(KEY_IM_KEFU, "");
    }

    public void setImKefu(String kefuId) {
        prefs.edit().putString(KEY_IM_KEFU, kefuId).apply();
    }

    public void setImLastMsg(String msg) {
        prefs.edit().putString(KEY_IM_LAST_MSG, msg).apply();
    }

    public void setImLastMsgTime(long time) {
        prefs.edit().putLong(KEY_IM_LAST_MSG_TIME, time).apply();
    }

    public void setImMsgUnreadCount(int count) {
        prefs.edit().putInt(KEY_IM_MSG_UNREAD_COUNT, count).apply();
    }

    /**
     * 是否已同意用户协议与隐私政策
     */
    public boolean isXy() {
        return prefs.getBoolean(KEY_IS_XY, false);
    }

    public void setIsXy(boolean agreed) {
        prefs.edit().putBoolean(KEY_IS_XY, agreed).apply();
    }

    public String getMobile() {
        return prefs.getString(KEY_MOBILE, "");
    }

    public void setMobile(String mobile) {
        prefs.edit().putString(KEY_MOBILE, mobile).apply();
    }

    /**
     * The whole history is kept as a single string; its format is left to the callers.
     */
    public String getSearchHistory() {
        return prefs.getString(KEY_SEARCH_HISTORY, "");
    }

    public void setSearchHistory(String history) {
        prefs.edit().putString(KEY_SEARCH_HISTORY, history).apply();
    }

    public void setRecommendCountdownTime(long time) {
        prefs.edit().putLong(KEY_RECOMMEND_COUNTDOWN_TIME, time).apply();
    }
}
