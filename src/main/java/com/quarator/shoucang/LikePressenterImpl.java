package com.quarator.shoucang;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏：按页取收藏的商品（每页 10 个），取消收藏后让页面刷新
 */
public class LikePressenterImpl implements LikePressenter {

    static final int PAGE_SIZE = 10;
    private final likeview view;

    public LikePressenterImpl(likeview view) {
        this.view = view;
    }

    @Override
    public void selectlikeprodut(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        params.put("pageNo", index);
        params.put("pageSize", PAGE_SIZE);
        OkHttpManager.postJsonAsyn(Constants.MY_FAVORITE_LIST, new OkHttpManager.ResultCallback<MyShouCangListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(MyShouCangListBean response) {
                view.likeproct(response);
            }
        }, params);
    }

    @Override
    public void del(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        params.put("mpId", id);
        OkHttpManager.postJsonAsyn(Constants.DEL_FAVORITE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("取消收藏失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                view.refsh();
            }
        }, params);
    }
}
