package com.quarator.productdetail.productdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.productdetail.productdetail.bean.ProductComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的最近评价：每行评价内容，点一行交给 AppriesAdapterCallBack
 */
public class CommendToLatelyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AppriesAdapterCallBack {
        void clickPhoto(ProductComment.Data.MpcList.ListObj listObj, int postion);

        void onclick();
    }

    private Context context;
    private List<ProductComment.Data.MpcList.ListObj> datas = new ArrayList<>();
    private int viewLayout;
    private int rb_style;
    private AppriesAdapterCallBack callBack;

    public CommendToLatelyAdapter(Context context) {
        this.context = context;
    }

    public CommendToLatelyAdapter(Context context, List<ProductComment.Data.MpcList.ListObj> datas) {
        this.context = context;
        if (datas != null) this.datas = datas;
    }

    public void setViewLayout(int viewLayout) {
        this.viewLayout = viewLayout;
    }

    public void setRb_style(int rb_style) {
        this.rb_style = rb_style;
    }

    public void setCallBack(AppriesAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDatas(List<ProductComment.Data.MpcList.ListObj> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(datas.get(position).content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.clickPhoto(datas.get(position), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
