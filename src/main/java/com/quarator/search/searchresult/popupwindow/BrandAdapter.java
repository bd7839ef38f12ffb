/*
 * Shows a list of brand entries as tappable grid cells whose look follows each entry's selected
 * flag. The adapter keeps the caller's list by reference, so taps write the selected flag straight
 * into those shared bean objects. Binding sets text and style from the flag, and a tap flips the
 * flag, restyles the cell, then refreshes every cell.
 */
package com.quarator.search.searchresult.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.search.R;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ClassViewHolder> {

    private List<ResultBean.BrandResultBean> brandResultBeanList;
    private Context context;

    public BrandAdapter(List<ResultBean.BrandResultBean> brandResultBeanList, Context context) {
        this.brandResultBeanList = brandResultBeanList;
        this.context = context;
    }


    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated cell is not attached to parent here because RecyclerView adds it itself.
        ClassViewHolder holder = new ClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_brand, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, final int position) {
        holder.cb_item.setText(brandResultBeanList.get(position).getName());

        // Both branches set the background and text colour, so a recycled cell never keeps the
        // previous entry's style.
        if (brandResultBeanList.get(position).isSelected) {
            holder.cb_item.setBackgroundResource(R.drawable.shape_checked_bg);
            holder.cb_item.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.cb_item.setTextColor(context.getResources().getColor(R.color.main_title_color));
            holder.cb_item.setBackgroundResource(R.drawable.shape_pop_bg);
        }

        holder.cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换当前项的选中状态
                if (brandResultBeanList.get(position).isSelected) {
                    brandResultBeanList.get(position).setSelected(false);
                    holder.cb_item.setTextColor(context.getResources().getColor(R.color.main_title_color));
                    holder.cb_item.setBackgroundResource(R.drawable.shape_pop_bg);
                } else {
                    brandResultBeanList.get(position).setSelected(true);
                    holder.cb_item.setBackgroundResource(R.drawable.shape_checked_bg);
                    holder.cb_item.setTextColor(context.getResources().getColor(R.color.white));
                }

                // Rebinding every cell keeps all visible cells in step with the flags in the list.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return brandResultBeanList.size();
    }


    /**
     * Reports whether any entry after the first is selected. Index 0 is ignored, so a list where
     * only entry 0 is selected, or an empty list, gives false.
     */
    private boolean isSelectedCount() {
        boolean isSelectNum = false;
        for (int i = 0; i < brandResultBeanList.size(); i++) {
            // 跳过第一项，只检查其余项是否有选中
            if (i != 0 && brandResultBeanList.get(i).isSelected()) {
                isSelectNum = true;
            }
        }
        return isSelectNum;
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {

        public TextView cb_item;

        public ClassViewHolder(View view) {
            super(view);
            // The item layout must hold a TextView with this id, or the cast or later calls fail.
            cb_item = (TextView) view.findViewById(R.id.cb_item);
        }
    }

}
