package com.quarator.productdetail.productdetail.frangment.productappraise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 商品详情页的“评价”页。本服务端没有评价数据，显示暂无评价。
 */
public class ProductCommendFragment extends Fragment {

    private boolean hide;
    private String mpid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setPadding(40, 80, 40, 40);
        text.setText(com.elrazo.supplychain.R.string.no_assess);
        return text;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void initAppraise(String mpid) {
        this.mpid = mpid;
    }
}
