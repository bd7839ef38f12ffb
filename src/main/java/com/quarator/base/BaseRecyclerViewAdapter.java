package com.quarator.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：列表适配器基类，子类只管建 ViewHolder 和绑定数据
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    /** A footer row (type ITEM3) after the data; its holder comes from createViewHold. */
    protected boolean addFooter;

    public enum ITEM_TYPE {ITEM1, ITEM2, ITEM3}

    public BaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mInflater = LayoutInflater.from(context);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /** Inserts datas at index. */
    public void addDatas(int index, List<T> datas) {
        mDatas.addAll(index, datas);
        notifyItemRangeInserted(index, datas.size());
    }

    /** A view of the layout, without a parent. */
    protected View getView(int layoutId) {
        return mInflater.inflate(layoutId, null);
    }

    public void addFooter(boolean addFooter) {
        this.addFooter = addFooter;
        notifyDataSetChanged();
    }

    public boolean isAddFooter() {
        return addFooter;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHold(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (position < getDatas().size()) showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return (mDatas == null ? 0 : mDatas.size()) + (addFooter ? 1 : 0);
    }

    protected abstract BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);

        void onItemLongClick(View view, int position, T t);
    }
}
