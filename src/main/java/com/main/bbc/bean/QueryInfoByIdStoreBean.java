package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 店铺一级类型下的二级类型
 */
public class QueryInfoByIdStoreBean extends BaseRequestBean {
    private List<QueryInfoByIdStoreBeanList> data;

    public List<QueryInfoByIdStoreBeanList> getData() {
        return data;
    }

    public static class QueryInfoByIdStoreBeanList {
        private long id;
        private String code;
        private String storeTypeLevel2Name;

        public long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getStoreTypeLevel2Name() {
            return storeTypeLevel2Name;
        }
    }
}
