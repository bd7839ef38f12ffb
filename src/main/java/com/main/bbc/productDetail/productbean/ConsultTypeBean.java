package com.main.bbc.productDetail.productbean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 购买咨询的类型列表（GET_CONSULT_TYPE_LIST），code "0" 为成功
 */
public class ConsultTypeBean extends BaseRequestBean {

    private boolean success;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListObjBean> listObj;

        public List<ListObjBean> getListObj() {
            return listObj;
        }
    }

    public static class ListObjBean {
        public String name;
    }
}
