/*
 * Modal dialog with a cancel button and an action button. The action button calls
 * RealNameCallback.realName and then dismisses the dialog. The layout and both buttons are set up
 * in the constructor.
 */
package com.quarator.check.myorder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarator.R;

public class RealNameDialog extends Dialog {
    private TextView cancel, add;
    private TextView tv_content;

    public RealNameDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        View view = LayoutInflater.from(context).inflate(com.quarator.order.R.layout.layout_real_name, null);
        setContentView(view);
        add = view.findViewById(com.quarator.order.R.id.add);
        cancel = view.findViewById(com.quarator.order.R.id.cancel);
        tv_content = view.findViewById(com.quarator.order.R.id.tv_content);
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        add.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The callback runs before dismiss, so the dialog is still showing while it runs.
                callback.realName();
                dismiss();
            }
        });
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Register with setRealNameBack before the action button can be tapped, because its handler
     * calls this without a null check.
     */
    private RealNameCallback callback;

    public void setRealNameBack(RealNameCallback callback) {
        this.callback = callback;
    }

    public interface RealNameCallback {
        void realName();
    }
}
