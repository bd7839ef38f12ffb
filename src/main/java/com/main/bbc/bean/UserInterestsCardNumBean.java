package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 权益卡张数
 */
public class UserInterestsCardNumBean extends BaseRequestBean {
    private int data;

    public int getData() {
        return data;
    }
}
