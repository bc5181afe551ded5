/*
 * Stand-in for RxLife's lifecycle-bound observable: a(observer) runs the request on a background
 * thread and delivers the reply (d then onComplete) or the failure (onError) on the main thread,
 * unless the scope's owner has been destroyed by then.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class f_2<T> {
    private final Callable<T> request;
    private final h_2 scope;

    public f_2(Callable<T> request, h_2 scope) {
        this.request = request;
        this.scope = scope;
    }

    public void a(j.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T value = request.call();
                main.post(() -> {
                    if (!scope.isDestroyed()) {
                        observer.d(value);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (!scope.isDestroyed()) {
                        observer.onError(e);
                    }
                });
            }
        }, "rxhttp").start();
    }
}
