package com.quarator.check.ordersearch;

import android.view.View;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.check.orderlist.OrderListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 订单搜索（route order_search）：按订单号或商品名搜自己的订单，结果和订单列表一样（列表地址带关键字）。
 */
public class OrdersearchActivity extends OrderListActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((android.widget.TextView) findViewById(R.id.tv_name)).setText(R.string.order_search_title);
        findViewById(R.id.ll_tabs).setVisibility(View.GONE);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = ((EditText) findViewById(R.id.et_keyword)).getText().toString().trim();
                try {
                    presenter.setOrderListUrl(Constants.ORDER_LIST + "?keyword=" + URLEncoder.encode(keyword, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    return;
                }
                refreshlist();
            }
        });
    }

    /** 输入关键字之前不列订单 */
    @Override
    public void doBusiness(android.content.Context mContext) {
    }
}
