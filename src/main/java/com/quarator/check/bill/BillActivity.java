package com.quarator.check.bill;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.receiver.MyConfirmOrderBean;
import com.quarator.utils.ToastUtils;

/**
 * 发票（route invoice）：不开发票、个人或单位（抬头和税号），确定后把 invoiceType（0/1/2）、
 * invoiceTitle、taxpayerIdentificationCode 带回。订单页用 describe 显示订单的发票。
 */
public class BillActivity extends BaseActivity {

    private RadioGroup radioGroup;

    @Override
    public int bindLayout() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.bill_title);
        radioGroup = findViewById(R.id.rg_invoice);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                findViewById(R.id.ll_company).setVisibility(checkedId == R.id.rb_company ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = radioGroup.getCheckedRadioButtonId();
                int type = checked == R.id.rb_company ? 2 : checked == R.id.rb_personal ? 1 : 0;
                String title = ((EditText) findViewById(R.id.et_invoice_title)).getText().toString().trim();
                String tax = ((EditText) findViewById(R.id.et_tax_code)).getText().toString().trim();
                if (type == 2 && (title.isEmpty() || tax.isEmpty())) {
                    ToastUtils.showToast(getString(R.string.bill_company_required));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("invoiceType", type)
                        .putExtra("invoiceTitle", type == 1 ? getString(R.string.bill_personal) : title).putExtra("taxpayerIdentificationCode", tax));
                finish();
            }
        });
    }

    /** 订单的发票：不开发票，或发票抬头 */
    public static String describe(Context context, MyConfirmOrderBean.DataBean.OrderInvoiceBean orderInvoice) {
        return orderInvoice == null || orderInvoice.invoice == null || orderInvoice.invoice.invoiceType == 0
                ? context.getString(R.string.bill_none) : String.valueOf(orderInvoice.invoice.invoiceTitleContent);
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
