package com.quarator.check.giftcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;

/**
 * 立即使用礼品卡（路由 use_gift_card，参数 giftCardCode）：确认后带着卡号去确认订单（businessType 111）
 */
public class UsegiftcardActivity extends BaseActivity {

    private String giftCardCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_use_gift_card;
    }

    @Override
    public void initView(View view) {
        giftCardCode = getIntent().getStringExtra("giftCardCode");
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.gift_card_use);
        ((TextView) view.findViewById(R.id.tv_use_card_code)).setText(getString(R.string.gift_card_code, giftCardCode));
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.tv_use_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.BUSINESS_TYPE, 111);
                bundle.putString("giftCardCode", giftCardCode);
                JumpUtils.ToActivity(JumpUtils.CONFIRM_ORDER, bundle);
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
    }

    @Override
    public void destroy() {
    }
}
