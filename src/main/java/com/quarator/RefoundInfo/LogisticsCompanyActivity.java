package com.quarator.RefoundInfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

/**
 * 选择物流公司（route choose_logistics）：点一家，把名称（name）和 id 带回。
 */
public class LogisticsCompanyActivity extends BaseActivity {

    private LinearLayout llList;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_store;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.logistics_company_title);
        llList = findViewById(R.id.ll_stores);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        OkHttpManager.getAsyn(Constants.LOGISTICS_COMPANY_LIST, new OkHttpManager.ResultCallback<LogisticsCompanyBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(LogisticsCompanyBean response) {
                if (response == null || response.data == null) return;
                for (final LogisticsCompanyBean.DataBean company : response.data) {
                    View row = LayoutInflater.from(LogisticsCompanyActivity.this).inflate(R.layout.item_choose_store, llList, false);
                    ((TextView) row.findViewById(R.id.tv_store_name)).setText(company.name);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(RESULT_OK, new Intent().putExtra("name", company.name).putExtra("id", company.id));
                            finish();
                        }
                    });
                    llList.addView(row);
                }
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
