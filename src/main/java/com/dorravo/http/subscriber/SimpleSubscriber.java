package com.dorravo.http.subscriber;

import com.dorravo.utils.LoggerUtil;

import rx.Subscriber;

/** Callers write onNext; an error is logged. */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed call is only logged, and nothing is shown to the reader.
        LoggerUtil.error(String.valueOf(e));
    }
}
