package com.quarator.okhttputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：地址是完整地址；值为 null 的参数不发送；返回的 json 按回调的泛型解析（String 原样给出），
 * 回调都在主线程。HTTP 错误走 onFailed（code 和 message 取自返回的 json，没有时用 HTTP 状态码），
 * 网络错误和解析错误走 onError，最后总是 onFinish。
 */
public class OkHttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();
    private static OkHttpClient client;
    private static Context clientContext;

    private static synchronized OkHttpClient client() {
        Context context = MyApplication.gainContext();
        if (client == null || clientContext != context) {
            clientContext = context;
            client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            client.interceptors().add(new CookieInterceptor(context));
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return NetworkWatcherHelper.handlerInterceptorChain(chain, chain.request().newBuilder());
                }
            });
        }
        return client;
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        getAsyn(url, null, null, callback);
    }

    public static void getAsyn(String url, Map<String, String> params, ResultCallback<?> callback) {
        getAsyn(url, params, null, callback);
    }

    public static void getAsyn(String url, Map<String, String> params, Object tag, ResultCallback<?> callback) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : notNull(params).entrySet()) {
            sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        enqueue(sb.toString(), new Request.Builder().tag(tag), callback);
    }

    public static void postAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        postAsyn(url, null, callback, params);
    }

    public static void postAsyn(String url, Object tag, ResultCallback<?> callback, Map<String, String> params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> e : notNull(params).entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        enqueue(url, new Request.Builder().tag(tag).post(form.build()), callback);
    }

    public static void postJsonAsyn(String url, ResultCallback<?> callback, Map<String, Object> params) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(notNull(params)));
        enqueue(url, new Request.Builder().post(body), callback);
    }

    /** 与 postJsonAsyn 相同的 json 请求（常购清单的商品详情用这个） */
    public static void postJsonAsyn2(String url, ResultCallback<?> callback, Map<String, Object> params) {
        postJsonAsyn(url, callback, params);
    }

    private static <V> Map<String, V> notNull(Map<String, V> params) {
        Map<String, V> result = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, V> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    result.put(e.getKey(), e.getValue());
                }
            }
        }
        return result;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void enqueue(String url, Request.Builder builder, final ResultCallback callback) {
        final Request request = builder.url(ServerSetting.rewrite(url)).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                String raw;
                try {
                    raw = response.body().string();
                } catch (IOException e) {
                    deliverError(request, e, callback);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverFailed(response.code(), raw, callback);
                    return;
                }
                try {
                    Object bean = callback.mType == String.class ? raw : gson.fromJson(raw, callback.mType);
                    if (bean == null) {
                        throw new IOException("返回内容为空");
                    }
                    deliverSuccess(bean, raw, callback);
                } catch (Exception e) {
                    deliverError(request, e, callback);
                }
            }
        });
    }

    /** 在主线程调用回调，最后总是 onFinish */
    private static void deliver(final ResultCallback callback, final Runnable call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    call.run();
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static void deliverSuccess(final Object bean, final String raw, final ResultCallback callback) {
        deliver(callback, new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback.mType == String.class) {
                    callback.onResponse(bean);
                } else {
                    callback.onResponseBefore(bean);
                    callback.onResponse(bean);
                    callback.onResponse(raw);
                }
            }
        });
    }

    private static void deliverFailed(int status, final String json, final ResultCallback callback) {
        String code = String.valueOf(status);
        String message = "网络请求失败(" + status + ")";
        try {
            BaseRequestBean bean = gson.fromJson(json, BaseRequestBean.class);
            if (bean != null && bean.code != null) code = bean.code;
            if (bean != null && bean.message != null) message = bean.message;
        } catch (Exception ignored) {
            // 不是 json：用 HTTP 状态码
        }
        final String c = code, m = message;
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                callback.onFailed(c, json, m);
            }
        });
    }

    private static void deliverError(final Request request, final Exception e, final ResultCallback callback) {
        deliver(callback, new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * 请求回调，泛型是返回 json 解析成的类型（String 时给出原文）。
     */
    public abstract static class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0])
                    : String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        /** 返回的原始 json，在 onResponse(T) 之后调用 */
        public void onResponse(String json) {
        }

        /** 在 onResponse(T) 之前调用 */
        public void onResponseBefore(T response) {
        }

        public void onFailed(String code, String msg) {
        }

        public void onFailed(String code, String json, String msg) {
            onFailed(code, msg);
        }

        /** 成功、失败之后都会调用 */
        public void onFinish() {
        }
    }
}
