package com.main.bbc.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.retrofit.coupon.CouponThemeBean;

/**
 * 可领取的优惠券列表，点一张交给 CouponItemClickListener 去领取
 */
public class CouponListPopWindow extends PopupWindow {

    public interface CouponItemClickListener {
        void couponItemClick(int position, String couponThemeId);
    }

    private Context context;
    private LinearLayout layout;
    private CouponThemeBean bean;
    private CouponItemClickListener listener;

    public CouponListPopWindow(Context context, CouponThemeBean bean) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setData(bean);
    }

    public void setData(CouponThemeBean bean) {
        this.bean = bean;
        refreshUI();
    }

    public void refreshUI() {
        layout.removeAllViews();
        if (bean == null || bean.getData() == null || bean.getData().getListObj() == null) return;
        for (int i = 0; i < bean.getData().getListObj().size(); i++) {
            final CouponThemeBean.DataBean.ListObjBean item = bean.getData().getListObj().get(i);
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(item.getCouponAmount() + "  " + item.getUseLimit());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.couponItemClick(position, item.getCouponThemeId());
                }
            });
            layout.addView(tv);
        }
    }

    public void setCouponItemClickListener(CouponItemClickListener listener) {
        this.listener = listener;
    }
}
