/*
 * Generic base for dialogs that carry a typed data object. The constructor stores the context and
 * data, and a subclass then calls init with a layout id to inflate it, drop the title bar and
 * center the window. After that, showWindow sizes the window as fractions of the display, and
 * setCanBack can lock the dialog against the back key and outside touches.
 */
package com.quarator.views.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类
 *
 * @param <T> 对话框数据
 */
public class BaseDialog<T> extends Dialog implements
        View.OnClickListener {

    public View mView;


    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 数据
     */
    public T mData;

    public BaseDialog(Context context, T data) {
        super(context);
        mContext = context;
        mData = data;
    }

    private String screenheight;
    private String screenwidth;

    /**
     * Must run before show. requestWindowFeature is accepted only before content is set, which is
     * why it comes ahead of setContentView here.
     */
    public void init(int contentViewId) {
        mView = LayoutInflater.from(getContext()).inflate(
                contentViewId, null);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //①  获取Window
        Window window = this.getWindow();
        //②  setGravity()设置位置
        window.setGravity(Gravity.CENTER);

        //设置contentView
        setContentView(mView);

    }


    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onClick(View v) {

    }

    // 按屏幕高、宽的比例设置对话框大小
    public void showWindow(double ratio_height, double ratio_width) {
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Sizes are fractions of the display, truncated to int: for example, ratio_height 0.5 on a
        // 1920-pixel-high display gives 960.
        layoutParams.height = (int) (display.getHeight()*ratio_height);
        layoutParams.width = (int) (display.getWidth()*ratio_width);
        dialogWindow.setAttributes(layoutParams);
    }

    // 为true时屏蔽返回键，且点击外部不取消Dialog
    public void setCanBack(boolean falg) {
        // Passing false changes nothing, so an earlier true setting is not undone. Back events
        // with repeat count 0 are consumed, and returning true skips the dialog's default back
        // handling.
        if (falg) {
            this.setCanceledOnTouchOutside(false);
            this.setOnKeyListener(new OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

}
