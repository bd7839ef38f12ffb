/*
 * Binds a list of coupon beans to rows of a list widget. Each row is inflated once, its child
 * views are cached in a ViewHolder stored as the view's tag, and getView rebinds every field on
 * each call. Because rows are recycled, each visibility, colour and background is set on both
 * branches of every condition. A bean's availability, selection, expiry, discount type, deduction
 * type and theme type pick the row's styling and label text. addData swaps the whole list and
 * refreshes the widget.
 */
package com.main.bbc.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.utils.DateTimeUtils;
import com.quarator.utils.UiUtils;
import com.elrazo.supplychain.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * The two-argument constructor stores the caller's list itself, so addData later clears and
     * refills that same list object.
     */
    private List<MyCouponBean.CouponBean.Bean> mData;

    public MyCouponChildAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public MyCouponChildAdapter(Context context, List<MyCouponBean.CouponBean.Bean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Replaces rather than appends: clear runs before addAll, and notifyDataSetChanged makes the
     * widget call getCount and getView again. A null argument throws from addAll after the old
     * rows are already cleared.
     */
    public void addData(List<MyCouponBean.CouponBean.Bean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; edits made through it appear only after the adapter is
     * notified.
     */
    public List<MyCouponBean.CouponBean.Bean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MyCouponBean.CouponBean.Bean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a coupon when addData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means nothing can be recycled, so the layout is inflated and every
        // child lookup is done once here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_child_use_coupon, parent, false);

            holder.cb_select = (CheckBox) convertView.findViewById(R.id.item_child_usr_coupon_select);
            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.item_child_use_left_bg);
            holder.tv_coupon_type = (TextView) convertView.findViewById(R.id.item_child_use_coupon_type);
            holder.tv_des = (TextView) convertView.findViewById(R.id.item_child_use_coupon_des);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_child_use_coupon_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_child_use_coupon_price);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_child_use_coupon_time);
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.item_child_use_coupon_ll_root);
            holder.tv_expire = (TextView) convertView.findViewById(R.id.item_child_use_coupon_expire);
            holder.tv_no_use_reason = (TextView) convertView.findViewById(R.id.item_child_use_coupon_no_use_reason);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.item_child_use_coupon_icon);
            holder.tv_name_type = (TextView) convertView.findViewById(R.id.item_child_use_coupon_text_type);

            // The holder travels with the view, so a recycled row skips the findViewById calls in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Discount type "0" shows an amount with the tag, and "1" shows a fraction with a suffix
        // and no tag. Any other type leaves the price empty and the tag hidden.
        holder.tv_price.setText("");
        holder.tv_tag.setVisibility(View.GONE);
        // An empty or null couponValue keeps the blank price and hidden tag set just above.
        if (!TextUtils.isEmpty(mData.get(position).couponValue)) {
            if (mData.get(position).getCouponDiscountType().equals("0")) {
                holder.tv_price.setText(UiUtils.getDoubleForDouble(mData.get(position).couponValue));
                holder.tv_tag.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getCouponDiscountType().equals("1")) {
                holder.tv_price.setText(UiUtils.FractionalDiscount(mData.get(position).couponValue)+context.getString(com.quarator.pay.R.string.tv_fracture));
                holder.tv_tag.setVisibility(View.GONE);
            }
        }


        // When themeTitle is null the name text is left unchanged, so a recycled row keeps
        // whatever the previous coupon put there.
        if (mData.get(position).themeTitle != null) {
            holder.tv_name.setText(mData.get(position).themeTitle.trim());
        }
        // endTime is formatted with the fixed pattern year.month.day hour:minute and appended to
        // the valid-until label.
        holder.tv_time.setText(context.getString(com.quarator.pay.R.string.valid_until) + DateTimeUtils.formatDateTime(mData.get(position).endTime, "yyyy.MM.dd HH:mm"));
        holder.tv_des.setText(mData.get(position).moneyRule);


        // Only the value 1 counts as available; 0 or any other value disables the checkbox and
        // switches to the grey styling.
        if (mData.get(position).isAvailable != 1) {
            holder.cb_select.setEnabled(false);
            holder.cb_select.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cart_ic_invalidation));
            holder.ll_root.setBackgroundResource(R.drawable.coupon_orange_used);
            holder.tv_name.setTextColor(context.getResources().getColor(com.quarator.pay.R.color.note_color));
            holder.tv_des.setTextColor(context.getResources().getColor(com.quarator.pay.R.color.note_color));
            holder.rl_left.setBackgroundResource(com.quarator.R.drawable.coupon_no_use);

            // The reason line appears only when the reason text is non-empty; otherwise it is
            // hidden so a recycled row shows no stale reason.
            if (!TextUtils.isEmpty(mData.get(position).getUnavailableReason())) {
                holder.tv_no_use_reason.setText(mData.get(position).getUnavailableReason());
                holder.tv_no_use_reason.setVisibility(View.VISIBLE);
            } else {
                holder.tv_no_use_reason.setVisibility(View.GONE);
            }

        } else {
            holder.cb_select.setEnabled(true);
            holder.cb_select.setBackgroundDrawable(context.getResources().getDrawable(com.quarator.R.drawable.checkbox_coupon));
            holder.ll_root.setBackgroundResource(R.drawable.coupon_orange);
            holder.tv_name.setTextColor(context.getResources().getColor(com.quarator.pay.R.color.main_title_color));
            holder.tv_des.setTextColor(context.getResources().getColor(com.quarator.pay.R.color.sub_title_color));
            holder.rl_left.setBackgroundResource(com.quarator.R.drawable.coupon_red);
            holder.tv_no_use_reason.setVisibility(View.GONE);
        }
        // Only selected == 1 checks the box; since the box is disabled for unavailable coupons, a
        // checked unavailable coupon still shows as checked but cannot be toggled.
        if (mData.get(position).selected == 1) {
            holder.cb_select.setChecked(true);
        } else {
            holder.cb_select.setChecked(false);
        }
        // The expiry label shows only when overDate is exactly 1.
        if (mData.get(position).getOverDate() == 1) {
            holder.tv_expire.setVisibility(View.VISIBLE);
        } else {
            holder.tv_expire.setVisibility(View.GONE);
        }

