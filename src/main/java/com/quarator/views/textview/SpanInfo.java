package com.quarator.views.textview;

import android.text.style.ClickableSpan;

/**
 * TextColorSizeHelper 的一段文字样式：文字、字号、颜色、背景色和圆角，或点击事件。
 */
public class SpanInfo {
    public String subText;
    public int subTextSize;
    public int subTextColor;
    public int subTextBgColor;
    public int subTextBgRadius;
    public ClickableSpan clickableSpan;
    public boolean clickSpanUnderline;

    public SpanInfo(String subText, int subTextSize, int subTextColor, int subTextBgColor, int subTextBgRadius, boolean clickSpanUnderline) {
        this.subText = subText;
        this.subTextSize = subTextSize;
        this.subTextColor = subTextColor;
        this.subTextBgColor = subTextBgColor;
        this.subTextBgRadius = subTextBgRadius;
        this.clickSpanUnderline = clickSpanUnderline;
    }

    public SpanInfo(String subText, int subTextSize, int subTextColor, ClickableSpan clickableSpan, boolean clickSpanUnderline, boolean isClick) {
        this.subText = subText;
        this.subTextSize = subTextSize;
        this.subTextColor = subTextColor;
        this.clickableSpan = clickableSpan;
        this.clickSpanUnderline = clickSpanUnderline;
    }
}
