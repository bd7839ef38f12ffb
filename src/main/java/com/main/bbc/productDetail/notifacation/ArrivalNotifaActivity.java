package com.main.bbc.productDetail.notifacation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.entity.ProductInfoBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 到货通知（路由 arrival_notice，Serializable product）：已售罄的商品，留下手机号，到货时通知
 */
public class ArrivalNotifaActivity extends BaseActivity implements View.OnClickListener {

    private ProductInfoBean product;
    private TextView tv_product_name;
    private EditText et_mobile;

    @Override
    public int bindLayout() {
        return com.elrazo.supplychain.R.layout.activity_arrival_notice;
    }

    @Override
    public void initView(View view) {
        tv_product_name = view.findViewById(com.elrazo.supplychain.R.id.tv_product_name);
        et_mobile = view.findViewById(com.elrazo.supplychain.R.id.et_mobile);
        view.findViewById(com.elrazo.supplychain.R.id.Img_return).setOnClickListener(this);
        view.findViewById(com.elrazo.supplychain.R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        product = (ProductInfoBean) getIntent().getSerializableExtra("product");
        if (product != null && product.getData() != null) {
            tv_product_name.setText(product.getData().name);
        }
        et_mobile.setText(MyApplication.getValueByKey("loginPhone", ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.elrazo.supplychain.R.id.Img_return) {
            finish();
        } else if (v.getId() == com.elrazo.supplychain.R.id.tv_confirm) {
            String mobile = et_mobile.getText().toString().trim();
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(com.elrazo.supplychain.R.string.arrival_input_mobile));
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("ut", MyApplication.getValueByKey("token", ""));
            params.put("mpId", product.getData().mpId);
            params.put("mobile", mobile);
            OkHttpManager.postJsonAsyn(Constants.ADD_ARRIVAL_NOTICE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(BaseRequestBean response) {
                    ToastUtils.showShort(getString(com.elrazo.supplychain.R.string.arrival_notice_ok));
                    finish();
                }

                @Override
                public void onFailed(String code, String msg) {
                    ToastUtils.showShort(msg);
                }
            }, params);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
