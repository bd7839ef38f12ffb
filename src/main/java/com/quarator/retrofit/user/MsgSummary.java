/*
 * Data holder for a list of labelled message entries, each with a label name, an icon URL and an
 * unread count.
 */
package com.quarator.retrofit.user;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class MsgSummary extends BaseRequestBean {
    public List<DataBean> data;

    public static class DataBean {
        /**
         * labelName : string
         * iconUrl : string
         * unReadMsgCount : 0
         */

        public String labelName;
        public String iconUrl;
        public int unReadMsgCount;
    }
}
