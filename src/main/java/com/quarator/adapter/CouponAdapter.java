/*
 * Binds coupon rows in a RecyclerView for one of two modes fixed at construction: mode 1 binds
 * coupon theme beans and mode 2 binds coupon beans. Each row is inflated once into a holder that
 * caches its text views. onBindViewHolder then casts the list item to the mode's bean type and
 * fills price, rule, title, validity and button state. A click on the row's button goes to an
 * optional MyCouponClick listener, passing an id and the mode number.
 */
package com.quarator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.CouponDetailBean;
import com.quarator.R;
import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.utils.DateTimeUtils;
import com.quarator.utils.UiUtils;

import java.util.List;

public class CouponAdapter extends BaseRecyclerViewAdapter {
    /**
     * Mode flag: 1 or 2 picks the bean type and binding branch; any other value binds nothing, so
     * rows keep their layout defaults.
     */
    private int mTpye;
    private MyCouponClick mMyCouponClick;

    public MyCouponClick getmMyCouponClick() {
        return mMyCouponClick;
    }

    /**
     * The click listeners read this field when the click happens, so a listener set after binding
     * still receives clicks from rows already shown.
     */
    public void setmMyCouponClick(MyCouponClick myCouponClick) {
        this.mMyCouponClick = myCouponClick;
    }

