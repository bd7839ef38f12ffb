package com.quarator.check.coupon;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.receiver.MyConfirmOrderBean;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单用券：订单里可用的优惠券（SHOW_ORDER 的 allCoupon，不含运费券）、按券码领券
 * （RECEIVE_COUPON_CODE，type 1）、保存选中的券（SAVE_COUPON）。
 */
public class UseCouponPresenterImpl implements UseCouponPresenter {

    private UseCouponView view;

    public UseCouponPresenterImpl(UseCouponView view) {
        this.view = view;
    }

    @Override
    public void useCouponlist() {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        OkHttpManager.postJsonAsyn(Constants.SHOW_ORDER, new OkHttpManager.ResultCallback<MyConfirmOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
                view.onError();
            }

            @Override
            public void onResponse(MyConfirmOrderBean response) {
                if (response == null || response.data == null || response.data.allCoupon == null) {
                    view.onError();
                    return;
                }
                UseCouponBean bean = new UseCouponBean();
                bean.data = new UseCouponBean.DataBean();
                bean.data.coupons = new ArrayList<>();
                for (MyConfirmOrderBean.DataBean.AllCouponBean.TempCouponsBean c : response.data.allCoupon.tempCoupons) {
                    if (c.isAvailable != 1 || c.couponDeductionType == 1) continue;
                    CouponBean.DataBean.CanUseCouponListBean coupon = new CouponBean.DataBean.CanUseCouponListBean();
                    coupon.couponId = c.couponId;
                    coupon.themeTitle = c.themeTitle;
                    coupon.couponValue = Double.parseDouble(c.couponValue);
                    coupon.moneyRule = c.moneyRule;
                    bean.data.coupons.add(coupon);
                }
                view.useCouponList(bean);
            }
        }, params);
    }

    @Override
    public void addCoupon(String couponcode) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("referralCode", couponcode);
        params.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.RECEIVE_COUPON_CODE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showToast(response.message);
                useCouponlist();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params);
    }

    @Override
    public void saveUseCoupon(String couponcode) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("couponId", couponcode);
        params.put("selected", "1");
        OkHttpManager.postJsonAsyn(Constants.SAVE_COUPON, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response != null && "0".equals(response.code)) view.finishActivity();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params);
    }
}
