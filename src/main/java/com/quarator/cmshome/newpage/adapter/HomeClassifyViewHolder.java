/*
 * Holder for one category tile in the transformers layout: initView caches the icon, name and
 * container views, onBind fills them from the item, and a tap on the container reports the item's
 * channel code and theme code to a listener set from outside.
 */
package com.quarator.cmshome.newpage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.cmshome.newpage.bean.HomeClassifyBean;
import com.quarator.cmshome.view.transformerslayout.holder.Holder;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;

import java.util.List;

public class HomeClassifyViewHolder extends Holder<HomeClassifyBean.DataBean.HomeClassifyList> {

    private ImageView imgSrc;
    private TextView tvName;
    private LinearLayout layoutContainer;

    /**
     * Optional; while it is null, taps on the tile do nothing.
     */
    private OnClassifyClickListener listener;

    public HomeClassifyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imgSrc = itemView.findViewById(R.id.imgSrc);
        tvName = itemView.findViewById(R.id.tvName);
        layoutContainer = itemView.findViewById(R.id.layoutContainer);
    }

    @Override
    public void onBind(Context context, List<HomeClassifyBean.DataBean.HomeClassifyList> data, final HomeClassifyBean.DataBean.HomeClassifyList item, int position) {
        // A null item leaves the views as last bound and attaches no new click handler.
        if (item==null)return;
        tvName.setText(item.getThemeName());
        GlideUtil.display(context, imgSrc, item.getIcon());

        // The listener is read when the tap happens, so one set after binding still receives
        // clicks.
        layoutContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClassifyClick(item.getChannelCode(), item.getThemeCode());
            }
        });
    }

    public void setClassifyClickListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassifyClickListener {

        void onClassifyClick(String channelCode, String themeCode);
    }
}
