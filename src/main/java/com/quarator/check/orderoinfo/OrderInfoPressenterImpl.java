package com.quarator.check.orderoinfo;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情：取订单（ORDER_DETAIL）、取消、删除、确认收货、售后原因和申请退款；改动之后重新取订单。
 */
public class OrderInfoPressenterImpl implements OrderInfoPressenter {

    private OrderInfoView view;

    public OrderInfoPressenterImpl(OrderInfoView view) {
        this.view = view;
    }

    private static Map<String, String> params(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("orderCode", code);
        return params;
    }

    @Override
    public void getOrderInfo(String code) {
        OkHttpManager.getAsyn(Constants.ORDER_DETAIL, params(code), new OkHttpManager.ResultCallback<OrderInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(OrderInfoBean response) {
                if (response != null && "0".equals(response.code)) view.initOrderInfo(response.data);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void cancleOrder(final String code) {
        post(Constants.CANCEL_ORDER, params(code), new Runnable() {
            @Override
            public void run() {
                view.cancleOrder();
            }
        });
    }

    @Override
    public void deleteOrder(String code) {
        post(Constants.DELETE_ORDER, params(code), new Runnable() {
            @Override
            public void run() {
                view.deleteOrder();
            }
        });
    }

    @Override
    public void applyRefund(final String code, String reason) {
        Map<String, String> params = params(code);
        params.put("reason", reason);
        post(Constants.APPLY_REFUND, params, new Runnable() {
            @Override
            public void run() {
                getOrderInfo(code);
            }
        });
    }

    @Override
    public void confrimReceive(final String orderId) {
        post(Constants.CONFIRM_RECEIVE, params(orderId), new Runnable() {
            @Override
            public void run() {
                getOrderInfo(orderId);
            }
        });
    }

    @Override
    public void afterSaleReasonlist() {
        OkHttpManager.getAsyn(Constants.AFTER_SALE_REASON_LIST, new OkHttpManager.ResultCallback<ApplyAfterSaleCauseListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ApplyAfterSaleCauseListBean response) {
                if (response != null && "0".equals(response.code)) view.aftersaleReasonList(response.data.orderAfterSalesCauseVOs);
            }
        });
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
