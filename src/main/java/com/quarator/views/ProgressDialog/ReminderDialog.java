package com.quarator.views.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarator.R;

/**
 * 温馨提示：标题、内容和一个“我知道了”按钮。
 */
public class ReminderDialog extends Dialog {

    public ReminderDialog(Context context, String title, String msg, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reminder);
        ((TextView) findViewById(R.id.tv_reminder_title)).setText(title);
        ((TextView) findViewById(R.id.tv_reminder_content)).setText(msg);
        findViewById(R.id.tv_reminder_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
