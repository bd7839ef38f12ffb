/*
 * View callback that receives the list of payment method entries to display.
 */
package com.quarator.pay.payMode;

import java.util.List;

public interface PayModeView {

    void setPayMode(List<PayModeBean.PayModeData> data);
}
