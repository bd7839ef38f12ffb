package com.quarator.receiver;

import com.quarator.base.BaseRequestBean;

/**
 * 确认订单（地址页只用到其中的错误信息 DataEntity.Errors）
 */
public class ConfirmOrderBean extends BaseRequestBean {

    public DataEntity data;

    public static class DataEntity {

        public static class Errors {
            public String type;
            public String message;
        }
    }
}
