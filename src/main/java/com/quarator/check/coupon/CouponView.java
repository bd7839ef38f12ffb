/*
 * View contract that receives the coupon list, the count totals, or an error signal from the
 * presenter.
 */
package com.quarator.check.coupon;

import com.quarator.base.BaseView;

public interface CouponView extends BaseView {

    void couponlist(CouponBean couponBean);


    void onError();

    void couponCount(CouponCountBean couponCountBean);
}
