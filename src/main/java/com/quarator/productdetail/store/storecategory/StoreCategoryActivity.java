package com.quarator.productdetail.store.storecategory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.JumpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺分类（路由 shop_category，merchantId）：列出店铺的分类，点一个分类进入该店铺该分类的商品搜索
 */
public class StoreCategoryActivity extends BaseActivity implements ShopCateView {

    private String merchantId;
    private LinearLayout ll_category;

    @Override
    public int bindLayout() {
        return com.elrazo.supplychain.R.layout.activity_store_category;
    }

    @Override
    public void initView(View view) {
        ll_category = view.findViewById(com.elrazo.supplychain.R.id.ll_category);
        view.findViewById(com.elrazo.supplychain.R.id.Img_return).setOnClickListener(new View.OnClickListener() {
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
        merchantId = getIntent().getStringExtra("merchantId");
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        OkHttpManager.getAsyn(Constants.GET_SHOP_CATE_TREE, params, new OkHttpManager.ResultCallback<ShopCateSubBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShopCateSubBean response) {
                shopCateTree(response);
            }
        });
    }

    @Override
    public void shopCateTree(ShopCateSubBean shopCateBean) {
        ll_category.removeAllViews();
        if (shopCateBean.data == null) return;
        for (final ShopCateSubBean.Category category : shopCateBean.data) {
            TextView item = new TextView(this);
            item.setPadding(40, 30, 40, 30);
            item.setText(category.name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", merchantId);
                    bundle.putString("navCategoryIds", category.id);
                    bundle.putString("navCategoryNames", category.name);
                    JumpUtils.ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                }
            });
            ll_category.addView(item);
        }
    }

    @Override
    public void cateIdresult(ShopCateParentBean cateParentBean) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
