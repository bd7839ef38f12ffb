package com.quarator.productdetail.productdetail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.productdetail.productdetail.bean.StandardBean;

import java.util.List;

/**
 * 规格参数列表：每行“名称：值”
 */
public class StandardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StandardBean.Data.Attrs> items;
    private Activity activity;

    public StandardAdapter(List<StandardBean.Data.Attrs> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).attName + "：" + items.get(position).attValue);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
