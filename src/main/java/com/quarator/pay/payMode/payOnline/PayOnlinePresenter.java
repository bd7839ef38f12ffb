/*
 * Presenter contract for online payment: listing payment types, fetching payment info in three
 * variants, the payment time and interests-card lists.
 */
package com.quarator.pay.payMode.payOnline;

public interface PayOnlinePresenter {

    void getPayList(String versionNo);
    void getPayList(String versionNo,String amount,String ymamount);

    void getPayInfo(String versionNo, String type,String integral,String yConsume,String thanCardId);
    void getPayInfoThre(String versionNo, String type);
    void getPayInfoByNum(String versionNo, String type,String cardNo,String integral,String yConsume);
    void getPaytime(String versionNo);

    /**
     * The only method not keyed by versionNo; it takes a payment amount instead.
     */
    void getInterestsCardInterestsList(String paymentAmount);

}
