package com.quarator.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.quarator.eventbus.JsEventMessage;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 页面用的 X5 WebView，带原生和 H5 的双向调用：
 * H5 调 window.jsBridge.postMessage('{"function":..,"params":..,"callback":..}')，这里把它作为
 * JsEventMessage 发到 EventBus，msgTag 是所在页面（Activity）的 hashCode，页面按 msgTag 只处理自己的；
 * 原生用 execJs 把结果回给 H5：调 callback（没有则调 function），参数为 params 字符串。
 */
public class MyWebView extends WebView {
    private static final Gson GSON = new Gson();

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "jsBridge");
    }

    public void execJs(JsEventMessage message) {
        String name = message.callback != null && message.callback.length() > 0 ? message.callback : message.function;
        if (name == null || name.length() == 0) {
            return;
        }
        final String js = name + "(" + GSON.toJson(message.params) + ")";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    /** 页面重新显示时通知 H5（页面定义了 pageShow 才调用） */
    public void pageShow() {
        evaluateJavascript("window.pageShow && window.pageShow()", null);
    }

    private int hostTag() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context.hashCode();
    }

    public class JsBridge {
        @JavascriptInterface
        public void postMessage(String json) {
            JsEventMessage message = GSON.fromJson(json, JsEventMessage.class);
            message.msgTag = hostTag();
            EventBus.getDefault().post(message);
        }
    }
}
