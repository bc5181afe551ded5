/*
 * Stand-in for RxLife's lifecycle-bound observable: subscribe(observer) runs the request on a
 * background thread and delivers the reply (onNext then onComplete) or the failure (onError) on
 * the main thread, unless the observer was disposed or the scope's owner destroyed by then.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.Callable;

public final class ObservableLife<T> {
    private final Callable<T> request;
    private final RxLife scope;

    public ObservableLife(Callable<T> request, RxLife scope) {
        this.request = request;
        this.scope = scope;
    }

    public void subscribe(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        Disposable upstream = Disposable.empty();
        observer.onSubscribe(upstream);
        new Thread(() -> {
            try {
                T value = request.call();
                main.post(() -> {
                    if (!upstream.isDisposed() && !scope.isDestroyed()) {
                        observer.onNext(value);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (!upstream.isDisposed() && !scope.isDestroyed()) {
                        observer.onError(e);
                    }
                });
            }
        }, "rxhttp").start();
    }
}
