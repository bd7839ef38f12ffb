/*
 * Plain data holder for a coupon-guide response: top-level code, errMsg, trace and message sit
 * beside a nested DataEntity that wraps a list of guide entries. All fields are public and have no
 * accessors.
 */
package com.quarator.base.action;

import java.util.List;

public class GrestCouponBean {

    public String code;
    public Object errMsg;
    public String trace;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        /**
         * Null until something assigns it, so check it before iterating.
         */
        public List<RegisterCouponGuideEntity> register_coupon_guide;

        public static class RegisterCouponGuideEntity {

            public long id;
            public String name;
            public Object content;
            public long startTime;
            public long endTime;
            public String linkUrl;
            public int sort;
            public String imageUrl;
            public int type;
            public Object refId;
            public Object refObject;
            public Object title;
            public Object imageTitle;
            public int refType;
            public boolean goods;
        }
    }
}
