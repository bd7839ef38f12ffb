package com.main.bbc.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;

/**
 * 自提门店（route choose_store，extra merchantId）：商家的门店，按离收货地址的远近；点一个保存为自提门店。
 */
public class ChooseStoreActivity extends BaseActivity implements ChooseStoreView {

    private LinearLayout llStores;
    private ChooseStrorePresenter presenter;
    private String merchantId;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_store;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.choose_store_title);
        llStores = findViewById(R.id.ll_stores);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new ChooseStrorePresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        merchantId = getIntent().getStringExtra("merchantId");
        presenter.getStoreList(1, merchantId, MyApplication.getValueByKey("latitude", ""), MyApplication.getValueByKey("longitude", ""));
    }

    @Override
    public void storeList(ChooseStoreBean bean) {
        llStores.removeAllViews();
        for (final ChooseStoreBean.DataBean.DataListBean store : bean.data.dataList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_choose_store, llStores, false);
            ((TextView) row.findViewById(R.id.tv_store_name)).setText(store.merchantShopName);
            ((TextView) row.findViewById(R.id.tv_store_address)).setText(store.address + "  " + store.awayFrom);
            row.setSelected(store.isSelected == 1);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveShop(store.merchantId, "1", store.shopId, "");
                }
            });
            llStores.addView(row);
        }
    }

    @Override
    public void finishActivity() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
