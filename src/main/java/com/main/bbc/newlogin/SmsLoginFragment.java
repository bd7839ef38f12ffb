/*
 * Runs an SMS-code login screen where the user enters a phone number, an SMS code and, when the
 * server asks for one, an image code; the login button turns on only when those fields are filled.
 * Sending the SMS code and logging in are passed to an SmsLoginPresenter, which reports back
 * through the SmsLoginView methods here. A tap on the WeChat row starts a ShareSDK authorization,
 * and onComplete forwards the resulting ids and token to the presenter's unionLogin. curGJDQbean
 * decides which phone check runs, checkImageCode carries the image code to the presenter, and
 * mCountDownTimer throttles resends. initView must run before doBusiness, because doBusiness uses
 * the views that initView binds.
 */
package com.main.bbc.newlogin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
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
import com.quarator.base.BaseFragment;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.loginfragment.ImgVerificationCodeDialogFragment;
import com.quarator.login.newlogin.smslogin.SmsLoginPresenter;
import com.quarator.login.newlogin.smslogin.SmsLoginPresenterIml;
import com.quarator.login.newlogin.smslogin.SmsLoginView;
import com.quarator.login.utils.GjdqUtil;
import com.quarator.login.view.GJDQBean;
import com.quarator.login.view.GJDQPopwindow;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.RUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.elrazo.supplychain.R;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * Serves as the presenter's view, as the click handler for most widgets, and as the listener for
 * ShareSDK authorization results.
 */
public class SmsLoginFragment extends BaseFragment implements SmsLoginView, View.OnClickListener, PlatformActionListener {
    public TextView tv_name;

    public TextView tv_right_text;

    RelativeLayout rl_big_back;
    TextView tv_psd_login;

    EditText et_input_phone;
    RelativeLayout rl_cha;
    EditText et_input_validate_code;
    RelativeLayout rl_cha_validate_code;
    TextView tv_get_captcha;
    TextView tv_login;
    RelativeLayout rl_get_validate_code;
    private boolean isNewUser = true;

    public boolean isNewUser() {
        return isNewUser;
    }

    private SmsLoginPresenter smsLoginPresenter;
    protected ImgVerificationCodeDialogFragment mImgVerificationCodeDialogFragment;
    /**
     * Non-null only while a resend countdown is running; doCountDownTimeWork will not start a
     * second timer while it is set.
     */
    private CountDownTimer mCountDownTimer;

    private TextView phoneGjdq;

    /**
     * Null means phone numbers are checked with StringUtils.checkPhone; a region picked from the
     * popup sends checks through GjdqUtil.chechGjdqPhone instead.
     */
    private GJDQBean curGJDQbean = null;
    private ImageView img_getvercode;
    private RelativeLayout rl_cha_vercode;
    private LinearLayout verification_code;
    private EditText ed_login_verification_code;
    private View v_divide_line4;
    private TextView tv_agreement;
    private TextView tv_agreement_privacy;
    private CheckBox checkebox_register;
    protected LinearLayout ll_wechat;
    protected ImageView iv_wechat;

    public GJDQBean getCurGJDQbean() {
        return curGJDQbean;
    }

