package com.quarator.retrofit.subscribers;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把 Observer 的回调转给 SubscriberListener；解析错误走 onJsonError，其他错误走 onError。
 */
public class ApiSubscriber<T> implements Observer<T> {

    private final SubscriberListener<T> listener;

    public ApiSubscriber(SubscriberListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof JsonParseException) {
            listener.onJsonError(e.getMessage());
        } else {
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        listener.onCompleted();
    }
}
