package com.main.bbc.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.addressmanage.selectaddressactivity.SelectAddressPresenter;
import com.quarator.addressmanage.selectaddressactivity.SelectAddressPresenterImpl;
import com.quarator.addressmanage.selectaddressactivity.SelectAddressView;
import com.quarator.base.BaseActivity;
import com.quarator.receiver.ConfirmOrderBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;

/**
 * 选择收货地址（route select_address）：用户的地址，点一个存为订单的收货地址后返回确认订单；
 * "新增收货地址"进 edit_address，回来后刷新。
 */
public class ChooseAddressActivity extends BaseActivity implements SelectAddressView {

    private SelectAddressPresenter presenter;
    private LinearLayout llAddress;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_store;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.choose_address_title);
        TextView add = findViewById(R.id.tv_right_text);
        add.setText(R.string.loc_add_new_receive_address);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToActivityFoResult(JumpUtils.EDIT_ADDRESS, new Bundle(), 1, ChooseAddressActivity.this);
            }
        });
        llAddress = findViewById(R.id.ll_stores);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new SelectAddressPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.getAddressList();
    }

    @Override
    public void refreshAddresList(AddressBean addressBean) {
        llAddress.removeAllViews();
        for (final AddressBean.Address address : addressBean.getData()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_choose_store, llAddress, false);
            ((TextView) row.findViewById(R.id.tv_store_name)).setText(address.getUserName() + "  " + address.getMobile());
            ((TextView) row.findViewById(R.id.tv_store_address)).setText(address.getProvinceName() + address.getCityName()
                    + address.getRegionName() + address.getDetailAddress());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveAddress(String.valueOf(address.getId()));
                }
            });
            llAddress.addView(row);
        }
    }

    @Override
    public void finishActivity(ConfirmOrderBean.DataEntity.Errors errors) {
        if (errors != null) {
            showToast(errors.message);
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getAddressList();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