    /**
     * Every element of datas must be the bean type matching tpye, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    public CouponAdapter(Context mContext, List datas, int tpye) {
        super(mContext, datas);
        this.mTpye = tpye;
    }

    /**
     * Left empty because onBindViewHolder is overridden directly below and does all the binding.
     */
    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holders, int position) {

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so layout params resolve.
        return new MyCouponHolderView(LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holders, int position) {
        MyCouponHolderView holder = (MyCouponHolderView) holders;
        // Mode 1 rows show the theme's useRule as the rule text.
        if (mTpye == 1) {
            final CouponDetailBean.DataBean.AvailableCouponThemeBean availableCouponThemeBean = (CouponDetailBean.DataBean.AvailableCouponThemeBean) mDatas.get(position);
            holder.tv_rule.setText(availableCouponThemeBean.useRule);
            if (!TextUtils.isEmpty(String.valueOf(availableCouponThemeBean.couponValue))) {
                // Discount type 0 shows a plain amount with the tag visible. Type 1 hides the tag
                // and shows the fractional discount followed by the tv_fracture string. Any other
                // type shows the tag and leaves the price text unchanged.
                if (availableCouponThemeBean.couponDiscountType == 0) {
                    holder.tv_price.setText(UiUtils.getDoubleForDouble(availableCouponThemeBean.couponValue));
                    holder.tv_tag.setVisibility(View.VISIBLE);
                } else if (availableCouponThemeBean.couponDiscountType == 1) {
                    holder.tv_tag.setVisibility(View.GONE);
                    holder.tv_price.setText(UiUtils.FractionalDiscount(String.valueOf(availableCouponThemeBean.couponValue)) + mContext.getString(R.string.tv_fracture));
                } else {
                    holder.tv_tag.setVisibility(View.VISIBLE);
                }
            }
            // A null title leaves the name view's current text in place.
            if (availableCouponThemeBean.themeTitle != null) {
                holder.tv_name.setText(availableCouponThemeBean.themeTitle);
            }
            // Method 1 shows a fixed start–end range as yyyy.MM.dd. Method 2 shows a relative
            // span, for example effDays 7 gives self_collection + "7" + days_after. Other methods
            // leave the time text unchanged.
            if (availableCouponThemeBean.effdateCalcMethod == 1) {
                holder.tv_time.setText(DateTimeUtils.formatDateTime(availableCouponThemeBean.startTime,
                        "yyyy.MM.dd") + mContext.getString(R.string.to) + DateTimeUtils.formatDateTime(availableCouponThemeBean.endTime,
                        "yyyy.MM.dd"));
            } else if (availableCouponThemeBean.effdateCalcMethod == 2) {
                holder.tv_time.setText(mContext.getString(R.string.self_collection) + availableCouponThemeBean.effDays + mContext.getString(R.string.days_after));
            }
            holder.tv_use.setText(mContext.getString(R.string.tv_get_cp));
            // The button shows only when all three over-flags are 0. Any nonzero flag hides it.
            if (availableCouponThemeBean.overFlg == 0 && availableCouponThemeBean.userOverFlg == 0 && availableCouponThemeBean.userDayOverFlg == 0) {
                holder.tv_use.setVisibility(View.VISIBLE);
            } else {
                holder.tv_use.setVisibility(View.GONE);
            }

            holder.tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyCouponClick != null) {
                        // Reports couponThemeId with type 1. With no listener set, the click is
                        // ignored.
                        mMyCouponClick.onClick(availableCouponThemeBean.couponThemeId, 1);
                    }
                }
            });
            holder.tv_tip.setText(mContext.getString(R.string.coupon));
        } else if (mTpye == 2) {
            // Mode 2 rows take their rule text from moneyRule rather than useRule.
            final CouponDetailBean.DataBean.AvailableCouponBean availableCouponBean = (CouponDetailBean.DataBean.AvailableCouponBean) mDatas.get(position);
            holder.tv_rule.setText(availableCouponBean.moneyRule);
            if (!TextUtils.isEmpty(String.valueOf(availableCouponBean.couponValue))) {
                if (availableCouponBean.couponDiscountType == 0) {
                    holder.tv_price.setText(UiUtils.getDoubleForDouble(availableCouponBean.couponValue));
                    holder.tv_tag.setVisibility(View.VISIBLE);
                } else if (availableCouponBean.couponDiscountType == 1) {
                    holder.tv_tag.setVisibility(View.GONE);
                    holder.tv_price.setText(UiUtils.FractionalDiscount(String.valueOf(availableCouponBean.couponValue)) + mContext.getString(R.string.tv_fracture));
                } else {
                    holder.tv_tag.setVisibility(View.VISIBLE);
                }
            }

            // overDate 1 shows the expired label and 0 hides it. Other values leave its visibility
            // unchanged.
            if (availableCouponBean.overDate == 0) {
                holder.tv_past.setVisibility(View.GONE);//未过期
            } else if (availableCouponBean.overDate == 1) {
                holder.tv_past.setVisibility(View.VISIBLE);//过期
            }

            if (availableCouponBean.themeTitle != null) {
                holder.tv_name.setText(availableCouponBean.themeTitle);
            }

            // isStarted 0 shows the start–end range in days. isStarted 1 shows only the end, with
            // hours and minutes, after the valid_until label.
            if (availableCouponBean.isStarted == 0) {
                holder.tv_time.setText(DateTimeUtils.formatDateTime(availableCouponBean.startTime,
                        "yyyy.MM.dd") + mContext.getString(R.string.to) + DateTimeUtils.formatDateTime(availableCouponBean.endTime, "yyyy.MM.dd"));
            } else if (availableCouponBean.isStarted == 1) {
                holder.tv_time.setText(mContext.getString(R.string.valid_until) + ":" + DateTimeUtils.formatDateTime(availableCouponBean.endTime, "yyyy.MM.dd HH:mm"));
            }
            holder.tv_use.setText(mContext.getString(R.string.use));
            // The button is hidden in every mode-2 row. The listener is still attached and would
            // report themeId with type 2.
            holder.tv_use.setVisibility(View.GONE);
            holder.tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyCouponClick != null) {
                        mMyCouponClick.onClick(availableCouponBean.themeId, 2);
                    }
                }
            });
            holder.tv_tip.setText(mContext.getString(R.string.coupon));
        }

    }

    /**
     * type matches the adapter mode. The id is couponThemeId in mode 1 and themeId in mode 2.
     */
    public interface MyCouponClick {
        void onClick(String id, int type);
    }

    /**
     * Looks up each text view once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    protected class MyCouponHolderView extends BaseRecyclerViewHolder {
        public TextView tv_name;
        public TextView tv_rule;
        public TextView tv_time;
        public TextView tv_price;
        public TextView tv_tag;
        public TextView tv_use;
        public TextView tv_past;
        public TextView tv_tip;

        public MyCouponHolderView(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.adapter_coupon_price);
            tv_tag = itemView.findViewById(R.id.adapter_coupon_fh);
            tv_tip = itemView.findViewById(R.id.tv_coupon_tip);
            tv_name = itemView.findViewById(R.id.adapter_coupon_name);
            tv_rule = itemView.findViewById(R.id.adapter_coupon_rule);
            tv_use = itemView.findViewById(R.id.adapter_coupon_to_use);
            tv_time = itemView.findViewById(R.id.adapter_coupon_time);
            tv_past = itemView.findViewById(R.id.adapter_coupon_to_past);
        }

    }
}
