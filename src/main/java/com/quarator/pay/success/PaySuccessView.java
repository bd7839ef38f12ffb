/*
 * View contract for the post-payment screen: callbacks receive share info, order details, ad slot
 * data, recommendations and their prices, a share flag bean and payment info. Two methods return
 * values instead of receiving data: isIntegral and context.
 */
package com.quarator.pay.success;

import android.content.Context;

import com.quarator.OrderDetailBean;
import com.quarator.base.BaseView;
import com.quarator.base.FuncBean;
import com.quarator.recmmend.Recommedbean;
import com.quarator.retrofit.home.StockPriceBean;

import share.ShareBean;

public interface PaySuccessView extends BaseView{
    void showShareInfo(ShareBean data);
    void payOrderInfo(OrderDetailBean orderDetailBean);
    //广告回来，显示广告位信息
    void initAd(FuncBean funcBean);
    void likeList(Recommedbean recommedbean);
    void setGuessLikePrice(StockPriceBean likeBean);
    void isShareShow(PaySucessedIsShareBean paySucessedIsShareBean);
    void payInfo(PaySuccessInfoBean paySuccessInfoBean);
    boolean isIntegral();
    Context context();
}
