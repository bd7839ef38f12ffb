/*
 * Shows a list of FuncBean.Data.AdSource entries as rows inflated from item_topic_item, loading
 * each entry's image URL into the row's ImageView through GlideUtil. The inner ViewHolder looks up
 * its views once when it is created, and showViewHolder reuses them on every bind.
 */
package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.FuncBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;

import java.util.List;

/**
 * 描述：话题adapter
 */

public class TopicAdapter extends BaseRecyclerViewAdapter<FuncBean.Data.AdSource> {


    public TopicAdapter(Context context, List<FuncBean.Data.AdSource> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's own params are applied.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_item, parent, false));
        return holder;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        FuncBean.Data.AdSource bean = mDatas.get(position);
        // The cast holds because createViewHold only ever returns this ViewHolder.
        ViewHolder viewHolder= (ViewHolder) holder;
        GlideUtil.display(mContext,viewHolder.iv_topic,bean.getImageUrl());

    }

    public class ViewHolder extends BaseRecyclerViewHolder  {
        public ImageView iv_topic;
        public TextView tv_topic_title;
        public TextView tv_topic_content;

        /**
         * Views are found once per holder, so rebinding a recycled row needs no further lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_topic = itemView.findViewById(R.id.iv_topic);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_topic_content = itemView.findViewById(R.id.tv_topic_content);

        }
    }
}
