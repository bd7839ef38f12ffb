package com.quarator.check.myorder;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式列表（PAY_WAY_LIST），checked 为 1 的是用户保存的常用方式。
 */
public class PayWayPresenterImpl implements PayWayPresenter {

    private PayWayView view;

    public PayWayPresenterImpl(PayWayView view) {
        this.view = view;
    }

    @Override
    public void paywaylist() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.PAY_WAY_LIST, new OkHttpManager.ResultCallback<PayWayBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayWayBean response) {
                if (response != null && "0".equals(response.code)) view.paywaylist(response);
            }
        }, params);
    }
}
