package com.quarator.RefoundInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;

/**
 * 售后详情（route after_sale_info，extra afterSaleId）：状态、类型、原因、金额；待审核、待寄回的可取消；
 * 待寄回的填物流公司（choose_logistics）和单号后提交。
 */
public class RefoundInfoActivity extends BaseActivity implements RefoundInfoView, View.OnClickListener {

    private RefoundInfoPressenter presenter;
    private String afterSaleId;
    private TextView tvCompany;
    private EditText etNumber;

    @Override
    public int bindLayout() {
        return R.layout.activity_refound_info;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.refound_info_title);
        tvCompany = findViewById(R.id.tv_courier_company);
        etNumber = findViewById(R.id.et_courier_number);
        for (int id : new int[]{R.id.rl_big_back, R.id.tv_courier_company, R.id.tv_submit, R.id.tv_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new RefoundInfoPressenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        afterSaleId = getIntent().getStringExtra("afterSaleId");
        presenter.getOrderInfo(afterSaleId, "");
    }

    @Override
    public void getData(AfterSaleDetailBean.Data data) {
        ((TextView) findViewById(R.id.tv_order_status)).setText(data.statusName);
        ((TextView) findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, data.orderCode));
        ((TextView) findViewById(R.id.tv_goods_name)).setText(data.productName);
        ((TextView) findViewById(R.id.tv_reason)).setText(data.typeName + "：" + data.reason);
        ((TextView) findViewById(R.id.tv_order_amount)).setText(UiUtils.getMoneyDouble(data.amount));
        ((TextView) findViewById(R.id.tv_courier)).setText(data.courierNumber == null ? "" : data.courierCompany + "  " + data.courierNumber);
        findViewById(R.id.ll_courier).setVisibility(data.status == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel).setVisibility(data.status <= 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_courier_company) {
            JumpUtils.ToActivityFoResult(JumpUtils.CHOOSE_LOGISTICS, new Bundle(), 1, this);
        } else if (id == R.id.tv_submit) {
            presenter.courierNumber(afterSaleId, tvCompany.getText().toString(), etNumber.getText().toString().trim());
        } else if (id == R.id.tv_cancel) {
            presenter.cancelReturnProduct(afterSaleId);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) tvCompany.setText(data.getStringExtra("name"));
    }

    @Override
    public void isAftersale(String msg) {
    }

    @Override
    public void saveOK() {
        presenter.getOrderInfo(afterSaleId, "");
    }

    @Override
    public void cancel() {
        presenter.getOrderInfo(afterSaleId, "");
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
