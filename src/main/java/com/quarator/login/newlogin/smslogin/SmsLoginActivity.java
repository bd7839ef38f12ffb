/*
 * Runs a login screen where the user signs in with a phone number and an SMS code, or through
 * WeChat authorization, acting as the view for a SmsLoginPresenter. initPresenter creates the
 * presenter, initView wires the widgets, and doBusiness adds text watchers that enable the login
 * button only while both fields hold text. A code request builds a LoginDocument from the fields
 * and passes it to the presenter; the view callbacks then react to the result, and may show an
 * image-code dialog whose confirm button repeats the request. A successful send starts one
 * 60-second countdown on the captcha text, held in mCountDownTimer and cancelled in destroy.
 */
package com.quarator.login.newlogin.smslogin;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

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
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * 短信登录
 */
public class SmsLoginActivity extends BaseActivity implements SmsLoginView, View.OnClickListener, PlatformActionListener {
    EditText et_input_phone;
    EditText et_input_validate_code;
    RelativeLayout rl_cha;
    RelativeLayout rl_cha_validate_code;
    RelativeLayout rl_get_validate_code;
    TextView tv_login;
    TextView tv_get_captcha;
    TextView tv_psd_login;
    public TextView tv_name;
    public TextView tv_right_text;
    RelativeLayout rl_big_back;
    View head;
    protected ImageView iv_wechat;
    protected LinearLayout ll_wechat;
    private TextView phoneGjdq;
    private boolean isNewUser = true;
    GJDQPopwindow gjdqPopwindow;

    /**
     * 你是否为新用户
     */
    public boolean isNewUser() {
        return isNewUser;
    }


    @Override
    public TextView getCaptchaText() {
        return tv_get_captcha;
    }


    /**
     * Null until the user picks an entry in the GJDQPopwindow. While it is set, both the code
     * request and the login check the number with GjdqUtil.chechGjdqPhone against this bean;
     * otherwise they use StringUtils.checkPhone.
     */
    private GJDQBean curGJDQbean = null;

    public GJDQBean getCurGJDQbean() {
        return curGJDQbean;
    }

    public void setCurGJDQbean(GJDQBean curGJDQbean) {
        this.curGJDQbean = curGJDQbean;
    }

    /**
     * Non-null only while a countdown runs. doCountDownTimeWork returns early while it is set, so
     * a second successful send cannot start a second timer, and onFinish clears it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Last image code the user confirmed in the dialog, empty until then; the presenter reads and
     * writes it through getCheckImageCode and setCheckImageCode.
     */
    String checkImageCode = "";


    /**
     * Created on first need and reused, so later refreshes update the same dialog instead of
     * stacking new ones.
     */
    protected ImgVerificationCodeDialogFragment mImgVerificationCodeDialogFragment;




    private SmsLoginPresenter smsLoginPresenter;

