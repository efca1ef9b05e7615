/*
 * Declares a callback with no arguments and no result, used to signal that an action happened.
 */
package com.garlelor.mall.callback;

/**
 * 动作回调
 */
public interface ActionCallback {
    void onCallback();
}
