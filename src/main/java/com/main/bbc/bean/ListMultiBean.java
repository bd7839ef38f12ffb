package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 按分类查字典：店铺一级类型（BUYERS_TYPE）
 */
public class ListMultiBean extends BaseRequestBean {
    private ListMultiData data;

    public ListMultiData getData() {
        return data;
    }

    public static class ListMultiData {
        private List<ListMultiDataStores> BUYERS_TYPE;

        public List<ListMultiDataStores> getBUYERS_TYPE() {
            return BUYERS_TYPE;
        }
    }

    public static class ListMultiDataStores {
        private long id;
        private String code;
        private String name;

        public long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
