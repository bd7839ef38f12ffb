package com.quarator.uplevel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.UpdateAppBean;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.uplevel.downloadview.DownloadUtils;
import com.quarator.uplevel.downloadview.NetWorkDialog;
import com.quarator.uplevel.downloadview.PlanDialog;
import com.quarator.uplevel.downloadview.UpLevelDialog;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 版本更新（路由 uplevel）：查服务端的新版本；有新版本时同首页一样经 UpLevelDialog、PlanDialog 下载安装，否则提示已是最新版本
 */
public class UpLevelActivity extends BaseActivity implements StartInstallPermissionInterface, View.OnClickListener {
    private TextView tv_uplevel_result;
    public UpLevelDialog dialog;
    private PlanDialog planDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_uplevel;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("版本更新");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + MyApplication.VERSION_NAME);
        tv_uplevel_result = findViewById(R.id.tv_uplevel_result);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        findViewById(R.id.tv_check_uplevel).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        checkUpgrade();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_check_uplevel) {
            checkUpgrade();
        }
    }

    private void checkUpgrade() {
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", MyApplication.VERSION_NAME);
        map.put("appType", "2");
        OkHttpManager.getAsyn(Constants.APP_UPGRADE, map, getNetTAG(), new OkHttpManager.ResultCallback<UpdateAppBean>() {
            @Override
            public void onError(Request request, Exception e) {
                tv_uplevel_result.setText("检查更新失败");
            }

            @Override
            public void onResponse(UpdateAppBean response) {
                if (response.result == null || response.result.updateType == null) {
                    tv_uplevel_result.setText("已是最新版本");
                } else {
                    tv_uplevel_result.setText("发现新版本 " + response.result.appVersion);
                    upDateApp(response.result);
                }
            }
        });
    }

    private void upDateApp(final UpdateAppBean.ResultBean data) {
        dialog = new UpLevelDialog(this, data.downloadUrl);
        if ("1".equals(data.updateType)) {
            dialog.tv_updata_no.setVisibility(View.GONE);
            dialog.tv_cancel.setVisibility(View.GONE);
        }
        dialog.tv_content.setText(data.updateContent);
        dialog.tv_update_title.setText(data.name);
        dialog.tv_update_version.setText(data.appVersion);
        dialog.setUpLevelBack(new UpLevelDialog.UpLevelBack() {
            @Override
            public void updataNo() {
            }

            @Override
            public void activityfinish() {
            }

            @Override
            public void startDialog() {
                new RxPermissions(UpLevelActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            dialog.show();
                            ToastUtils.showToast("没有权限");
                        } else if (DownloadUtils.isWifi(UpLevelActivity.this) == 1) {
                            startDownload(data);
                        } else {
                            NetWorkDialog netWorkDialog = new NetWorkDialog(UpLevelActivity.this, data.downloadUrl);
                            netWorkDialog.setNetWorkListener(new NetWorkDialog.NetworkDialogCallBack() {
                                @Override
                                public void continueUpadate() {
                                    startDownload(data);
                                }

                                @Override
                                public void cancel() {
                                    dialog.show();
                                }
                            });
                            netWorkDialog.show();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void startDownload(UpdateAppBean.ResultBean data) {
        planDialog = new PlanDialog(this, data.downloadUrl, data.updateType, data.code, this);
        planDialog.setCallback(new PlanDialog.ProgressDialogCallBack() {
            @Override
            public void stop() {
                dialog.show();
            }

            @Override
            public void killAll() {
                dialog.show();
            }
        });
        planDialog.show();
    }

    /** 安装需要“安装未知应用”权限：打开它的设置页，允许后回来接着安装 */
    @Override
    public void request() {
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 104 && planDialog != null) {
            planDialog.installAPK();
        }
    }
}
