/*
 * List adapter for recommendation cards: each row inflates item_home_recommend and shows in imgSrc
 * only the picture of the first record in the item's data list.
 */
package com.quarator.cmshome.newpage.adapter;

import android.widget.ImageView;

import com.quarator.cmshome.newpage.bean.RecommendBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description 猜你喜欢
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public HomeRecommendAdapter() {
        super(R.layout.item_home_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        if (item == null) return;
        ImageView imgSrc = helper.getView(R.id.imgSrc);
        List<RecommendBean.RecommendDao> dataList = item.getData();
        // With a null or empty list, no image is requested for the row.
        if (dataList != null && dataList.size() > 0) {
            GlideUtil.display(mContext, imgSrc, dataList.get(0).getPictureUrl());
        }
    }
}
