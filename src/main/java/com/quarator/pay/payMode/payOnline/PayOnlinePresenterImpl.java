package com.quarator.pay.payMode.payOnline;

import com.quarator.Constants;
import com.quarator.OrderDetailBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台：支付方式（GET_PAY_LIST）、倒计时（GET_PAY_TIME）、发起支付（GET_PAY_INFO，成功后交给
 * view.startPay）。versionNo 是订单号。钱包、权益卡这里没有，对应的方法按普通支付处理。
 */
public class PayOnlinePresenterImpl implements PayOnlinePresenter {

    private PayOnlineView view;

    public PayOnlinePresenterImpl(PayOnlineView view) {
        this.view = view;
    }

    private static Map<String, String> params(String versionNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("versionNo", versionNo);
        return params;
    }

    @Override
    public void getPayList(String versionNo) {
        OkHttpManager.postAsyn(Constants.GET_PAY_LIST, new OkHttpManager.ResultCallback<PayTypeListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayTypeListBean response) {
                if (response != null && "0".equals(response.code)) view.setPayList(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params(versionNo));
    }

    @Override
    public void getPayList(String versionNo, String amount, String ymamount) {
        getPayList(versionNo);
    }

    @Override
    public void getPayInfo(String versionNo, String type, String integral, String yConsume, String thanCardId) {
        Map<String, String> params = params(versionNo);
        params.put("paymentId", type);
        OkHttpManager.postAsyn(Constants.GET_PAY_INFO, new OkHttpManager.ResultCallback<PrePayInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                view.getPayInfoError(-1);
            }

            @Override
            public void onResponse(PrePayInfoBean response) {
                if (response != null && "0".equals(response.code)) view.startPay(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
                view.getPayInfoError(-1);
            }
        }, params);
    }

    @Override
    public void getPayInfoThre(String versionNo, String type) {
        getPayInfo(versionNo, type, "0", "0", "");
    }

    @Override
    public void getPayInfoByNum(String versionNo, String type, String cardNo, String integral, String yConsume) {
        getPayInfo(versionNo, type, integral, yConsume, "");
    }

    @Override
    public void getPaytime(String versionNo) {
        OkHttpManager.postAsyn(Constants.GET_PAY_TIME, new OkHttpManager.ResultCallback<OrderDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(OrderDetailBean response) {
                if (response != null && "0".equals(response.code)) view.countdowntime(response);
            }
        }, params(versionNo));
    }

    @Override
    public void getInterestsCardInterestsList(String paymentAmount) {
    }
}
