package com.quarator.check.coupon;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.quarator.utils.UiUtils;

/**
 * 我的优惠券的一张券：面额、名称、使用条件、有效期；已使用、已过期的券显示为灰色
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponBean.DataBean.CanUseCouponListBean, BaseViewHolder> {

    boolean usable = true;

    public CouponListAdapter() {
        super(R.layout.item_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.CanUseCouponListBean item) {
        helper.setText(R.id.tv_coupon_value, UiUtils.getMoney(mContext, item.couponValue));
        helper.setText(R.id.tv_coupon_title, item.themeTitle);
        helper.setText(R.id.tv_coupon_rule, item.moneyRule);
        helper.setText(R.id.tv_coupon_time, item.startTimeStr + " - " + item.endTimeStr);
        helper.getView(R.id.ll_coupon_left).setBackgroundColor(usable ? Color.parseColor("#E53935") : Color.parseColor("#BBBBBB"));
    }
}
