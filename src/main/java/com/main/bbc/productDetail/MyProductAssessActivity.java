package com.main.bbc.productDetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarator.base.BaseActivity;

/**
 * 商品的全部评价（Intent，mpId）。本服务端没有评价数据，页面显示暂无评价。
 */
public class MyProductAssessActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return com.elrazo.supplychain.R.layout.activity_product_assess;
    }

    @Override
    public void initView(View view) {
        view.findViewById(com.elrazo.supplychain.R.id.Img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_no_assess = view.findViewById(com.elrazo.supplychain.R.id.tv_no_assess);
        tv_no_assess.setText(getString(com.elrazo.supplychain.R.string.no_assess));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
