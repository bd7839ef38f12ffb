package com.quarator.check.orderlist;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表：按状态取第一页的 pageSize 单（加载更多就加大 pageSize），取消、确认收货后让 view 刷新。
 * setOrderListUrl 换掉列表的地址（订单搜索用，带关键字）。
 */
public class OrderListPresenterImpl implements OrderListPresenter {

    private OrderListView view;
    private String url = Constants.ORDER_LIST;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void orderlist(int orderStatus, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("orderStatus", orderStatus + "");
        params.put("pageNo", "1");
        params.put("pageSize", pageSize + "");
        OkHttpManager.getAsyn(url, params, new OkHttpManager.ResultCallback<OrderListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(OrderListBean response) {
                if (response != null && "0".equals(response.code)) view.orderlist(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, String orderCode, String packageCode) {
        change(Constants.CANCEL_ORDER, orderCode);
    }

    @Override
    public void confrimReceive(String orderId) {
        change(Constants.CONFIRM_RECEIVE, orderId);
    }

    @Override
    public void setOrderListUrl(String s) {
        url = s;
    }

    private void change(String url, String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("orderCode", orderCode);
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showToast(response.message);
                view.refreshlist();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params);
    }
}
