/*
 * Runs the first registration screen, which collects a phone number and SMS code. Tapping the
 * captcha button validates the phone, then asks the presenter whether it is already registered;
 * the callbacks needCheckImgVerificationCode and notNeedCheckImgVerificationCode lead to
 * getValidateCode, either directly or after the image-code dialog is confirmed. A successful send
 * closes that dialog and starts a 60-second countdown on the button. Tapping next needs both
 * fields non-empty and the agreement box checked; it then stores the values in MyApplication and
 * calls Register. State shared across these steps: the selected GJDQBean, the countdown timer, the
 * reused dialog fragment and checkAgree.
 */
package com.quarator.login.newlogin.register;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.R;
import com.quarator.login.loginfragment.ImgVerificationCodeDialogFragment;
import com.quarator.login.utils.GjdqUtil;
import com.quarator.login.view.GJDQBean;
import com.quarator.login.view.GJDQPopwindow;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.RUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

/**
 * 注册;
 */

public class RegisterFirstActivity extends BaseActivity implements RegisterView, View.OnClickListener, TextWatcher {

    protected RelativeLayout rl_big_back;
    protected RelativeLayout rl_cha;
    protected EditText et_input_phone;
    protected RelativeLayout rl_cha_validate_code;
    protected EditText et_input_validate_code;
    protected TextView tv_next;
    protected TextView tv_name;
    protected View head;
    protected TextView tv_get_captcha;
    /**
     * Created in initPresenter; every network step on this screen goes through it, so it must
     * exist before doBusiness or any click runs.
     */
    protected RegisterPresenter mPresenter;
    /**
     * Created on first need and then reused, so the error message and bytes set later reach the
     * dialog currently on screen.
     */
    protected ImgVerificationCodeDialogFragment mImgVerificationCodeDialogFragment;

    /**
     * Non-null only while a countdown runs. doCountDownTimeWork uses it as a guard, and onFinish
     * and destroy reset it to null so a new countdown can start.
     */
    private CountDownTimer mCountDownTimer;
    private TextView phoneGjdq;
    GJDQPopwindow gjdqPopwindow;
    /**
     * Handed to doCountDownTimeWork after a successful send, so the countdown text and
     * clickability apply to this button.
     */
    public TextView getCaptchaText() {
        return tv_get_captcha;
    }

    public GJDQBean getCurGJDQbean() {
        return curGJDQbean;
    }

    public void setCurGJDQbean(GJDQBean curGJDQbean) {
        this.curGJDQbean = curGJDQbean;
    }

    /**
     * Stays null until a region is picked in the popup; while null, the phone is checked with
     * StringUtils.checkPhone instead of GjdqUtil.chechGjdqPhone.
     */
    private GJDQBean curGJDQbean = null;



    @Override
    public void initPresenter() {
        mPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register1;
    }

