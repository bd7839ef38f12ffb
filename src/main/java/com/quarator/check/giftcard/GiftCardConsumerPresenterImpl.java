package com.quarator.check.giftcard;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 一张礼品卡的消费记录，每页 10 条
 */
public class GiftCardConsumerPresenterImpl implements GiftCardConsumerPresenter {

    private final GiftCardConsumerView view;

    public GiftCardConsumerPresenterImpl(GiftCardConsumerView view) {
        this.view = view;
    }

    @Override
    public void consumerDetail(String userGiftCardId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        params.put("userGiftCardId", userGiftCardId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        OkHttpManager.postJsonAsyn(Constants.GIFT_CARD_CONSUMER, new OkHttpManager.ResultCallback<GiftCardConsumerBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GiftCardConsumerBean response) {
                view.consumerDetail(response);
            }
        }, params);
    }
}
