package com.quarator.productdetail.productdetail.bean;

import java.util.List;

/**
 * 商品是否可售
 */
public class MpCanSaleBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DataList> dataList;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public static class DataList {
        private int canSale;

        public int getCanSale() {
            return canSale;
        }
    }
}
