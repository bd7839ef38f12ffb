package com.quarator.commonaalitybean;

/**
 * 促销标签：文字、文字颜色、背景色
 */
public class Promotion {
    public String iconText;
    public String fontColor;
    public String bgColor;

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
