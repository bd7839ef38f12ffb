package com.quarator.search.searchresult;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.commonaalitybean.Promotion;
import com.quarator.search.R;

import java.util.List;

/**
 * 商品的活动标签（iconText），字色、底色取自活动，没有时用主题色白字
 */
public class PromotionBeanAdapter extends RecyclerView.Adapter<PromotionBeanAdapter.Holder> {

    private final Context context;
    private final List<Promotion> list;

    public PromotionBeanAdapter(Context context, List<Promotion> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_promotion_bean, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Promotion promotion = list.get(position);
        holder.tv.setText(promotion.iconText);
        holder.tv.setTextColor(TextUtils.isEmpty(promotion.fontColor) ? Color.WHITE : Color.parseColor(promotion.fontColor));
        holder.tv.setBackgroundColor(TextUtils.isEmpty(promotion.bgColor)
                ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(promotion.bgColor));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        Holder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_promotion);
        }
    }
}
