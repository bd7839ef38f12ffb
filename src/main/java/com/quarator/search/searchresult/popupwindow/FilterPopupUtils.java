package com.quarator.search.searchresult.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的筛选弹窗：价格区间（积分商城里是积分区间）和品牌；确定时把条件交给 OnFilterListener。
 */
public class FilterPopupUtils {

    public interface OnFilterListener {
        /** priceRange "最低,最高"（都没填时为空）；brandIds 逗号分隔（没选时为空） */
        void onFilter(String priceRange, String brandIds);
    }

    private final PopupWindow popupWindow;
    private final View contentView;
    private final List<ResultBean.BrandResultBean> brands = new ArrayList<>();
    private final BrandAdapter brandAdapter;

    public FilterPopupUtils(Context context, final OnFilterListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_search_filter, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView rvBrand = (RecyclerView) contentView.findViewById(R.id.rv_brand);
        rvBrand.setLayoutManager(new GridLayoutManager(context, 3));
        brandAdapter = new BrandAdapter(brands, context);
        rvBrand.setAdapter(brandAdapter);
        contentView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minPrice().setText("");
                maxPrice().setText("");
                for (ResultBean.BrandResultBean brand : brands) brand.setSelected(false);
                brandAdapter.notifyDataSetChanged();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = minPrice().getText().toString().trim(), max = maxPrice().getText().toString().trim();
                StringBuilder brandIds = new StringBuilder();
                for (ResultBean.BrandResultBean brand : brands) {
                    if (brand.isSelected()) brandIds.append(brandIds.length() > 0 ? "," : "").append(brand.id);
                }
                popupWindow.dismiss();
                listener.onFilter(min.isEmpty() && max.isEmpty() ? "" : min + "," + max, brandIds.toString());
            }
        });
    }

    /** 区间的标题，默认“价格区间” */
    public void setFilterTitle(String title) {
        ((TextView) contentView.findViewById(R.id.tv_filter_title)).setText(title);
    }

    /** 结果里出现的品牌；已选的保持选中 */
    public void setBrands(List<ResultBean.BrandResultBean> list) {
        List<String> selected = new ArrayList<>();
        for (ResultBean.BrandResultBean brand : brands) if (brand.isSelected()) selected.add(brand.id);
        brands.clear();
        if (list != null) {
            for (ResultBean.BrandResultBean brand : list) {
                brand.setSelected(selected.contains(brand.id));
                brands.add(brand);
            }
        }
        brandAdapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private EditText minPrice() {
        return (EditText) contentView.findViewById(R.id.et_min_price);
    }

    private EditText maxPrice() {
        return (EditText) contentView.findViewById(R.id.et_max_price);
    }
}