    @Override
    public void initView(View rootView) {
        head = rootView.findViewById(R.id.head);
        head.setVisibility(View.VISIBLE);
        tv_name = rootView.findViewById(R.id.tv_name);
        et_input_phone = rootView.findViewById(R.id.et_input_phone);
        rl_cha = rootView.findViewById(R.id.rl_cha);
        et_input_validate_code = rootView.findViewById(R.id.et_input_validate_code);
        rl_cha_validate_code = rootView.findViewById(R.id.rl_cha_validate_code);
        tv_next = rootView.findViewById(R.id.tv_next);
        tv_agreement = rootView.findViewById(R.id.tv_agreement);
        tv_get_captcha = rootView.findViewById(R.id.tv_get_captcha);
        rl_big_back = rootView.findViewById(R.id.rl_big_back);

        tv_name.setText(R.string.lr_register);
        rl_cha.setOnClickListener(this);
        rl_cha_validate_code.setOnClickListener(this);
        tv_get_captcha.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Starts disabled; afterTextChanged enables it only once both the phone and code fields
        // hold text.
        tv_next.setEnabled(false);
        rl_big_back.setOnClickListener(this);


        StringUtils.operateCha(et_input_phone, rl_cha);
        StringUtils.operateCha(et_input_validate_code, rl_cha_validate_code);

        tv_get_captcha.setTextColor(RUtils.getColorById(getContext(), "blue_color"));
        tv_next.setTextColor(RUtils.getColorById(getContext(), "white"));

        // Both fields share this watcher, so an edit to either one re-evaluates the next button.
        et_input_phone.addTextChangedListener(this);
        et_input_validate_code.addTextChangedListener(this);
        phoneGjdq = rootView.findViewById(R.id.et_input_phone_gjdq);
        phoneGjdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused; each tap toggles it between
                // shown and dismissed.
                if (gjdqPopwindow == null) {
                    gjdqPopwindow = new GJDQPopwindow(RegisterFirstActivity.this);
                }
                if (!gjdqPopwindow.isShowing()) {
                    gjdqPopwindow.showAsDropDown(phoneGjdq);
                } else {
                    gjdqPopwindow.dismiss();
                }
                // The selection callback is set on every tap. Choosing an item stores the bean,
                // shows its name and closes the popup, and later captcha requests validate the
                // phone against that bean.
                gjdqPopwindow.setCallBack(new GJDQPopwindow.itemCallBack() {
                    @Override
                    public void itemChoose(GJDQBean data) {
                        setCurGJDQbean(data);
                        phoneGjdq.setText(data.getName());
                        gjdqPopwindow.dismiss();
                    }
                });
            }
        });
        checkebox_register = rootView.findViewById(R.id.checkebox_register);
        // checkAgree mirrors the checkbox and starts false, so the next button refuses to continue
        // until the box is ticked.
        checkebox_register.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkAgree = true;
                } else {
                    checkAgree = false;

                }
            }
        });
        tv_agreement_privacy = rootView.findViewById(R.id.tv_agreement_privacy);
        tv_agreement_privacy.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        mPresenter.getUserProtocol();
    }


    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Cancelling stops onTick from writing to the button after the screen ends; clearing the
        // field resets the guard used in doCountDownTimeWork.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(rl_cha)) {
            et_input_phone.setText("");
        } else if (v.equals(rl_cha_validate_code)) {
            et_input_validate_code.setText("");
        } else if (v.equals(tv_get_captcha)) {
            // The phone is validated against the chosen region bean if there is one, otherwise
            // against StringUtils.checkPhone. A failed check returns before any code is requested.
            if (curGJDQbean != null) {
                boolean gjdqPhone = GjdqUtil.chechGjdqPhone(curGJDQbean, et_input_phone.getText().toString());
                if (!gjdqPhone) {
                    return;
                }
            } else {
                if (!StringUtils.checkPhone(et_input_phone.getText().toString())) {
                    return;
                }
            }
            onBtnGetVerificationCodeClick();
        } else if (v.equals(tv_agreement)) {
            Bundle bundle = new Bundle();
            // Both agreement links open the "user_protocol" route and differ only in the entryType
            // value passed in the bundle.
            bundle.putInt("entryType", 3);
            JumpUtils.ToActivity("user_protocol", bundle);
        } else if (v.equals(tv_next)) {
            if (et_input_phone == null) {
                return;
            }
            if (et_input_phone.getText() == null) {
                return;
            }
            if (et_input_validate_code == null) {
                return;
            }
            if (et_input_validate_code.getText() == null) {
                return;
            }
            // The agreement must be ticked before anything is stored or sent to the presenter.
            if (!checkAgree) {
                ToastUtils.showShort("请阅读并勾选协议");
                return;
            }
            // These values are stored and passed to Register as the raw field text, while
            // getTelephone and getVerificationCode return trimmed text. For example, " 138 " is
            // stored with its spaces.
            MyApplication.putValueByKey("mobile", et_input_phone.getText().toString());
            MyApplication.putValueByKey("identifying_code", et_input_validate_code.getText().toString());
            mPresenter.Register(et_input_phone.getText().toString(), et_input_validate_code.getText().toString());

        } else if (v.equals(rl_big_back)) {
            finish();
        } else if (v.equals(tv_agreement_privacy)) {//用户协议和隐私政策
            Bundle bundle = new Bundle();
            bundle.putInt("entryType", 11);
            JumpUtils.ToActivity("user_protocol", bundle);
        }

    }

    @Override
    public void setAlias(String mobile) {
    }


    /**
     * Builds a fresh document from the fields. An empty phone stops here with a toast; otherwise
     * the registered check starts the code-sending chain.
     */
    protected void onBtnGetVerificationCodeClick() {
        LoginDocument document = getLoginDocument();
        if (document.isTelephoneEmpty()) {
            ToastUtils.showShort(getString(R.string.input_phone));
            return;
        }
        mPresenter.checkPhoneIsRegistered(document);
    }

    /**
     * Each call returns a new document holding the trimmed phone, REGISTER_TYPE and the trimmed
     * code; the setters are chained, so each one returns the document.
     */
    protected LoginDocument getLoginDocument() {
        LoginDocument document = new LoginDocument();
        document
                .setTelephone(getTelephone())
                .setCaptchasType(getCurrentType())
                .setVerificationCode(getVerificationCode());
        return document;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public int getCurrentType() {
        return Constants.REGISTER_TYPE;
    }

    @Override
    public String getVerificationCode() {
        return et_input_validate_code.getText().toString().trim();
    }

    @Override
    public String getTelephone() {
        return et_input_phone.getText().toString().trim();
    }

    @Override
    public void onTelephoneAlreadyRegistered(LoginDocument loginDocument) {
        ToastUtils.showShort(loginDocument.getMessage());
    }

    @Override
    public void sendVerificationCodeSuccessful(LoginDocument doc) {
        // Shows the server message when present; a null or empty message falls back to the default
        // success string.
        if (doc.getMessage() != null && !TextUtils.isEmpty(doc.getMessage())) {
            ToastUtils.showShort(doc.getMessage());
        } else {
            ToastUtils.showShort(getContext().getString(R.string.jrmf_rp_verify_code_suss));
        }
        // The dialog is closed only when the send went through the image check; the countdown then
        // starts in either case.
        if (doc.isNeedImgVerificationCode()) {
            dismissImgVerificationCodeDialog();
        }
        doCountDownTimeWork(getCaptchaText());
    }

    @Override
    public void sendVerificationCodeFailed(LoginDocument doc) {
        // When the image check was used, a new image is requested and the error is shown inside
        // the dialog; otherwise the error goes to a toast, with a generic failure string if the
        // message is empty.
        if (doc.isNeedImgVerificationCode()) {
            //每次有问题 都重新生成一次验证码
            mPresenter.checkImgVerificationAvailable(doc);
            //如果发送验证码有错误就显示出来
            showImgVerificationCodeDialogErrorMessage(doc.getMessage());
        } else {
            if (!StringUtils.isEmpty(doc.getMessage())) {
                ToastUtils.showShort(doc.getMessage());
            } else {
                ToastUtils.showShort(MyApplication.gainContext().getString(R.string.failure_to_obtain));
            }
        }
    }

    @Override
    public void notNeedCheckImgVerificationCode(LoginDocument doc) {
        mPresenter.getValidateCode(doc);
    }

    @Override
    public void needCheckImgVerificationCode(final LoginDocument doc) {
        showImgVerificationDialog(doc);
    }

    /**
     * 展示验证码对话框
     *
     * @param doc 文档信息
     */
    private void showImgVerificationDialog(final LoginDocument doc) {
        if (mImgVerificationCodeDialogFragment == null) {
            mImgVerificationCodeDialogFragment = new ImgVerificationCodeDialogFragment();
        }
        mImgVerificationCodeDialogFragment
                .setOnImgVerificationCodClickListener(new ImgVerificationCodeDialogFragment.OnImgVerificationCodClickListener() {
                    @Override
                    public void onClick() {
                        mPresenter.checkImgVerificationAvailable(doc);
                    }
                })
                .setOnBtnConfirmClickListener(new ImgVerificationCodeDialogFragment.OnBtnConfirmClickListener() {
                    @Override
                    public void onClick(String code) {
                        doc.setImgVerificationCode(code);

                        mPresenter.getValidateCode(doc);
                    }
                })
                .setCancelable(false);
        mImgVerificationCodeDialogFragment.setImgVerification(doc.getImgVerificationCodeBytes());
        if (!mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.show(getSupportFragmentManager(), "ImgVerificationCodeDialogFragment");
        }
    }

    /**
     * 请求发送验证码成功 且弹框指示过 需要 发送验证码成功之后 就移除弹框
     */
    private void dismissImgVerificationCodeDialog() {
        // Any exception from dismiss is printed and swallowed, so sendVerificationCodeSuccessful
        // still reaches the countdown.
        if (mImgVerificationCodeDialogFragment != null && mImgVerificationCodeDialogFragment.isAdded()) {
            try {

                mImgVerificationCodeDialogFragment.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹框窗口的 错误描述信息
     *
     * @param errorMessage 错误信息
     */
    private void showImgVerificationCodeDialogErrorMessage(String errorMessage) {
        // If the dialog is not on screen, the message is dropped.
        if (mImgVerificationCodeDialogFragment != null && mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.setErrorMessage(errorMessage);
        }
    }

    /**
     * 获取验证码 倒计时 60s
     *
     * @param tvView 按钮点击的时候 让按钮不可以点击
     */
    public void doCountDownTimeWork(final TextView tvView) {
        if (tvView == null) return;
        // Returns early while a countdown runs, so a second success never restarts or doubles the
        // timer.
        if (mCountDownTimer != null) {
            return;
        }
        tvView.setClickable(false);
        // Runs 60000 ms in 1000 ms ticks; the button stays unclickable until onFinish restores its
        // text and clickability.
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 45500 ms left shows "45s".
                tvView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tvView.setText(R.string.re_get_verification_code);
                tvView.setClickable(true);
                mCountDownTimer = null;
            }
        }.start();
    }

    @Override
    public boolean checkPsd(String psdFirst, String psdSecond) {
        return false;
    }

    @Override
    public String getInviterMobile() {
        return null;
    }

    @Override
    public void setPoolUrl(String link) {
        linkUrl = link;
    }

    public String linkUrl = "";
    protected TextView tv_agreement;
    protected CheckBox checkebox_register;
   public  boolean checkAgree;
    protected TextView tv_agreement_privacy;

    @Override
    public int getAddPsd() {
        return 0;
    }

    /**
     * Opens the "register_set_pwd" route and closes this screen, so back navigation does not
     * return here.
     */
    @Override
    public void registerNext() {
        JumpUtils.ToActivity("register_set_pwd");
        finish();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads both fields no matter which one changed. For example, phone "13800000000" with an
     * empty code keeps next disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(et_input_validate_code.getText().toString()) || StringUtils.isEmpty(et_input_phone.getText().toString())) {
            tv_next.setEnabled(false);
        } else {
            tv_next.setEnabled(true);
        }
    }
}
