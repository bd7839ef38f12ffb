package com.quarator.RefoundList;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 售后单列表里的一项（REFUND_LIST 的 data 是这些项的列表）。
 */
public class RefoundBaseBean {
    public String afterSaleId;
    public String orderCode;
    public int status;
    public String statusName;
    public String typeName;
    public double amount;
    public String productName;
    public String picUrl;

    /** REFUND_LIST 的答复 */
    public static class ListBean extends BaseRequestBean {
        public List<RefoundBaseBean> data;
    }
}
