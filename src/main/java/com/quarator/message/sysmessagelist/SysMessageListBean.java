package com.quarator.message.sysmessagelist;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 系统消息列表（MESSAGE_LIST）：一页消息
 */
public class SysMessageListBean extends BaseRequestBean {

    private List<Dataes> data;

    public List<Dataes> getData() {
        return data;
    }

    public static class Dataes {
        public String title;
        public String content;
        public String createTime;
        public boolean read;
    }
}
