/*
 * Signals one login, sign-up, logout, chat-page or merchant-refresh event through its public int
 * flag, which is set to one of the codes below.
 */
package com.quarator.eventbus;

public class SensorsDataMessage {

    public final static int MSG_LOGIN_IN_BY_PASSWORD = 1;//密码登录
    public final static int MSG_LOGIN_IN_BY_CAPTCHA = 2;//验证登录
    public final static int MSG_LOGIN_IN_BY_THIRD_PLATFORM = 3;//第三方平台登录
    public final static int MSG_LOGIN_OUT = 4;//用户注销
    public final static int MSG_SIGNUP_BY_TELEPHONE = 5;//手机注册
    public final static int MSG_SIGNUP_BY_THIRD_PLATFORM = 6;//第三方平台注册
    public final static int MSG_OPEN_CHAT_PAGE = 7;//打开会话页
    /**
     * This code is set apart from the 1 to 7 account codes.
     */
    public final static int REFRESH_MERCHANT = 100;//刷新商户名片


    public int flag;
}