    @Override
    public void initPresenter() {
        // Every click handler and callback below goes through smsLoginPresenter, so this must run
        // before the user can interact with the screen.
        smsLoginPresenter = new SmsLoginPresenterIml(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sms_login1;
    }




    @Override
    public void initView(View view) {
        // Initialises the Mob SDK so that ShareSDK.getPlatform can return the WeChat platform when
        // ll_wechat is tapped.
        MobSDK.init(this);
        head = view.findViewById(R.id.head);
        head.setVisibility(View.VISIBLE);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(getResources().getString(R.string.lr_quick_login));
        tv_right_text = (TextView) view.findViewById(R.id.tv_right_text);
        tv_right_text.setTextColor(getResources().getColor(R.color.theme_color));
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);

        tv_psd_login = (TextView) view.findViewById(R.id.tv_psd_login);

        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        // Pre-fills the phone field from the stored "loginPhone" value, empty if none; doBusiness
        // sets it again after its watchers are attached.
        et_input_phone.setText(MyApplication.getString("loginPhone", ""));

        rl_cha = (RelativeLayout) view.findViewById(R.id.rl_cha);
        et_input_validate_code = (EditText) view.findViewById(R.id.et_input_validate_code);
        rl_cha_validate_code = (RelativeLayout) view.findViewById(R.id.rl_cha_validate_code);
        rl_get_validate_code = (RelativeLayout) view.findViewById(R.id.rl_get_validate_code);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_get_captcha = (TextView) view.findViewById(R.id.tv_get_captcha);

        iv_wechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(this);

        // These texts replace the lr_quick_login title set above, so the header finally shows
        // lr_login with lr_register on the right.
        tv_name.setText(R.string.lr_login);
        tv_right_text.setText(R.string.lr_register);


        rl_big_back.setOnClickListener(this);
        tv_psd_login.setOnClickListener(this);
        tv_get_captcha.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // Starts disabled; the text watchers in doBusiness turn it on only when both the phone and
        // the code fields are non-empty.
        tv_login.setEnabled(false);
        tv_right_text.setOnClickListener(this);
        rl_cha.setOnClickListener(this);
        rl_cha_validate_code.setOnClickListener(this);

        tv_get_captcha.setTextColor(RUtils.getColorById(getContext(),"theme_color"));
        tv_login.setTextColor(RUtils.getColorById(getContext(),"white"));
        phoneGjdq = (TextView) view.findViewById(R.id.et_input_phone_gjdq);
        // Each tap toggles the popup, creating it on first use and reusing it afterwards.
        phoneGjdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹个Popwindow
                if (gjdqPopwindow == null) {
                    gjdqPopwindow = new GJDQPopwindow(SmsLoginActivity.this);
                }
                if (!gjdqPopwindow.isShowing()) {
                    gjdqPopwindow.showAsDropDown(phoneGjdq);
                } else {
                    gjdqPopwindow.dismiss();
                }
                // The callback is set again on every tap; a choice stores the bean for phone
                // checks, shows its name in the label and closes the popup.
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
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the phone field has text; its listener empties
                // the field, which fires this watcher again and hides the button.
                if (et_input_phone != null && et_input_phone.getText() != null && !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    rl_cha.setVisibility(View.VISIBLE);
                    rl_cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            et_input_phone.setText("");
                        }
                    });
                } else {
                    rl_cha.setVisibility(View.INVISIBLE);
                }
                // Both watchers apply the same rule, so the button follows whichever field changed
                // last; for example a full phone number with an empty code field leaves it
                // disabled.
                if (et_input_phone.getText().length() != 0 && et_input_validate_code.getText().length() != 0) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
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
                if (et_input_validate_code != null && et_input_validate_code.getText() != null && !StringUtils.isEmpty(et_input_validate_code.getText().toString())) {
                    rl_cha_validate_code.setVisibility(View.VISIBLE);
                    rl_cha_validate_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            et_input_validate_code.setText("");
                        }
                    });
                } else {
                    rl_cha_validate_code.setVisibility(View.INVISIBLE);
                }
                if (et_input_phone.getText().length() != 0 && et_input_validate_code.getText().length() != 0) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                }

            }
        });
        //  通过缓存取出存储的手机号
        et_input_phone.setText(MyApplication.getString("loginPhone", ""));
        //光标移动到最后
        et_input_phone.setSelection(et_input_phone.getText().toString().length());

    }

    @Override
    public void onClick(View v) {
        //微信
        if (v.getId() == R.id.ll_wechat) {
            // WeChat login: because this class is the listener, the authorization result arrives
            // in onComplete, onError or onCancel.
            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            weChat.SSOSetting(false);  //设置false表示使用SSO授权方式
            weChat.setPlatformActionListener(this); // 设置授权事件回调
            // Removes any existing authorization first, so showUser asks the user to authorize
            // again instead of reusing an old token.
            if (weChat.isAuthValid()) {
                weChat.removeAccount(true);
            }
            if(weChat.isClientValid()) { // 判断设备是否安装微信
                weChat.showUser(null); // 授权并获取用户信息
            }else {
                ToastUtils.showShort(getString(R.string.lr_not_to_install_wechat));
            }
        }

        //返回
        if (v.getId() == R.id.rl_big_back) {
            finish();
        }
        //账号密码登录
        if (v.getId() == R.id.tv_psd_login) {
            JumpUtils.ToActivity("sms_login");
            finish();
        }

        //发送验证码
        if (v.getId() == R.id.tv_get_captcha) {
            // The document is built from the trimmed fields. An empty phone shows a toast; a
            // number that fails the region or default check ends the handler without a request.
            LoginDocument document = getLoginDocument();
            if (document.isTelephoneEmpty()) {
                ToastUtils.showShort(getString(R.string.input_phone));
                return;
            }
            if (curGJDQbean != null) {
                boolean flag = GjdqUtil.chechGjdqPhone(curGJDQbean, et_input_phone.getText().toString());
                if (!flag) {
                    return;
                }
            } else {
                boolean checkPhone = StringUtils.checkPhone(et_input_phone.getText().toString());
                if (!checkPhone) {
                    return;
                }
            }
            smsLoginPresenter.getValidateCode(document);
            return;
        }

        //登录并注册
        if (v.getId() == R.id.tv_login) {
            // Each guard simply returns. The presenter receives the field text as typed, without
            // the trimming that getTelephone applies.
            if (et_input_phone == null)
                return;
            if (et_input_phone.getText() == null)
                return;
            if (et_input_validate_code == null)
                return;
            if (et_input_validate_code.getText() == null)
                return;
            if (curGJDQbean != null) {
                boolean flag = GjdqUtil.chechGjdqPhone(curGJDQbean, et_input_phone.getText().toString());
                if (!flag) {
                    return;
                }
            } else {
                boolean checkPhone = StringUtils.checkPhone(et_input_phone.getText().toString());
                if (!checkPhone) {
                    return;
                }
            }
            smsLoginPresenter.quickLogin(et_input_phone.getText().toString(), et_input_validate_code.getText().toString());
        }

        //跳转注册页面
        if (v.getId() == R.id.tv_right_text) {
            JumpUtils.ToActivity("register_first");
        }

        //取消输入手机号
        if (v.getId() == R.id.rl_cha) {
            et_input_phone.setText("");
        }
        //取消输入验证码
        if (v.getId() == R.id.rl_cha_validate_code) {
            et_input_validate_code.setText("");
        }
    }

    @Override
    public void resume() {

    }


    @Override
    public void destroy() {
        // Stops the countdown so its ticks cannot update the text view once the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Reads the token, user ID and platform name from the platform's stored data, and the
        // unionid from the result map. QQ sends rtype 1 and Wechat rtype 2 with their app IDs; any
        // other platform name sends no request. Loading is hidden in every case.
        String token = platform.getDb().getToken(); // 获取授权token
        String openId = platform.getDb().getUserId(); // 获取用户在此平台的ID
        String platformName = platform.getDb().getPlatformNname(); // 平台名称
        String unionId = (String) hashMap.get("unionid"); // 微信唯一标识
        String appId = "";
        if ("QQ".equals(platformName)) {
            appId = "YOUR_QQ_APP_ID";
            smsLoginPresenter.unionLogin(appId, openId, unionId, token, 1);

        } else if ("Wechat".equals(platformName)) {
            appId = Constants.wxAppID;
            smsLoginPresenter.unionLogin(appId, openId, unionId, token, 2);
        }
        hideLoading();
    }

    /**
     * An error shows a general failure text and hides loading.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort(getString(R.string.failure_to_obtain));
        hideLoading();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort(getString(R.string.lr_cancel_login));
        hideLoading();
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public Context getClassContext() {
        return SmsLoginActivity.this;
    }

    @Override
    public void toBindThirdPlatform(String unionLoginId) {
        // The bind-phone screen receives the ID in a Bundle under the key "unionLoginId".
        Bundle bd = new Bundle();
        bd.putString("unionLoginId", unionLoginId);
        JumpUtils.ToActivity("union_bind_phone",bd);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setAlias(String phone) {

    }

    @Override
    public int getCurrentType() {
        return Constants.LOGIN_TYPE;
    }

    @Override
    public String getVerificationCode() {
        // Both getters trim surrounding spaces, so " 123 " is sent as "123".
        return et_input_validate_code.getText().toString().trim();
    }

    @Override
    public String getTelephone() {
        return et_input_phone.getText().toString().trim();
    }

    @Override
    public LoginDocument getLoginDocument() {
        // A new document is built on every call, holding the current phone, the code and
        // Constants.LOGIN_TYPE as captcha type, so later edits do not change earlier documents.
        LoginDocument document = new LoginDocument();
        document.setTelephone(getTelephone()).
                setCaptchasType(getCurrentType()).
                setVerificationCode(getVerificationCode());
        return document;
    }

    @Override
    public void onTelephoneUnregistered(LoginDocument document) {
        ToastUtils.showShort(document.getMessage());
    }

    @Override
    public void sendVerificationCodeSuccessful(LoginDocument document) {
        // The presenter's message is preferred; with a null or empty message the generic success
        // text is shown instead.
        if (document.getMessage() != null && !TextUtils.isEmpty(document.getMessage())) {
            ToastUtils.showShort(document.getMessage());
        }else {
            ToastUtils.showShort(getContext().getString(R.string.jrmf_rp_verify_code_suss));
        }
        //发送验证码成功 关闭图片验证码弹窗
        if (document.isNeedImgVerificationCode()) {
            // Only closes the image-code dialog when this request needed one, then starts the
            // countdown on the captcha text.
            dismissImgVerificationCodeDialog();
        }
        //显示倒计时
        doCountDownTimeWork(getCaptchaText());
    }

    @Override
    public void sendVerificationCodeFailed(LoginDocument document) {
        //需要图片验证码时 重新获取校验码并更新弹窗
        if (document.isNeedImgVerificationCode()) {
            //获取校验码
            smsLoginPresenter.checkImgVerificationAvailable(document);
            //显示错误提示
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
    public String getCheckImageCode() {
        return checkImageCode;
    }

    @Override
    public void setCheckImageCode(String checkImageCode) {
        this.checkImageCode = checkImageCode;
    }

    @Override
    public void needCheckImgVerificationCode(LoginDocument loginDocument) {
        //需要图片验证码
        showImgVerificationDialog(loginDocument);
    }
    @Override
    public void notNeedCheckImgVerificationCode(LoginDocument loginDocument){
        //不需要图片验证码 直接获取短信验证码

        smsLoginPresenter.getValidateCode(loginDocument);
    }

    /**
     * The listeners are set again on each call, so they always use the latest document. "Refresh"
     * asks the presenter for a new image; confirm stores the typed code in the document and in
     * checkImageCode, then repeats the SMS request. The dialog cannot be cancelled by the user.
     */
    private void showImgVerificationDialog(LoginDocument document) {
        if (mImgVerificationCodeDialogFragment == null) {
            mImgVerificationCodeDialogFragment = new ImgVerificationCodeDialogFragment();
        }
        mImgVerificationCodeDialogFragment.setOnImgVerificationCodClickListener(new ImgVerificationCodeDialogFragment.OnImgVerificationCodClickListener() {
            @Override
            public void onClick() {
                //换一张 刷新验证码图片
                smsLoginPresenter.checkImgVerificationAvailable(document);
            }
        }).setOnBtnConfirmClickListener(new ImgVerificationCodeDialogFragment.OnBtnConfirmClickListener() {
            @Override
            public void onClick(String imgVerification) {
                //点击确定 再次发起发送短信验证码请求
                document.setImgVerificationCode(imgVerification);
                checkImageCode = imgVerification;
                smsLoginPresenter.getValidateCode(document);
            }
        }).setCancelable(false);

        //刷新验证码
        mImgVerificationCodeDialogFragment.setImgVerification(document.getImgVerificationCodeBytes());
        if (!mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.show(getSupportFragmentManager(), "ImgVerificationCodeDialogFragment");
        }
    }

    /**
     * Does nothing when the dialog was never created or is not added; any exception from dismiss
     * is printed and swallowed.
     */
    private void dismissImgVerificationCodeDialog() {
        if (mImgVerificationCodeDialogFragment != null && mImgVerificationCodeDialogFragment.isAdded()) {
            try {
                mImgVerificationCodeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置图片验证码弹窗错误提示文字
     */
    private void showImgVerificationCodeDialogErrorMessage(String message) {
        // The message is dropped when the dialog is not currently added.
        if (mImgVerificationCodeDialogFragment != null && mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.setErrorMessage(message);
        }
    }


    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick shows whole seconds by integer division, so
     * 45500 ms left shows "45s". When it ends, the retry text returns, the view becomes clickable
     * again and the timer field is cleared.
     */
    public void doCountDownTimeWork(final TextView tvView) {
        if (tvView == null) {
            return;
        }
        if (mCountDownTimer != null) {
            return;
        }
        // Blocks further taps, and so further code requests, until onFinish makes it clickable
        // again.
        tvView.setClickable(false);

        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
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
        }.start();
    }


}
