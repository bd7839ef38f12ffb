package com.quarator.check.coupon;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 用券码领取优惠券：成功后关闭页面，券码不对时提示服务器的说明
 */
public class AddCouponPresenterImpl implements AddCouponPresenter {

    private final AddCouponView view;

    public AddCouponPresenterImpl(AddCouponView view) {
        this.view = view;
    }

    @Override
    public void addCoupon(String couponNume) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        params.put("couponCode", couponNume);
        view.showLoading();
        OkHttpManager.postJsonAsyn(Constants.ADD_COUPON, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort(response.message);
                view.finishActivity();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        }, params);
    }
}
