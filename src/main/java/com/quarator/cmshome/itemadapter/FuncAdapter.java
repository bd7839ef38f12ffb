package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.FuncBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;

import java.util.List;

/**
 * 描述：广告位（功能入口）adapter，每项一张图
 */
public class FuncAdapter extends BaseRecyclerViewAdapter<FuncBean.Data.AdSource> {

    private OnItemClickListener<FuncBean.Data.AdSource> onItemClickListener;

    public FuncAdapter(Context context, List<FuncBean.Data.AdSource> datas) {
        super(context, datas);
    }

    public void setOnItemClickListener(OnItemClickListener<FuncBean.Data.AdSource> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_func, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final FuncBean.Data.AdSource bean = mDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideUtil.display(mContext, viewHolder.iv_func, bean.getImageUrl());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, bean);
                }
            }
        });
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_func;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_func = itemView.findViewById(R.id.iv_func);
        }
    }
}
