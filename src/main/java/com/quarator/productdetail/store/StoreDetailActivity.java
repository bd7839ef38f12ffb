package com.quarator.productdetail.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.ShopMpCountBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺信息（路由 shop_info，merchantId）：店铺名称、logo、联系电话和商品数，可进入店铺分类
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {

    private String merchantId;
    private TextView tv_shop_name, tv_shop_phone, tv_all_goods;
    private ImageView iv_shop;

    @Override
    public int bindLayout() {
        return com.elrazo.supplychain.R.layout.activity_store_detail;
    }

    @Override
    public void initView(View view) {
        tv_shop_name = view.findViewById(com.elrazo.supplychain.R.id.tv_shop_name);
        tv_shop_phone = view.findViewById(com.elrazo.supplychain.R.id.tv_shop_phone);
        tv_all_goods = view.findViewById(com.elrazo.supplychain.R.id.tv_all_goods);
        iv_shop = view.findViewById(com.elrazo.supplychain.R.id.iv_shop);
        view.findViewById(com.elrazo.supplychain.R.id.Img_return).setOnClickListener(this);
        view.findViewById(com.elrazo.supplychain.R.id.tv_shop_category).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        merchantId = getIntent().getStringExtra("merchantId");
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        OkHttpManager.postJsonAsyn(Constants.GET_STORE_ORG_INFO, new OkHttpManager.ResultCallback<StoreOrgInfo>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoreOrgInfo response) {
                if (response.getData() == null) return;
                tv_shop_name.setText(response.getData().getStoreName());
                tv_shop_phone.setText(response.getData().getContactsMobile());
                getShopMpCount(response.getData().getStoreId() + "");
                GlideUtil.display(StoreDetailActivity.this, iv_shop, response.getData().getLogoUrl());
            }
        }, params);
    }

    private void getShopMpCount(String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        OkHttpManager.postJsonAsyn(Constants.GET_SHOP_MP_COUNT, new OkHttpManager.ResultCallback<ShopMpCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShopMpCountBean response) {
                if (response.getData() != null) {
                    tv_all_goods.setText(getString(com.elrazo.supplychain.R.string.store_goods_count, response.getData().getMpNum()));
                }
            }
        }, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.elrazo.supplychain.R.id.Img_return) {
            finish();
        } else if (v.getId() == com.elrazo.supplychain.R.id.tv_shop_category) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", merchantId);
            JumpUtils.ToActivity(JumpUtils.SHOP_CATEGORY, bundle);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
