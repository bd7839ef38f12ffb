/*
 * Binds a phone number to the login named by the unionLoginId Intent extra. The user enters a
 * phone and SMS code; tapping get-code validates the phone and asks the presenter for a code, and
 * the login button calls bindPhone with both fields and unionLoginId. The presenter answers
 * through the BindPhoneView callbacks: when a send needs an image check, a dialog collects the
 * image code and its confirm button re-requests with the same document. A successful send starts a
 * 60-second countdown on the get-code text, and an optional region picker changes how the phone is
 * validated.
 */
package com.quarator.login.newlogin.bindphone;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView,View.OnClickListener {
    public TextView tv_name;
    View head;
    private BindPhonePresenter mPresenter;

    RelativeLayout rl_big_back;

    String unionLoginId;
    EditText et_input_phone;
    private RelativeLayout mRlCha;
    private RelativeLayout rl_cha_validate_code;
    EditText et_input_validate_code;
    TextView tv_get_captcha;
    TextView tv_login;

    /**
     * Non-null only while a countdown runs; doCountDownTimeWork relies on that to refuse a second
     * timer.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Created on first need and reused, so repeated image checks update one dialog.
     */
    protected ImgVerificationCodeDialogFragment mImgVerificationCodeDialogFragment;
    GJDQPopwindow gjdqPopwindow;
    private TextView phoneGjdq;

    /**
     * Region chosen in the popup; null means none was chosen, and the phone is then checked by
     * StringUtils.checkPhone instead of GjdqUtil.
     */
    private GJDQBean curGJDQbean=null;

    public GJDQBean getCurGJDQbean() {
        return curGJDQbean;
    }

    public void setCurGJDQbean(GJDQBean curGJDQbean) {
        this.curGJDQbean = curGJDQbean;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindPhonePresenterIml(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_union_bind_phone;
    }

    @Override
    public void initView(View view) {
        head=view.findViewById(R.id.head);
        head.setVisibility(View.VISIBLE);
        tv_name=(TextView)view.findViewById(R.id.tv_name);
        tv_name.setText(getResources().getString(R.string.bind_phone));
        rl_big_back=(RelativeLayout)view.findViewById(R.id.rl_big_back);
        // May be null if the Intent lacks the extra; it is passed to bindPhone as it is.
        unionLoginId = getIntent().getStringExtra("unionLoginId");
        mRlCha = (RelativeLayout)view.findViewById(R.id.rl_cha);
        rl_cha_validate_code=(RelativeLayout)view.findViewById(R.id.rl_cha_validate_code);
        tv_get_captcha = (TextView)view.findViewById(R.id.tv_get_captcha);
        et_input_phone = (EditText)view.findViewById(R.id.et_input_phone);
        et_input_validate_code=(EditText)view.findViewById(R.id.et_input_validate_code);
        tv_login = (TextView)view.findViewById(R.id.tv_login);

        tv_get_captcha.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // Set after setOnClickListener, which makes a view clickable; the button stays off until
        // both fields hold text.
        tv_login.setClickable(false);
        rl_big_back.setOnClickListener(this);
        tv_login.setBackgroundResource(R.drawable.shape_cannot_click);

        StringUtils.operateCha(et_input_phone,mRlCha);
        StringUtils.operateCha(et_input_validate_code,rl_cha_validate_code);

        //都安有文字时

        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(et_input_phone.getText().toString()) && !StringUtils.isEmpty(et_input_validate_code.getText().toString())) {
                    tv_login.setClickable(true);
                    tv_login.setBackgroundResource(R.drawable.shape_can_click);
                } else {
                    tv_login.setClickable(false);
                    tv_login.setBackgroundResource(R.drawable.shape_cannot_click);
                }
            }
        });

        et_input_validate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(et_input_phone.getText().toString()) && !StringUtils.isEmpty(et_input_validate_code.getText().toString())) {
                    tv_login.setClickable(true);
                    tv_login.setBackgroundResource(R.drawable.shape_can_click);
                } else {
                    tv_login.setClickable(false);
                    tv_login.setBackgroundResource(R.drawable.shape_cannot_click);
                }
            }
        });
        phoneGjdq=(TextView)view.findViewById(R.id.et_input_phone_gjdq);

        phoneGjdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, then each tap toggles it between shown and dismissed.
                if (gjdqPopwindow==null)
                {
                    gjdqPopwindow=new GJDQPopwindow(BindPhoneActivity.this);
                }
                if (!gjdqPopwindow.isShowing())
                {
                    gjdqPopwindow.showAsDropDown(phoneGjdq);
                }
                else
                {
                    gjdqPopwindow.dismiss();
                }

                // Set again on every tap; picking an item stores the region, shows its name and
                // closes the popup.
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
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Stops the countdown so its ticks no longer write to views after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rl_big_back)
        {
            //关闭当前页面
            finish();
        }
        else if(v.getId()==R.id.tv_get_captcha)
        {
            // With a region chosen, GjdqUtil checks the number for that region; otherwise
            // StringUtils.checkPhone applies. A failed check sends nothing.
            if (curGJDQbean!=null) //国内或者其他
            {
                boolean flag= GjdqUtil.chechGjdqPhone(curGJDQbean,et_input_phone.getText().toString());
                if (!flag)
                {
                    return;
                }
            }
            else
            {
                boolean checkPhone = StringUtils.checkPhone(et_input_phone.getText().toString());
                if (!checkPhone) return;
            }

            onBtnGetVerificationCodeClick();
        }
        else if (v.getId()==R.id.tv_login)
        {
            // Guards against missing views or text; the phone and code are sent without trimming,
            // unlike getTelephone.
            if (et_input_phone == null) return;
            if (et_input_phone.getText() == null) return;
            if (et_input_validate_code == null) return;
            if (et_input_validate_code.getText() == null) return;

            mPresenter.bindPhone(et_input_phone.getText().toString(),et_input_validate_code.getText().toString(),unionLoginId);

        }

    }

    protected void onBtnGetVerificationCodeClick() {
        // An empty trimmed phone shows a prompt and sends no request.
        LoginDocument document = getLoginDocument();
        if (document.isTelephoneEmpty()) {
            ToastUtils.showShort(getString(R.string.input_phone));
            return;
        }
        // The presenter answers through the send or image-check callbacks below.
        mPresenter.getValidateCode(document);
    }

    protected  LoginDocument getLoginDocument() {
        // Built from the trimmed phone and code plus the bind-phone captcha type.
        LoginDocument document = new LoginDocument();
        document.setTelephone(getTelephone())
                .setCaptchasType(getCurrentType())
                .setVerificationCode(getVerificationCode());
        return document;
    }
    @Override
    public int getCurrentType() {
        return Constants.BIND_PHONE_TYPE;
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
    public TextView getCaptchaText() {
        return tv_get_captcha;
    }

    @Override
    public void onTelephoneUnregistered(LoginDocument document) {
        ToastUtils.showShort(document.getMessage());
    }

    @Override
    public void sendVerificationCodeSuccessful(LoginDocument document) {
        // Shows the server message, or a default success string when it is null or empty.
        if (document.getMessage() != null && !TextUtils.isEmpty(document.getMessage())) {
            ToastUtils.showShort(document.getMessage());
        } else {
            ToastUtils.showShort(getContext().getString(R.string.jrmf_rp_verify_code_suss));
        }
        // If this send needed an image code, the image dialog is closed now that the send worked.
        if (document.isNeedImgVerificationCode()) {
            dismissImgVerificationCodeDialog();
        }
        doCountDownTimeWork(getCaptchaText());
    }

    @Override
    public void sendVerificationCodeFailed(LoginDocument document) {
        // When an image check is needed, the presenter is asked for it again and the error text
        // goes into the dialog if it is open; otherwise a toast shows the message or a generic
        // failure string.
        if (document.isNeedImgVerificationCode()) {
            mPresenter.checkImgVerificationAvailable(document);
            showImgVerificationCodeDialogErrorMessage(document.getMessage());
        } else {
            if (!StringUtils.isEmpty(document.getMessage())) {
                ToastUtils.showShort(document.getMessage());
            } else {
                ToastUtils.showShort(MyApplication.gainContext().getString(R.string.failure_to_obtain));
            }
        }
    }

    @Override
    public void needCheckImgVerificationCode(LoginDocument document) {
        // The presenter found an image check is needed, so the dialog is shown with the document's
        // image.
        showImgVerificationDialog(document);
    }

    @Override
    public void notNeedCheckImgVerificationCode(LoginDocument document) {
        // No image check is needed, so the code is requested straight away with the same document.
        mPresenter.getValidateCode(document);
    }

    /**
     * Reuses one dialog; the listeners are replaced on each call so they capture the current
     * document, and show runs only when not yet added, since adding the same fragment twice fails.
     */
    private void showImgVerificationDialog(final LoginDocument document) {
        if (mImgVerificationCodeDialogFragment == null) {
            mImgVerificationCodeDialogFragment = new ImgVerificationCodeDialogFragment();
        }
        mImgVerificationCodeDialogFragment.setOnImgVerificationCodClickListener(new ImgVerificationCodeDialogFragment.OnImgVerificationCodClickListener() {
            @Override
            public void onClick() {
                // Tapping the image asks the presenter to check again, which can deliver a new
                // image through needCheckImgVerificationCode.
                mPresenter.checkImgVerificationAvailable(document);
            }
        }).setOnBtnConfirmClickListener(new ImgVerificationCodeDialogFragment.OnBtnConfirmClickListener() {
            @Override
            public void onClick(String imgCode) {
                // The typed image code goes into the same document, so the retry carries phone,
                // type and image code together.
                document.setImgVerificationCode(imgCode);
                mPresenter.getValidateCode(document);
            }
        }).setCancelable(false);
        // Set on every call so a refreshed image replaces the old one while the dialog is open.
        mImgVerificationCodeDialogFragment.setImgVerification(document.getImgVerificationCodeBytes());
        if (!mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.show(getSupportFragmentManager(), "ImgVerificationCodeDialogFragment");
        }
    }

    private void dismissImgVerificationCodeDialog() {
        if (mImgVerificationCodeDialogFragment != null && mImgVerificationCodeDialogFragment.isAdded()) {
            // Any exception from dismiss is caught and printed so a late dismiss does not crash
            // the success callback.
            try {
                mImgVerificationCodeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showImgVerificationCodeDialogErrorMessage(String errorMessage) {
        // Error text is shown only if the dialog is currently added; otherwise it is dropped.
        if (mImgVerificationCodeDialogFragment != null && mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.setErrorMessage(errorMessage);
        }
    }

    /**
     * Runs a 60 000 ms timer ticking every 1 000 ms: with 59 000 ms left the label reads "59s".
     * The label stays unclickable until onFinish restores its text, re-enables it and clears
     * mCountDownTimer so a later send can start a new timer. A null view or a running timer makes
     * this do nothing.
     */
    public void doCountDownTimeWork(final TextView tvView) {
        if (tvView == null) return;
        if (mCountDownTimer != null) return;
        tvView.setClickable(false);
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvView.setText(millisUntilFinished / 1000 + "s");
            }
            @Override
            public void onFinish() {
                tvView.setText(R.string.re_get_verification_code);
                tvView.setClickable(true);
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
    }



}
