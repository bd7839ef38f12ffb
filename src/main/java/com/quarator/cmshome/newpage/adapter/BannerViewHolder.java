/*
 * Banner page holder for the bannerview library: it supplies the page layout and, on each bind,
 * loads the item's picture URL into the rounded image view with Glide.
 */
package com.quarator.cmshome.newpage.adapter;

import android.view.View;

import com.quarator.cmshome.newpage.bean.BannerBean;
import com.quarator.home.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<BannerBean.BannerList> {


    @Override
    public int getLayoutId() {
        return R.layout.item_banner_view;
    }

    @Override
    public void onBind(View itemView, final BannerBean.BannerList data, int position, int size) {
        // The cast requires imgBanner in item_banner_view to be a RoundedImageView.
        RoundedImageView imageView = (RoundedImageView) itemView.findViewById(R.id.imgBanner);
        Glide.with(itemView.getContext()).load(data.getPictureUrl()).into(imageView);
    }
}
