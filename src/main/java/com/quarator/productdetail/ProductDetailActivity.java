package com.quarator.productdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageFragment;
import com.quarator.utils.JumpUtils;

/**
 * 商品详情（路由 product_detail，sp_id 或链接的 mpId）：装入第一页 fragment，底部有收藏、加入购物车、立即购买。
 */
public abstract class ProductDetailActivity extends BaseActivity implements View.OnClickListener,
        ProductOnePageFragment.IprodutDetailActivityCallback {

    public String mpid = "";
    public View iv_menu;
    public TextView tvShowAddCar, tvBuyItNow, tv_incart;
    public ProductOnePageFragment detailfragmen;
    protected boolean isSell = true;
    protected int isPresell = 0;
    protected int isSeckill = 0;
    protected double seckKillPrice;
    /** 商品是否可售（有货） */
    public boolean status;

    public void setDetailfragmen(ProductOnePageFragment detailfragmen) {
        this.detailfragmen = detailfragmen;
    }

    @Override
    public void initView(View view) {
        Uri data = getIntent().getData();
        mpid = getIntent().getStringExtra("sp_id");
        if (mpid == null && data != null) mpid = data.getQueryParameter("mpId");
        iv_menu = view.findViewById(com.quarator.R.id.iv_menu);
        tvShowAddCar = view.findViewById(com.elrazo.supplychain.R.id.tvShowAddCar);
        tvBuyItNow = view.findViewById(com.elrazo.supplychain.R.id.tvBuyItNow);
        tv_incart = view.findViewById(com.elrazo.supplychain.R.id.tv_incart);
        iv_menu.setOnClickListener(this);
        tvShowAddCar.setOnClickListener(this);
        tvBuyItNow.setOnClickListener(this);
        view.findViewById(com.elrazo.supplychain.R.id.btn_goto_cart).setOnClickListener(this);
        view.findViewById(com.elrazo.supplychain.R.id.Img_return).setOnClickListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(com.elrazo.supplychain.R.id.fl_product_detail, detailfragmen).commitNow();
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

    @Override
    public void onClick(View view) {
        if (view.getId() == com.elrazo.supplychain.R.id.btn_goto_cart) {
            JumpUtils.ToActivity(JumpUtils.SHOP_CART);
        } else if (view.getId() == com.elrazo.supplychain.R.id.Img_return) {
            finish();
        }
    }

    public void setColor(int textcolor) {
        tvBuyItNow.setBackgroundResource(textcolor);
    }

    public ProductInfoBean getProductInfoData() {
        return detailfragmen.mCurrentGoodsDataForHost();
    }

    @Override
    public void setDataSucceed(boolean before, int what) {
    }

    @Override
    public void layout_addshoppingsetEnabled(boolean statu, int sale) {
        status = statu;
        tvShowAddCar.setText(getString(com.quarator.R.string.addcart));
        tvShowAddCar.setClickable(true);
        tvBuyItNow.setVisibility(View.VISIBLE);
    }

    @Override
    public void isAreaSaleProduct(boolean isAreaSaleProduct) {
    }

    @Override
    public void isNewCustomerGoods(boolean isNew) {
    }

    @Override
    public void LayoutShoppingCarsetEnabled(String merchantUnitPrice) {
    }

    @Override
    public void collectChecked(boolean ischeck, int type) {
    }

    @Override
    public void setIfCollect(boolean ifcollect) {
    }

    @Override
    public void CarCode(long count) {
        tv_incart.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tv_incart.setText(String.valueOf(count));
    }

    /** 两行按钮文字：第一行正常，第二行（价格）小一号 */
    public SpannableString buildText(Context context, String text) {
        SpannableString span = new SpannableString(text);
        int line = text.indexOf('\n');
        if (line > 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, line, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(12, true), line, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
