package com.quarator.productdetail.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.views.basepopupwindow.ProductBean;

import java.util.List;

/**
 * 底部弹出的服务保障列表，点任意处关闭
 */
public class ProdutServiceSlide extends PopupWindow {

    public ProdutServiceSlide(Activity activity, List<ProductBean.securityVOList> list, int buttonBg, int textColor) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(activity);
        title.setText("服务说明");
        layout.addView(title);
        if (list != null) {
            for (ProductBean.securityVOList item : list) {
                TextView tv = new TextView(activity);
                tv.setText(item.title);
                layout.addView(tv);
            }
        }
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
