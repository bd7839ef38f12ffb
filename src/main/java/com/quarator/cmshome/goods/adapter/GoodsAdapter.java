/*
 * Binds goods into grid cards: picture, title, price in a custom font, struck-through market
 * price, sold count and a cart button. setData appends to one growing list and redraws everything.
 * Each bind sets the real price first and then masks it when the login or authentication flag read
 * from MyApplication is false. Tapping the cart icon on an in-stock item opens a product selection
 * helper, and tapping the card opens the product detail page with the store product id.
 */
package com.quarator.cmshome.goods.adapter;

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
import android.widget.RelativeLayout;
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

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    private final Context context;
    List<TopicListBean.ResultBean.DataBean> data;
    private Typeface fromAsset;

    public GoodsAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        // The font is loaded from assets once here and reused on every bind.
        fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Alternate.ttf");
    }

    /**
     * New items are appended, not swapped in, and the whole list redraws.
     */
    public void setData(List<TopicListBean.ResultBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_goods_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpannableString text;
        if (data.get(position).price == null) {
            // A null price is still formatted, from a fixed placeholder, but the view is hidden,
            // so the placeholder never shows.
            text = UiUtils.getMoneyTopicPage(context, doubleValueOf("999.99"));
            holder.tv_current_price.setVisibility(View.GONE);
        } else {
            text = UiUtils.getMoneyTopicPage(context, doubleValueOf(data.get(position).price));
            holder.tv_current_price.setVisibility(View.VISIBLE);
        }
        holder.tv_current_price.setText(text);
        // The typeface is set on every bind because holders are reused across items.
        holder.tv_current_price.setTypeface(fromAsset);
        holder.tv_goods_title.setText(data.get(position).chineseName);
        GlideUtil.display(context, holder.goods_img, data.get(position).pictureUrl, R.drawable.shape_radius8_solid_f5f8fa_img);

        //判断是否登录 ,  true 返回原价确定 ,   false  返回 ***
        if (!MyApplication.getValueByKey("loginState", false)) {
            // This runs after the real price is set, so a logged-out state replaces it.
            holder.tv_current_price.setText("¥****");
        }
        //认证状态，true  获取商品价格 ，未认证 不显示
        if (!MyApplication.getValueByKey("authentication_can_use", false)) {
            // Either flag being false is enough to mask the price; the two checks are independent.
            holder.tv_current_price.setText("¥****");
        }
        //商品原价
        holder.tvMarkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The market price appears only when it is non-empty and not "0.0", "0.00" or "null":
        // "12.5" shows as "¥12.5" and "0.00" shows blank.
        if (!TextUtils.isEmpty(data.get(position).marketPrice) && !"0.0".equals(data.get(position).marketPrice) && !"null".equals(data.get(position).marketPrice) && !"0.00".equals(data.get(position).marketPrice)) {
            holder.tvMarkPrice.setText("¥" + data.get(position).marketPrice);
        } else {
            // It is cleared explicitly so a reused holder drops the previous item's market price.
            holder.tvMarkPrice.setText("");
        }

        // An empty showSaleNum shows a sold count of 0.
        if (!TextUtils.isEmpty(data.get(position).showSaleNum)) {
            holder.tvSold.setText("已售" + data.get(position).showSaleNum);
        } else {
            holder.tvSold.setText("已售0");
        }
        //商品库存
        if (data.get(position).storeStockNum > 0) {
            // A positive stock shows the active cart icon and a listener; zero or negative stock
            // shows the disabled icon.
            holder.img_add_car.setImageResource(R.drawable.category_shopcar);
            holder.img_add_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product id is turned into a string by concatenation before it goes to
                    // initProduct.
                    new SerialGoodsUtils(context, data.get(position).pictureUrl).initProduct("" + data.get(position).storeProductId, false);
                }
            });
        } else {
            // The listener is removed because a reused holder may still carry one from an in-stock
            // item.
            holder.img_add_car.setOnClickListener(null);
            holder.img_add_car.setImageResource(R.drawable.category_shopcar_no);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bd = new Bundle();
                // The detail screen gets the store product id under "sp_id" and is opened by route
                // name.
                bd.putString("sp_id", data.get(position).storeProductId);
                JumpUtils.ToActivity("product_detail", bd);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_goods_title, tv_current_price, tv_original_price, tvSold, tvMarkPrice;
        public ImageView goods_img, img_add_car;
        public RelativeLayout re_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_current_price = itemView.findViewById(R.id.tv_current_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            goods_img = itemView.findViewById(R.id.goods_img);
            img_add_car = itemView.findViewById(R.id.img_add_car);
            re_label = itemView.findViewById(R.id.re_label);
            tvSold = itemView.findViewById(R.id.tv_sold);
            tvMarkPrice = itemView.findViewById(R.id.tv_markprice);
        }
    }

    /**
     * 将字符转成double
     *
     * @param money
     * @return
     */
    private double doubleValueOf(String money) {
        // Empty text or the literal "null" (any case) gives 0; "12.5" gives 12.5, and other
        // non-numeric text makes Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(money) || money.equalsIgnoreCase("null")) {
            return 0;
        } else {
            return Double.valueOf(money);
        }
    }
}
