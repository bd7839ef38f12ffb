package com.quarator.views.basepopupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.R;

/**
 * 领券弹窗：底部弹出，逐条列出优惠券（面额、名称、使用规则）。
 */
public class CouponWindow extends BasePopupWindow<CouponBean> {

    public CouponWindow(Activity activity, CouponBean couponBean) {
        super(activity, couponBean);
        init(activity, R.layout.popupwindow_coupon);
        mMenuView.findViewById(R.id.iv_coupon_close).setOnClickListener(this);
        LinearLayout list = (LinearLayout) mMenuView.findViewById(R.id.ll_coupon_list);
        if (couponBean != null && couponBean.data != null) {
            for (CouponBean.Coupon coupon : couponBean.data) {
                View item = LayoutInflater.from(activity).inflate(R.layout.item_coupon_window, list, false);
                ((TextView) item.findViewById(R.id.tv_coupon_value)).setText(activity.getString(R.string.views_money, coupon.couponValue));
                ((TextView) item.findViewById(R.id.tv_coupon_title)).setText(coupon.themeTitle);
                ((TextView) item.findViewById(R.id.tv_coupon_rule)).setText(coupon.useRule);
                list.addView(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }
}
