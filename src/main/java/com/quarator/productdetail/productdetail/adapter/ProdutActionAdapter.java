package com.quarator.productdetail.productdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.productdetail.productdetail.bean.PromotionBean;

import java.util.List;

/**
 * 商品参加的促销列表：角标文字和说明，点一行交给 PromotionBack
 */
public class ProdutActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PromotionBack {
        void lookToGiftPromotion(PromotionBean.Data.PromotionInfo.Promotions promotions);

        void promotionToPresentOnclik();
    }

    private Context context;
    private List<PromotionBean.Data.PromotionInfo.Promotions> promotions;
    private PromotionBack promotionBack;
    private String mpId;

    public ProdutActionAdapter(Context context, List<PromotionBean.Data.PromotionInfo.Promotions> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    public void setPromotionBack(PromotionBack promotionBack) {
        this.promotionBack = promotionBack;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PromotionBean.Data.PromotionInfo.Promotions promotion = promotions.get(position);
        ((TextView) holder.itemView).setText(promotion.iconText + "  " + promotion.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promotionBack != null) promotionBack.lookToGiftPromotion(promotion);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }
}
