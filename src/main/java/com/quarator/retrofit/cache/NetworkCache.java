/*
 * Abstract source that yields the bean of type T for a key as an Observable.
 */
package com.quarator.retrofit.cache;

import com.quarator.base.BaseRequestBean;

import io.reactivex.Observable;

public abstract class NetworkCache <T extends BaseRequestBean>{

   public abstract Observable<T> get(String key, Class<T> cls);
}
