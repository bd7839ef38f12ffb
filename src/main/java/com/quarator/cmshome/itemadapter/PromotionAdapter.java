/*
 * Shows each promotion's iconText as a label in the horizontal promotion list of a product card.
 */
package com.quarator.cmshome.itemadapter;

import com.quarator.commonaalitybean.Promotion;
import com.quarator.home.R;
import com.quarator.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PromotionAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {
    public PromotionAdapter(List<Promotion> data) {
        super(R.layout.item_promotion_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion item) {
        // A null item or an empty iconText leaves the label view untouched rather than clearing
        // it.
        if (item != null && !StringUtils.isEmpty(item.iconText)) {
            helper.setText(R.id.tv_promotion_label, item.iconText);
        }
    }
}
