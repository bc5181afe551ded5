/*
 * Stand-in for EventBus in its shortened form: c.c() is the default bus, j/r check and remove a
 * subscriber, l posts. All of it hands on to the real org.greenrobot.eventbus.EventBus.
 */
package org.greenrobot.eventbus;

public final class c {
    private static final c DEFAULT = new c();

    private c() {
    }

    public static c c() {
        return DEFAULT;
    }

    public boolean j(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void r(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void l(Object event) {
        EventBus.getDefault().post(event);
    }
}
