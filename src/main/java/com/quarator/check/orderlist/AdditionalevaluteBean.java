/*
 * Parsed server response for an order's reviews. It adds to the inherited request fields a data
 * wrapper holding one list of per-product entries. Each entry carries order and product
 * identifiers, product name and picture, a float rating, the review text, an image list and the
 * follow-up review text.
 */
package com.quarator.check.orderlist;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class AdditionalevaluteBean extends BaseRequestBean {


    public UserComment data;

    public class UserComment{

        public List<UserMPCommentListBean> userMPCommentList;

        public class UserMPCommentListBean{

            public String id;

            public String orderId;

            public String orderCode;

            public String mpId;

            public String mpName;

            public String mpPicPath;

            public float rate;

            public String content;

            public List<String> mpShinePicList;
            /**
             * 追评内容
             */
            public String addtionalcontent;
        }
    }
}
