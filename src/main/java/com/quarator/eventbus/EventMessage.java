package com.quarator.eventbus;

/**
 * 通用事件：接收方按 flag 区分（如 1000 登录状态变化、1004 消息数、1005 定位完成），其余字段随事件携带
 */
public class EventMessage {
    public int flag;
    public String tag;
    public String moduleId;
    public Object obj;
    /** 需要网页重新加载的地址 */
    public String h5Url;
}
