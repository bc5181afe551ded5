/*
 * Stand-in for RxLife's scope: toMain(owner) binds a request to a lifecycle owner, so no reply
 * reaches it once destroyed; replies come on the main thread.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private final LifecycleOwner owner;

    private RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static RxLife toMain(LifecycleOwner owner) {
        return new RxLife(owner);
    }

    boolean isDestroyed() {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
