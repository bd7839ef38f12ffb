package com.quarator.recmmend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.UiUtils;

import java.util.List;

/**
 * 推荐商品列表的适配器（一页商品网格）：点商品打开商品详情，点加购走 SerialGoodsUtils，
 * 加购成功后调 RecommendCallBack
 */
public class RecommendAdapter extends BaseQuickAdapter<Recommedbean.DataList, BaseViewHolder> {

    public interface RecommendAdapterCallBack {
        void itmeOnclik(String sp_id);
    }

    /** 商品详情的打开方式 */
    public static final int SINGLETASK = 1;

    private RecommendCallBack callBack;

    public RecommendAdapter(List<Recommedbean.DataList> data, RecommendCallBack callBack) {
        super(R.layout.item_cart_recommend, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Recommedbean.DataList item) {
        helper.setText(R.id.tv_recommend_name, item.getMpName());
        helper.setText(R.id.tv_recommend_price, UiUtils.getMoney(mContext, item.availablePrice));
        GlideUtil.display(mContext, (ImageView) helper.getView(R.id.img_recommend), item.getPicUrl());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putString("sp_id", item.getMpId());
                JumpUtils.ToActivity(JumpUtils.PRODUCT_DETAIL, bd);
            }
        });
        helper.getView(R.id.img_recommend_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SerialGoodsUtils utils = new SerialGoodsUtils(mContext, item.getPicUrl());
                utils.setRecommendCallBack(callBack);
                utils.initProduct(item.getMpId(), false);
            }
        });
    }

    public interface RecommendCallBack {
        void addCart();

        void addCart(Recommedbean.DataList list);
    }
}
