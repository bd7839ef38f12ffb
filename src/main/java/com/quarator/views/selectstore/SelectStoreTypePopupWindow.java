/*
 * Shows a store-type list in a popup with a fixed title and a close icon. Tapping a row reports
 * that row's name, id and code to the registered listener and then closes the popup. The popup
 * keeps its own list and shares it with the adapter, so refreshing the data edits that list in
 * place.
 */
package com.quarator.views.selectstore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.views.basepopupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SelectStoreTypePopupWindow extends BasePopupWindow {
    private SelectStoreTypeAdapter adapter;
    private List<SelectStoreTypeBean> mData = new ArrayList<>();

    private RecyclerView rv_pop_select_store;
    private TextView tv_head_title;
    ImageView iv_head_back;
    private ImageView iv_dismiss;

    private LinearLayoutManager manager;

    private SelectSorePopupWindow listener;

    public SelectStoreTypePopupWindow(Context mContext, List<SelectStoreTypeBean> SelectStoreTypeBean) {
        super(mContext);
        init(mContext, R.layout.select_store_type);
        // Copies the caller's list, so later changes to that list don't affect the popup; the
        // argument must not be null.
        this.mData = new ArrayList<>(SelectStoreTypeBean);

        tv_head_title = (TextView) mMenuView.findViewById(R.id.tv_head_title);
        tv_head_title.setText("请选择");
        iv_head_back = (ImageView) mMenuView.findViewById(R.id.iv_head_back);
        // The back icon is hidden but still keeps its space in the header.
        iv_head_back.setVisibility(View.INVISIBLE);
        iv_dismiss = (ImageView) mMenuView.findViewById(R.id.iv_dismiss);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rv_pop_select_store = (RecyclerView) mMenuView.findViewById(R.id.rv_pop_select_store);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pop_select_store.setLayoutManager(manager);
        adapter = new SelectStoreTypeAdapter(mContext, mData);
        adapter.setOnItemClickListener(new SelectStoreTypeAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // If no listener is registered, a tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.showStoreName(position,mData.get(position).getSelectName(),mData.get(position).getId(),mData.get(position).getCode());
                    dismiss();
                }
            }
        });
        rv_pop_select_store.setAdapter(adapter);

    }

    public void setSelectAddressListener(SelectSorePopupWindow listener) {
        this.listener = listener;
    }
    /**
     * Clears and refills the same list the adapter holds, so one notify is enough; the argument
     * must not be null, because its size is logged first.
     */
    public void setStoreDatas(List<SelectStoreTypeBean> selectStoreTypeBeans){
        Log.d("TAG", "setStoreDatas:== " + selectStoreTypeBeans.size());
        mData.clear();
        mData.addAll(selectStoreTypeBeans);
        adapter.notifyDataSetChanged();
    }

}
