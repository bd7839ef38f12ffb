/*
 * Shows the coupons returned by the order-preview endpoint, grouped per merchant with a separate
 * freight-voucher group, and saves the user's choice back to the server. Loading starts in
 * doBusiness with usable coupons, and the two radio buttons reload either usable (isAvailable 1)
 * or unusable (isAvailable 0) ones. Each load filters the response into mData, regroups it with
 * creatData and hands the groups to the adapter. Taps on a coupon arrive through ChooseCounpon,
 * which edits the selected flags held by the adapter's beans, while checking the checkbox clears
 * all of them and makes submit send an empty choice. saveUseCoupon posts the choice and closes the
 * screen with RESULT_OK once the server answers code "0".
 */
package com.main.bbc.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.receiver.MyConfirmOrderBean;
import com.quarator.utils.ToastUtils;
import com.elrazo.supplychain.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCouponActivity extends BaseActivity implements View.OnClickListener, MyChooseCouponAdapter.ChooseCouponOnClick {

    private ImageView mBack;
    private CheckBox mCheckBox;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonCanUse;
    private RadioButton mRadioButtonNoUse;
    private ListView mListView;
    private TextView mSubmit;
    /**
     * Holds the grouped coupons shown in the list and their selected flags; useCouponlist swaps in
     * a new empty instance when a load finds nothing, and any new instance must get
     * setChooseCouponOnClick again or taps stop reaching this activity.
     */
    private MyChooseCouponAdapter mAdapter;

    private RadioButton mRadioButton;
    private LinearLayout mNoData;
    /**
     * Coupons of the currently shown availability, emptied at the start of every useCouponlist
     * call, refilled from the response and then grouped by creatData.
     */
    List<MyConfirmOrderBean.DataBean.AllCouponBean.TempCouponsBean> mData;
    @Override
    public int bindLayout() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    public void initView(View view) {

        mBack = (ImageView) findViewById(R.id.activity_choose_coupon_back);
        mCheckBox = (CheckBox) findViewById(R.id.activity_choose_coupon_checkBox);
        mRadioGroup = (RadioGroup) findViewById(R.id.activity_choose_coupon_radioGroup);
        mRadioButtonCanUse = (RadioButton) findViewById(R.id.activity_choose_coupon_can_use);
        mRadioButtonNoUse = (RadioButton) findViewById(R.id.activity_choose_coupon_no_use);
        mListView = (ListView) findViewById(R.id.activity_choose_coupon_listview);
        mSubmit = (TextView) findViewById(R.id.activity_choose_coupon_submit);
        mNoData = findViewById(R.id.ll_nocoupon_data);
        // The adapter reports coupon taps back to this activity through ChooseCounpon.
        mAdapter = new MyChooseCouponAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setChooseCouponOnClick(this);
        mData = new ArrayList<>();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // Checking the box sets selected to 0 on every coupon in every group; unchecking does
        // nothing here, so ChooseCounpon can call setChecked(false) without touching any
        // selection.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b && mAdapter.getCount()>0){
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        for (int j = 0; j < mAdapter.getItem(i).getCouponlist().size(); j++) {
                            mAdapter.getItem(i).getCouponlist().get(j).setSelected(0);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Switching tabs reloads from the server instead of filtering what is already shown: the
        // usable tab asks for isAvailable 1, the other tab for 0.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.activity_choose_coupon_can_use){
                    useCouponlist(1);
                }else  if(i == R.id.activity_choose_coupon_no_use){
                    useCouponlist(0);
                }
            }
        });
    }

    /**
     * @param flag 0:不可用，1：可用
     */
    private void useCouponlist(final int flag) {

        // mData is emptied before the request is sent, so after the response it holds only coupons
        // from that response whose isAvailable equals flag.
        mData.clear();
        Map<String,Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token",null));
        OkHttpManager.postJsonAsyn(Constants.SHOW_ORDER, new OkHttpManager.ResultCallback<MyConfirmOrderBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(MyConfirmOrderBean response) {
                // A null response or any code other than "0" leaves the list and the checkbox as
                // they are.
                if (response != null && response.code.equals("0")){
                    if(response.data !=null && response.data.allCoupon !=null && response.data.allCoupon.tempCoupons != null && response.data.allCoupon.tempCoupons.size() > 0 ){
                        for (int i = 0; i < response.data.allCoupon.tempCoupons.size(); i++) {
                            // Example: with flag 1 and three coupons whose isAvailable are 1, 0
                            // and 1, the first and third are kept.
                            if(response.data.allCoupon.tempCoupons.get(i).isAvailable == flag){
                                mData.add(response.data.allCoupon.tempCoupons.get(i));
                            }
                        }
                        if(mData.size() > 0){
                            showCouponDataView();
                            // creatData returns null rather than an empty list when no coupon fits
                            // a group, for example when every kept coupon is non-freight with an
                            // empty merchantId, so nothing is added then.
                            List<MyCouponBean.CouponBean> creatData = creatData(mData);
                            if(creatData != null && creatData.size() > 0){
                                mAdapter.addData(creatData);
                            }
                        }else{
                            noCouponDataView();
                            if(flag == 1){
                                ToastUtils.showToast(getString(com.quarator.R.string.no_coupon));
                            }else{
                                ToastUtils.showToast(getString(com.quarator.R.string.no_coupon_t));
                            }
                            // A fresh, empty adapter replaces the old one so coupons from the
                            // previous tab do not stay on screen; the click callback has to be set
                            // on it again.
                            mAdapter = new MyChooseCouponAdapter(mContext);
                            mListView.setAdapter(mAdapter);
                            mAdapter.setChooseCouponOnClick(ChooseCouponActivity.this);
                        }

                    }else{
                        // When the response carries no coupons at all, the checkbox is forced on
                        // and locked, so submit can only save the empty choice; setChecked(true)
                        // also runs the listener above, which clears selections if the adapter
                        // still has rows.
                        mCheckBox.setChecked(true);
                        mCheckBox.setEnabled(false);
                    }
                }
            }
        },params);

    }

    private void noCouponDataView() {
        mListView.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    private void showCouponDataView() {
        mListView.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load always shows the usable coupons.
        useCouponlist(1);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_choose_coupon_back:
                finish();
                break;

            case R.id.activity_choose_coupon_submit:
                // A checked box takes priority over any selected coupons: the empty string makes
                // saveUseCoupon send the cleared choice.
                if(mCheckBox.isChecked()){
                    saveUseCoupon("");
                }else{
                    chooseCoupon();
                }
                break;
        }

    }

     /**
      * Groups coupons in two passes: first it collects distinct group keys in first-seen order,
      * using the freight-voucher label for couponDeductionType 1 and the merchantId otherwise,
      * then it copies the matching coupons into one CouponBean per key. Example: coupons A (type
      * 1, merchant m1), B (type 2, m1) and C (type 2, m2) give keys [freight label, m1, m2] and
      * groups [A], [B], [C]. Non-freight coupons with an empty merchantId match no key and are
      * dropped.
      */
     private List<MyCouponBean.CouponBean> creatData(List<MyConfirmOrderBean.DataBean.AllCouponBean.TempCouponsBean> result) {


        List<String> merchantIdList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if(result.get(i).couponDeductionType == 1 && !merchantIdList.contains(getString(com.quarator.R.string.freight_voucher))){
                merchantIdList.add(getString(com.quarator.R.string.freight_voucher));
            }else if(result.get(i).couponDeductionType != 1 && !TextUtils.isEmpty(result.get(i).merchantId) && !merchantIdList.contains(result.get(i).merchantId)) {
                merchantIdList.add(result.get(i).merchantId);
            }
        }

        List<MyCouponBean.CouponBean> data = new ArrayList<>();

        for (int i = 0; i < merchantIdList.size(); i++) {
            MyCouponBean.CouponBean couponBean = new MyCouponBean.CouponBean();
            List<MyCouponBean.CouponBean.Bean> childList1= new ArrayList<>();
            couponBean.setCouponlist(childList1);
            for (int j = 0; j < result.size(); j++) {
                //显示免邮券
                if(merchantIdList.get(i).equals(getString(com.quarator.R.string.freight_voucher)) && result.get(j).couponDeductionType == 1){
                    MyCouponBean.CouponBean.Bean bean = new MyCouponBean.CouponBean.Bean();
                    bean.setCouponValue(result.get(j).couponValue);
                    bean.setCouponId(result.get(j).couponId);
                    bean.setThemeTitle(result.get(j).themeTitle);
                    bean.setStartTime(result.get(j).startTime);
                    bean.setEndTime(result.get(j).endTime);
                    bean.setMoneyRule(result.get(j).moneyRule);
                    bean.setIsAvailable(result.get(j).isAvailable);
                    bean.setSelected(result.get(j).selected);
                    bean.setThemeType(result.get(j).themeType);
                    bean.setOverDate(result.get(j).overDate);
                    bean.setUnavailableReason(result.get(j).unavailableReason);
                    bean.setCouponDeductionType(result.get(j).couponDeductionType);
                    bean.setCouponDiscountType(result.get(j).couponDiscountType);
                    bean.setMerchantName(result.get(j).merchantName);
                    couponBean.getCouponlist().add(bean);
                    couponBean.setMerchantName(getString(com.quarator.R.string.freight_voucher));
                    // Each match overwrites the group's merchantId, so the freight group ends up
                    // with the merchantId of its last coupon.
                    couponBean.setMerchantId(result.get(j).merchantId);
                }else if(merchantIdList.get(i).equals(result.get(j).merchantId) && result.get(j).couponDeductionType != 1){ //显示商户券
                    MyCouponBean.CouponBean.Bean bean = new MyCouponBean.CouponBean.Bean();
                    bean.setCouponValue(result.get(j).couponValue);
                    bean.setCouponId(result.get(j).couponId);
                    bean.setThemeTitle(result.get(j).themeTitle);
                    bean.setStartTime(result.get(j).startTime);
                    bean.setEndTime(result.get(j).endTime);
                    bean.setMoneyRule(result.get(j).moneyRule);
                    bean.setIsAvailable(result.get(j).isAvailable);
                    bean.setSelected(result.get(j).selected);
                    bean.setThemeType(result.get(j).themeType);
//                    券的抵用方式 ‘1 运费抵用券’
                    bean.setCouponDeductionType(result.get(j).couponDeductionType);
                    bean.setOverDate(result.get(j).overDate);
                    bean.setUnavailableReason(result.get(j).unavailableReason);
                    bean.setCouponDiscountType(result.get(j).couponDiscountType);
                    bean.setMerchantName(result.get(j).merchantName);
                    couponBean.getCouponlist().add(bean);
                    couponBean.setMerchantName(result.get(j).merchantName);
                    couponBean.setMerchantId(result.get(j).merchantId);
                }
            }
            // Only keys that matched at least one coupon become groups.
            if(couponBean.getCouponlist().size() > 0){
                data.add(couponBean);
            }
        }
        if(data.size() > 0){
            return data;
        }else{
            return null;

        }
    }

    private void saveUseCoupon(String s) {

        Map<String,Object> params = new HashMap<>();
        // Three request shapes: an empty s clears the choice with selected "0" and couponId "0", a
        // comma-joined list goes under couponIds, and a single id goes under couponId; the last
        // two send selected "1".
        if(TextUtils.isEmpty(s)) {
            params.put("selected","0");
            params.put("couponId","0");

        }else if(s.contains(",")){
            params.put("couponIds",s);
            params.put("selected","1");
        }else{
            params.put("couponId",s);
            params.put("selected","1");
        }
        params.put("ut", MyApplication.getValueByKey("token",null));

                OkHttpManager.postJsonAsyn(Constants.SAVE_COUPON, new OkHttpManager.ResultCallback<BaseRequestBean>() {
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
                        // The screen closes only when code is "0". On any other code it stays
                        // open, with no message shown; an error shows a toast.
                        if (response != null && response.code.equals("0")){
                            setResult(Activity.RESULT_OK,null);
                            finish();
                        }
                    }
                },params);
    }

    /**
     * 选择抵用券
     */
    private void chooseCoupon() {

        // Selected ids are joined with commas in group and list order; for example, selecting ids
        // 11 and 22 yields "11,22", which saveUseCoupon sends as couponIds.
        String couponId = "";
        if(mAdapter.getCount()>0){
            for (int i = 0; i < mAdapter.getCount(); i++) {
                for (int j = 0; j < mAdapter.getItem(i).getCouponlist().size(); j++) {
                    if(mAdapter.getItem(i).getCouponlist().get(j).getSelected()==1){

                        if(TextUtils.isEmpty(couponId)){
                            couponId = mAdapter.getItem(i).getCouponlist().get(j).getCouponId();
                        }else{
                            couponId = couponId + "," +mAdapter.getItem(i).getCouponlist().get(j).getCouponId();
                        }
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(couponId)){
            saveUseCoupon(couponId);
        }else{
            // With nothing selected, no request is made and only a prompt is shown.
            ToastUtils.showToast(getString(com.quarator.R.string.please_choose_coupon));
        }
    }

    /**
     * Handles a tap on coupon childPosition of group groupPosition. The checkbox is unchecked
     * first, even when the tapped coupon has isAvailable 0 and the method then returns early.
     * Otherwise the tapped coupon toggles between 0 and 1; when couponDeductionType is not 1,
     * every other coupon in that group is set to 0, leaving at most the tapped one selected, while
     * with 1 the other selections in the group stay. Other groups are never touched, so several
     * groups can each hold a selection.
     */
    @Override
    public void ChooseCounpon(int groupPosition, int childPosition, int couponDeductionType) {
        mCheckBox.setChecked(false);
        if(((MyCouponBean.CouponBean.Bean)mAdapter.getItem(groupPosition).getCouponlist().get(childPosition)).isAvailable==0){
            return;
        }
        for (int j = 0; j < mAdapter.getItem(groupPosition).getCouponlist().size(); j++) {

            if(j == childPosition){
                if(((MyCouponBean.CouponBean.Bean)mAdapter.getItem(groupPosition).getCouponlist().get(j)).getSelected()==1){
                    ((MyCouponBean.CouponBean.Bean)mAdapter.getItem(groupPosition).getCouponlist().get(j)).setSelected(0);
                }else{
                    ((MyCouponBean.CouponBean.Bean)mAdapter.getItem(groupPosition).getCouponlist().get(j)).setSelected(1);
                }
            }else if(couponDeductionType !=1){
                ((MyCouponBean.CouponBean.Bean)mAdapter.getItem(groupPosition).getCouponlist().get(j)).setSelected(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
