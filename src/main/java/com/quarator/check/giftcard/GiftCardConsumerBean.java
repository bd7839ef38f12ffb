package com.quarator.check.giftcard;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 一张礼品卡的消费记录（分页）
 */
public class GiftCardConsumerBean extends BaseRequestBean {

    public DataBean data;

    public static class DataBean {
        public int total;
        public List<ListObjBean> listObj;

        public static class ListObjBean {
            public String orderCode;
            /** 消费为负，退回为正 */
            public double amount;
            public String createTimeStr;
            public String remark;
        }
    }
}
