/*
 * Screen with two entries for withdrawing earnings; each one opens an in-app web page built from
 * MyApplication.THIRD_H5URL. There is no presenter, and the lifecycle hooks are empty.
 */
package com.main.bbc.personalCenter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.utils.JumpUtils;
import com.elrazo.supplychain.R;

public class PersonalWithdrawalActivity extends BaseActivity {
    private TextView tv_name;
    private RelativeLayout rl_big_back;

    private RelativeLayout rl_gx_supply_marketing,rl_personal_marketing;


    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.layout_personal_withdrawable;
    }

    @Override
    public void initView(View view) {
        // The title and back views come from the shared library's R, while the two entry rows come
        // from this app's R.
        tv_name = findViewById(com.quarator.share.R.id.tv_name);
        tv_name.setText("我要提现");
        rl_big_back = findViewById(com.quarator.share.R.id.rl_big_back);
        rl_gx_supply_marketing = findViewById(R.id.rl_gx_supply_marketing);
        rl_personal_marketing = findViewById(R.id.rl_personal_marketing);
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_gx_supply_marketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the base URL contains that host, the page path starts directly with /web;
                // otherwise an extra /transactionmanage segment comes first. The supplierEarnings
                // fragment picks the supplier earnings page.
                if(MyApplication.THIRD_H5URL.contains("https://trade.example")) {
                    JumpUtils.ToWebActivity(MyApplication.THIRD_H5URL + "/web/appWithdrawSeposit/appWithdrawSeposit.html#/supplierEarnings", 5, -1, "供应商收益提现");
                }else{
                    JumpUtils.ToWebActivity(MyApplication.THIRD_H5URL + "/transactionmanage/web/appWithdrawSeposit/appWithdrawSeposit.html#/supplierEarnings", 5, -1, "供应商收益提现");
                }
            }
        });
        rl_personal_marketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path choice as the supplier entry, but the userearnings fragment opens the
                // personal earnings page.
                if(MyApplication.THIRD_H5URL.contains("https://trade.example")) {
                    JumpUtils.ToWebActivity(MyApplication.THIRD_H5URL + "/web/appWithdrawSeposit/appWithdrawSeposit.html#/userearnings", 5, -1, "个人收益提现");
                }else{
                    JumpUtils.ToWebActivity(MyApplication.THIRD_H5URL + "/transactionmanage/web/appWithdrawSeposit/appWithdrawSeposit.html#/userearnings", 5, -1, "个人收益提现");
                }
            }
        });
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
}
