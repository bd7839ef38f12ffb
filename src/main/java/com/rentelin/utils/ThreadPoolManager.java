package com.rentelin.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 埋点的后台线程池（请求、控件比对都在这里跑）
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    public ThreadPoolProxy proxy = new ThreadPoolProxy(3);

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor executor;

        ThreadPoolProxy(int size) {
            // 空闲 30 秒后线程退出
            executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
        }

        public void excute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
