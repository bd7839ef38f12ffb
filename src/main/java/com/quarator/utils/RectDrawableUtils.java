package com.quarator.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 作用：代码生成圆角矩形背景
 */
public class RectDrawableUtils {

    /**
     * @param strokeWidth 边框宽度 dp
     * @param radius      圆角 dp
     */
    public static void shapeSolid(Context context, View view, int strokeWidth, int radius, int solidColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(UiUtils.dip2px(context, radius));
        drawable.setColor(solidColor);
        drawable.setStroke(UiUtils.dip2px(context, strokeWidth), strokeColor);
        view.setBackground(drawable);
    }
}
