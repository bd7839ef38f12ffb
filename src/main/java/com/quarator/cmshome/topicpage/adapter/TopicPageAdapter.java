/*
 * Binds topic product rows into a RecyclerView. setData appends beans to the in-memory list and
 * clear empties it, each followed by notifyDataSetChanged. onBindViewHolder fills a row's price,
 * title, image, market price and sold count from the bean at its position. Tapping a row opens the
 * product detail route with the store product id, and the cart icon starts SerialGoodsUtils only
 * when stock is positive. The shown price is masked whenever the stored login or authentication
 * flag is false.
 */
package com.quarator.cmshome.topicpage.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.cmshome.topicpage.bean.TopicListBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：专题商品列表的适配器
 */
public class TopicPageAdapter extends RecyclerView.Adapter<TopicPageAdapter.ViewHolder> {
    private  final Context context;
    List<TopicListBean.ResultBean.DataBean> data;
    /**
     * Loaded once from the app assets in the constructor and reused for every price view, so
     * binding never re-reads the font file.
     */
    private final Typeface fromAsset;

    public TopicPageAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Alternate.ttf");
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_goods_title;
        public TextView tv_current_price;
        public TextView tv_sold_out;
        public ImageView goods_img;
        public ImageView img_add_car;
        public TextView tv_markprice;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_current_price = (TextView) itemView.findViewById(R.id.tv_current_price);
            tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);
            goods_img = (ImageView) itemView.findViewById(R.id.goods_img);
            img_add_car = (ImageView) itemView.findViewById(R.id.img_add_car);
            tv_markprice = (TextView) itemView.findViewById(R.id.tv_markprice);


        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item layout's root layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_topic_adapter, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SpannableString money;
        // A null price still builds a zero money span but hides the view; because holders are
        // recycled, the else branch must set VISIBLE again for rows that do have a price.
        if (data.get(position).price==null){
             money = UiUtils.getMoneyTopicPage(context,doubleValueOf("0.00"));
              holder.tv_current_price.setVisibility(View.GONE);
        }else {
            money = UiUtils.getMoneyTopicPage(context, doubleValueOf(data.get(position).price));
             holder.tv_current_price.setVisibility(View.VISIBLE);
        }
        holder.tv_current_price.setText(money);
        holder.tv_current_price.setTypeface(fromAsset);
        holder.tv_goods_title.setText(data.get(position).chineseName);
        GlideUtil.display(context, holder.goods_img, data.get(position).pictureUrl, R.drawable.shape_radius8_solid_f5f8fa_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转
                    Bundle bd=new Bundle();
                // Passes the store product id under key sp_id to the product_detail route.
                bd.putString("sp_id",data.get(position).storeProductId);
                JumpUtils.ToActivity("product_detail",bd);
            }
        });

        //判断是否有库存
        if (data.get(position).storeStockNum>0){
            // Both branches set the icon and the listener, because a recycled holder may still
            // carry the other branch's state.
            holder.img_add_car.setImageResource(R.drawable.category_shopcar);
            holder.img_add_car.setOnClickListener((v) -> {
                SerialGoodsUtils sgu = new SerialGoodsUtils(context, data.get(position).pictureUrl);
                sgu.initProduct(data.get(position).storeProductId + "", false);
            });
        }else {
            //无库存
            //不能购买
            holder.img_add_car.setOnClickListener(null);
            holder.img_add_car.setImageResource(R.drawable.category_shopcar_no);
        }
        //判断是否是登录的状态
        if (!MyApplication.getValueByKey("loginState", false)) {
            // Masking runs after the real price was set, so either flag being false, including
            // unset since both default to false, replaces it with ¥****.
            holder.tv_current_price.setText("¥****");
        }


        if (!MyApplication.getValueByKey("authentication_can_use", false)) {
            holder.tv_current_price.setText("¥****");
        }
        // setFlags replaces all paint flags on this view, giving a struck-through, anti-aliased
        // market price.
        holder.tv_markprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Empty, null, "0.0", "0.00" and the literal "null" all blank the market price; for
        // example "12.50" shows as ¥12.50.
        if (!TextUtils.isEmpty(data.get(position).marketPrice)&&
                !"0.0".equals(data.get(position).marketPrice)&&
                !"null".equals(data.get(position).marketPrice)&&
                !"0.00".equals(data.get(position).marketPrice)) {
            holder.tv_markprice.setText("¥"+data.get(position).marketPrice);
        } else {
            holder.tv_markprice.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).showSaleNum)) {
            holder.tv_sold_out.setText("已售"+data.get(position).showSaleNum);
        } else {
            holder.tv_sold_out.setText("已售0");
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends rather than replaces, so paging adds rows; a refresh must call clear first, as the
     * presenter does.
     */
    public void setData(List<TopicListBean.ResultBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Null, empty or "null" in any case become 0.00; other strings go through Double.valueOf, so a
     * non-numeric price throws NumberFormatException.
     */
    private double doubleValueOf(String s) {
        if (!TextUtils.isEmpty(s) && !s.equalsIgnoreCase("null")) {
            return Double.valueOf(s);
        } else {
            return 0.00;
        }
    }
}
