package com.quarator.cmshome.homebean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 商品销量（Constants.GET_MPSALE_NUM），每个 mpId 一条
 */
public class SaleNumBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private long mpId;
            private long saleNum;

            public long getMpId() {
                return mpId;
            }

            public long getSaleNum() {
                return saleNum;
            }
        }
    }
}
