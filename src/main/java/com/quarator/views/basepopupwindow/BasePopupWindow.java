package com.quarator.views.basepopupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarator.R;

/**
 * 弹窗基类：init 加载布局到 mMenuView，底部弹出，点击外部关闭。
 *
 * @param <T> 弹窗数据
 */
public class BasePopupWindow<T> extends PopupWindow implements View.OnClickListener {

    public View mMenuView;
    public Context mContext;
    public T mData;

    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, T data) {
        super(context);
        mContext = context;
        mData = data;
    }

    public void init(Context context, int resLayout) {
        mMenuView = LayoutInflater.from(context).inflate(resLayout, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.AnimBottom);
    }

    @Override
    public void onClick(View v) {
    }
}
