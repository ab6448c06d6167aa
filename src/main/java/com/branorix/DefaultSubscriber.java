package com.branorix;

import rx.Subscriber;

/**
 * A subscriber for work whose result nobody waits for: it ignores the values and only logs an
 * error, so that a failure never reaches the caller.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("DefaultSubscriber", "Unhandled error", e);
    }

    @Override
    public void onNext(T t) {
    }
}
