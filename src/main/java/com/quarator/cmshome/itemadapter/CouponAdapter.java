/*
 * Binds coupon entries into cards whose amount, background and claim button depend on the coupon's
 * flags. The discount type chooses between two amount decorations, and deduction type 1 picks a
 * locale-specific background. The three availability flags decide the button text, its color and
 * whether taps reach the listener registered through setOnItemClickListener.
 */
package com.quarator.cmshome.itemadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.cmshome.homebean.HomeCouponBean;
import com.quarator.home.R;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<HomeCouponBean.ListObj, BaseViewHolder> {

    public CouponAdapter(List<HomeCouponBean.ListObj> data) {
        super(R.layout.item_home_coupon_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeCouponBean.ListObj item) {
        LinearLayout linear_coupon = helper.getView(R.id.linear_item_background);
        // Type 1 shows the fracture view and hides the currency symbol, and every other value does
        // the opposite, so both views are set on a recycled row.
        if (item.getCouponDiscountType() == 1) {
            helper.setVisible(R.id.tv_coupon_fracture, true);
            helper.setVisible(R.id.tv_coupon_symbol, false);
        } else {
            helper.setVisible(R.id.tv_coupon_fracture, false);
            helper.setVisible(R.id.tv_coupon_symbol, true);
        }
        helper.setText(R.id.tv_coupon_name, NumberUtils.getPrettyNumber(item.getCouponAmount() + ""));
        if (item.getCouponDeductionType() == 1) {
            if (LocaleUtils.isEN(mContext)) {
                linear_coupon.setBackgroundResource(R.drawable.home_coupon_r1c3_en);
            } else {
                linear_coupon.setBackgroundResource(R.drawable.home_coupon_r1c3_zh);
            }
        } else {
            linear_coupon.setBackgroundResource(R.drawable.home_coupon_r1c3);
        }
        helper.setText(R.id.item_coupon_title, item.getUseRuleDesc());
        TextView textView = helper.getView(R.id.tv_get_coupon);
        // These checks run in order, so when the coupon is sold out and the user already holds it,
        // the second block overwrites the text and "have received" is shown.
        if (item.getOverFlg() == 1) {//优惠券是否抢光1：是0：否
            helper.setText(R.id.tv_get_coupon, R.string.brought_up);
            textView.setTextColor(mContext.getResources().getColor(R.color.note_color));
        }
        if (item.getUserOverFlg() == 1 || item.getUserDayOverFlg() == 1) {//1 是 0 否
            helper.setText(R.id.tv_get_coupon, R.string.have_received);
            textView.setTextColor(mContext.getResources().getColor(R.color.note_color));
        }

        // The button is made claimable only when none of the three flags is 1; its color then
        // follows the same deduction type that chose the background.
        if (item.getOverFlg() != 1 && item.getUserOverFlg() != 1 && item.getUserDayOverFlg() != 1) {
            helper.setText(R.id.tv_get_coupon, R.string.get_right_away);
            if (item.getCouponDeductionType() == 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.home_coupon_freight));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.home_coupon_reightaway));
            }
            helper.setOnClickListener(R.id.tv_get_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on the claim button are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(item);
                    }
                }
            });
        } else {
            // Clearing the listener stops a recycled row that was claimable from still sending
            // taps for an unavailable coupon.
            textView.setOnClickListener(null);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Returns the adapter so the setter can be chained after construction.
     */
    public CouponAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onClick(HomeCouponBean.ListObj listObj);
    }
}
