package com.quarator.classesification;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarator.retrofit.category.Category;

/**
 * 一级分类Adapter：选中项白底、主题色文字并显示左侧竖条
 */
public class ParentCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public ParentCategoryAdapter() {
        super(R.layout.item_category_parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.parentName, item.categoryName);
        helper.setVisible(R.id.parentFlag, item.isSelected);
        helper.getView(R.id.parentLayout).setBackgroundResource(item.isSelected ? R.color.white : R.color.Color_F5F8FA);
        helper.<android.widget.TextView>getView(R.id.parentName).setTextColor(ContextCompat.getColor(mContext,
                item.isSelected ? R.color.color_0098FF : R.color.main_title_color));
    }
}
