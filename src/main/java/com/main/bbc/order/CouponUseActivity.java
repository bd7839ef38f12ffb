package com.main.bbc.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.check.coupon.CouponBean;
import com.quarator.check.coupon.UseCouponBean;
import com.quarator.check.coupon.UseCouponPresenter;
import com.quarator.check.coupon.UseCouponPresenterImpl;
import com.quarator.check.coupon.UseCouponView;
import com.quarator.utils.UiUtils;

/**
 * 使用优惠券（route use_coupon）：订单可用的券，点一张用于订单后返回；输入券码可以先领券。
 */
public class CouponUseActivity extends BaseActivity implements UseCouponView {

    private UseCouponPresenter presenter;
    private LinearLayout llCoupons;

    @Override
    public int bindLayout() {
        return R.layout.activity_coupon_use;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.choose_coupon_title);
        llCoupons = findViewById(R.id.ll_stores);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addCoupon(((EditText) findViewById(R.id.et_keyword)).getText().toString().trim());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new UseCouponPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.useCouponlist();
    }

    @Override
    public void useCouponList(UseCouponBean useCouponBean) {
        llCoupons.removeAllViews();
        for (final CouponBean.DataBean.CanUseCouponListBean coupon : useCouponBean.data.coupons) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_choose_store, llCoupons, false);
            ((TextView) row.findViewById(R.id.tv_store_name)).setText(coupon.themeTitle + "  " + UiUtils.getMoneyDouble(coupon.couponValue));
            ((TextView) row.findViewById(R.id.tv_store_address)).setText(coupon.moneyRule);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveUseCoupon(coupon.couponId);
                }
            });
            llCoupons.addView(row);
        }
    }

    @Override
    public void finishActivity() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
