package com.quarator.RefoundInfo;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后单：详情（REFUND_DETAIL）、取消（CANCEL_RETURN）、填退货物流（COURIER_NUMBER）。
 * 这里没有换货，confirmReceivePro、isAftersale 在售后详情页不调用。
 */
public class RefoundInfoPressenterImpl implements RefoundInfoPressenter {

    private RefoundInfoView view;

    public RefoundInfoPressenterImpl(RefoundInfoView view) {
        this.view = view;
    }

    private static Map<String, String> params(String afterSaleId) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("afterSaleId", afterSaleId);
        return params;
    }

    @Override
    public void cancelReturnProduct(String aftersaleId) {
        post(Constants.CANCEL_RETURN, params(aftersaleId), new Runnable() {
            @Override
            public void run() {
                view.cancel();
            }
        });
    }

    @Override
    public void confirmReceivePro(String aftersaleId) {
    }

    @Override
    public void courierNumber(String aftersaleId, String name, String courierNumber) {
        Map<String, String> params = params(aftersaleId);
        params.put("name", name);
        params.put("courierNumber", courierNumber);
        post(Constants.COURIER_NUMBER, params, new Runnable() {
            @Override
            public void run() {
                view.saveOK();
            }
        });
    }

    /** orderItemId 是售后单号 */
    @Override
    public void getOrderInfo(String orderItemId, String afterSaleStatus) {
        OkHttpManager.getAsyn(Constants.REFUND_DETAIL, params(orderItemId), new OkHttpManager.ResultCallback<AfterSaleDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AfterSaleDetailBean response) {
                if (response != null && "0".equals(response.code)) view.getData(response.data);
            }
        });
    }

    @Override
    public void isAftersale(String id) {
    }

    private static void post(String url, Map<String, String> params, final Runnable done) {
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showToast(response.message);
                done.run();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params);
    }
}
