/*
 * Holds an error value and a nested record with an integer favourite flag and a string id.
 */
package com.quarator.productdetail.productdetail.bean;

import com.quarator.base.BaseRequestBean;

public class CheckIsFavouriteBean extends BaseRequestBean {

    public Object errMsg;
    public DataBean data;

    public static class DataBean {

        public int isFavorite;
        public String favoriteId;
    }
}
