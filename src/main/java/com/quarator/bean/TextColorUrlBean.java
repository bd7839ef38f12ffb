package com.quarator.bean;

/**
 * 一段可点击的彩色文字（如《服务协议》）
 */
public class TextColorUrlBean {
    private String textStr;

    public TextColorUrlBean(String textStr) {
        this.textStr = textStr;
    }

    public String getTextStr() {
        return textStr;
    }
}
