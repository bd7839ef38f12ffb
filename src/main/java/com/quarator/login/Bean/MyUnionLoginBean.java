package com.quarator.login.Bean;

/**
 * 联合登录与登录类接口的应答：code、message，needBind 时带 unionLoginId，否则带用户令牌 ut
 */
public class MyUnionLoginBean {
    public String code;
    public String message;
    public boolean needBind;
    public String unionLoginId;
    public String ut;
}
