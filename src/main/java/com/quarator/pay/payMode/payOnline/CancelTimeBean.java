/*
 * Response whose data holds an order's cancelTime as a long, with its paymentAmount and versionNo
 * as strings.
 */
package com.quarator.pay.payMode.payOnline;

import com.quarator.base.BaseRequestBean;

public class CancelTimeBean extends BaseRequestBean {
    public OrderCasncelTime data;

    public class OrderCasncelTime{
        public  long cancelTime;
        public String paymentAmount;
        public String versionNo;
    }
}
