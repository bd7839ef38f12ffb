/*
 * Binds each ShopCartCombination to an item_shop_combination row, showing its name and its count.
 */
package com.main.bbc.shopcart.combination;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.ShopCartCombination;

import java.util.List;

public class ShopCombinationAdapter extends BaseQuickAdapter<ShopCartCombination, BaseViewHolder> {
    List<ShopCartCombination> datas;
    Context mContext;

    public ShopCombinationAdapter(Context context, List<ShopCartCombination> datas) {
        super(R.layout.item_shop_combination, datas);
        this.datas = datas;
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCartCombination item) {
        TextView tv_name = helper.getView(com.quarator.share.R.id.tv_name);
        TextView tv_num = helper.getView(com.quarator.produtdetail.R.id.tv_num);
        tv_name.setText(item.getName());
        // The count is joined to the multiplication sign as it is, so a num of 3 shows as ×3, with
        // no formatting or range check.
        tv_num.setText("×" + item.getNum());
    }

}
