package com.quarator.check.orderoinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.main.bbc.order.MyConfirmOrderActivity;
import com.quarator.base.BaseActivity;
import com.quarator.check.bill.BillActivity;
import com.quarator.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.quarator.check.orderlist.OrderListBean;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;

import java.util.List;

/**
 * 订单详情（route order_detail，extra orderCode）：状态、收货地址、商品、金额、礼品卡、发票；按状态可取消、去支付、
 * 确认收货、删除、申请退款（先选售后原因）。
 */
public class OrderInfoActivity extends BaseActivity implements OrderInfoView, View.OnClickListener {

    private OrderInfoPressenter presenter;
    private String orderCode;
    private OrderInfoBean.DataBean order;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.order_info_title);
        for (int id : new int[]{R.id.rl_big_back, R.id.tv_cancel, R.id.tv_pay, R.id.tv_confirm_receive, R.id.tv_delete, R.id.tv_refund}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new OrderInfoPressenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        orderCode = getIntent().getStringExtra("orderCode");
        presenter.getOrderInfo(orderCode);
    }

    @Override
    public void initOrderInfo(OrderInfoBean.DataBean dataBean) {
        order = dataBean;
        text(R.id.tv_order_status, dataBean.orderStatusName + (dataBean.afterSaleStatusName == null ? "" : " · " + dataBean.afterSaleStatusName));
        text(R.id.tv_order_code, getString(R.string.cashier_order_code, dataBean.orderCode));
        text(R.id.tv_receiver, dataBean.receiver.name + "  " + dataBean.receiver.mobile);
        text(R.id.tv_address, dataBean.receiver.provinceName + dataBean.receiver.cityName + dataBean.receiver.areaName + dataBean.receiver.detailAddress);
        LinearLayout products = findViewById(R.id.ll_products);
        products.removeAllViews();
        for (OrderListBean.Product p : dataBean.productList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_guess_like, products, false);
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(p.name);
            GlideUtil.display(this, p.picUrl).into((ImageView) row.findViewById(R.id.iv_goods));
            ((TextView) row.findViewById(R.id.tv_goods_price)).setText(UiUtils.getMoneyDouble(p.price) + " X" + p.num);
            products.addView(row);
        }
        text(R.id.tv_product_amount, UiUtils.getMoneyDouble(dataBean.productAmount));
        text(R.id.tv_freight, UiUtils.getMoneyDouble(dataBean.totalDeliveryFee));
        text(R.id.tv_coupon_amount, "-" + UiUtils.getMoneyDouble(dataBean.couponAmount + dataBean.referralCodeAmount + dataBean.promotionSavedAmount));
        show(R.id.ll_gift_card, dataBean.giftCardAmount > 0);
        text(R.id.tv_gift_card, "-" + UiUtils.getMoneyDouble(dataBean.giftCardAmount));
        text(R.id.tv_invoice, BillActivity.describe(this, dataBean.orderInvoice));
        text(R.id.tv_total, MyConfirmOrderActivity.total(this, dataBean.totalPoints, dataBean.amount));
        int s = dataBean.orderStatus;
        show(R.id.tv_cancel, s == 1);
        show(R.id.tv_pay, s == 1);
        show(R.id.tv_confirm_receive, s == 3);
        show(R.id.tv_delete, s == 4 || s == 5);
        show(R.id.tv_refund, s >= 2 && s <= 4 && dataBean.afterSaleStatusName == null);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void show(int id, boolean show) {
        findViewById(id).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancleOrder() {
        presenter.getOrderInfo(orderCode);
    }

    @Override
    public void deleteOrder() {
        finish();
    }

    @Override
    public void aftersaleReasonList(final List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs) {
        final String[] causes = new String[orderAfterSalesCauseVOs.size()];
        for (int i = 0; i < causes.length; i++) causes[i] = orderAfterSalesCauseVOs.get(i).cause;
        new AlertDialog.Builder(this).setTitle(R.string.order_info_refund_reason).setItems(causes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.applyRefund(orderCode, causes[which]);
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_big_back) {
            finish();
        } else if (id == R.id.tv_cancel) {
            presenter.cancleOrder(orderCode);
        } else if (id == R.id.tv_pay) {
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", orderCode);
            JumpUtils.ToActivity(JumpUtils.PAY_ONLINE, bundle);
        } else if (id == R.id.tv_confirm_receive) {
            presenter.confrimReceive(orderCode);
        } else if (id == R.id.tv_delete) {
            presenter.deleteOrder(orderCode);
        } else if (id == R.id.tv_refund) {
            presenter.afterSaleReasonlist();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
