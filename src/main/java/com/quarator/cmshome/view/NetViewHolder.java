/*
 * Supplies the banner pages' layout and fills each page's image from a BannerBean's image URL
 * through GlideUtil. The class acts as its own creator: createViewHolder returns the same
 * instance, so one object binds every page.
 */
package com.quarator.cmshome.view;

import android.view.View;
import android.widget.ImageView;

import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.views.slidepager.BannerBean;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 网络图片轮播
 *
 */
public class NetViewHolder implements ViewHolder<BannerBean>, HolderCreator<NetViewHolder> {
    /**
     * 返回item布局文件
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_net;
    }

    /**
     * 绑定数据
     *
     * @param itemView
     * @param data
     * @param position
     * @param size
     */
    @Override
    public void onBind(View itemView, BannerBean data, int position, int size) {
        // The image view is looked up on each bind because the shared instance keeps no per-page
        // references; icon_stub is passed to GlideUtil.display along with the URL.
        ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_image);
        GlideUtil.display(itemView.getContext(), imageView, data.image,R.drawable.icon_stub);
    }

    /**
     * 返回当前ViewHolder
     *
     * @return
     */
    @Override
    public NetViewHolder createViewHolder() {
        return this;
    }
}
