package com.quarator.pay.payMode.payOnline;

import com.quarator.base.BaseRequestBean;

/**
 * 是否支持某种支付。
 */
public class SupportBean extends BaseRequestBean {
    public boolean data;
}
