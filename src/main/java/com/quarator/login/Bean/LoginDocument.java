package com.quarator.login.Bean;

/**
 * 验证码请求单：手机号、验证码类型、短信验证码、图形验证码；presenter 把服务端的应答（提示语、是否需要图形验证码、图片）填回来
 */
public class LoginDocument {
    private String telephone;
    private int captchasType;
    private String verificationCode;
    private String imgVerificationCode;
    private String message;
    private boolean needImgVerificationCode;
    private String imgVerificationCodeBytes;

    public LoginDocument setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public LoginDocument setCaptchasType(int captchasType) {
        this.captchasType = captchasType;
        return this;
    }

    public LoginDocument setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getCaptchasType() {
        return captchasType;
    }

    public String getImgVerificationCode() {
        return imgVerificationCode;
    }

    public void setImgVerificationCode(String imgVerificationCode) {
        this.imgVerificationCode = imgVerificationCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNeedImgVerificationCode() {
        return needImgVerificationCode;
    }

    public void setNeedImgVerificationCode(boolean needImgVerificationCode) {
        this.needImgVerificationCode = needImgVerificationCode;
    }

    public String getImgVerificationCodeBytes() {
        return imgVerificationCodeBytes;
    }

    public void setImgVerificationCodeBytes(String imgVerificationCodeBytes) {
        this.imgVerificationCodeBytes = imgVerificationCodeBytes;
    }

    public boolean isTelephoneEmpty() {
        return telephone == null || telephone.length() == 0;
    }
}
