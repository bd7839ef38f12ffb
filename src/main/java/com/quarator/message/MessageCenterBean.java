package com.quarator.message;

import com.quarator.base.BaseRequestBean;

/**
 * 消息汇总（MESSAGE_MSGSUMMARY）：未读消息数
 */
public class MessageCenterBean extends BaseRequestBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int unReadMsgCount;

        public int getUnReadMsgCount() {
            return unReadMsgCount;
        }
    }
}
