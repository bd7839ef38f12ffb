/*
 * Presenter contract to list coupons, add one by code, or save the chosen coupon.
 */
package com.quarator.check.coupon;

public interface UseCouponPresenter {
    void useCouponlist();

    void addCoupon(String couponcode);

    void saveUseCoupon(String couponcode);

}
