/*
 * Builds styled text by finding each SpanInfo's substring in the whole text and attaching size,
 * colour, rounded-background or click spans to that range. getCurrentTextString and mtextLIstOne
 * build SpanInfo lists with fixed radii and colours, and getCurrentTextString passes its list to
 * getTextSpan.
 */
package com.quarator.views.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TextColorSizeHelper {
    /**
     * Holds the result of the last getCurrentTextString call.
     */
    static SpannableStringBuilder textSt;
    /**
     * 这个 Helper类 主要是为支持 TextView多种字体多种样式处理
     * 其中
     * SpanInfo bean类中包含了要设置的 文字 颜色 大小 圆角 背景 及其点击事件等 要处理的东西
     */

    /**
     * 将要处理的文字样式 添加到 SpanInfo  bean类中,组件成一个 SpanInfo集合,传到 处理类中一同进行处理
     *
     * @param context
     * @param wholeText
     * @param spanInfos SpanInfo bean 类的 集合
     * @return 处理后的 SpannableStringBuilder
     */
    public static SpannableStringBuilder getTextSpan(Context context, String wholeText, List<SpanInfo> spanInfos) {
        // A null result, rather than unstyled text, means there was nothing to apply.
        if (context == null || TextUtils.isEmpty(wholeText) || spanInfos == null || spanInfos.size() == 0)
            return null;
        int start = 0;
        int end = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder(wholeText);
        for (int i = 0; i < spanInfos.size(); i++) {
            SpanInfo spanBean = spanInfos.get(i);
            if (spanBean != null && !TextUtils.isEmpty(spanBean.subText)) {
                // Searching from the previous match's end means SpanInfos must follow the order of
                // the text, and repeated substrings match successive occurrences. For example, "a
                // b a" with two "a" entries gives ranges 0–1 and 4–5.
                start = wholeText.indexOf(spanBean.subText, end);
                //未找到子串时跳过
                if (start < 0) {
                    // A missing substring leaves end unchanged, so later entries still search from
                    // the last match.
                    continue;
                }
                end = start + spanBean.subText.length();
                //设置文字大小
                if (spanBean.subTextSize > 0) {
                    // The int constructor takes the size in pixels.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(spanBean.subTextSize);
                    ssb.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A colour of 0 skips the background, click and colour spans, but not the size
                // span.
                if (spanBean.subTextColor != 0) {
                    //设置背景色和圆角
                    if (spanBean.subTextBgRadius > 0 && spanBean.subTextBgColor != 0) {
                        // The background span also draws the text in subTextColor itself.
                        RadiusBackgroundSpan bgSpan2 = new RadiusBackgroundSpan(spanBean.subTextColor, spanBean.subTextBgColor, spanBean.subTextBgRadius);
                        ssb.setSpan(bgSpan2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    //设置 点击事件
                    if (spanBean.clickableSpan != null) {
                        // The clickable span sets the text colour through updateDrawState, so no
                        // ForegroundColorSpan is added with it.
                        ssb.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (spanBean.clickableSpan != null)
                                            spanBean.clickableSpan.onClick(widget);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(spanBean.subTextColor);
                                        // 去掉下划线 true有下划线,false无下划线
                                        ds.setUnderlineText(spanBean.clickSpanUnderline);
                                    }
                                },
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.setSpan(new ForegroundColorSpan(spanBean.subTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }
        }
        return ssb;
    }


    /**
     * Parses both colour strings with Color.parseColor, which throws IllegalArgumentException on a
     * malformed string, and fixes the background radius at 20.
     */
    public static SpannableStringBuilder getCurrentTextString(Context context, String WholeStr,
                                                              String changeStr, int textSize,
                                                              String subTextColor, String subTextBgColor) {
        List<SpanInfo> list = new ArrayList<>();
        list.clear();
        list.add(new SpanInfo(changeStr, textSize, Color.parseColor(subTextColor),
                Color.parseColor(subTextBgColor), 20, true));
        // The result is null when the context is null or WholeStr is empty.
        textSt = TextColorSizeHelper.getTextSpan(context, WholeStr, list);
        Log.d("--", "====" + textSt);
        return textSt;
    }


    private static List<SpanInfo> mtextLIstOne(String subText, int type) {
        List<SpanInfo> list = new ArrayList<>();
        // A size of -1 fails the subTextSize > 0 check, so no size span is added and the text
        // keeps its default size; the radius is 9.
        list.add(new SpanInfo(subText, -1, Color.parseColor("#ffffff"),
                Color.parseColor("#43B478"), 9, true));
        return list;
    }

}
