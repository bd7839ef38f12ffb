/*
 * Holds a scan result: a static nested Data object with a product id, a visit link and a product
 * list, all exposed as public fields.
 */
package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;
import com.quarator.search.searchresult.popupwindow.ResultBean;

import java.util.List;

/**
 * 扫一扫返回的结果
 */
public class ScanResultBean extends BaseRequestBean {


    public Data data;


    public static class Data {

        public String mpId;
        public String visitLink;
        public List<ResultBean.ProductBean> productList;

    }
}
