/*
 * Wraps the default EventBus so callers can register and unregister without repeat errors and can
 * post EventMessage objects.
 */
package com.sh.tjtour.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus.
 */
public class EventManager {

    /**
     * Checks first because EventBus throws when the same subscriber registers twice.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Skips subscribers that are not registered, so repeated calls do nothing.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static EventMessage getDefaultMessage() {
        return new EventMessage();
    }

    public static void sendMessage(EventMessage message) {
        EventBus.getDefault().post(message);
    }
}
