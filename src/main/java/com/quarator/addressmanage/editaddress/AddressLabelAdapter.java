/*
 * Lists address labels and colors the label whose name equals the selected name differently from
 * all the others. A tap only reports the label's name to MyOnClickListener. The adapter never
 * changes the selection itself, so the caller must call setSelLabName to move the highlight.
 */
package com.quarator.addressmanage.editaddress;

import android.view.View;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.addressmanage.bean.AddressLabelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址标签
 */

public class AddressLabelAdapter extends BaseQuickAdapter<AddressLabelBean.AddressLabel,BaseViewHolder> {

    /**
     * The selection starts as an empty string, so at first no label is highlighted unless one has
     * an empty name.
     */
    private String selLabName = "";
    public MyOnClickListener myOnClickListener;
    public interface MyOnClickListener{
        void onClick(String labName);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public AddressLabelAdapter(List<AddressLabelBean.AddressLabel> data) {
        super(R.layout.item_address_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressLabelBean.AddressLabel item) {
        helper.setText(R.id.tv_label_company, item.getLabelName());
        //当前选中的状态
        if (item.getLabelName().equals(getSelLabName())){
            ((TextView)helper.getView(R.id.tv_label_company)).setTextColor((mContext.getResources().getColor(R.color.color_0098FF)));
        }else {
            ((TextView)helper.getView(R.id.tv_label_company)).setTextColor((mContext.getResources().getColor(R.color.textColor3)));
        }
        helper.setOnClickListener(R.id.tv_label_company, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickListener != null) {
                    myOnClickListener.onClick(item.getLabelName());
                }
            }
        });
    }

    public String getSelLabName() {
        return selLabName;
    }

    public void setSelLabName(String selLabName) {
        this.selLabName = selLabName;
        // Every row is rebound so that the row that was highlighted before is recolored as well.
        notifyDataSetChanged();
    }

    public void removeLast(){
        // This needs at least one item. On an empty list the end index is -1, and subList throws.
        setNewData(mData.subList(0,mData.size()-1));
    }
}
