package com.quarator.RefoundList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;

import java.util.List;

/**
 * 售后/退款列表（route rebuild_list）：售后单，新的在前，"加载更多"取下一页；点一单进售后详情。
 */
public class RefoundListActivity extends BaseActivity implements RefoundListView, View.OnClickListener {

    private RefoundListPressenter presenter;
    private LinearLayout llList;
    private int page = 1;
    private int requestedPage = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.refound_list_title);
        llList = findViewById(R.id.ll_orders);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        findViewById(R.id.tv_load_more).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RefoundListPressenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void getListData(List<RefoundBaseBean> list) {
        page = requestedPage;
        for (final RefoundBaseBean item : list) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_order_list, llList, false);
            ((TextView) row.findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, item.orderCode));
            ((TextView) row.findViewById(R.id.tv_order_status)).setText(item.statusName);
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(item.productName);
            ((TextView) row.findViewById(R.id.tv_order_amount)).setText(item.typeName + "  " + UiUtils.getMoneyDouble(item.amount));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("afterSaleId", item.afterSaleId);
                    JumpUtils.ToActivity(JumpUtils.AFTER_SALE_INFO, bundle);
                }
            });
            llList.addView(row);
        }
        findViewById(R.id.tv_no_order).setVisibility(llList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_load_more).setVisibility(list.size() == 10 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_load_more) {
            presenter.initRefoundList(requestedPage = page + 1);
        } else {
            finish();
        }
    }

    @Override
    public void resume() {
        // 每次回到列表都从第一页重新取：售后详情里提交、取消后的状态
        llList.removeAllViews();
        presenter.initRefoundList(page = requestedPage = 1);
    }

    @Override
    public void destroy() {
    }
}
