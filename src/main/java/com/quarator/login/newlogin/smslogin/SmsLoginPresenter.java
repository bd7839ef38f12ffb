package com.quarator.login.newlogin.smslogin;

import com.quarator.login.Bean.LoginDocument;

/**
 * Actions the SMS login screen triggers. For unionLogin, SmsLoginActivity passes rtype 1 for QQ
 * and 2 for Wechat.
 */
public interface SmsLoginPresenter {
    /**
     * 检查是否为激活状态（是否可以登录）
     * @param document
     */
    void checkPhoneIsRegistered(LoginDocument document);
    /**
     * 获取验证码
     * @param document
     */
    void getValidateCode(LoginDocument document);
    /**
     * 校验图片验证码是否有效
     */
    void checkImgVerificationAvailable(LoginDocument loginDocument);
    /**
     * 其他登录方式
     * @param unionLoginId
     * @param openId
     * @param unionid
     * @param accessToken
     * @param rtype
     */
    void unionLogin(String unionLoginId, String openId, String unionid, String accessToken, int rtype);
    /**
     * 手机号验证码登录
     * @param telephone
     * @param validCode
     */
    void quickLogin(String telephone, String validCode);
    /**
     * 同步历史数据
     * @param uid
     */
    void synHistory(String uid);
}
