package com.quarator.check.myorder;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.data.EventbusMessage;
import com.quarator.eventbus.EventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.receiver.ConfirmOrderBean;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单：INIT_ORDER 按 skus（没有时取购物车选中的商品）生成订单，SHOW_ORDER 取改过地址、
 * 优惠券等之后的订单，SAVE_INVOICE 保存发票后再取订单，SUBMIT_ORDER 提交。
 */
public class ConfirmOrderPresenterImpl {

    protected ConfirmOrderView view;

    public ConfirmOrderPresenterImpl(ConfirmOrderView view) {
        this.view = view;
    }

    public void initOrder(int businessType, String skus, String giftCardCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        params.put("businessType", businessType + "");
        if (skus != null) params.put("skus", skus);
        if (giftCardCode != null) params.put("giftCardCode", giftCardCode);
        OkHttpManager.postJsonAsyn(Constants.INIT_ORDER, orderCallback(), params);
    }

    public void showOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        OkHttpManager.postJsonAsyn(Constants.SHOW_ORDER, orderCallback(), params);
    }

    public void saveInvoice(int invoiceType, String invoiceTitle, String taxpayerIdentificationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("invoiceType", invoiceType + "");
        params.put("invoiceTitleContent", invoiceTitle);
        params.put("taxpayerIdentificationCode", taxpayerIdentificationCode);
        OkHttpManager.postJsonAsyn(Constants.SAVE_INVOICE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                showOrder();
            }

            @Override
            public void onFailed(String code, String msg) {
                view.showError(msg);
            }
        }, params);
    }

    public void submitOrder(String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("remark", remark);
        OkHttpManager.postJsonAsyn(Constants.SUBMIT_ORDER, new OkHttpManager.ResultCallback<SubmitOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SubmitOrderBean response) {
                if (response != null && "0".equals(response.code) && response.data != null) {
                    if (response.data.error != null) {
                        view.showError(response.data.error.message);
                    } else {
                        // 下单后这些商品已不在购物车：购物车页重新取（1013），底部购物车角标重新取（10）
                        EventMessage msg = new EventMessage();
                        msg.flag = 1013;
                        EventBus.getDefault().post(msg);
                        EventbusMessage badge = new EventbusMessage();
                        badge.flag = 10;
                        EventBus.getDefault().post(badge);
                        view.submitOrder(response.data);
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                view.showError(msg);
            }
        }, params);
    }

    private OkHttpManager.ResultCallback<ConfirmOrderBean> orderCallback() {
        return new OkHttpManager.ResultCallback<ConfirmOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ConfirmOrderBean response) {
                if (response != null && "0".equals(response.code) && response.data != null) {
                    view.showOrder(response.data);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                view.showError(msg);
            }
        };
    }
}
