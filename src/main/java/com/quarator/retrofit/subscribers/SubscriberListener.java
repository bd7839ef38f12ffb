/*
 * Callback base: subclasses must implement onNext, while the completion and error hooks do nothing
 * by default.
 */
package com.quarator.retrofit.subscribers;

public abstract class SubscriberListener<T> {
    public void onCompleted(){
    }
    public void onError(String msg){
    }
    public void onJsonError(String msg){
    }
    public abstract void onNext(T result);
}
