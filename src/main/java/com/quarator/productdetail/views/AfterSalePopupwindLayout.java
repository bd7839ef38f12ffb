package com.quarator.productdetail.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的说明（商品属性、售后说明、多退少补规则）：标题和正文，点任意处关闭
 */
public class AfterSalePopupwindLayout extends PopupWindow {

    public AfterSalePopupwindLayout(Activity activity, String title, String content) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title == null ? "售后说明" : title);
        tvTitle.setTextSize(16);
        TextView tvContent = new TextView(activity);
        tvContent.setText(content == null ? "" : Html.fromHtml(content.replace("\n", "<br>")));
        layout.addView(tvTitle);
        layout.addView(tvContent);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
