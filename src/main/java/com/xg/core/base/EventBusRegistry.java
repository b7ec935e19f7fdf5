/*
 * Static helpers around the default EventBus. register checks by reflection that the subscriber's
 * class chain declares a Subscribe method and that the subscriber is not registered yet.
 * unregister acts only on a registered subscriber, so either call can be repeated safely for the
 * bus.
 */
package com.xg.core.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers screens with the default EventBus. EventBus refuses subscribers without any
 * {@link Subscribe} method, so only classes that declare one (themselves or a superclass) are
 * registered, and each only once.
 */
public final class EventBusRegistry {

    private EventBusRegistry() {
    }

    public static void register(Object subscriber) {
        // The subscriber must not be null, because getClass is called on it.
        if (hasSubscriberMethod(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscriberMethod(Class<?> clazz) {
        // Walks up from the concrete class and stops at Object or at the first android. or java.
        // class, so framework supertypes such as Activity are never scanned.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            // getDeclaredMethods includes private methods but not inherited ones, which is why
            // each superclass is visited in turn.
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