    public void setCurGJDQbean(GJDQBean curGJDQbean) {
        this.curGJDQbean = curGJDQbean;
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view, and every click path below assumes it was
        // created here.
        smsLoginPresenter = new SmsLoginPresenterIml( this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_sms_login;
    }

    @Override
    public void initView(View view) {
        // Initialises the Mob SDK before any ShareSDK.getPlatform call in the WeChat click path.
        MobSDK.init(getContext());

        tv_name = view.findViewById(com.quarator.share.R.id.tv_name);
        tv_name.setText(getResources().getString(com.quarator.R.string.lr_quick_login));

        tv_right_text = view.findViewById(com.quarator.R.id.tv_right_text);
        tv_right_text.setTextColor(getResources().getColor(com.quarator.pay.R.color.theme_color));

        rl_big_back = (RelativeLayout) view.findViewById(com.quarator.share.R.id.rl_big_back);
        tv_psd_login = (TextView) view.findViewById(R.id.tv_psd_login);


        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        // Prefills the last phone stored under "loginPhone", or an empty string when none is
        // stored.
        et_input_phone.setText(com.quarator.base.MyApplication.getString("loginPhone", ""));
        rl_cha = (RelativeLayout) view.findViewById(R.id.rl_cha);
        et_input_validate_code = (EditText) view.findViewById(R.id.et_input_validate_code);
        rl_cha_validate_code = (RelativeLayout) view.findViewById(R.id.rl_cha_validate_code);
        rl_get_validate_code = (RelativeLayout) view.findViewById(R.id.rl_get_validate_code);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_get_captcha = (TextView) view.findViewById(R.id.tv_get_captcha);

        ed_login_verification_code = (EditText) view.findViewById(R.id.ed_login_verification_code);
        verification_code = (LinearLayout) view.findViewById(com.quarator.login.R.id.verification_code);
        img_getvercode = (ImageView) view.findViewById(R.id.img_getvercode);
        rl_cha_vercode = (RelativeLayout) view.findViewById(R.id.rl_cha_vercode);

        iv_wechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(this);

        // Replaces the quick-login title set just after binding, so the header shows lr_login.
        tv_name.setText(com.quarator.R.string.lr_login);
        tv_right_text.setText(com.quarator.R.string.lr_register);

        img_getvercode.setOnClickListener(this);
        rl_big_back.setOnClickListener(this);
        tv_psd_login.setOnClickListener(this);
        tv_get_captcha.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // Starts disabled; only the text watchers below turn it on.
        tv_login.setEnabled(false);
        tv_right_text.setOnClickListener(this);
        rl_cha.setOnClickListener(this);
        rl_cha_validate_code.setOnClickListener(this);

        v_divide_line4 = view.findViewById(R.id.v_divide_line4);

        tv_get_captcha.setTextColor(RUtils.getColorById(getContext(),"blue_color"));
        tv_login.setTextColor(RUtils.getColorById(getContext(),"white"));

        // Login is enabled only when the phone and SMS code are non-empty and the image-code row
        // is either hidden or filled. For example, with phone and SMS code typed and the image row
        // visible but empty, the button stays off, and typing one character here turns it on.
        ed_login_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_input_phone.getText().length() != 0
                        && et_input_validate_code.getText().length() != 0&&
                        (verification_code.getVisibility()!=View.VISIBLE||ed_login_verification_code.getText().length() != 0)) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                }
            }
        });

        phoneGjdq = view.findViewById(R.id.et_input_phone_gjdq);
        // Each tap creates the region popup on first use, then toggles it between shown and
        // dismissed.
        phoneGjdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gjdqPopwindow == null) {
                    gjdqPopwindow = new GJDQPopwindow(getActivity());
                }
                if (!gjdqPopwindow.isShowing()) {
                    gjdqPopwindow.showAsDropDown(phoneGjdq);
                } else {
                    gjdqPopwindow.dismiss();
                }

                // The callback is set again on every tap, replacing the previous one; picking an
                // item stores the region, shows its name and closes the popup.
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
        rl_phone_gjdq = view.findViewById(com.quarator.login.R.id.rl_phone_gjdq);
        v_divide_line_gjdq = view.findViewById(com.quarator.login.R.id.v_divide_line_gjdq);
        // The region row and its divider start hidden when the view is built.
        rl_phone_gjdq.setVisibility(View.GONE);
        v_divide_line_gjdq.setVisibility(View.GONE);
        tv_agreement = view.findViewById(R.id.tv_agreement);
        tv_agreement_privacy = view.findViewById(R.id.tv_agreement_privacy);
        tv_agreement.setOnClickListener(this);
        tv_agreement_privacy.setOnClickListener(this);
        checkebox_register = view.findViewById(R.id.checkebox_register);
    }

    GJDQPopwindow gjdqPopwindow;
    RelativeLayout rl_phone_gjdq;
    View v_divide_line_gjdq;

    @Override
    public void doBusiness(Context mContext) {
        StringUtils.operateCha(ed_login_verification_code, rl_cha_vercode);
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the phone clear button only while there is text; clearing the text runs
                // this watcher again, which hides it.
                if (et_input_phone != null && et_input_phone.getText() != null && !StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    rl_cha.setVisibility(View.VISIBLE);
                    // Replaces this fragment as rl_cha's listener, so the rl_cha branch in onClick
                    // stops being reached after the first edit.
                    rl_cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            et_input_phone.setText("");
                        }
                    });
                } else {
                    rl_cha.setVisibility(View.INVISIBLE);
                }
                // The same enabling rule is repeated in each field's watcher, because an edit to
                // any of the three fields can change the result.
                if (et_input_phone.getText().length() != 0
                        && et_input_validate_code.getText().length() != 0
                        && (verification_code.getVisibility() != View.VISIBLE || ed_login_verification_code.getText().length() != 0)) {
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
                // Same clear-button handling as the phone field, applied to the SMS code field.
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
                if (et_input_phone.getText().length() != 0
                        && et_input_validate_code.getText().length() != 0
                        && (verification_code.getVisibility() != View.VISIBLE || ed_login_verification_code.getText().length() != 0)) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                }
            }
        });
        // Setting the stored phone again after the watchers are attached makes them run, so the
        // clear button and the login button match the prefilled text.
        et_input_phone.setText(com.quarator.base.MyApplication.getString("loginPhone", ""));
        // Moves the cursor to the end of the prefilled number.
        et_input_phone.setSelection(et_input_phone.getText().toString().length());
        // Each time the screen starts, phone validation falls back to the default check.
        setCurGJDQbean(null);
    }

    @Override
    public void loginSuccess() {
        // Opens the home page and then closes the activity that hosts this login screen.
        JumpUtils.toHomePage();
        getActivity().finish();
    }

    @Override
    public Context getClassContext() {
        return this.getActivity();
    }

    @Override
    public void toBindThirdPlatform(String token) {
        Bundle bd = new Bundle();
        // The third-party token is passed to the bind-phone screen under "unionLoginId".
        bd.putString("unionLoginId", token);

        JumpUtils.ToActivity("union_bind_phone", bd);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void setAlias(String jpushAlias) {
    }

    @Override
    public int getCurrentType() {
        // Sent as the captcha type in every document built by getLoginDocument.
        return Constants.LOGIN_TYPE;
    }

    @Override
    public String getVerificationCode() {
        // Spaces are trimmed before the code goes into a LoginDocument.
        String verificationCode = et_input_validate_code.getText().toString().trim();

        return verificationCode;
    }

    @Override
    public String getTelephone() {
        String telephone = et_input_phone.getText().toString().trim();

        return telephone;
    }

    @Override
    public TextView getCaptchaText() {
        return tv_get_captcha;
    }

    @Override
    public void onTelephoneUnregistered(LoginDocument loginDocument) {
        ToastUtils.showShort(loginDocument.getMessage());
    }

    @Override
    public void sendVerificationCodeSuccessful(LoginDocument loginDocument) {
        // The server message is preferred; an empty or null message falls back to the generic
        // success string.
        if (loginDocument.getMessage() != null
                && !TextUtils.isEmpty(loginDocument.getMessage())) {
            ToastUtils.showShort(loginDocument.getMessage());
        } else {
            ToastUtils.showShort(getContext().getString(
                    com.quarator.R.string.jrmf_rp_verify_code_suss));
        }

        // When this request needed an image code, the image-code dialog is closed once sending
        // succeeds.
        if (loginDocument.isNeedImgVerificationCode()) {
            dismissImgVerificationCodeDialog();
        }

        // Starts the 60-second resend countdown on the get-captcha text.
        doCountDownTimeWork(getCaptchaText());

        // Passes the returned document back to the presenter's image-verification check, the same
        // call used to refresh the image.
        smsLoginPresenter.checkImgVerificationAvailable(loginDocument);
    }

    @Override
    public void sendVerificationCodeFailed(LoginDocument loginDocument) {
        // When an image code is required, the image is refreshed and the error is shown in the
        // dialog, if it is open; otherwise the error is shown as a toast, falling back to a
        // generic failure string.
        if (loginDocument.isNeedImgVerificationCode()) {
            //刷新图形验证码
            smsLoginPresenter.checkImgVerificationAvailable(loginDocument);
            showImgVerificationCodeDialogErrorMessage(loginDocument.getMessage());

        } else {
            if (!StringUtils.isEmpty(loginDocument.getMessage())) {
                ToastUtils.showShort(loginDocument.getMessage());
            } else {
                ToastUtils.showShort(MyApplication.gainContext().getString(com.quarator.R.string.failure_to_obtain));
            }
        }
    }
    boolean checkImage = false;
    @Override
    public void needCheckImgVerificationCode(LoginDocument loginDocument) {
        checkImage = true;
        verification_code.setVisibility(View.VISIBLE);
        v_divide_line4.setVisibility(View.VISIBLE);
        ed_login_verification_code.setText("");
        // stringtoBitmap returns null for undecodable data, and setImageBitmap(null) leaves the
        // image empty.
        img_getvercode.setImageBitmap(stringtoBitmap(loginDocument.getImgVerificationCodeBytes()));
    }

    @Override
    public void notNeedCheckImgVerificationCode(LoginDocument loginDocument) {

    }

    @Override
    public LoginDocument getLoginDocument() {
        // Builds a new document from the current fields on every call; the image code is not
        // included, so callers add it when needed.
        LoginDocument loginDocument = new LoginDocument();
        loginDocument.setTelephone(getTelephone())
                .setCaptchasType(getCurrentType())
                .setVerificationCode(getVerificationCode());
        return loginDocument;
    }

    /**
     * Stays empty until a send, login or dialog confirmation stores the typed image code; the
     * presenter reads it through getCheckImageCode.
     */
    String checkImageCode = "";

    @Override
    public String getCheckImageCode() {
        return checkImageCode;
    }

    @Override
    public void setCheckImageCode(String code) {
        checkImageCode = code;
    }

    /**
     * Base64字符串转成图片
     */
    public  Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Base64.decode throws IllegalArgumentException on malformed input, and a null string
        // fails inside it; both are caught here, so the method returns null.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a supported image.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    @Override
    public void onClick(View v) {
        // The WeChat branch, which authorizes through ShareSDK with this fragment as the listener
        // for the result.
        if (v.getId() == R.id.ll_wechat) {
            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
            wx.SSOSetting(false);
            wx.setPlatformActionListener(this);

            // 判断指定平台是否已经完成授权
            if (wx.isAuthValid()) {
                // Drops any stored authorization so that each tap runs a new authorization instead
                // of reusing the old token.
                wx.removeAccount(true);
            }

            if (wx.isClientValid()) {
                // The result arrives in onComplete, onError or onCancel; without an installed
                // client the user only gets a toast.
                wx.showUser(null);
            } else {//客户端不可用
                ToastUtils.showShort(getString(com.quarator.R.string.lr_not_to_install_wechat));
            }
        }
        // Checks run in order: the phone is non-empty, then its format is valid for the chosen
        // region or the default rule. Only after both pass is the image code added and the request
        // sent.
        if (v.getId() == R.id.tv_get_captcha) {

            LoginDocument loginDocument = getLoginDocument();
            if (loginDocument.isTelephoneEmpty()) {
                ToastUtils.showShort(getString(com.quarator.R.string.input_phone));
                return;
            }
            if (curGJDQbean!=null){
                boolean flag = GjdqUtil.chechGjdqPhone(curGJDQbean, et_input_phone.getText().toString());
                if (!flag) return;
            }else {
                boolean checkPhone = StringUtils.checkPhone(et_input_phone.getText().toString());
                if (!checkPhone) return;
            }
            // The image code is attached only while its row is visible, which
            // needCheckImgVerificationCode turns on.
            if (verification_code.getVisibility() == View.VISIBLE) {
                loginDocument.setImgVerificationCode(ed_login_verification_code.getText().toString());
                setCheckImageCode(ed_login_verification_code.getText().toString());
            }
            smsLoginPresenter.getValidateCode(loginDocument);
            // Returns early so that none of the later id checks run for this tap.
            return;
        }
        // The empty-field rule is enforced only by the button's enabled state; this branch itself
        // checks the agreement box and the phone format.
        if (v.getId() == R.id.tv_login) {

            if (et_input_phone == null)
                return;
            if (et_input_phone.getText() == null)
                return;
            if (et_input_validate_code == null)
                return;
            if (et_input_validate_code.getText() == null)
                return;
            // Login is refused with a toast until the agreement checkbox is ticked.
            if (!checkebox_register.isChecked()) {
                ToastUtils.showShort("请勾选并同意《用户协议》和《隐私协议》");
                return;
            }
            if (curGJDQbean!=null){
                boolean flag = GjdqUtil.chechGjdqPhone(curGJDQbean, et_input_phone.getText().toString());
                if (!flag) return;
            }else {
                boolean checkPhone = StringUtils.checkPhone(et_input_phone.getText().toString());
                if (!checkPhone) return;
            }
            // Stores the image-code text even when its row is hidden, in which case it is usually
            // empty.
            setCheckImageCode(ed_login_verification_code.getText().toString());
            // The untrimmed field text is sent here, unlike getLoginDocument, which trims.
            smsLoginPresenter.quickLogin(et_input_phone.getText().toString(), et_input_validate_code.getText().toString());
        }
        if (v.getId() == com.quarator.R.id.tv_right_text) {
            JumpUtils.ToActivity("register_first");
        }
        if (v.getId() == R.id.tv_psd_login) {
            JumpUtils.ToActivity(JumpUtils.PWD_LOGIN);
        }
        if (v.getId() == R.id.rl_cha) {
            et_input_phone.setText("");
        }
        // An if/else-if chain starts here; the earlier checks are separate ifs, but each compares
        // a different id, so at most one branch matches a tap.
        if (v.getId() == R.id.rl_cha_validate_code) {
            et_input_validate_code.setText("");
        } else if (v.getId() == R.id.img_getvercode) {
            //刷新验证码
            smsLoginPresenter.checkImgVerificationAvailable(getLoginDocument());
            ed_login_verification_code.setText("");
        } else if (v.getId() == R.id.tv_agreement) {
            Bundle bundle = new Bundle();
            // Both agreement links open the same "user_protocol" route and differ only in the
            // entryType value they pass.
            bundle.putInt("entryType", 3);

            JumpUtils.ToActivity("user_protocol", bundle);
        } else if (v.getId() == R.id.tv_agreement_privacy) {
            Bundle bundle = new Bundle();
            bundle.putInt("entryType", 11);

            JumpUtils.ToActivity("user_protocol", bundle);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // The token, user id and platform name come from ShareSDK's stored authorization data; the
        // unionid comes from the user info map returned by showUser.
        String token = platform.getDb().getToken();
        String openId = platform.getDb().getUserId();
        String platName = platform.getDb().getPlatformNname();
        // This is null when the map has no "unionid" entry.
        String unionId = (String) hashMap.get("unionid");

        // Only the QQ and Wechat platform names reach unionLogin; any other name just hides the
        // loading indicator.
        if ("QQ".equals(platName)) {
            smsLoginPresenter.unionLogin("YOUR_QQ_APP_ID", openId, unionId, token, 1);
        } else if ("Wechat".equals(platName)) {
            smsLoginPresenter.unionLogin(Constants.wxAppID, openId, unionId, token, 2);
        }
        hideLoading();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Logs the error and shows a generic failure toast; the loading indicator is hidden on
        // every outcome.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        ToastUtils.showShort(MyApplication.gainContext().getString(com.quarator.R.string.failure_to_obtain));
        hideLoading();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort(getString(com.quarator.R.string.lr_cancel_login));
        hideLoading();
    }

    //显示图形验证码dialog
    private void showImgVerificationDialog(final LoginDocument loginDocument) {
        if (mImgVerificationCodeDialogFragment == null) {
            mImgVerificationCodeDialogFragment = new ImgVerificationCodeDialogFragment();
        }

        mImgVerificationCodeDialogFragment
                .setOnImgVerificationCodClickListener(new ImgVerificationCodeDialogFragment.OnImgVerificationCodClickListener() {
                    @Override
                    public void onClick() {
                        //刷新验证码
                        smsLoginPresenter.checkImgVerificationAvailable(loginDocument);
                    }
                })
                .setOnBtnConfirmClickListener(new ImgVerificationCodeDialogFragment.OnBtnConfirmClickListener() {
                    @Override
                    public void onClick(String verificationCode) {
                        //点击确定
                        loginDocument.setImgVerificationCode(verificationCode);
                        checkImageCode = verificationCode;
                        smsLoginPresenter.getValidateCode(loginDocument);
                    }
                }).setCancelable(false);
        mImgVerificationCodeDialogFragment.setImgVerification(loginDocument.getImgVerificationCodeBytes());

        if (!mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.show(getActivity().getSupportFragmentManager(),
                    "ImgVerificationCodeDialogFragment");
        }
    }

    /**
     * DialogFragment.dismiss can throw IllegalStateException after the activity saves its state,
     * so the exception is caught and logged.
     */
    private void dismissImgVerificationCodeDialog() {
        if (mImgVerificationCodeDialogFragment != null &&
                mImgVerificationCodeDialogFragment.isAdded()) {
            try {
                mImgVerificationCodeDialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The message is dropped when the dialog is not currently added.
     */
    private void showImgVerificationCodeDialogErrorMessage(String errorMessage) {
        if (mImgVerificationCodeDialogFragment != null
                && mImgVerificationCodeDialogFragment.isAdded()) {
            mImgVerificationCodeDialogFragment.setErrorMessage(errorMessage);
        }
    }

    /**
     * Shows a once-per-second countdown for 60 seconds and blocks taps until it ends; calling it
     * again while it runs does nothing.
     */
    public void doCountDownTimeWork(final TextView tvView) {
        if (tvView == null)
            return;
        if (mCountDownTimer != null)
            return;

        // Blocks taps on the captcha text so that no new request can be sent during the countdown.
        tvView.setClickable(false);

        mCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42,700 ms left shows as "42s".
                tvView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvView.setText(R.string.re_get_verification_code);
                tvView.setClickable(true);
                // Clearing the field lets the next successful send start a new countdown.
                mCountDownTimer = null;
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer so it does not update a view that has been torn down, and resets the
        // field for the next view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }
}
