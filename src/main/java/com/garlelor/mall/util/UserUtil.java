package com.garlelor.mall.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.garlelor.mall.base.App;
import com.garlelor.mall.ui.user.LoginActivity;

/**
 * User utility
 */
public class UserUtil {

    public static void saveLogin(String token, int userId, String imToken) {
        // The push alias is the user id as text. Sequence 1 marks this operation in the push SDK's
        // callbacks.
        JPushInterface.setAlias(App.getAppContext(), 1, userId + "");
        AppPreferences.getInstance(App.getAppContext()).setUserToken(token);
        AppPreferences.getInstance(App.getAppContext()).setUserId(userId);
        AppPreferences.getInstance(App.getAppContext()).setImToken(imToken);
    }

    /**
     * Check if user is logged in (without redirect)
     *
     * @return true if logged in
     */
    public static boolean isLoggedIn() {
        // Being logged in only means a non-empty token. logout() stores "" so that it counts as
        // logged out.
        return !TextUtils.isEmpty(AppPreferences.getInstance(App.getAppContext()).getUserToken());
    }

    /**
     * Check login status, redirect to login page if not logged in
     *
     * @param context Context for starting activity
     * @return true if logged in, false if not (and redirected to login)
     */
    public static boolean checkLogin(Context context) {
        String token = AppPreferences.getInstance(App.getAppContext()).getUserToken();
        if (TextUtils.isEmpty(token)) {
            // Redirects to the login screen and returns false, so the caller should stop its
            // action.
            IntentUtils.startActivity(context, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Get user token
     *
     * @return User token
     */
    public static String getToken() {
        return AppPreferences.getInstance(App.getAppContext()).getUserToken();
    }

    /**
     * Get user ID
     *
     * @return User ID
     */
    public static int getUserId() {
        return AppPreferences.getInstance(App.getAppContext()).getUserId();
    }

    /**
     * context is cast to Activity for the share logout, so it must be an Activity. Clears the
     * token, id, push alias, share auth, IM state, countdown and search history, then resets the
     * App fields to "0" and page index 0.
     */
    public static void logout(Context context) {
        AppPreferences.getInstance(App.getAppContext()).setUserToken("");
        AppPreferences.getInstance(App.getAppContext()).setUserId(0);
        // Sequence 0 tells this delete apart from the set call in the push SDK's callbacks.
        JPushInterface.deleteAlias(App.getAppContext(), 0);
        ShareLoginManager.getInstance().clearAuth((Activity) context);
        AppPreferences.getInstance(App.getAppContext()).setImToken("");
        AppPreferences.getInstance(App.getAppContext()).setImMsgUnreadCount(0);
        AppPreferences.getInstance(App.getAppContext()).setImLastMsgTime(0L);
        AppPreferences.getInstance(App.getAppContext()).setImLastMsg("");
        AppPreferences.getInstance(App.getAppContext()).setRecommendCountdownTime(0L);
        AppPreferences.getInstance(App.getAppContext()).setSearchHistory("");
        App.pageIndex = 0;
        App.token = "0";
        App.userId = "0";
    }
}
