/*
 * List adapter for ad images: BaseQuickAdapter inflates item_home_ad for each row and calls
 * convert, which hands the row's URL to GlideUtil to show in imgSrc.
 */
package com.quarator.cmshome.newpage.adapter;

import android.widget.ImageView;

import com.quarator.cmshome.newpage.bean.HomeAdBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @Description 广告图
 */
public class HomeAdAdapter extends BaseQuickAdapter<HomeAdBean.HomeAdList, BaseViewHolder> {

    public HomeAdAdapter() {
        super(R.layout.item_home_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAdBean.HomeAdList homeAdBean) {
        ImageView imgSrc = helper.getView(R.id.imgSrc);
        // mContext is the context field that BaseQuickAdapter provides.
        GlideUtil.display(mContext, imgSrc, homeAdBean.getUrl());
    }
}
