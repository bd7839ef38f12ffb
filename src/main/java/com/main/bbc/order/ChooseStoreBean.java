/*
 * Carries a store list as plain public fields: data holds totalNum and dataList, each entry giving
 * a shop's ids, name, address, phone, latitude, longitude, image URL, awayFrom text and an int
 * isSelected flag. It extends BaseRequestBean, so it also has the code field responses share.
 */
package com.main.bbc.order;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class ChooseStoreBean extends BaseRequestBean{

        public DataBean data;
        public Object errMsg;
        public String trace;


        public static class DataBean {
            public int totalNum;
            public List<DataListBean> dataList;

            public static class DataListBean {

                public int isSelected;
                public String address;
                public double latitude;
                public String phone;
                public String merchantShopName;
                public String merchantId;
                public double longitude;
                public String awayFrom;
                public String shopId;
                public String srcImgUrl;
            }
        }
    }
