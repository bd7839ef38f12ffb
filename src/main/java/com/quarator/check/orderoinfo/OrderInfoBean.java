package com.quarator.check.orderoinfo;

import com.quarator.base.BaseRequestBean;
import com.quarator.check.orderlist.OrderListBean;
import com.quarator.receiver.MyConfirmOrderBean;

import java.util.List;

/**
 * 订单详情（ORDER_DETAIL）：状态、商品、金额、礼品卡、发票、收货地址、售后状态。
 */
public class OrderInfoBean extends BaseRequestBean {

    public DataBean data;

    public static class DataBean {
        public String orderId;
        public String orderCode;
        public int orderStatus;
        public String orderStatusName;
        public long createTime;
        public double productAmount;
        public double totalDeliveryFee;
        public double couponAmount;
        public double referralCodeAmount;
        public double promotionSavedAmount;
        public double giftCardAmount;
        public MyConfirmOrderBean.DataBean.OrderInvoiceBean orderInvoice;
        public double amount;
        public String totalPoints;
        public String deliveryModeName;
        public String afterSaleStatusName;
        public Receiver receiver;
        public List<OrderListBean.Product> productList;
    }

    public static class Receiver {
        public String name;
        public String mobile;
        public String provinceName;
        public String cityName;
        public String areaName;
        public String detailAddress;
    }
}
