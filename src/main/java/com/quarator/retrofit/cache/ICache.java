/*
 * Contract for a key-based store that saves response beans and returns them later as an
 * Observable.
 */
package com.quarator.retrofit.cache;

import com.quarator.base.BaseRequestBean;

import io.reactivex.Observable;

public interface ICache{


    <T extends BaseRequestBean> void put(String key, T t);

    < T extends BaseRequestBean> Observable<T> get(String key, Class<T> cls);
}
