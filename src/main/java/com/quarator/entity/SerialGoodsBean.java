package com.quarator.entity;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 系列商品列表，SerialGoodsWindow 的数据
 */
public class SerialGoodsBean extends BaseRequestBean {

    public List<DataBean> data;

    public static class DataBean {
    }
}
