package com.quarator.check.coupon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;

/**
 * 添加优惠券（路由 addCoupon）：在底部的券码弹窗里输入券码领取
 */
public class AddCouponActivity extends BaseActivity implements AddCouponView {

    private AddCouponPresenter presenter;
    AddCouponCodeWindow addCouponCodeWindow;
    private View root;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_coupon;
    }

    @Override
    public void initView(View view) {
        root = view;
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.coupon_add);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addCouponCodeWindow = new AddCouponCodeWindow(this);
        addCouponCodeWindow.setmGetCouponCallBack(new AddCouponCodeWindow.GetCouponCallBack() {
            @Override
            public void callBack(String code) {
                presenter.addCoupon(code);
            }
        });
        view.findViewById(R.id.tv_input_coupon_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow();
            }
        });
    }

    private void showWindow() {
        addCouponCodeWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initPresenter() {
        presenter = new AddCouponPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        root.post(new Runnable() {
            @Override
            public void run() {
                showWindow();
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        addCouponCodeWindow.dismiss();
    }

    @Override
    public void finishActivity() {
        addCouponCodeWindow.dismiss();
        finish();
    }
}
