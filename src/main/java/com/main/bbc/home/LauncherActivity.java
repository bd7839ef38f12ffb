package com.main.bbc.home;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elrazo.supplychain.R;
import com.main.bbc.app.App;
import com.quarator.base.MyApplication;
import com.quarator.bean.TextColorUrlBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SharePreferenceUtilsForAds;
import com.quarator.views.ProgressDialog.UserPrivacyAgreementDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：首次启动先同意用户隐私协议，然后初始化阿里 IM 与日志、申请定位权限，再进入首页（main）。
 */
public class LauncherActivity extends FragmentActivity {

    private static final String PRIVACY_AGREED = "privacy_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getValueByKey(PRIVACY_AGREED, false)) {
            start();
            return;
        }
        UserPrivacyAgreementDialog dialog = new UserPrivacyAgreementDialog(this, getString(R.string.privacy_title));
        List<TextColorUrlBean> links = new ArrayList<>();
        links.add(new TextColorUrlBean(getString(R.string.privacy_service)));
        links.add(new TextColorUrlBean(getString(R.string.privacy_statement)));
        dialog.setContentTextColor(getString(R.string.privacy_content), links);
        dialog.setButtonText(getString(R.string.privacy_disagree), getString(R.string.privacy_agree));
        dialog.SetCustomDialogCallBack(new UserPrivacyAgreementDialog.CustomDialogCallBack() {
            @Override
            public void agreementProtocol() {
                MyApplication.putValueByKey(PRIVACY_AGREED, true);
                start();
            }

            @Override
            public void jumpServiceProtocol() {
                protocol(3);
            }

            @Override
            public void jumpStatement() {
                protocol(11);
            }
        });
        dialog.SetCustomDialogCancelCallBack(new UserPrivacyAgreementDialog.CustomDialogCancelCallBack() {
            @Override
            public void cancel() {
                finish();
            }
        });
        dialog.show();
    }

    private void protocol(int entryType) {
        Bundle bundle = new Bundle();
        bundle.putInt("entryType", entryType);
        JumpUtils.ToActivity(JumpUtils.USER_PROTOCOL, bundle);
    }

    private void start() {
        App.initAlipay(getApplication());
        App.initAliYunLog(getApplication());
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                SharePreferenceUtilsForAds.getInstance().setValue("REQUEST_ACCESS_COARSE_LOCATION_DONE", true);
                JumpUtils.ToActivity("main");
                finish();
            }
        });
    }
}
