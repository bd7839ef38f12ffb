/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, region, contact
 * fields and bound accounts. Edits go to a PersonalInfoPresenter as maps keyed by server field
 * names, most of them carrying the token under "ut". For the avatar, a popup leads to the camera
 * or a photo picker, passing through the runtime permission callback when needed. onActivityResult
 * then shrinks the image and hands the saved file to uploadFile. Sex and a first birthday are sent
 * as soon as they are chosen, while region and the text fields are only gathered for the save
 * button, and initUserInfo fills the views from a loaded user record.
 */
package com.main.bbc.personalCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.settings.utils.pickerview.popwindow.DatePickerPopWin;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.OsUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.CircleImageView;
import com.quarator.views.ClearEditText;
import com.quarator.views.basepopupwindow.MySettingsPopwindow;
import com.quarator.views.selectaddress.RequestAddressBean;
import com.quarator.views.selectaddress.SelectAddressPopupWindow;
import com.quarator.views.selectaddress.selectAddressListener;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.NewUserInfo;
import com.photo.photograph.PhotoPickerActivity;
import com.photo.photograph.utils.OtherUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, MyPersonalInfoView, View.OnTouchListener {
    /**
     * Created in initPresenter with this activity as its view; every server call in this screen
     * goes through it.
     */
    private PersonalInfoPresenter personalInfoPresenter;
    private LinearLayout content, extra;
    // 头像的模块
    private RelativeLayout rl_user_photo;
    private CircleImageView civ_user_photo;
    private LinearLayout rl_user_sex; // 性别的模块
    private TextView tv_user_sex; // 性别的文本
    private LinearLayout rl_user_birth; // 生日的模块
    private TextView tv_user_birth; // 生日的文本
    private LinearLayout rl_area; // 所在地区模块
    private TextView tv_area; // 所在地区文本
    private TextView tv_is_phone_binding; // 是否绑定手机
    private TextView tv_is_wechat_binding; // 是否绑定微信
    private TextView tv_is_qq_binding; // 是否绑定QQ
    private TextView tv_shop_register_time; // 注册时间
    private TextView tv_shop_id; // 用户ID
    private EditText et_input_tag; // 个性标签的输入框
    private EditText et_contact_phone; // 联系电话的文本
    private EditText et_email; // 电子邮箱的文本
    private TextView tv_right_text;
    private boolean isEdit = false; // 是否点击修改记录
    protected String photoPath; //照片的url
    private String sex; // 性别
    private String birth; // 生日
    /**
     * Province, city and region names come from the address popup's callback and are only sent
     * when the save branch of onClick runs.
     */
    private String userProvince;
    private String userCity;
    private String userRegion;
    private TextView mTextViewNickName;
    private LinearLayout mLinearLayoutNickName;
    private LinearLayout mLinearLayoutPhone;
    /**
     * Holds the most recently opened bottom popup, either the avatar or the sex one. The inner
     * click classes, choosePhoto and onKeyDown all dismiss it through this field, so it must be
     * set before any of them runs.
     */
    private MySettingsPopwindow mMySettingsPopwindow;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a picker result.
     */
    public static final int REQUEST_CAMERA = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Target file for the camera capture, created in showCamera before the capture intent starts,
     * so onActivityResult can read it or delete it.
     */
    private File mTmpFile;
    /**
     * 1 after the take-photo choice and 2 after the choose-photo choice;
     * onRequestPermissionsResult reads it to resume the right action after the permission dialog.
     */
    private int mIsCamera;
    /**
     * Day-precision pattern used both to display the server birthday and to parse dates in the
     * birthday future-date check.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True only while the loaded profile has no birthday. It decides whether a picked date is sent
     * to the server.
     */
    private boolean mCanEditBirth = false;
    private ImageView mBirthEditImageView;
    private ImageView backIcon;

    @Override
    public void initPresenter() {
        personalInfoPresenter = new PersonalInfoPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_personal_info;
    }

    @Override
    public void initView(View view) {
        // Two of these ids come from the base library's R class and are looked up on the whole
        // window rather than on the passed view.
        content = (LinearLayout) findViewById(com.quarator.R.id.content);
        extra = (LinearLayout) findViewById(R.id.extra);
        tv_right_text = (TextView) findViewById(com.quarator.R.id.tv_right_text);

        rl_user_photo = (RelativeLayout) view.findViewById(R.id.rl_user_photo);
        civ_user_photo = (CircleImageView) view.findViewById(R.id.civ_user_photo);
        rl_user_sex = (LinearLayout) view.findViewById(R.id.rl_user_sex);
        tv_user_sex = (TextView) view.findViewById(R.id.tv_user_sex);
        rl_user_birth = (LinearLayout) view.findViewById(R.id.rl_user_birth); // 生日的模块
        tv_user_birth = (TextView) view.findViewById(R.id.tv_user_birth);
        rl_area = (LinearLayout) view.findViewById(R.id.rl_area);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_is_phone_binding = (TextView) view.findViewById(R.id.tv_is_phone_binding);
        tv_is_wechat_binding = (TextView) view.findViewById(R.id.tv_is_wechat_binding);
        tv_is_qq_binding = (TextView) view.findViewById(R.id.tv_is_qq_binding);
        tv_shop_register_time = (TextView) view.findViewById(R.id.tv_shop_register_time);
        tv_shop_id = (TextView) view.findViewById(R.id.tv_shop_id);
        et_input_tag = (EditText) view.findViewById(R.id.et_input_tag);
        et_contact_phone = (EditText) view.findViewById(R.id.et_contact_phone);
        et_email = (EditText) view.findViewById(R.id.et_email);
        // The save button gets its text and listener here but starts hidden, so the save branch of
        // onClick only runs if something shows it.
        tv_right_text.setText("保存");
        tv_right_text.setVisibility(View.GONE);
        tv_right_text.setTextColor(getResources().getColor(com.quarator.R.color.textColor6));
        rl_user_photo.setOnClickListener(this);
        rl_user_sex.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_user_birth.setOnClickListener(this);
        // The tag input gets a touch listener so that its own scrolling can win over the enclosing
        // scroll container; see onTouch.
        et_input_tag.setOnTouchListener(this);
        tv_right_text.setOnClickListener(this);

        mTextViewNickName = (TextView) view.findViewById(R.id.tv_user_nickname);
        mLinearLayoutNickName = (LinearLayout) view.findViewById(R.id.activity_ds_personal_info_nickName);
        mLinearLayoutNickName.setOnClickListener(this);
        mBirthEditImageView = (ImageView) view.findViewById(R.id.tv_user_birth_edit);

        backIcon = (ImageView) view.findViewById(R.id.iv_backIcon);
        backIcon.setOnClickListener(this);

        mLinearLayoutPhone = (LinearLayout) view.findViewById(R.id.activity_ds_personal_info_phone);
        mLinearLayoutPhone.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {
        // Asks the presenter for user info each time the base class calls resume, so the screen is
        // reloaded after returning from the nickname or phone screens.
        if (personalInfoPresenter != null) {
            personalInfoPresenter.getUserInfo();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        // Each branch compares against a different view, so at most one of them matches a given
        // click. The soft keyboard is hidden first so that it does not cover the bottom popups.
        if (v.equals(rl_user_photo)) { // 头像的点击事件
            OsUtils.hideSoftInput(this);
            mMySettingsPopwindow = new MySettingsPopwindow(PersonalInfoActivity.this, 3, new TakePhotoClick(), new ChoosePhotoClick());
            mMySettingsPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        if (v.equals(rl_user_sex)) { // 性别的点击事件
            OsUtils.hideSoftInput(this);
            mMySettingsPopwindow = new MySettingsPopwindow(PersonalInfoActivity.this, 4, new ManClick(), new WomanClick());
            mMySettingsPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        if (v.equals(rl_user_birth)) { // 生日的点击事件
            OsUtils.hideSoftInput(this);
            chooseBirth();
        }
        if (v.equals(rl_area)) { // 所在地区
            OsUtils.hideSoftInput(this);
            SelectAddressPopupWindow selectAddressPopupWindow = new SelectAddressPopupWindow(PersonalInfoActivity.this);
            selectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The listener is attached right after the popup is shown; the chosen names are stored
            // for the save branch and joined with spaces for display.
            selectAddressPopupWindow.setSelectAddressListener(new selectAddressListener() {
                @Override
                public void getAddress(RequestAddressBean.Data provinceBean, RequestAddressBean.Data cityBean, RequestAddressBean.Data areaBean) {
                    userProvince = provinceBean.name;
                    userCity = cityBean.name;
                    userRegion = areaBean.name;
                    tv_area.setText(provinceBean.name + " " + cityBean.name + " " + areaBean.name);
                }
            });
        } else if (v.getId() == com.quarator.R.id.tv_right_text) { // 保存当前的信息
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ut", MyApplication.getValueByKey("token", ""));
            if (!StringUtils.isEmpty(photoPath)) {
                params.put("headPicUrl", photoPath);
            }
            if (!StringUtils.isEmpty(sex)) {
                params.put("sex", sex);
            }
            if (!StringUtils.isEmpty(birth)) {
                params.put("birthday", birth);
            }
            // A non-empty phone that fails the mobile check shows a toast and returns before any
            // request is made. An empty phone is simply left out.
            if (!StringUtils.isEmpty(et_contact_phone.getText().toString()) && StringUtils.checkMobileIsStart(et_contact_phone.getText().toString())) {
                params.put("telephone", et_contact_phone.getText().toString());
            } else if (!StringUtils.isEmpty(et_contact_phone.getText().toString()) && !StringUtils.isEmpty(et_contact_phone.getText().toString()) && !StringUtils.checkMobileIsStart(et_contact_phone.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.phone_is_invalid));
                return;
            }
            // The email follows the same rule as the phone: an invalid non-empty value aborts the
            // whole save, while an empty one is skipped.
            if (!StringUtils.isEmpty(et_email.getText().toString()) && StringUtils.isEmail(et_email.getText().toString())) {
                params.put("email", et_email.getText().toString());
            } else if (!StringUtils.isEmpty(et_email.getText().toString()) && !StringUtils.isEmpty(et_email.getText().toString()) && !StringUtils.isEmail(et_email.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.email_is_invalid));
                return;
            }
            if (!StringUtils.isEmpty(userProvince)) {
                params.put("userProvince", userProvince);
            }
            if (!StringUtils.isEmpty(userCity)) {
                params.put("userCity", userCity);
            }
            if (!StringUtils.isEmpty(userRegion)) {
                params.put("userRegion", userRegion);
            }
            if (!StringUtils.isEmpty(et_input_tag.getText().toString())) {
                params.put("remarks", et_input_tag.getText().toString());
            }
            personalInfoPresenter.updateUserInfo(params);
        }

        if (v.equals(mLinearLayoutNickName)) {
            Bundle bundle = new Bundle();
            // The current nickname is passed on under the key "nikeName" only when it is not
            // empty, so the next screen gets no extra for a blank name.
            String nikeName = mTextViewNickName.getText().toString();
            if (!StringUtils.isEmpty(nikeName)) {
                bundle.putString("nikeName", nikeName);
            }
            JumpUtils.ToActivity("nickname",bundle);
        }
        if (v.equals(mLinearLayoutPhone)) {
            JumpUtils.ToActivity("change");
        }
        if (v.equals(backIcon)) {
            finish();
        }

    }

    /**
     * Camera choice: on API 23 and above, all three permissions must already be granted. Otherwise
     * they are requested with code 0, and onRequestPermissionsResult calls showCamera later. The
     * popup is dismissed in every case.
     */
    class TakePhotoClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mIsCamera = 1;
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showCamera();
                } else {
                    ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                showCamera();
            }
            mMySettingsPopwindow.dismiss();
        }
    }

    /**
     * Gallery choice follows the same permission check, but the popup is dismissed inside
     * choosePhoto rather than here. When permissions are missing, it stays open until the
     * permission callback runs choosePhoto.
     */
    class ChoosePhotoClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mIsCamera = 2;
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                } else {
                    ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                choosePhoto();
            }
        }
    }

    /**
     * Choosing male stores "0", shows 男 and sends only the token and sex straight away, without
     * waiting for the save button.
     */
    class ManClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            sex = "0";
            tv_user_sex.setText("男");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("ut", MyApplication.getValueByKey("token", ""));
            params.put("sex", "0");
            personalInfoPresenter.updateUserInfo(params);
            mMySettingsPopwindow.dismiss();
        }
    }

    /**
     * Choosing female stores "1", shows 女 and sends the update at once, just like ManClick.
     */
    class WomanClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            sex = "1";
            tv_user_sex.setText("女");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("ut", MyApplication.getValueByKey("token", ""));
            params.put("sex", "1");
            personalInfoPresenter.updateUserInfo(params);
            mMySettingsPopwindow.dismiss();
        }
    }

    /**
     * Walks the view tree depth-first. It recurses into every nested ViewGroup and applies the
     * gravity and enabled state only to ClearEditText leaves, leaving other leaf views untouched.
     */
    private void setViewEdit(ViewGroup viewGroup, int location, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                setViewEdit((ViewGroup) v, location, enabled);
            } else {
                if (v instanceof ClearEditText) {
                    ClearEditText clearEditText = (ClearEditText) v;
                    clearEditText.setGravity(location);
                    clearEditText.setEnabled(enabled);
                }
            }
        }
    }


    // 多行时候与ScrollView冲突的问题
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the tag text can scroll, the parent is told not to intercept, so vertical drags
        // move the text instead of the page. Interception is handed back on ACTION_UP, and
        // returning false lets the EditText still handle the event normally.
        if (v.getId() == R.id.et_input_tag) {
            if (canVerticalScroll(et_input_tag)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    @Override
    public void getPhotoPath(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //调用更新接口,更新头像
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("ut", MyApplication.getValueByKey("token", ""));
                if (!StringUtils.isEmpty(path)) {
                    params.put("headPicUrl", path);
                }
                GlideUtil.display((Activity) getContext(), path).into(civ_user_photo);
                personalInfoPresenter.updateUserInfo(params);
            }
        });

    }

    @Override
    public void initUserInfo(NewUserInfo.DataBean response) {
        // A null response or a null userInfo leaves every view as it was.
        if (response == null || response.userInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(response.userInfo.headPicUrl)) {
            // The avatar is requested at 200x200; with no URL, the bundled default avatar is shown
            // instead.
            GlideUtil.display(this, response.userInfo.headPicUrl).override(200, 200).into(civ_user_photo);
        } else {
            civ_user_photo.setImageResource(com.quarator.R.drawable.ic_avatar_small);
        }
        if (!StringUtils.isEmpty(response.userInfo.nickname)) {
            mTextViewNickName.setText(response.userInfo.nickname);
        } else {
            // The nickname falls back to the username when it is empty.
            mTextViewNickName.setText(response.userInfo.username);
        }
        if (!StringUtils.isEmpty(response.userInfo.mobile)) {
            tv_is_phone_binding.setText(response.userInfo.mobile);
        } else {
            tv_is_phone_binding.setText("");
        }
        tv_user_sex.setText(response.userInfo.getSexName());
        // A positive birthday is treated as epoch milliseconds and locks the row, so a birthday
        // can only be set once from this screen. Zero or below shows 未设置, enables the row and
        // allows the one-time edit.
        if(response.userInfo.birthday>0)
        {
            tv_user_birth.setText(sdf.format(new Date(response.userInfo.birthday)));
            mCanEditBirth = false;
            rl_user_birth.setEnabled(false);
            mBirthEditImageView.setVisibility(View.GONE);
        }else{
            tv_user_birth.setText("未设置");
            mCanEditBirth = true;
            rl_user_birth.setEnabled(true);
            mBirthEditImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the picker for a single image, in a mode value of 0 and with no camera tile, and closes
     * the avatar popup.
     */
    private void choosePhoto() {
        Intent intent = new Intent(PersonalInfoActivity.this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", false);
        intent.putExtra("select_mode", 0);
        intent.putExtra("max_num", 1);
        startActivityForResult(intent, CHOOSE_PHOTO);
        mMySettingsPopwindow.dismiss();
    }

    private void showCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take the capture intent; in that case only
        // a toast is shown and no temp file is made.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            mTmpFile = OtherUtils.createFile(getApplicationContext());
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getApplicationContext(), mTmpFile));
            startActivityForResult(captureIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getApplicationContext(), com.quarator.R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Throws NullPointerException for a null context or file. On API 24 and above it builds a
     * content Uri through FileProvider with the authority "<package>.provider", which must match a
     * FileProvider declared with that authority. Older versions use a plain file Uri.
     */
    private static Uri getUriForFile(Context context, File file) {

        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both success paths show the original image at once, then shrink it to fit 720x720, save
        // the smaller bitmap and upload that file rather than the original.
        if (requestCode == CHOOSE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }

                // Only the first entry of the picker result is used; a null or empty list does
                // nothing.
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                if (result != null && result.size() > 0) {
                    GlideUtil.display(this, result.get(0)).into(civ_user_photo);
                    String filePathR = BitmapUtil.saveBitmapFile(BitmapUtil.getSmallBitmap(result.get(0), 720, 720));
                    personalInfoPresenter.uploadFile(filePathR);
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {
                    GlideUtil.display(this, mTmpFile.getAbsolutePath()).into(civ_user_photo);
                    String filePathR = BitmapUtil.saveBitmapFile(BitmapUtil.getSmallBitmap(mTmpFile.getAbsolutePath(), 720, 720));
                    //调用更新接口,跟新头像
                    personalInfoPresenter.uploadFile(filePathR);
                }
            } else {
                // A cancelled or failed capture deletes the temp file that showCamera created, so
                // no empty file is left behind.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }

    /**
     * Opens a date wheel from 1900 through the year after the current one. Picked dates are
     * checked against today at day precision before they are accepted.
     */
    public void chooseBirth() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(1, this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                birth = dateDesc;
                tv_user_birth.setTextColor(Color.parseColor("#999999"));
                tv_user_birth.setTextSize(13);
                // Today is formatted and then parsed back, which drops the time of day, so both
                // dates are compared at midnight. Picking today gives a difference of 0 and is
                // accepted, while any day after today gives a negative difference and is rejected.
                Date curDate = new Date(System.currentTimeMillis());
                String nowDate = sdf.format(curDate);
                Date now = null;
                Date date = null;
                long l = 0;
                try {
                    now = sdf.parse(nowDate);
                    date = sdf.parse(dateDesc);
                    l = now.getTime() - date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // On rejection birth is cleared, so a later save leaves it out, and the stored
                // "isClosePop" flag is set to false; an accepted date that gets sent sets it to
                // true.
                if (l < 0) {
                    ToastUtils.showShort(getString(R.string.select_true_time));
                    birth = "";
                    MyApplication.putValueByKey("isClosePop", false);
                } else {
                    tv_user_birth.setText(dateDesc);
                    // The date is only sent when the loaded profile had no birthday. Otherwise it
                    // is just displayed and kept in birth for a later save.
                    if(mCanEditBirth)
                    {
                        MyApplication.putValueByKey("isClosePop", true);
                        Map<String, Object> params = new HashMap<String, Object>();
                        if (!StringUtils.isEmpty(birth)) {
                            params.put("birthday", birth);
                        }
                        personalInfoPresenter.updateUserInfo(params);
                    }
                }
            }
        }).colorTitleBackground(getResources().getColor(com.quarator.pay.R.color.white)).textConfirm(
                getString(com.quarator.pay.R.string.confirm)).textCancel(getString(com.quarator.pay.R.string.cancel)).colorConfirm(getResources().getColor(com.quarator.pay.R.color.textColor3))
                .colorCancel(getResources().getColor(com.quarator.pay.R.color.textColor3)).btnTextSize(18).viewTextSize(20)
                .minYear(1900).maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .fourTextColor(getResources().getColor(R.color.four_text_color))
                .centerTextColor(getResources().getColor(R.color.center_text_color))
                .centerLineTextColor(getResources().getColor(R.color.center_line_text_color)).build();
        pickerPopWin.showPopWin(this);
    }

    // 输入框内容是否可以垂直滚动
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange
                - scrollExtent;
        // Text that exactly fills the box cannot scroll either way.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0)
                || (scrollY < scrollDifference - 1);
    }

    @Override
    public void finishActivity() {
        Toast.makeText(getContext(), "资料修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; any other code just shows a generic toast.
        if (requestCode == 0) {
            if (mIsCamera == 1) {
                // For the camera path, only the first result is checked, which is CAMERA in the
                // request array; a denial shows a toast and nothing else. An empty results array
                // does nothing.
                if (grantResults.length >= 1) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        //授权成功之后，拍照
                        showCamera();
                    } else {
                        //用户授权拒绝之后，友情提示一下就可以了
                        Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // For the gallery path, choosePhoto runs whatever the results were.
                choosePhoto();
            }
        } else {
            Toast.makeText(this, "请给予相应权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**回退键 事件处理*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open popup, and only finishes the activity when none is
            // showing. The event is consumed either way.
            if (mMySettingsPopwindow != null && mMySettingsPopwindow.isShowing()) {
                mMySettingsPopwindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
