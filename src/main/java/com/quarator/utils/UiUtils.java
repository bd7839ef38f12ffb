package com.quarator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.math.BigDecimal;

/**
 * 作用：界面上的尺寸换算、金额显示、角标
 */
public class UiUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    /** 两位小数，不带符号 */
    public static String getDoubleForDouble(double num) {
        return NumberUtils.getDecimals(num);
    }

    /** 两位小数，不带符号；参数是数字文字，空时为 "" */
    public static String getDoubleForDouble(String num) {
        return StringUtils.isEmpty(num) ? "" : getDoubleForDouble(Double.parseDouble(num));
    }

    /** 整数不带小数，否则去掉末尾的 0，如 95.0 -> "95"，95.5 -> "95.5" */
    public static String getDoubleForInteger(double num) {
        return BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** 带符号的两位小数金额 */
    public static String getMoneyDouble(double num) {
        return NumberUtils.getMoneyDecimals(num);
    }

    /** 金额，人民币符号缩小 */
    public static CharSequence getMoney(Context context, double num) {
        SpannableString span = new SpannableString(getMoneyDouble(num));
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 金额，人民币符号和小数部分缩小 */
    public static SpannableString getMoneyOne(Context context, double num) {
        String text = getMoneyDouble(num);
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = text.indexOf('.');
        span.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 专题页商品金额，样式同 getMoneyOne */
    public static SpannableString getMoneyTopicPage(Context context, double num) {
        return getMoneyOne(context, num);
    }

    /** 折扣券面值：0.85 -> "8.5"（后面接“折”） */
    public static String FractionalDiscount(String value) {
        try {
            return new BigDecimal(value.trim()).multiply(BigDecimal.TEN).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    /** 红点数字：0 隐藏，超过 99 显示 99+（两种样式显示相同） */
    public static void setCareNum(int count, int mode, TextView view) {
        setCareNum((long) count, mode, view);
    }

    public static void setCareNum(long count, int mode, TextView view) {
        if (view == null) {
            return;
        }
        if (count <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** 标题前加图标：先显示文字，图标加载后放在最前面，高度与文字相同 */
    public static void getStringSpan(final TextView textView, Context context, String iconUrl, final String text) {
        textView.setText(text);
        Glide.with(context).load(iconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                int height = (int) textView.getTextSize();
                int width = resource.getHeight() == 0 ? height : height * resource.getWidth() / resource.getHeight();
                drawable.setBounds(0, 0, width, height);
                SpannableString span = new SpannableString("  " + (text == null ? "" : text));
                span.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            }
        });
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 按比例改变颜色的透明度，fraction 0~1 */
    public static int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
