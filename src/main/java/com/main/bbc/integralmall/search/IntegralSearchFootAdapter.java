/*
 * Builds list rows for footprint entries of viewed products: picture, name, promotion icons in a
 * horizontal strip, and a points cost with an optional money add-on. Each row is clickable: a
 * click first records the event through CMSRecordUtil, then opens the integral product detail page
 * with the entry's mpId. Rows are recycled through a FootViewHolder kept in the view tag, and the
 * list shown is the caller's own list, which addData appends to.
 */
package com.main.bbc.integralmall.search;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.search.searchkey.HistoryBean;
import com.quarator.search.searchresult.PromotionBeanAdapter;
import com.quarator.utils.CMSRecordUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.NumberUtils;
import com.quarator.utils.UiUtils;
import com.elrazo.supplychain.R;

import java.util.List;

public class IntegralSearchFootAdapter extends BaseAdapter {

    /**
     * Holds the list given to the constructor by reference, so addData also grows the caller's
     * list; a null list makes getCount throw.
     */
    private List<HistoryBean.FootStepVO> mData;
    private Context mContext;

    public IntegralSearchFootAdapter(Context context, List<HistoryBean.FootStepVO> data){
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Appends to the shared list and refreshes the rows; existing entries are kept.
     */
    public void addData(List<HistoryBean.FootStepVO> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HistoryBean.FootStepVO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FootViewHolder footViewHolder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params while leaving attachment to the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_foot, parent, false);
            footViewHolder = new FootViewHolder();
            footViewHolder.rl_search_item = (RelativeLayout) convertView.findViewById(com.quarator.shopcart.R.id.rl_search_item);
            footViewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            footViewHolder.tv_product_cost = (TextView) convertView.findViewById(com.quarator.shopcart.R.id.tv_product_cost);
            footViewHolder.iv_product_pic = (ImageView) convertView.findViewById(com.quarator.shopcart.R.id.iv_product_pic);
            footViewHolder.tv_productcost_old = (TextView) convertView.findViewById(com.quarator.shopcart.R.id.tv_productcost_old);
            footViewHolder.recycler_promotion = (RecyclerView) convertView.findViewById(com.quarator.shopcart.R.id.recycler_promotion);
            footViewHolder.tv_product_praise = (TextView) convertView.findViewById(com.quarator.home.R.id.tv_product_praise);
            footViewHolder.tv_praise_num = (TextView) convertView.findViewById(com.quarator.produtdetail.R.id.tv_praise_num);
            footViewHolder.tv_member_price=convertView.findViewById(com.quarator.pay.R.id.tv_member_price);
            footViewHolder.tv_moneyicon=convertView.findViewById(R.id.tv_moneyicon);
            footViewHolder.tv_add_price=convertView.findViewById(R.id.tv_add_price);
            convertView.setTag(footViewHolder);
        } else footViewHolder = (FootViewHolder) convertView.getTag();
        // Final so the click listener below can capture it; the listener is replaced on every
        // bind, so a recycled row always opens the item it currently shows.
        final HistoryBean.FootStepVO footStepVO = mData.get(position);
        footViewHolder.rl_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CMSRecordUtil.recordRecommend();
                Bundle bd = new Bundle();
                // The detail page reads the product id under the "sp_id" key; the route name
                // selects the integral product detail screen.
                bd.putString("sp_id", footStepVO.mpId);
                JumpUtils.ToActivity("integral_product_detail",bd);
            }
        });
        // With promotion icons a new horizontal LinearLayoutManager and PromotionBeanAdapter are
        // set on each bind; without them the adapter is set to null so a recycled row shows no
        // stale icons.
        if (footStepVO.promotionIconList != null && footStepVO.promotionIconList.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            footViewHolder.recycler_promotion.setLayoutManager(manager);
            PromotionBeanAdapter promotionBeanAdapter = new PromotionBeanAdapter(mContext, footStepVO.promotionIconList);
            footViewHolder.recycler_promotion.setAdapter(promotionBeanAdapter);
        } else {
            footViewHolder.recycler_promotion.setAdapter(null);
        }
        footViewHolder.tv_product_name.setText(footStepVO.name);
        // Loads through the application context rather than mContext, and picUrl is passed on
        // without an emptiness check.
        GlideUtil.display(MyApplication.gainContext(), footStepVO.picUrl)
                .into(footViewHolder.iv_product_pic);

        // Only the paint is set here, giving the old-price view anti-aliased strike-through text.
        footViewHolder.tv_productcost_old.getPaint().setAntiAlias(true);//抗锯齿
        footViewHolder.tv_productcost_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
        footViewHolder.tv_product_cost.setText(UiUtils.getMoney(mContext, footStepVO.price));
        // Type 1 shows points only and clears the money symbol, "+" and amount; any other type
        // shows points plus money, e.g. point 300 and pointAmount 5 give "300", "+", the money
        // symbol, then NumberUtils.getDecimals of 5.
        if (footStepVO.type==1){
            footViewHolder.tv_product_cost.setText(footStepVO.point+"");
            footViewHolder.tv_moneyicon.setText("");
            footViewHolder.tv_add_price.setText("");
            footViewHolder.tv_member_price.setText("");
        }else {
            footViewHolder.tv_product_cost.setText(footStepVO.point+"");
            footViewHolder.tv_member_price.setText(NumberUtils.getDecimals(footStepVO.pointAmount));
            footViewHolder.tv_moneyicon.setText(mContext.getResources().getString(com.quarator.pay.R.string.money_symbol));
            footViewHolder.tv_add_price.setText("+");
        }

        NumberParseUtil.parseDouble(footStepVO.memberPrice);
       return convertView;
    }
    /**
     * Caches the row's views found at inflation; getView reads it back from the tag when a row is
     * recycled.
     */
    class FootViewHolder {
        public RelativeLayout rl_search_item;
        public RecyclerView recycler_promotion;
        public ImageView iv_product_pic;
        public TextView tv_product_name;
        public TextView tv_product_cost;
        public TextView tv_productcost_old;
        public TextView tv_product_sold;
        public ImageView iv_tag1;
        public ImageView iv_tag2;
        public ImageView iv_tag3;
        public ImageView iv_tag4;
        public RecyclerView recycler_tag;
        public TextView tv_praise;
        public TextView tv_product_praise;
        public TextView tv_product_praise_good;
        public TextView tv_praise_num;
         TextView tv_moneyicon,tv_add_price,tv_member_price;

    }

}
