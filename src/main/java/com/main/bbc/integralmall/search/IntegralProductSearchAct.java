package com.main.bbc.integralmall.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.main.bbc.search.ReSearchActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.search.searchkey.HistoryBean;
import com.quarator.utils.JumpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分商城搜索页（route integral_product_search）：积分商城的热词和自己的搜索历史，下面是浏览足迹；
 * 搜索打开积分商城搜索结果。
 */
public class IntegralProductSearchAct extends ReSearchActivity {

    @Override
    public void doBusiness(Context mContext) {
        presenter.getHotWordStore(null, 18);
    }

    /** 每次显示时，和搜索历史一样重新加载浏览足迹 */
    @Override
    public void resume() {
        super.resume();
        getFootSteps();
    }

    @Override
    protected int historyType() {
        return 1;
    }

    @Override
    protected void toSearchResult(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        JumpUtils.ToActivity(JumpUtils.INTEGRAL_SEARCH_RESULT, bundle);
    }

    /** 浏览过的积分商品（未登录时没有） */
    private void getFootSteps() {
        Map<String, String> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        OkHttpManager.getAsyn(Constants.INTEGRAL_FOOT_STEP, map, getNetTAG(), new OkHttpManager.ResultCallback<HistoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(HistoryBean response) {
                if (response == null || response.data == null || response.data.footSteps == null || response.data.footSteps.isEmpty()) {
                    return;
                }
                lv_foot.setAdapter(new IntegralSearchFootAdapter(mContext, response.data.footSteps));
                lv_foot.setVisibility(View.VISIBLE);
                tv_foot_title.setVisibility(View.VISIBLE);
            }
        });
    }
}
