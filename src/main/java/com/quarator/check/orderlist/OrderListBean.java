package com.quarator.check.orderlist;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 我的订单列表（ORDER_LIST）：总数和这一页的订单，每单带商品。
 */
public class OrderListBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public int totalCount;
        public List<Order> orderList;
    }

    public static class Order {
        public String orderId;
        public String orderCode;
        public int orderStatus;
        public String orderStatusName;
        public double amount;
        public String totalPoints;
        public int totalNum;
        public List<Product> productList;
    }

    public static class Product {
        public String mpId;
        public String name;
        public String picUrl;
        public int num;
        public double price;
    }
}
