/*
 * Binds store-type rows into a recycler list. Each row shows a name colored by the bean's
 * current-selection flag, and a row tap passes its position to the one registered click listener.
 */
package com.quarator.views.selectstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;

import java.util.List;

public class SelectStoreTypeAdapter extends BaseRecyclerViewAdapter<SelectStoreTypeBean> {
    /**
     * This is the same list object the caller passes in, not a copy, so in-place changes by the
     * caller show up after a notify.
     */
    private  List<SelectStoreTypeBean> datas;
    private Context mContext;

    private String mSeclected;
    private onItemClickListener itemClickListener;
    public SelectStoreTypeAdapter(Context mContext, List<SelectStoreTypeBean> replys) {
        super(mContext,replys);
        this.mContext=mContext;
        this.datas=replys;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holders, final int position) {
        ViewHolder holder= (ViewHolder) holders;
        holder.tv.setText(datas.get(position).getSelectName());
        // Selected rows get the highlight color and every other row is reset to the title color,
        // because a recycled view keeps the previous row's color.
        if (datas.get(position).isSelectCurrent()){
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_ff98));
        }else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
        }

        String areaName = datas.get(position).getSelectName();
        // The position is captured when the row is bound, so the listener gets the index as of the
        // last bind.
        holder.lay_location_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // When there is no inflater this returns null instead of a holder.
        if (mInflater != null) {
            final View view = mInflater.inflate(R.layout.item_select_store_type, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }
    class ViewHolder extends BaseRecyclerViewHolder {
        TextView tv;
        LinearLayout lay_location_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_store_item);
            lay_location_item = (LinearLayout)itemView.findViewById(R.id.lay_location_item);
        }
    }
    public void setOnItemClickListener(onItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }
    // 点击监听回调接口
    public interface onItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Stores the chosen bean's name, or null when cleared, then rebinds all rows.
     */
    public void setmSeclected(SelectStoreTypeBean seclected) {
        if (seclected == null){
            mSeclected = null;
        }else {
            mSeclected = seclected.getSelectName();
        }
        notifyDataSetChanged();
    }
    @Override
    public void setDatas(List<SelectStoreTypeBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
