package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.cmshome.homebean.ModuleDataCategoryBean;
import com.quarator.home.R;

import java.util.List;

/**
 * 描述：商品模块的分类条，选中的分类高亮
 */
public class CategoryAdapter extends BaseRecyclerViewAdapter<ModuleDataCategoryBean.CategoryBean> {

    private OnItemClickListener<ModuleDataCategoryBean.CategoryBean> onItemClickListener;

    public CategoryAdapter(Context context, List<ModuleDataCategoryBean.CategoryBean> datas) {
        super(context, datas);
    }

    public void setOnItemClickListener(OnItemClickListener<ModuleDataCategoryBean.CategoryBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ModuleDataCategoryBean.CategoryBean bean = mDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_category_name.setText(bean.categoryName);
        viewHolder.tv_category_name.setSelected(bean.choose);
        viewHolder.tv_category_name.setTextColor(mContext.getResources().getColor(bean.choose ? R.color.color0098FF : R.color.color333333));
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
        public TextView tv_category_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_category_name = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
