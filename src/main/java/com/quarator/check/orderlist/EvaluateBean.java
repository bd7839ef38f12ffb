package com.quarator.check.orderlist;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 订单评价（INIT_EVALUATE）：要评价的商品；已评价的订单带上已有的评价（可追评）。
 */
public class EvaluateBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String orderCode;
        public List<Product> productList;
        public List<AdditionalevaluteBean.UserComment.UserMPCommentListBean> userMPCommentList;
    }

    public static class Product {
        public String mpId;
        public String mpName;
        public String mpPicPath;
    }
}
