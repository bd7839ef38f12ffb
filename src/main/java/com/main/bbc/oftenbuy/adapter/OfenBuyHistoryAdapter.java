/*
 * Binds purchase-history entries to the often_buy_item row layout in a RecyclerView. Each row
 * shows the price with its decimal part shrunk, the unit, the name, a struck-through market price
 * when one is set, and either a cart icon or a sold-out badge depending on store stock. Rows are
 * appended through setData and drawn from the shared list in onBindViewHolder. Tapping the cart
 * icon starts SerialGoodsUtils for the store product, and tapping the row opens product_detail
 * with that id as sp_id.
 */
package com.main.bbc.oftenbuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.elrazo.supplychain.R;
import com.main.bbc.oftenbuy.bean.BuyListHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class OfenBuyHistoryAdapter extends RecyclerView.Adapter<OfenBuyHistoryAdapter.ViewHolder> {

    private final boolean visible;
    Context context;
    /**
     * Backing list for getItemCount and binding; setData appends to it, so callers replace the
     * content by calling clear first.
     */
    List<BuyListHistoryBean.ResultBean.DataBean> list;
    /**
     * Loaded once per adapter so every bind reuses one Typeface instead of reading the font asset
     * again.
     */
    private final Typeface fromAsset;

    public OfenBuyHistoryAdapter(Context context,boolean visible) {
        this.visible = visible;
        this.context = context;
        //根据路径得到Typeface
        fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Alternate.ttf");
        list = new ArrayList<>();
    }

    @Override
    public OfenBuyHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.often_buy_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfenBuyHistoryAdapter.ViewHolder holder, final int position) {

        // Draws the decimal point and everything after it at 80% size: for a price that prints as
        // "12.50", indexOf(".") is 2 and length is 5, so the span covers ".50". A price without a
        // point stays at full size.
        SpannableString spannableString = new SpannableString(String.valueOf(list.get(position).getPrice()));
        if (String.valueOf(list.get(position).getPrice()).contains(".")){
            spannableString.setSpan(new RelativeSizeSpan(0.8f),
                    String.valueOf(list.get(position).getPrice()).indexOf("."), (""+(list.get(position).getPrice())).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.goodsPrice.setText(spannableString);
        holder.goodsPrice.setTypeface(fromAsset);

        holder.tv_goods_unit.setText("/" + list.get(position).getCalculationUnitName());
        holder.tv_goods_title.setText(list.get(position).getChineseName());
        // The purchase-count label is always hidden in this list.
        holder.tv_goods_num.setVisibility(View.GONE);

        // Stock above zero enables the cart icon; zero or less shows the sold-out badge instead.
        if (list.get(position).getStoreStockNum()>0)
        {
            holder.num_img.setImageResource(com.quarator.R.drawable.category_shopcar);
            holder.img_sell_out.setVisibility(View.GONE);
            holder.num_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SerialGoodsUtils serialGoodsUtils = new SerialGoodsUtils(context,list.get(position).getPictureUrl());
                    serialGoodsUtils.initProduct(""+list.get(position).getStoreProductId(),false);
                }
            });
        }else {
            // Holders are recycled, so the listener must be removed here; otherwise a row bound
            // earlier with stock would keep its cart click.
            holder.num_img.setOnClickListener(null);
            holder.num_img.setImageResource(R.drawable.category_shopcar_no);
            holder.img_sell_out.setVisibility(View.VISIBLE);
        }
        GlideUtil.display(context, holder.img_pic, list.get(position).getPictureUrl(), R.drawable.shape_radius8_solid_f5f8fa);
        // setFlags replaces the view's existing paint flags with strike-through and anti-alias on
        // each bind.
        holder.tv_markprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        // Shows the market price only when it is non-empty and not "0.0", "0.00" or the literal
        // text "null"; a value such as "15.00" appears as "¥15.00".
        if (!TextUtils.isEmpty(list.get(position).getMarketPrice())&&!"0.0".equals(list.get(position).getMarketPrice())&&!"null".equals(list.get(position).getMarketPrice())&&!"0.00".equals(list.get(position).getMarketPrice())) {
            holder.tv_markprice.setText("¥" + list.get(position).getMarketPrice());
            holder.tv_markprice.setVisibility(View.VISIBLE);
        }else {
            holder.tv_markprice.setVisibility(View.GONE);
        }
        // Passes the store product id, turned into a string, under sp_id to the product_detail
        // route.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bd = new Bundle();
                bd.putString("sp_id", list.get(position).getStoreProductId() + "");
                JumpUtils.ToActivity("product_detail", bd);
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Empties the list without notifying the adapter; the rows refresh on the next setData call.
     */
    public void clear(){
        list.clear();
    }


    /**
     * Appends instead of replacing, so successive pages accumulate, then redraws the whole list.
     */
    public void setData(List<BuyListHistoryBean.ResultBean.DataBean> listObj) {
        list.addAll(listObj);
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_goods_num;
        private final ImageView img_sell_out;
        private final TextView tv_goods_unit;
        private final TextView tv_goods_title;
        private final ImageView img_pic;
        private final ImageView num_img;
        private final TextView goodsPrice;
        private final TextView tv_markprice;

        public ViewHolder(View itemView) {
            super(itemView);
            // The price view id comes from com.quarator.pay.R, not from this module's R.
            goodsPrice = (TextView) itemView.findViewById(com.quarator.pay.R.id.tv_goods_price);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
            tv_goods_title= (TextView) itemView.findViewById(R.id.tv_goods_title);
            num_img = (ImageView) itemView.findViewById(R.id.num_img);
            img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
            img_sell_out = (ImageView) itemView.findViewById(R.id.img_sell_out);
            tv_goods_unit = (TextView) itemView.findViewById(R.id.tv_goods_unit);
            tv_markprice = (TextView) itemView.findViewById(R.id.tv_markprice);
        }
    }
}
