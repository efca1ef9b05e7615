/*
 * Keeps a process-wide stack of live activities behind a lazily created singleton. Callers push
 * and remove activities themselves, the last one pushed counts as current, and finishActivity
 * closes every activity of one class.
 */
package com.caltezo.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 页面栈：BaseActivity 创建时入栈、销毁时出栈，栈顶是当前页面
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前页面 (最后入栈的)，栈空时为 null
     */
    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭栈中所有该类的页面，并把它们移出栈
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk; the exact class match means subclasses are left open.
                it.remove();
                activity.finish();
            }
        }
    }
}
