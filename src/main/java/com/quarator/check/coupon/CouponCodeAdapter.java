/*
 * Binds referral codes to coupon rows in a RecyclerView and manages a single selection using each
 * code's selected flag. setData copies the given list into the adapter's own list and redraws.
 * onBindViewHolder styles each row by isAvailable and contentType. Usable rows get a click handler
 * that toggles selection and reports it to the OnItemClickListener. Unusable rows show their
 * unavailable reason, with no checkbox and no click handler. Selection state lives on the code
 * objects, so it survives rebinding and is shared with whoever else holds them.
 */
package com.quarator.check.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.order.R;
import com.quarator.receiver.ConfirmOrderBean;

import java.util.ArrayList;
import java.util.List;

public class CouponCodeAdapter extends RecyclerView.Adapter<CouponCodeAdapter.CouponCodeViewHolder> {

    private Context context;

    private OnItemClickListener mItemClickListener;
    /**
     * Owned by the adapter, so callers can clear or refill their own lists without changing what
     * is shown until setData runs.
     */
    private List<ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode> referralCodeList = new ArrayList<>();

    /**
     * A spare code object whose isAvailable is set on deselect. The listener is given null, not
     * this object.
     */
    ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCodenull = new ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode();


    public CouponCodeAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the shown rows with references to the given codes and redraws all rows. The codes'
     * selected flags are kept as they are.
     */
    public void setData(List<ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode> referralCodes) {
        referralCodeList.clear();
        referralCodeList.addAll(referralCodes);
        notifyDataSetChanged();
    }


    @Override
    public CouponCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_coupon_code, parent, false);
        CouponCodeViewHolder viewHolder = new CouponCodeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CouponCodeViewHolder holder, final int position) {

        // position is captured as a final, so the click handler below uses the position from this
        // bind.
        final ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCode = referralCodeList.get(position);

        //区分是否可用
        if (referralCode.isAvailable == 1) {
            //按类型区分背景
            if (referralCode.contentType == 1) {
                // contentType 1 gets the red background and every other type gets purple; the same
                // split chooses the unit label below.
                holder.itemCouponUseLeftBg.setBackgroundResource(R.drawable.coupon_red);
            } else {
                holder.itemCouponUseLeftBg.setBackgroundResource(R.drawable.coupon_purple);
            }
            holder.itemUsrCouponCodeSelect.setVisibility(View.VISIBLE);
            holder.tvUseDirection.setVisibility(View.GONE);

            holder.couponll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The checkbox shows the code's selected flag. If it is checked, the tap
                    // deselects: the listener gets null and the flag goes to 0.
                    if (holder.itemUsrCouponCodeSelect.isChecked()) {
                        if (mItemClickListener != null) {
                            referralCodenull.isAvailable = 1;
                            mItemClickListener.onItemClick(position, null);
                        }
                        referralCode.selected = 0;
                    } else {
                        if (mItemClickListener != null) {
                            // The listener is told about the new pick before the flags are
                            // changed.
                            mItemClickListener.onItemClick(position, referralCode);
                        }
                        // Every entry's selected flag is cleared. After this loop and the set that
                        // follows, only the tapped code has selected 1 and it sits at position
                        // again. Example: with codes A, B, C where A is selected and C is tapped,
                        // the result is A 0, B 0, C 1 with C at index 2.
                        for (int i = 0; i < referralCodeList.size(); i++) {
                            referralCodeList.get(i).selected = 0;
                            referralCodeList.set(position, referralCodeList.get(i));
                        }
                        referralCode.selected = 1;
                        referralCodeList.set(position, referralCode);
                    }
                    // Redraws every row so the old pick's checkbox turns off along with the new
                    // one turning on.
                    notifyDataSetChanged();

                }
            });
        } else {
            // Clears a click handler left over from a recycled usable row, so unusable codes can't
            // be picked.
            holder.couponll.setOnClickListener(null);
            holder.itemCouponUseLeftBg.setBackgroundResource(R.drawable.coupon_no_use);
            holder.itemUsrCouponCodeSelect.setVisibility(View.GONE);
            holder.tvUseDirection.setVisibility(View.VISIBLE);
            holder.tvUseDirection.setText(referralCode.unavailableReason); //不可用的原因
        }


        // Both branches show contentValue as given. Only the unit view shown next to it differs
        // between type 1 and the other types.
        if (referralCode.contentType == 1) {
            holder.itemUseCouponUnit.setVisibility(View.VISIBLE);
            holder.itemUseCouponUnit2.setVisibility(View.GONE);
            holder.itemUseCouponCodePrice.setText(referralCode.contentValue);
        } else {
            holder.itemUseCouponUnit.setVisibility(View.GONE);
            holder.itemUseCouponUnit2.setVisibility(View.VISIBLE);
            holder.itemUseCouponCodePrice.setText(referralCode.contentValue);
        }

        holder.itemUseCouponCodeName.setText(referralCode.referralCode);
        holder.itemUseCouponCodeDes.setText(referralCode.favourableContent);
        // The end time string is appended to the localized label as is.
        holder.itemUseCouponCodeTime.setText(context.getString(R.string.tv_use_time) + referralCode.endTimeStr);

        // The checkbox is driven only by the code's flag, which is why clicks change the flag and
        // then redraw instead of toggling the box.
        if (referralCode.selected == 1) {
            holder.itemUsrCouponCodeSelect.setChecked(true);
        } else {
            holder.itemUsrCouponCodeSelect.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return referralCodeList.size();
    }

    /**
     * Caches the row's child views once per inflated item so binding skips repeated lookups.
     */
    class CouponCodeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout couponll;
        private LinearLayout itemCouponUseLeftBg;
        private TextView itemUseCouponUnit;
        private TextView itemUseCouponUnit2;
        private TextView itemUseCouponCodePrice;
        private TextView itemUseCouponCodeName;
        private TextView itemUseCouponCodeDes;
        private TextView itemUseCouponCodeTime;
        private CheckBox itemUsrCouponCodeSelect;
        private TextView tvUseDirection;

        public CouponCodeViewHolder(View itemView) {
            super(itemView);

            couponll = (LinearLayout) itemView.findViewById(R.id.coupon_code_ll);
            itemCouponUseLeftBg = (LinearLayout) itemView.findViewById(R.id.item_coupon_use_left_bg);
            itemUseCouponUnit = (TextView) itemView.findViewById(R.id.item_use_coupon_unit);
            itemUseCouponUnit2 = (TextView) itemView.findViewById(R.id.item_use_coupon_unit2);

            itemUseCouponCodePrice = (TextView) itemView.findViewById(R.id.item_use_coupon_code_price);
            itemUseCouponCodeName = (TextView) itemView.findViewById(R.id.item_use_coupon_code_name);
            itemUseCouponCodeDes = (TextView) itemView.findViewById(R.id.item_use_coupon_code_des);
            itemUseCouponCodeTime = (TextView) itemView.findViewById(R.id.item_use_coupon_code_time);
            itemUsrCouponCodeSelect = (CheckBox) itemView.findViewById(R.id.item_usr_coupon_code_select);
            tvUseDirection = (TextView) itemView.findViewById(R.id.tv_use_direction);


        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * 定义点击接口
     */
    public interface OnItemClickListener {

        /**
         * position is the row tapped. referralCode is the picked code, or null when the tapped row
         * was already selected and is now cleared.
         */
        void onItemClick(int position, ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCode);
    }
}
