package com.quarator.uplevel.downloadview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.uplevel.StartInstallPermissionInterface;
import com.quarator.utils.BitmapBlurUtil;
import com.quarator.utils.ToastUtils;

import java.io.File;

/**
 * 下载进度框：创建即把安装包下到 BitmapBlurUtil.FILEPATH/&lt;code&gt;.apk，完成后安装。
 * 取消下载：强制升级回调 killAll，否则 stop。
 */
public class PlanDialog extends Dialog implements DownloadUtils.DownloadListener {

    private String updateType;
    private StartInstallPermissionInterface permissionInterface;
    private File apkFile;
    private ProgressBar pb_plan;
    private TextView tv_plan_percent;
    private ProgressDialogCallBack callback;
    private okhttp3.Call call;

    public interface ProgressDialogCallBack {
        void stop();

        void killAll();
    }

    public PlanDialog(Context context, String url, String updateType, String code,
                      StartInstallPermissionInterface permissionInterface) {
        super(context, R.style.UpLevelDialog);
        setContentView(R.layout.dialog_plan);
        setCancelable(false);
        this.updateType = updateType;
        this.permissionInterface = permissionInterface;
        pb_plan = (ProgressBar) findViewById(R.id.pb_plan);
        tv_plan_percent = (TextView) findViewById(R.id.tv_plan_percent);
        findViewById(R.id.tv_plan_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.cancel();
                dismiss();
                if (callback != null) {
                    if ("1".equals(PlanDialog.this.updateType)) {
                        callback.killAll();
                    } else {
                        callback.stop();
                    }
                }
            }
        });
        apkFile = new File(BitmapBlurUtil.FILEPATH, code + ".apk");
        call = DownloadUtils.download(url, apkFile, this);
    }

    public void setCallback(ProgressDialogCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int percent) {
        pb_plan.setProgress(percent);
        tv_plan_percent.setText(percent + "%");
    }

    @Override
    public void onSuccess(File file) {
        if (call.isCanceled()) {
            return;
        }
        dismiss();
        installAPK();
    }

    @Override
    public void onFailed(String msg) {
        if (call.isCanceled()) {
            return;
        }
        dismiss();
        ToastUtils.showShort("下载失败");
        if (callback != null) {
            callback.stop();
        }
    }

    /**
     * 8.0 起需允许安装未知来源：没有权限时交给 StartInstallPermissionInterface 去设置页，回来后再调用本方法
     */
    public void installAPK() {
        Context context = getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            permissionInterface.request();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
