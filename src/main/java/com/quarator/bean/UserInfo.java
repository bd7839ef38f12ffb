package com.quarator.bean;

/**
 * 首页积分模块显示的用户信息：setter 返回自身，可以连着写
 */
public class UserInfo {
    public String userId;
    private String headUrl;
    private String mobile;
    private String nickname;
    private int pointBalance;
    private String levelName;

    public String getHeadUrl() {
        return headUrl;
    }

    public UserInfo setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public UserInfo setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public int getPointBalance() {
        return pointBalance;
    }

    public UserInfo setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
        return this;
    }

    public String getLevelName() {
        return levelName;
    }

    public UserInfo setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
