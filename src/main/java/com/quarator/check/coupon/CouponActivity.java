package com.quarator.check.coupon;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券（路由 coupon）：可使用、已使用、已过期三个页签带张数；右上角去添加优惠券
 */
public class CouponActivity extends BaseActivity implements CouponView, View.OnClickListener {

    private CouponPresenter presenter;
    private TextView[] tabs;
    private RecyclerView rv_coupon;
    private TextView tv_coupon_empty;
    private CouponListAdapter adapter;
    private CouponBean couponBean;
    /** 0 可使用，1 已使用，2 已过期 */
    int tab;

    @Override
    public int bindLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.coupon_title);
        TextView right = view.findViewById(R.id.tv_right_text);
        right.setText(R.string.coupon_add);
        right.setOnClickListener(this);
        view.findViewById(R.id.rl_big_back).setOnClickListener(this);
        tabs = new TextView[]{view.findViewById(R.id.tv_tab_usable), view.findViewById(R.id.tv_tab_used), view.findViewById(R.id.tv_tab_expired)};
        for (TextView t : tabs) {
            t.setOnClickListener(this);
        }
        rv_coupon = view.findViewById(R.id.rv_coupon);
        tv_coupon_empty = view.findViewById(R.id.tv_coupon_empty);
        adapter = new CouponListAdapter();
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
        rv_coupon.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new CouponPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        presenter.couponlist();
        presenter.couponCount();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_right_text) {
            JumpUtils.ToActivity(JumpUtils.ADD_COUPON);
        } else {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == v) {
                    tab = i;
                }
            }
            showTab();
        }
    }

    private void showTab() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
            tabs[i].setTextColor(i == tab ? getResources().getColor(com.quarator.pay.R.color.theme_color) : 0xFF333333);
        }
        List<CouponBean.DataBean.CanUseCouponListBean> list = null;
        if (couponBean != null && couponBean.data != null) {
            list = tab == 0 ? couponBean.data.canUseCouponList : tab == 1 ? couponBean.data.usedCouponList : couponBean.data.expiredCouponList;
        }
        adapter.usable = tab == 0;
        adapter.setNewData(list == null ? new ArrayList<CouponBean.DataBean.CanUseCouponListBean>() : list);
        tv_coupon_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void couponlist(CouponBean couponBean) {
        this.couponBean = couponBean;
        showTab();
    }

    @Override
    public void onError() {
        tv_coupon_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void couponCount(CouponCountBean couponCountBean) {
        if (couponCountBean.data == null) {
            return;
        }
        tabs[0].setText(getString(R.string.coupon_tab_usable, couponCountBean.data.canUserCount));
        tabs[1].setText(getString(R.string.coupon_tab_used, couponCountBean.data.usedCount));
        tabs[2].setText(getString(R.string.coupon_tab_expired, couponCountBean.data.expiredCount));
    }
}
