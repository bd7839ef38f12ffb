package com.main.bbc.scan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elrazo.supplychain.R;
import com.main.bbc.bean.ScanResultBean;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.dao.DaoMaster;
import com.quarator.entity.ScanHistoryEntity;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import standin.scan.CodeScanner;

/**
 * 扫一扫（路由 sweep，调用方已取得相机权限）：相机读到的码记入扫描记录（scan_history），再交给后台识别，
 * 是商品就进商品详情，是链接就打开链接，匹配到多个商品就进搜索结果
 */
public class SweepActivity extends BaseActivity implements CodeScanner.Listener {

    @Override
    public int bindLayout() {
        return R.layout.activity_sweep;
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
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
    }

    @Override
    public void resume() {
        CodeScanner.start(this);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onCode(final String code) {
        DaoMaster.open(this).getScanHistoryEntityDao().insert(new ScanHistoryEntity(null, code));
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        OkHttpManager.getAsyn(Constants.SCAN_CODE, params, new OkHttpManager.ResultCallback<ScanResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort(getString(R.string.scan_failed));
            }

            @Override
            public void onResponse(ScanResultBean response) {
                ScanResultBean.Data data = response.data;
                Bundle bundle = new Bundle();
                if (data != null && !TextUtils.isEmpty(data.mpId)) {
                    bundle.putString("sp_id", data.mpId);
                    JumpUtils.ToActivity(JumpUtils.PRODUCT_DETAIL, bundle);
                } else if (data != null && !TextUtils.isEmpty(data.visitLink)) {
                    JumpUtils.linkJump(data.visitLink);
                } else if (data != null && data.productList != null && !data.productList.isEmpty()) {
                    bundle.putString("keyword", code);
                    JumpUtils.ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                } else {
                    ToastUtils.showShort(getString(R.string.scan_not_found));
                    return;
                }
                finish();
            }
        });
    }
}
