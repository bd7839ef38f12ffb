package com.main.bbc.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券页：一行一组（商家名 + 该组的券，券行由 MyCouponChildAdapter 生成），点券回调 ChooseCounpon。
 */
public class MyChooseCouponAdapter extends BaseAdapter {

    private Context context;
    private List<MyCouponBean.CouponBean> mData = new ArrayList<>();
    private ChooseCouponOnClick chooseCouponOnClick;

    public MyChooseCouponAdapter(Context context) {
        this.context = context;
    }

    /** 换成这些组（和 MyCouponChildAdapter.addData 一样），切换可用/不可用 tab 时不叠加 */
    public void addData(List<MyCouponBean.CouponBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setChooseCouponOnClick(ChooseCouponOnClick chooseCouponOnClick) {
        this.chooseCouponOnClick = chooseCouponOnClick;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MyCouponBean.CouponBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_choose_coupon, parent, false);
        ((TextView) view.findViewById(R.id.item_choose_coupon_merchant)).setText(mData.get(position).getMerchantName());
        LinearLayout list = view.findViewById(R.id.item_choose_coupon_list);
        MyCouponChildAdapter childAdapter = new MyCouponChildAdapter(context, mData.get(position).getCouponlist());
        for (int i = 0; i < childAdapter.getCount(); i++) {
            final int child = i;
            View row = childAdapter.getView(i, null, list);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseCouponOnClick != null) {
                        chooseCouponOnClick.ChooseCounpon(position, child, mData.get(position).getCouponlist().get(child).getCouponDeductionType());
                    }
                }
            });
            list.addView(row);
        }
        return view;
    }

    public interface ChooseCouponOnClick {
        void ChooseCounpon(int groupPosition, int childPosition, int couponDeductionType);
    }
}
