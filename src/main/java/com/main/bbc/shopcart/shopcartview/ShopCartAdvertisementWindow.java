package com.main.bbc.shopcart.shopcartview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.retrofit.adviertisement.Ad;

import java.util.List;

/**
 * 购物车公告的弹窗：列出全部公告，点关闭收起
 */
public class ShopCartAdvertisementWindow extends PopupWindow {

    public ShopCartAdvertisementWindow(Context context, List<Ad> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_shopcart_notice, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        StringBuilder text = new StringBuilder();
        for (Ad ad : list) {
            text.append(ad.content != null ? ad.content : ad.name).append("\n");
        }
        ((TextView) view.findViewById(R.id.tv_notice_content)).setText(text);
        view.findViewById(R.id.img_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
