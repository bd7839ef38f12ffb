package com.main.bbc.productDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.main.bbc.productDetail.productbean.ConsultTypeBean;

import java.util.List;

/**
 * 选择咨询类型：列出类型名称，点一个交给 ChooseConsultListener（名称和下标）
 */
public class ChooseConsultWindow extends PopupWindow {

    public interface ChooseConsultListener {
        void chooseConsult(String content, int type);
    }

    private Context context;
    private ChooseConsultListener listener;

    public ChooseConsultWindow(Context context, List<ConsultTypeBean.ListObjBean> list) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        for (int i = 0; i < list.size(); i++) {
            final String name = list.get(i).name;
            final int type = i;
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setPadding(0, 20, 0, 20);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.chooseConsult(name, type);
                    dismiss();
                }
            });
            layout.addView(tv);
        }
        setContentView(layout);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setChooseConsultListener(ChooseConsultListener listener) {
        this.listener = listener;
    }

    public void showButton() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
