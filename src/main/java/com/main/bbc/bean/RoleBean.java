package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 用户的代理角色，非空时显示佣金
 */
public class RoleBean extends BaseRequestBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