//        优惠券的类型（平台券与自营券：0.平台 1：第三方自营,包邮券:1
        if (mData.get(position).getCouponDeductionType() == 1) {
            holder.tv_coupon_type.setText(mData.get(position).merchantName);
            holder.tv_name_type.setText(context.getString(com.quarator.R.string.freight_voucher));
        } else {
            if (mData.get(position).getThemeType() == 0) {
                holder.tv_coupon_type.setText(context.getString(com.quarator.R.string.platform_ticket));
            } else if (mData.get(position).getThemeType() == 1) {
                // An empty or null merchant name, or any name containing the text "null", falls
                // back to the bare label; a name such as "Shop" gives the label, " | " and "Shop".
                if (TextUtils.isEmpty(mData.get(position).merchantName) || mData.get(position).merchantName.contains("null")) {
                    holder.tv_coupon_type.setText(context.getString(com.quarator.R.string.self_supporting_ticket));
                } else {
                    holder.tv_coupon_type.setText(context.getString(com.quarator.R.string.self_supporting_ticket) + " | " + mData.get(position).merchantName);
                }
            } else if (mData.get(position).getThemeType() == 11) {
                if (TextUtils.isEmpty(mData.get(position).merchantName) || mData.get(position).merchantName.contains("null")) {
                    holder.tv_coupon_type.setText(context.getString(com.quarator.R.string.brand_voucher));
                } else {
                    holder.tv_coupon_type.setText(context.getString(com.quarator.R.string.brand_voucher) + " | " + mData.get(position).merchantName);
                }
            } else {
                // Theme types other than 0, 1 and 11 show the merchant name alone, without any
                // label.
                holder.tv_coupon_type.setText(mData.get(position).merchantName);
            }
            holder.tv_name_type.setText(context.getString(com.quarator.pay.R.string.coupon));
        }


        return convertView;
    }

    /**
     * Caches the child views found at inflation; it is an inner class, so each holder also keeps a
     * reference to its adapter.
     */
    class ViewHolder {
        private RelativeLayout rl_left;
        private CheckBox cb_select;
        private TextView tv_coupon_type;
        private TextView tv_des;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_time;
        private LinearLayout ll_root;
        private TextView tv_expire, tv_no_use_reason, tv_tag, tv_name_type;

    }
}
