/*
 * Presenter contract for the coupon screen, with two separate requests: one for the coupon list
 * and one for the count totals.
 */
package com.quarator.check.coupon;

public interface CouponPresenter {

    void couponlist();

    void couponCount();

}
