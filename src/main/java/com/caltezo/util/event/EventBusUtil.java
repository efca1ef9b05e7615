/*
 * Thin wrappers over the default greenrobot EventBus instance for registering subscribers and
 * posting events.
 */
package com.caltezo.util.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线工具，基于 greenrobot EventBus
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // The check comes first because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(EventMessage event) {
        post(event);
    }
}
