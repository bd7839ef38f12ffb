/*
 * Contract for third-party union login and for syncing stored history JSON.
 */
package com.quarator.login.loginfragment.smslogin;

public interface SmsLoginFragmentPresenter {
    void unionLogin(String appid, String openId, String unionId, String token, int gateWay);
    void synHistory(String infoJson);
}
