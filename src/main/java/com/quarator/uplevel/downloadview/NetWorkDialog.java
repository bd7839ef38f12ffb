package com.quarator.uplevel.downloadview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quarator.R;

/**
 * 非WiFi网络下的下载确认框
 */
public class NetWorkDialog extends Dialog implements View.OnClickListener {

    private NetworkDialogCallBack callBack;

    public interface NetworkDialogCallBack {
        void continueUpadate();

        void cancel();
    }

    public NetWorkDialog(Context context, String url) {
        super(context, R.style.UpLevelDialog);
        setContentView(R.layout.dialog_network);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_network_continue).setOnClickListener(this);
        findViewById(R.id.tv_network_cancel).setOnClickListener(this);
    }

    public void setNetWorkListener(NetworkDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callBack == null) {
            return;
        }
        if (v.getId() == R.id.tv_network_continue) {
            callBack.continueUpadate();
        } else {
            callBack.cancel();
        }
    }
}
