/*
 * Lists stores for a selection popup, one row per entry, with logo, name, slogan and a marker on
 * the current store. Taps report the row position to the listener registered through
 * setOnItemClickListener.
 */
package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.cmshome.homebean.GetAllHomePageBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.StringUtils;

import java.util.List;

/**
 * 选择店铺
 */
public class SelectStorePopupWindowAdapter extends BaseRecyclerViewAdapter<GetAllHomePageBean.GetAllHomePageDataBean> {


    public SelectStorePopupWindowAdapter(Context context, List<GetAllHomePageBean.GetAllHomePageDataBean> datas) {
        super(context, datas);
    }



    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHodler = (ViewHolder) holder;
        // A new listener is set on each bind and reports the position this row was bound at; taps
        // do nothing while no listener is set.
        viewHodler.ll_item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // Icon, name and slogan are written when non-empty; an empty value clears the view,
        // because rows are recycled.
        if(!StringUtils.isEmpty(mDatas.get(position).getIcon())){
            GlideUtil.display(mContext, viewHodler.iv_item_store_logo, mDatas.get(position).getIcon());
        }else{
            viewHodler.iv_item_store_logo.setImageDrawable(null);
        }
        if(!StringUtils.isEmpty(mDatas.get(position).getName())){
            viewHodler.item_store_name.setText(mDatas.get(position).getName());
        }else{
            viewHodler.item_store_name.setText("");
        }
        if(!StringUtils.isEmpty(mDatas.get(position).getSlogan())){
            viewHodler.item_store_dec.setText(mDatas.get(position).getSlogan());
        }else{
            viewHodler.item_store_dec.setText("");
        }
        // The marker is GONE when hidden, so it takes no space beside the names of other stores.
        if(mDatas.get(position).isCurrentStore()){
            viewHodler.item_store_name_current.setVisibility(View.VISIBLE);
        }else{
            viewHodler.item_store_name_current.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_* attributes on the row's root are not
        // applied, and the RecyclerView's layout manager gives the row default params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_store, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Static, so it holds no adapter reference and only caches the row's views.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout ll_item_select;
        public ImageView iv_item_store_logo;
        public TextView item_store_name;
        public TextView item_store_name_current;
        public TextView item_store_dec;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item_select = (LinearLayout) itemView.findViewById(R.id.ll_item_select);
            iv_item_store_logo = (ImageView) itemView.findViewById(R.id.iv_item_store_logo);
            item_store_name = (TextView) itemView.findViewById(R.id.item_store_name);
            item_store_name_current = (TextView) itemView.findViewById(R.id.item_store_name_current);
            item_store_dec = (TextView) itemView.findViewById(R.id.item_store_dec);
        }
    }

    //单条条目监听
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the adapter position the row had when it was bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called. A later call replaces it, and rows already
     * bound use the new one on their next tap, because the click handler reads this field at tap
     * time.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
