package com.quarator.addressmanage.bean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 地址标签
 */
public class AddressLabelBean extends BaseRequestBean {

    private List<AddressLabel> data;

    public List<AddressLabel> getData() {
        return data;
    }

    public static class AddressLabel {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
