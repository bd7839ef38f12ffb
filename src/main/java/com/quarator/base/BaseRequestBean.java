package com.quarator.base;

import java.io.Serializable;

/**
 * 作用：接口返回的公共字段；其余字段由子类声明
 */
public class BaseRequestBean implements Serializable {

    public String code;
    public String message;
}
