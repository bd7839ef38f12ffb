/*
 * Adjusts a requested cart quantity to a product's current ordering rules. addOreditCartNum2Right
 * fetches the price for one product id, keeps the first price entry in curPrice, and in onFinish
 * passes its start and multiple quantities to GoodsNumUtil.quantityByAuto. The callback receives
 * the adjusted number, or the original productNum when no price arrived or the adjustment gives 0.
 * curPrice is instance state shared by the two callbacks and cleared after each use.
 */
package com.quarator.utils;

import com.quarator.Constants;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.retrofit.home.StockPriceBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CartUtil {
    static CartUtil instanse;

    /**
     * Creates the shared instance lazily on first call and returns it on every later call.
     */
    public static CartUtil getInstanse() {
        if (instanse == null) {
            instanse = new CartUtil();
        }
        return instanse;
    }

    /**
     * Holds the price read in onResponse until onFinish uses it.
     */
    private StockPriceBean.Price curPrice;

    public void addOreditCartNum2Right(final String mpId, final int productNum, final CartCallBack cartCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpId);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StockPriceBean stockPriceBean) {
                //刷新价格
                if (stockPriceBean != null && stockPriceBean.data != null && stockPriceBean.data.plist != null && stockPriceBean.data.plist.size() > 0) {
                    // Only the first entry of plist is used, since the request names a single
                    // product id.
                    curPrice = stockPriceBean.data.plist.get(0);
                }
            }

            @Override
            public void onFinish() {
                int num = 0;
                if (curPrice != null) {
                    num = GoodsNumUtil.getInstanse().quantityByAuto(curPrice.orderStartNum, curPrice.orderMultipleNum, "" + productNum);
                    // Clearing the price stops a later call whose response has no price from
                    // reusing this one.
                    curPrice = null;
                }
                if (cartCallBack != null) {
                    // A result of 0 is treated as "no adjustment", so the requested productNum is
                    // passed back unchanged.
                    if (num != 0) {
                        cartCallBack.callback(num);
                    } else {
                        cartCallBack.callback(productNum);
                    }
                }
            }
        });
    }

    public interface CartCallBack {
        void callback(int num);
    }
}
