package com.quarator.pay.success;

import com.quarator.Constants;
import com.quarator.OrderDetailBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.recmmend.Recommedbean;
import com.quarator.retrofit.home.StockPriceBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import share.ShareBean;

/**
 * 支付成功页：支付信息、订单、是否可分享和分享内容、猜你喜欢（GUESS_YOU_LIKE）及其价格
 * （PRODUCT_CURRENT_PRICE）、广告位（AD_LIST_NEW）。versionNo 是订单号。
 */
public class PaySucessPresenterImpl implements PaySucessPresenter {

    private PaySuccessView view;

    public PaySucessPresenterImpl(PaySuccessView view) {
        this.view = view;
    }

    private static Map<String, String> params(String versionNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("versionNo", versionNo);
        return params;
    }

    /** 只在 code 为 "0" 时交给 view */
    private abstract static class Callback<T extends BaseRequestBean> extends OkHttpManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(T response) {
            if (response != null && "0".equals(response.code)) deliver(response);
        }

        abstract void deliver(T response);
    }

    @Override
    public void guessYouLike(String versionNo) {
        OkHttpManager.postAsyn(Constants.GUESS_YOU_LIKE, new Callback<Recommedbean>() {
            @Override
            void deliver(Recommedbean response) {
                view.likeList(response);
            }
        }, params(versionNo));
    }

    @Override
    public void getAd(String funcId) {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", funcId);
        params.put("pageCode", "APP_PAY_SUCCESS");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new Callback<FuncBean>() {
            @Override
            void deliver(FuncBean response) {
                view.initAd(response);
            }
        });
    }

    @Override
    public void getGuessLikePrice(String param) {
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", param);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new Callback<StockPriceBean>() {
            @Override
            void deliver(StockPriceBean response) {
                view.setGuessLikePrice(response);
            }
        });
    }

    @Override
    public void isOrderShare(String versionNo) {
        OkHttpManager.postAsyn(Constants.ORDER_IS_SHARE, new Callback<PaySucessedIsShareBean>() {
            @Override
            void deliver(PaySucessedIsShareBean response) {
                view.isShareShow(response);
            }
        }, params(versionNo));
    }

    @Override
    public void payInfo(String versionNo) {
        OkHttpManager.postAsyn(Constants.PAY_SUCCESS_INFO, new Callback<PaySuccessInfoBean>() {
            @Override
            void deliver(PaySuccessInfoBean response) {
                view.payInfo(response);
            }
        }, params(versionNo));
    }

    @Override
    public void getShareInfo(String versionNo) {
        OkHttpManager.postAsyn(Constants.ORDER_SHARE_INFO, new Callback<ShareBean>() {
            @Override
            void deliver(ShareBean response) {
                view.showShareInfo(response);
            }
        }, params(versionNo));
    }

    @Override
    public void payOrderInfo(String recordId) {
        OkHttpManager.postAsyn(Constants.GET_PAY_TIME, new Callback<OrderDetailBean>() {
            @Override
            void deliver(OrderDetailBean response) {
                view.payOrderInfo(response);
            }
        }, params(recordId));
    }
}
