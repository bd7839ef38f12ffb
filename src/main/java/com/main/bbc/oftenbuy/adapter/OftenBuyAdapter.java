/*
 * Binds often-bought entries to the often_buy_item row layout in a RecyclerView. Each row shows
 * the price with a shrunk decimal part, the main unit, the name, an optional struck-through market
 * price, and either a cart icon or a sold-out badge based on stock. The visible flag given at
 * construction decides whether each row also shows how many times the item was bought. Data
 * arrives through setData and is read in onBindViewHolder. The cart icon starts SerialGoodsUtils
 * with the item's mpId, and a row tap opens product_detail with that mpId as sp_id.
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
import com.main.bbc.oftenbuy.bean.MyAddInfoBean;

import java.util.ArrayList;
import java.util.List;

public class OftenBuyAdapter extends RecyclerView.Adapter<OftenBuyAdapter.ViewHolder> {

    /**
     * When true, rows show the purchase count; when false, that label is hidden on every bind.
     */
    private final boolean visible;
    Context context;
    /**
     * Backing list read by binding and getItemCount; setData adds to it and clear empties it.
     */
    List<MyAddInfoBean.DataBean.ListObjBean> list;
    private final Typeface fromAsset;

    public OftenBuyAdapter(Context context,boolean visible) {
        this.visible = visible;
        this.context = context;
        //根据路径得到Typeface
        fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Alternate.ttf");
        list = new ArrayList<>();
    }

    @Override
    public OftenBuyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.often_buy_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OftenBuyAdapter.ViewHolder holder, final int position) {

        // Only the part from the decimal point onward is drawn at 80% size: "8.90" has its point
        // at index 1 and length 4, so ".90" shrinks. A price with no point is left at full size.
        SpannableString spannableString = new SpannableString(String.valueOf(list.get(position).getPrice()));
        if (String.valueOf(list.get(position).getPrice()).contains(".")){
            spannableString.setSpan(new RelativeSizeSpan(0.8f),
                    String.valueOf(list.get(position).getPrice()).indexOf("."), (""+(list.get(position).getPrice())).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.goodsPrice.setText(spannableString);
        holder.goodsPrice.setTypeface(fromAsset);

        holder.tv_goods_unit.setText("/" + list.get(position).getMainUnitName());
        holder.tv_goods_title.setText(list.get(position).getChineseName());
        if (visible)
        {
            holder.tv_goods_num.setVisibility(View.VISIBLE);
            // "买过N次" reads "bought N times"; a count of 3 gives "买过3次".
            holder.tv_goods_num.setText("买过" +list.get(position).getCount()+"次");
        }else {
            holder.tv_goods_num.setVisibility(View.GONE);
        }

        // getPriceStock in the presenter sets this stock value on each item that matched a price
        // entry.
        if (list.get(position).getStockNum()>0)
        {
            holder.num_img.setImageResource(com.quarator.R.drawable.category_shopcar);
            holder.img_sell_out.setVisibility(View.GONE);
            holder.num_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SerialGoodsUtils serialGoodsUtils = new SerialGoodsUtils(context,list.get(position).getPicUrl());
                    serialGoodsUtils.initProduct(""+list.get(position).getMpId(),false);
                }
            });
        }else {
            // Clearing the listener keeps a recycled holder from carrying the cart click of a row
            // that had stock.
            holder.num_img.setOnClickListener(null);
            holder.num_img.setImageResource(R.drawable.category_shopcar_no);
            holder.img_sell_out.setVisibility(View.VISIBLE);
        }
        GlideUtil.display(context, holder.img_pic, list.get(position).getPicUrl(), R.drawable.shape_radius8_solid_f5f8fa);
        // setFlags replaces the view's earlier paint flags with strike-through and anti-alias.
        holder.tv_markprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        // Hidden when empty, "0.0", "0.00" or the text "null"; otherwise shown with a "¥" prefix,
        // for example "¥15.00".
        if (!TextUtils.isEmpty(list.get(position).getMarkPrice())&&!"0.0".equals(list.get(position).getMarkPrice())&&!"null".equals(list.get(position).getMarkPrice())&&!"0.00".equals(list.get(position).getMarkPrice())) {
            holder.tv_markprice.setText("¥" + list.get(position).getMarkPrice());
            holder.tv_markprice.setVisibility(View.VISIBLE);
        }else {
            holder.tv_markprice.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bd = new Bundle();
                // The mpId is sent as a string under sp_id to the product_detail route.
                bd.putString("sp_id", list.get(position).getMpId() + "");
                JumpUtils.ToActivity("product_detail", bd);
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * No notify call here, so the screen still shows the old rows until setData runs.
     */
    public void clear(){
        list.clear();
    }


    /**
     * Adds the new page to the end of the list and then redraws the entire list.
     */
    public void setData(List<MyAddInfoBean.DataBean.ListObjBean> listObj) {
        list.addAll(listObj);
        notifyDataSetChanged();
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
