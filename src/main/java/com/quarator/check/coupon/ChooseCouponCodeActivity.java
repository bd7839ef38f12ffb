/*
 * Screen that lists the order's referral codes split into usable and unusable tabs, lets the user
 * pick one usable code and submits that choice to the server. The code list arrives as a
 * serializable intent extra and is sorted by isAvailable into two lists. The adapter is fed from
 * those lists, and item clicks set the current selection through onItemClick. The title-bar action
 * opens AddCouponCodeWindow; a code entered there is claimed on the server, and the order data is
 * reloaded to rebuild both lists. Submit may ask for confirmation depending on the code's sharing
 * flags, then saves the choice and finishes with RESULT_OK.
 */
package com.quarator.check.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.order.R;
import com.quarator.receiver.ConfirmOrderBean;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.ProgressDialog.CustomDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCouponCodeActivity extends BaseActivity implements View.OnClickListener, CouponCodeAdapter.OnItemClickListener {

    private RadioGroup mRadioGroup;
    private CouponCodeAdapter adapter;
    private RecyclerView activityChooseCouponRecy;
    private String skus;
    private LinearLayout linearLayout;
    /**
     * Entries with isAvailable 1 go here and every other value goes to notAvailableList. Both
     * lists are rebuilt in place by reReferralCode.
     */
    List<ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode> availableList = new ArrayList<>();
    List<ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode> notAvailableList = new ArrayList<>();
    /**
     * The code picked in the list, or null when nothing is picked or the pick was cleared by
     * tapping the checked row again.
     */
    private ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCode;
    protected int businessType = 0;
    /**
     * Holds the most recently opened add-code popup so the claim response can dismiss it.
     */
    AddCouponCodeWindow couponWindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_couponcode;
    }

    @Override
    public void initPresenter() {

        // Sent back to the server as businessType when the order data is reloaded.
        businessType = getIntent().getIntExtra(Constants.BUSINESS_TYPE, 0);

        skus = getIntent().getStringExtra("skus");
        // May be absent, in which case both lists stay empty and the adapter is not filled.
        ConfirmOrderBean.DataEntity.ReferralCodeEntity codeEntityList = (ConfirmOrderBean.DataEntity.ReferralCodeEntity) getIntent().getSerializableExtra("couponList");

        if (codeEntityList != null) {
            for (ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCode : codeEntityList.referralCodes) {
                if (referralCode.isAvailable == 1) {
                    availableList.add(referralCode);
                } else {
                    notAvailableList.add(referralCode);
                }
            }
            // adapter is created in initView, so initView must already have run; otherwise this
            // call fails on a null adapter.
            adapter.setData(availableList);
        }

    }

    @Override
    public void initView(View view) {
        //标题
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_name);
        mTvTitle.setText(R.string.Use_discount_codes);
        mTvTitle.setTextColor(Color.parseColor("#222222"));

        //标题右侧
        TextView titlebar_tv_right_text = (TextView) view.findViewById(R.id.tv_right_text);
        titlebar_tv_right_text.setText(R.string.add);
        titlebar_tv_right_text.setTextColor(Color.parseColor("#222222"));
        titlebar_tv_right_text.setOnClickListener(this);
        //标题返回按钮
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView activityChooseCouponSubmit = (TextView) findViewById(R.id.activity_choose_coupon_submit);
        activityChooseCouponSubmit.setOnClickListener(this);
        linearLayout = (LinearLayout) findViewById(R.id.activity_choose_coupon_ll); //最外层的布局
        mRadioGroup = (RadioGroup) findViewById(R.id.activity_choose_coupon_radioGroup);
        activityChooseCouponRecy = (RecyclerView) findViewById(R.id.activity_choose_coupon_recy);
        activityChooseCouponRecy.setLayoutManager(new LinearLayoutManager(ChooseCouponCodeActivity.this));
        adapter = new CouponCodeAdapter(ChooseCouponCodeActivity.this);
        adapter.setOnItemClickListener(this);
        activityChooseCouponRecy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        // The first button shows the usable codes and the second shows the unusable ones. The
        // adapter copies whichever list it is given.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.activity_choose_coupon_code) {
                    adapter.setData(availableList);
                }
                if (checkedId == R.id.activity_choose_referral_code) {
                    adapter.setData(notAvailableList);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_text) {
            // A new popup is built on each click, and the field then points to this latest one.
            couponWindow = new AddCouponCodeWindow(ChooseCouponCodeActivity.this);
            couponWindow.setmGetCouponCallBack(new AddCouponCodeWindow.GetCouponCallBack() {
                @Override
                public void callBack(String couponThemeId) {
                    receiveCouponCode(couponThemeId);
                }
            });
            // linearLayout is only used as the anchor window token. Gravity places the popup at
            // the bottom centre.
            couponWindow.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v.getId() == R.id.activity_choose_coupon_submit) {
            // With no selection an empty id is saved, which clears any code on the order.
            if (referralCode == null || TextUtils.isEmpty(String.valueOf(referralCode.referralCodeId))) { //未选择优惠券
                saveUseCouponCode("");
            } else {
                // Each sharing flag equal to 0 restricts stacking. If both are 0 the first hint is
                // shown. If only shareWithCoupon is 0 (e.g. coupon 0, promotion 1) the second is
                // shown. If only shareWithPromotion is 0 the third is shown. The save happens only
                // when the user confirms the dialog.
                if (referralCode.shareWithCoupon == 0 && referralCode.shareWithPromotion == 0) { //全不共享
                    CustomDialog customDialog = new CustomDialog(ChooseCouponCodeActivity.this, getString(R.string.Discount_code_hint1), 7);
                    customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            saveUseCouponCode(String.valueOf(referralCode.referralCodeId));
                        }
                    });
                    customDialog.show();
                } else if (referralCode.shareWithCoupon == 0) { //不可与优惠券共享
                    CustomDialog customDialog = new CustomDialog(ChooseCouponCodeActivity.this, getString(R.string.Discount_code_hint2), 7);
                    customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            saveUseCouponCode(String.valueOf(referralCode.referralCodeId));
                        }
                    });
                    customDialog.show();
                } else if (referralCode.shareWithPromotion == 0) { //不可与促销共享
                    CustomDialog customDialog = new CustomDialog(ChooseCouponCodeActivity.this, getString(R.string.Discount_code_hint3), 7);
                    customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            saveUseCouponCode(String.valueOf(referralCode.referralCodeId));
                        }
                    });
                    customDialog.show();
                } else {
                    // Both flags are non-zero, so the code can be combined with coupons and
                    // promotions and is saved without asking.
                    saveUseCouponCode(String.valueOf(referralCode.referralCodeId));
                }
            }
        }
    }

    /**
     * Sends the chosen id, or an empty string, with the stored token as JSON. Code "0" closes the
     * screen with RESULT_OK and no data. Any other reply shows the server message, and a network
     * error shows a generic toast.
     */
    private void saveUseCouponCode(String couponId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("referralCodeId", couponId);
        params.put("ut", MyApplication.getValueByKey("token", null));
        OkHttpManager.postJsonAsyn(Constants.SAVE_COUPON_CODE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {

                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {

                // The order screen gets no result data, only RESULT_OK, so it has to reload the
                // order itself to see the chosen code.
                if (response != null && response.code.equals("0")) {
                    ChooseCouponCodeActivity.this.setResult(RESULT_OK, null);
                    ChooseCouponCodeActivity.this.finish();
                } else if (response != null) {
                    ToastUtils.showToast(response.message);
                }
            }
        }, params);
    }

    /**
     * Claims a typed code for the user as a form post with type "2". Any reply refreshes the code
     * lists and closes the popup. A server failure reported through onFailed only shows its
     * message.
     */
    private void receiveCouponCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("referralCode", code);
        params.put("ut", MyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(Constants.RECEIVE_COUPON_CODE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // response.message is shown before the refresh, and couponWindow is dismissed
                // last. That field is the popup that started this request unless another was
                // opened meanwhile.
                ToastUtils.showToast(response.message);
                reReferralCode();
                couponWindow.dismiss();
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showToast(msg);
            }
        }, params);
    }

    /**
     * 刷新订单页面所有数据
     */
    private void reReferralCode() {
        // Rebuilds the order data with the same token, area and businessType the order uses.
        // areaCode falls back to an empty string when none is stored.
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        params.put("businessType", businessType + "");
        // skus is sent only when the intent supplied a non-empty value.
        if (!StringUtils.isEmpty(skus)) {
            params.put("skus", skus);
        }
        // The loading indicator is hidden in both onResponse and onFinish, so it closes even when
        // the reply is unusable.
        showLoading();
        OkHttpManager.postJsonAsyn(Constants.INIT_ORDER, new OkHttpManager.ResultCallback<ConfirmOrderBean>() {
            @Override
            public void onFinish() {
                hideLoading();
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ConfirmOrderBean response) {
                hideLoading();
                if (response == null) return;
                // On any other code, or with no data, both lists are left unchanged.
                if (response != null && response.data != null && response.code.equals("0")) {
                    // The lists are cleared in place; the adapter keeps its own copy until setData
                    // is called again below.
                    availableList.clear();
                    notAvailableList.clear();
                    for (ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCode : response.data.orderReferralCode.referralCodes) {
                        if (referralCode.isAvailable == 1) {
                            availableList.add(referralCode);
                        } else {
                            notAvailableList.add(referralCode);
                        }
                    }
                    // The usable list is shown whatever tab the radio group currently has checked.
                    adapter.setData(availableList);
                }
            }
        }, params);
    }

    @Override
    public void onItemClick(int position, ConfirmOrderBean.DataEntity.ReferralCodeEntity.ReferralCode referralCode) {
        // Taps on unusable codes are ignored. A null code clears the selection, and that is what
        // the adapter sends when a checked row is tapped again.
        if (referralCode != null && referralCode.isAvailable == 0) return;
        this.referralCode = referralCode;
    }
}
