/*
 * Turns confirm-order product entries into list rows showing picture, name, property tags,
 * quantity, an optional struck-through original price, a cash price only for purchaseType 60, and
 * a points price. Rows accumulate through addData, which appends and refreshes the list. getView
 * inflates a row or reuses a recycled one through a ViewHolder kept in the view tag, then hands
 * filling to showItem, which subclasses can override because it is protected. Most checks in
 * showItem write to the same views in both branches, so a recycled row does not keep text from an
 * earlier item.
 */
package com.main.bbc.integralmall.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.order.R;
import com.quarator.receiver.ConfirmOrderBean;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.StringUtils;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralConfirmOrderProductAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Starts empty and only grows through addData; nothing here removes entries.
     */
    protected List<ConfirmOrderBean.DataEntity.MerchantListEntity.ProductListEntity> mData;

    public IntegralConfirmOrderProductAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every product twice.
     */
    public void addData(List<ConfirmOrderBean.DataEntity.MerchantListEntity.ProductListEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means a fresh row that must be inflated; otherwise the holder saved
        // by setTag is reused and no findViewById lookups are repeated.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the layout_* attributes on the row's root element
            // are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.confirm_integral_prod, null);
            // These ids come from several modules' R classes but must all resolve to views inside
            // confirm_integral_prod, or showItem would call methods on null.
            holder.iv_product = (ImageView) convertView.findViewById(com.quarator.pay.R.id.iv_product);
            holder.tv_name = (TextView) convertView.findViewById(com.quarator.share.R.id.tv_name);
            holder.tv_describe = (TextView) convertView.findViewById(com.elrazo.supplychain.R.id.tv_describe);
            holder.tv_price = (TextView) convertView.findViewById(com.quarator.pay.R.id.tv_price);
            holder.tv_num = (TextView) convertView.findViewById(com.quarator.produtdetail.R.id.tv_num);
            holder.tv_org_price = (TextView) convertView.findViewById(com.elrazo.supplychain.R.id.tv_org_price);

            holder.tv_dec_point = (TextView) convertView.findViewById(R.id.tv_dec_point);
            holder.tv_price_point = (TextView) convertView.findViewById(R.id.tv_price_point);
            holder.tv_have_pricetx=convertView.findViewById(R.id.tv_have_pricetx);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        showItem(holder, position);

        return convertView;
    }

    protected void showItem(ViewHolder holder, int position) {
        // An empty picUrl clears the drawable so a recycled row does not keep showing the previous
        // product's image.
        if (!TextUtils.isEmpty(mData.get(position).picUrl))
            GlideUtil.display(context, mData.get(position).picUrl).into(holder.iv_product);
        else holder.iv_product.setImageDrawable(null);
        holder.tv_name.setText(mData.get(position).name);

        // The original price appears only when it is present and numerically above price, e.g.
        // "99" against "79" shows it, "79" against "79" hides it; Double.valueOf throws
        // NumberFormatException if either string is not a number.
        if (!TextUtils.isEmpty(mData.get(position).originalPrice) && Double.valueOf(mData.get(position).originalPrice) > Double.valueOf(mData.get(position).price)) {
            holder.tv_org_price.setText(context.getString(com.quarator.pay.R.string.money_symbol) + UiUtils.getDoubleForDouble(mData.get(position).originalPrice));
            // The strike-through marks this as the former price next to the current one.
            holder.tv_org_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_org_price.setVisibility(View.VISIBLE);
        } else holder.tv_org_price.setVisibility(View.GONE);
        // Quantity is prefixed with "X", e.g. num 2 shows "X2".
        holder.tv_num.setText("X" + mData.get(position).num);
        if (!TextUtils.isEmpty(mData.get(position).price)) Double.parseDouble(mData.get(position).price);
        // The cash part and its "+" joiner appear only when the formatted price is non-empty and
        // purchaseType is 60, meaning points plus money; any other type clears both texts.
        if (!StringUtils.isEmpty(UiUtils.getDoubleForDouble(mData.get(position).price))&&mData.get(position).purchaseType==60) {
            holder.tv_have_pricetx.setVisibility(View.VISIBLE);
            holder.tv_have_pricetx.setText("+");
            holder.tv_price.setText(context.getString(com.quarator.pay.R.string.money_symbol) + UiUtils.getDoubleForDouble(mData.get(position).price));
        } else {
            holder.tv_have_pricetx.setText("");
            holder.tv_price.setText("");
        }




        // Tags are joined as name:value pairs each followed by two spaces, e.g. color/Red and
        // size/L give "color:Red  size:L  "; a null or empty list clears the text.
        List<ConfirmOrderBean.DataEntity.MerchantListEntity.ProductListEntity.PropertyTags> propertyTags = mData.get(position).propertyTags;
        if (propertyTags != null && propertyTags.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ConfirmOrderBean.DataEntity.MerchantListEntity.ProductListEntity.PropertyTags propertyTag : propertyTags) {
                builder.append(propertyTag.getName());
                builder.append(":");
                builder.append(propertyTag.getValue());
                builder.append("  ");
            }
            holder.tv_describe.setText(builder.toString());
        } else holder.tv_describe.setText("");

        // A non-empty pointsPrice is shown with the integral label string; otherwise both views
        // are cleared.
        if (!StringUtils.isEmpty(mData.get(position).pointsPrice)) {
            holder.tv_price_point.setText(mData.get(position).pointsPrice);
            holder.tv_dec_point.setText(context.getResources().getString(com.quarator.R.string.integral));

        } else {
            holder.tv_price_point.setText("");
            holder.tv_dec_point.setText("");
        }


    }

    /**
     * Caches the row's views once at inflation; stored in the row's tag so getView can find it
     * again on reuse.
     */
    protected class ViewHolder {

        public ImageView iv_product;

        public TextView tv_name;

        public TextView tv_describe;

        public TextView tv_price;

        public TextView tv_num;

        public TextView tv_org_price;
        public TextView tv_dec_point;
        public TextView tv_price_point;
        public TextView tv_have_pricetx;


    }
}
