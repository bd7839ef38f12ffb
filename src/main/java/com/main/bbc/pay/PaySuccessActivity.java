package com.main.bbc.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.OrderDetailBean;
import com.quarator.base.BaseActivity;
import com.quarator.base.FuncBean;
import com.quarator.pay.success.PaySuccessInfoBean;
import com.quarator.pay.success.PaySuccessView;
import com.quarator.pay.success.PaySucessPresenter;
import com.quarator.pay.success.PaySucessPresenterImpl;
import com.quarator.pay.success.PaySucessedIsShareBean;
import com.quarator.recmmend.Recommedbean;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;

import share.ShareBean;

/**
 * 支付成功（route paySuccess，extra orderCode）：实付金额和支付方式、订单号、广告位、可分享时的分享按钮、
 * 猜你喜欢（商品和当前价格）；"查看订单"进订单详情。
 */
public class PaySuccessActivity extends BaseActivity implements PaySuccessView, View.OnClickListener {

    private PaySucessPresenter presenter;
    private String orderCode;
    private LinearLayout llGuessLike;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.pay_success_title);
        llGuessLike = findViewById(R.id.ll_guess_like);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_order_detail).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new PaySucessPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        orderCode = getIntent().getStringExtra("orderCode");
        presenter.payInfo(orderCode);
        presenter.payOrderInfo(orderCode);
        presenter.isOrderShare(orderCode);
        presenter.guessYouLike(orderCode);
        presenter.getAd("ad_banner");
    }

    @Override
    public void payInfo(PaySuccessInfoBean paySuccessInfoBean) {
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(getString(R.string.pay_success_amount,
                getString(com.quarator.pay.R.string.money_symbol) + paySuccessInfoBean.data.paymentAmount));
        ((TextView) findViewById(R.id.tv_pay_way)).setText(paySuccessInfoBean.data.paymentName);
    }

    @Override
    public void payOrderInfo(OrderDetailBean orderDetailBean) {
        ((TextView) findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, orderDetailBean.data.orderCode));
    }

    @Override
    public void isShareShow(PaySucessedIsShareBean paySucessedIsShareBean) {
        boolean share = paySucessedIsShareBean.data != null && paySucessedIsShareBean.data.orderOptionalList != null
                && !paySucessedIsShareBean.data.orderOptionalList.isEmpty();
        findViewById(R.id.tv_share).setVisibility(share ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showShareInfo(ShareBean data) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, data.data.title).putExtra(Intent.EXTRA_TEXT, data.data.content + " " + data.data.linkUrl);
        startActivity(Intent.createChooser(send, data.data.title));
    }

    @Override
    public void likeList(Recommedbean recommedbean) {
        llGuessLike.removeAllViews();
        StringBuilder ids = new StringBuilder();
        for (Recommedbean.DataList item : recommedbean.getData().getDataList()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_guess_like, llGuessLike, false);
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(item.getMpName());
            GlideUtil.display(this, item.getPicUrl()).into((ImageView) row.findViewById(R.id.iv_goods));
            row.setTag(item.getMpId());
            llGuessLike.addView(row);
            ids.append(ids.length() > 0 ? "," : "").append(item.getMpId());
        }
        if (ids.length() > 0) presenter.getGuessLikePrice(ids.toString());
    }

    @Override
    public void setGuessLikePrice(StockPriceBean likeBean) {
        for (StockPriceBean.Price price : likeBean.data.plist) {
            View row = llGuessLike.findViewWithTag(price.mpId);
            if (row != null) ((TextView) row.findViewById(R.id.tv_goods_price)).setText(UiUtils.getMoneyDouble(price.availablePrice));
        }
    }

    @Override
    public void initAd(FuncBean funcBean) {
        if (funcBean.data == null || funcBean.data.ad_banner == null || funcBean.data.ad_banner.isEmpty()) return;
        final FuncBean.Data.AdSource ad = funcBean.data.ad_banner.get(0);
        ImageView image = findViewById(R.id.iv_ad);
        image.setVisibility(View.VISIBLE);
        GlideUtil.display(this, ad.getImageUrl()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad.getLinkUrl())) JumpUtils.ToActivity(ad.getLinkUrl());
            }
        });
    }

    @Override
    public boolean isIntegral() {
        return getIntent().getBooleanExtra("isIntegral", false);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            presenter.getShareInfo(orderCode);
        } else if (v.getId() == R.id.tv_order_detail) {
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", orderCode);
            JumpUtils.ToActivity(JumpUtils.ORDER_DETAIL, bundle);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
