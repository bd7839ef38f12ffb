// Stand-in for BannerViewPager 2.x (zhpan), which no registry serves: makes the ViewHolder of
// each page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
