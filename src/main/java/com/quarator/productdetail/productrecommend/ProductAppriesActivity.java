package com.quarator.productdetail.productrecommend;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 商品的全部评价（Intent 打开）。本服务端没有这项数据，页面只显示说明文字。
 */
public class ProductAppriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 80, 40, 40);
        text.setText(com.elrazo.supplychain.R.string.no_assess);
        setContentView(text);
    }
}
