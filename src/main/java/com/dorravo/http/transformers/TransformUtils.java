/*
 * Transformer for compose that subscribes on the io scheduler and delivers results on the Android
 * main thread.
 */
package com.dorravo.http.transformers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransformUtils {

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
