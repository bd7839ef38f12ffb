package com.quarator.addressmanage.editaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入地址时的联想列表（高德输入提示 Tip）
 */
public class AddressThinksAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<Tip> tips = new ArrayList<>();

    public AddressThinksAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Tip> data) {
        tips.clear();
        if (data != null) {
            tips.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Tip getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(tips.get(position).getName());
        return convertView;
    }

    /** 提示由高德给出，不在本地过滤 */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = tips;
                results.count = tips.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Tip) resultValue).getName();
            }
        };
    }
}
