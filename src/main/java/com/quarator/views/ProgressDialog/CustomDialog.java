package com.quarator.views.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarator.R;

/**
 * 提示对话框：一段提示文字，“取消”和“确定”。确定时回调 CustomDialogCallBack.Confirm 并关闭。
 * type 2 是说明（只有“确定”，设了回调时也有“取消”），其它 type 两个按钮都有。
 */
public class CustomDialog extends Dialog {
    public static final int TYPE_INFO = 2;
    private CustomDialogCallBack callBack;

    public CustomDialog(Context context, String msg) {
        this(context, msg, 0);
    }

    public CustomDialog(Context context, String msg, int type) {
        super(context, R.style.NoBgCustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(msg);
        View cancel = findViewById(R.id.tv_dialog_cancel);
        if (type == TYPE_INFO) {
            cancel.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.Confirm();
                }
                dismiss();
            }
        });
    }

    public void SetCustomDialogCallBack(CustomDialogCallBack callBack) {
        this.callBack = callBack;
        findViewById(R.id.tv_dialog_cancel).setVisibility(View.VISIBLE);
    }

    public interface CustomDialogCallBack {
        void Confirm();
    }
}
