package com.quarator.message.sysmessagelist;

import com.quarator.base.BaseRequestBean;

/**
 * 系统消息列表；列表项 Dataes 的字段没有调用方读取
 */
public class SysMessageListBean extends BaseRequestBean {

    public static class Dataes {
    }
}
