/*
 * Failure response carrying errMsg and trace strings, plus data with a cancel time and a countdown
 * length in seconds.
 */
package com.quarator.pay.payMode.payOnline;

import com.quarator.base.BaseRequestBean;

public class PayFailBean extends BaseRequestBean {
    public String errMsg;
    public String trace;
    public DataBean data;

    public static class DataBean{
        public long cancelTime;
        public long countDownSeconds;
    }
}
