package com.main.bbc.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.main.bbc.integralmall.order.IntegralConfirmOrderProductAdapter;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.check.bill.BillActivity;
import com.quarator.check.myorder.ConfirmOrderPresenterImpl;
import com.quarator.check.myorder.ConfirmOrderView;
import com.quarator.check.myorder.NoAddressDialog;
import com.quarator.check.myorder.SubmitOrderBean;
import com.quarator.receiver.ConfirmOrderBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;

/**
 * 确认订单（route order_confirm；extras businessType、skus，礼品卡 111 带 giftCardCode；没有 skus 时
 * 是购物车里选中的商品）：地址、商品、配送方式和自提门店、优惠券、优惠码、发票、金额和礼品卡；提交后进收银台，
 * 无需再付款（isPaid 1）时进支付成功页。
 * 子页面返回后重新取订单（SHOW_ORDER）；发票页（route invoice）返回的发票先保存到订单（SAVE_INVOICE）。
 */
public class MyConfirmOrderActivity extends BaseActivity implements ConfirmOrderView, View.OnClickListener {

    protected ConfirmOrderPresenterImpl presenter;
    protected int businessType;
    protected String skus;
    protected ConfirmOrderBean.DataEntity order;
    private TextView tvAddress, tvReceiver, tvDistribution, tvStore, tvCoupon, tvCouponCode;
    private TextView tvProductAmount, tvFreight, tvCouponAmount, tvGiftCard, tvInvoice, tvTotal;
    private LinearLayout llProducts;
    private EditText etRemark;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_confirm_order;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.confirm_order_title);
        tvReceiver = findViewById(R.id.tv_receiver);
        tvAddress = findViewById(R.id.tv_address);
        llProducts = findViewById(R.id.ll_products);
        tvDistribution = findViewById(R.id.tv_distribution);
        tvStore = findViewById(R.id.tv_store);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvCouponCode = findViewById(R.id.tv_coupon_code);
        tvProductAmount = findViewById(R.id.tv_product_amount);
        tvFreight = findViewById(R.id.tv_freight);
        tvCouponAmount = findViewById(R.id.tv_coupon_amount);
        tvGiftCard = findViewById(R.id.tv_gift_card);
        tvInvoice = findViewById(R.id.tv_invoice);
        tvTotal = findViewById(R.id.tv_total);
        etRemark = findViewById(R.id.et_remark);
        for (int id : new int[]{R.id.rl_big_back, R.id.ll_address, R.id.ll_distribution, R.id.tv_store, R.id.ll_coupon, R.id.ll_coupon_code, R.id.ll_invoice, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ConfirmOrderPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        businessType = getIntent().getIntExtra(Constants.BUSINESS_TYPE, 0);
        skus = getIntent().getStringExtra("skus");
        presenter.initOrder(businessType, skus, getIntent().getStringExtra("giftCardCode"));
    }

    /** 商品行的 adapter；积分订单用 IntegralConfirmOrderProductAdapter 本身（显示积分） */
    protected IntegralConfirmOrderProductAdapter productAdapter() {
        return new IntegralConfirmOrderProductAdapter(this) {
            @Override
            protected void showItem(ViewHolder holder, int position) {
                super.showItem(holder, position);
                holder.tv_price.setText(getString(com.quarator.pay.R.string.money_symbol) + UiUtils.getDoubleForDouble(mData.get(position).price));
            }
        };
    }

    @Override
    public void showOrder(ConfirmOrderBean.DataEntity data) {
        order = data;
        if (data.receiver != null) {
            tvReceiver.setText(data.receiver.name + "  " + data.receiver.mobile);
            tvAddress.setText(data.receiver.provinceName + data.receiver.cityName + data.receiver.areaName + data.receiver.detailAddress);
        } else {
            tvReceiver.setText("");
            tvAddress.setText(R.string.confirm_order_no_address);
        }
        llProducts.removeAllViews();
        IntegralConfirmOrderProductAdapter adapter = productAdapter();
        for (ConfirmOrderBean.DataEntity.MerchantListEntity merchant : data.merchantList) {
            adapter.addData(merchant.productList);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            llProducts.addView(adapter.getView(i, null, llProducts));
        }
        tvDistribution.setText(data.deliveryModeName);
        tvStore.setVisibility("pick".equals(data.deliveryMode) ? View.VISIBLE : View.GONE);
        tvStore.setText(data.pickShopName != null ? data.pickShopName : getString(R.string.confirm_order_choose_store));
        tvCoupon.setText(data.couponAmount > 0 ? "-" + UiUtils.getMoneyDouble(data.couponAmount) : getString(R.string.confirm_order_coupon_count, data.allCoupon == null ? 0 : data.allCoupon.availableQuantity));
        tvCouponCode.setText(data.referralCodeAmount > 0 ? "-" + UiUtils.getMoneyDouble(data.referralCodeAmount) : "");
        tvProductAmount.setText(UiUtils.getMoneyDouble(data.productAmount));
        tvFreight.setText(UiUtils.getMoneyDouble(data.totalDeliveryFee));
        tvCouponAmount.setText("-" + UiUtils.getMoneyDouble(data.couponAmount + data.referralCodeAmount + data.promotionSavedAmount));
        findViewById(R.id.ll_gift_card).setVisibility(data.giftCardAmount > 0 ? View.VISIBLE : View.GONE);
        tvGiftCard.setText("-" + UiUtils.getMoneyDouble(data.giftCardAmount));
        tvInvoice.setText(BillActivity.describe(this, data.orderInvoice));
        tvTotal.setText(total(this, data.totalPoints, data.amount));
    }

    /** 订单的应付：积分订单写成“积分 + 金额”（确认页、订单列表和订单详情共用） */
    public static String total(Context context, String totalPoints, double amount) {
        return totalPoints != null ? context.getString(R.string.confirm_order_points_total, totalPoints, UiUtils.getMoneyDouble(amount)) : UiUtils.getMoneyDouble(amount);
    }

    @Override
    public void submitOrder(SubmitOrderBean.Data data) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", data.orderCode);
        JumpUtils.ToActivity(data.isPaid == 1 ? JumpUtils.PAY_SUCCESS : JumpUtils.PAY_ONLINE, bundle);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_big_back) {
            finish();
        } else if (order == null) {
            return;
        } else if (id == R.id.ll_address) {
            JumpUtils.ToActivityFoResult(JumpUtils.SELECT_ADDRESS, new Bundle(), 1, this);
        } else if (id == R.id.ll_distribution) {
            JumpUtils.ToActivityFoResult(JumpUtils.DISTRIBUTION, new Bundle(), 2, this);
        } else if (id == R.id.tv_store) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", String.valueOf(order.merchantList.get(0).merchantId));
            JumpUtils.ToActivityFoResult(JumpUtils.CHOOSE_STORE, bundle, 3, this);
        } else if (id == R.id.ll_coupon) {
            JumpUtils.ToActivityFoResult(JumpUtils.CHOOSE_COUPON, new Bundle(), 4, this);
        } else if (id == R.id.ll_coupon_code) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.BUSINESS_TYPE, businessType);
            bundle.putString("skus", skus);
            bundle.putSerializable("couponList", order.orderReferralCode);
            JumpUtils.ToActivityFoResult(JumpUtils.COUPON_CODE, bundle, 5, this);
        } else if (id == R.id.ll_invoice) {
            JumpUtils.ToActivityFoResult(JumpUtils.INVOICE, new Bundle(), 6, this);
        } else if (id == R.id.tv_submit) {
            if (order.receiver == null) {
                NoAddressDialog dialog = new NoAddressDialog(this);
                dialog.setNoAddress(0);
                dialog.setCallBack(new NoAddressDialog.AddAddressCallback() {
                    @Override
                    public void addAddress() {
                        JumpUtils.ToActivityFoResult(JumpUtils.SELECT_ADDRESS, new Bundle(), 1, MyConfirmOrderActivity.this);
                    }
                });
                dialog.show();
            } else {
                presenter.submitOrder(etRemark.getText().toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            presenter.saveInvoice(data.getIntExtra("invoiceType", 0), data.getStringExtra("invoiceTitle"), data.getStringExtra("taxpayerIdentificationCode"));
        } else {
            presenter.showOrder();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
