/*
 * Holds a payment code as a String; setData returns this so calls can be chained.
 */
package com.quarator.bean;

import com.quarator.base.BaseRequestBean;

public class FriendPaymentCodeBean extends BaseRequestBean {


    /**
     * data : 135249
     */

    private String data;

    public String getData() {
        return data;
    }

    public FriendPaymentCodeBean setData(String data) {
        this.data = data;
        return this;
    }
}
