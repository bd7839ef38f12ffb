package com.quarator.shopcart;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.R;

/**
 * 购物车里促销赠品的弹窗：可选数量与赠品名称
 */
public class ShopCartGifWindow extends PopupWindow {
    public TextView tv_max_num;
    public TextView tv_gif_names;

    public ShopCartGifWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_shopcart_gif, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        tv_max_num = view.findViewById(R.id.tv_max_num);
        tv_gif_names = view.findViewById(R.id.tv_gif_names);
    }
}
