/*
 * View contract for the add-coupon screen, with one extra callback that closes the hosting screen.
 */
package com.quarator.check.coupon;

import com.quarator.base.BaseView;

public interface AddCouponView extends BaseView {
    
    void finishActivity();
}
