// Stand-in for BannerViewPager 2.x (zhpan), which no registry serves: one banner page: its
// layout, and how a data item is bound to the inflated view.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
