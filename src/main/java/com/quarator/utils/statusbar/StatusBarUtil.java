package com.quarator.utils.statusbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarator.utils.UiUtils;

/**
 * 作用：沉浸式状态栏下，给顶部栏留出状态栏的高度
 */
public class StatusBarUtil {

    /** 顶部内边距加上状态栏高度；固定高度的 View 同时加高 */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null) {
            return;
        }
        int height = UiUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
