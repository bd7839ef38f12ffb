package com.quarator.eventbus;

/**
 * H5 与原生之间的一次调用：msgTag 是发出页面的 hashCode，function 是方法名，params 是参数（一般是 JSON），
 * callback 是回调给 H5 的函数名
 */
public class JsEventMessage {
    public int msgTag;
    public String function;
    public String params;
    public String callback;
}
