package com.quarator.check.coupon;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的优惠券：全部券（按状态分列表）和各状态的张数
 */
public class CouponPresenterImpl implements CouponPresenter {

    private final CouponView view;

    public CouponPresenterImpl(CouponView view) {
        this.view = view;
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        return params;
    }

    @Override
    public void couponlist() {
        view.showLoading();
        OkHttpManager.postJsonAsyn(Constants.COUPON_LIST, new OkHttpManager.ResultCallback<CouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
                view.onError();
            }

            @Override
            public void onFailed(String code, String msg) {
                view.onError();
            }

            @Override
            public void onResponse(CouponBean response) {
                view.couponlist(response);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        }, params());
    }

    @Override
    public void couponCount() {
        OkHttpManager.postJsonAsyn(Constants.COUPON_COUNT, new OkHttpManager.ResultCallback<CouponCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CouponCountBean response) {
                view.couponCount(response);
            }
        }, params());
    }
}
