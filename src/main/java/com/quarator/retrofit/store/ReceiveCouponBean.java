package com.quarator.retrofit.store;

import com.quarator.base.BaseRequestBean;

/**
 * 领取优惠券的结果，code "0" 为领取成功。
 */
public class ReceiveCouponBean extends BaseRequestBean {

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
