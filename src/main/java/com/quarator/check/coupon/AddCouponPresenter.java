/*
 * Presenter contract with a single request that adds a coupon, given the code string entered by
 * the user.
 */
package com.quarator.check.coupon;

public interface AddCouponPresenter {
    
    void addCoupon(String couponNume);
}
