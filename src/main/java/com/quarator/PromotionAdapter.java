package com.quarator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 商品的促销角标（最多 promotionCount 个）
 */
public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PromotionInfo> list;
    private int promotionCount = Integer.MAX_VALUE;

    public PromotionAdapter(Context context, List<PromotionInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setPromotionCount(int promotionCount) {
        this.promotionCount = promotionCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getIconText());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : Math.min(list.size(), promotionCount);
    }
}
