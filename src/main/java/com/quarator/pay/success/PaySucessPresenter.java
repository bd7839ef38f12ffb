/*
 * Success-screen presenter calls, each taking one string: versionNo for most, funcId for ads,
 * recordId for order info and param for prices.
 */
package com.quarator.pay.success;

public interface PaySucessPresenter {
    void guessYouLike(String versionNo);
    void getAd(String funcId);//获取广告位
    void getGuessLikePrice(String param);
    void isOrderShare(String versionNo);
    void payInfo(String versionNo);
    void getShareInfo(String versionNo);
    void payOrderInfo(String recordId);
}
