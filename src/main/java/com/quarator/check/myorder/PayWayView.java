/*
 * View callback that receives the loaded PayWayBean; unlike the other views here, it does not
 * extend BaseView.
 */
package com.quarator.check.myorder;

public interface PayWayView {
    void paywaylist(PayWayBean payWayBean);
}
