/*
 * View callbacks that receive the coupon list, close the screen, or report an error.
 */
package com.quarator.check.coupon;

import com.quarator.base.BaseView;

public interface UseCouponView extends BaseView {
    void useCouponList(UseCouponBean useCouponBean);

    void finishActivity();

    void onError();

}
