/*
 * Stores response beans on disk as Gson JSON text and reads them back as RxJava observables. put
 * serialises on the io scheduler and subscribes at once, discarding what it emits. get returns a
 * cold observable that reads the file only when subscribed. Both build the file name by appending
 * the key to the cache directory string, so a value is found only under the exact key it was
 * stored with.
 */
package com.quarator.retrofit.cache;

import android.text.TextUtils;

import com.quarator.base.BaseRequestBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.FileUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class DiskCache implements ICache {
    /**
     * Read once per instance and joined to each key by plain concatenation, with no separator
     * added here.
     */
    private String CACHE_PATH = FileUtils.getCacheDir();

    /**
     * 存储到磁盘中
     *
     * @param t 对象
     * @param <T>
     */
    @Override
    public <T extends BaseRequestBean> void put(String key, T t) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
                // A null bean writes nothing, and it emits neither an item nor completion.
                if (t == null) return;

                String fileName = CACHE_PATH + key;
                String json = new Gson().toJson(t);
                FileUtils.saveText2Sdcard(fileName, json);

                // The file is already written at this point, so disposal only skips the emission.
                if (!subscriber.isDisposed()) {
                    subscriber.onNext(t);
                    subscriber.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new ApiSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object o) {

            }
        }));
    }

    /**
     * 从磁盘中获取数据
     *
     * @param cls 类型
     * @param <T>
     * @return 数据
     */
    @Override
    public <T extends BaseRequestBean> Observable<T> get(String key, Class<T> cls) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
                String fileName = CACHE_PATH + key;
                String result = FileUtils.readTextFromSDcard(fileName);

                // After disposal nothing is emitted, not even completion.
                if (subscriber.isDisposed()) return;

                // A missing or empty file emits nothing and only completes (RxJava 2 takes no
                // null item).
                if (!TextUtils.isEmpty(result)) {
                    // Parses with the class the caller passes. That class must match the type that
                    // put stored under this key, or Gson fills fields only where the JSON names
                    // line up.
                    T t = new Gson().fromJson(result, cls);
                    subscriber.onNext(t);
                }
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
