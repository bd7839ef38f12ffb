package com.quarator.productdetail.productdepreciate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 降价通知（Intent 打开）。本服务端没有这项数据，页面只显示说明文字。
 */
public class ProductThepriceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 80, 40, 40);
        text.setText(com.elrazo.supplychain.R.string.price_notice_text);
        setContentView(text);
    }
}
