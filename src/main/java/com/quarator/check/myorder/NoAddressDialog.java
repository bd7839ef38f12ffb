/*
 * Modal dialog shown when no usable address is available, offering a cancel button and an add
 * button. The constructor inflates the layout and wires both buttons. The add button calls the
 * registered AddAddressCallback and then dismisses the dialog. setNoAddress switches the message
 * and button text between two cases.
 */
package com.quarator.check.myorder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarator.R;

public class NoAddressDialog extends Dialog {
    private TextView cancel, add;
    private TextView tv_content;
    /**
     * Must be set through setCallBack before the add button is tapped, because its click handler
     * calls it without a null check.
     */
    private AddAddressCallback callback;

    public NoAddressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        View view = LayoutInflater.from(context).inflate(com.quarator.order.R.layout.layout_no_address, null);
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
                callback.addAddress();
                dismiss();
            }
        });
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }


    public void setCallBack(AddAddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Type 0 and type 1 pick different message and button text. Any other value leaves the current
     * text unchanged.
     */
    public void setNoAddress(int type) {
        if (type == 0) {
            if (tv_content != null && add != null) {
                tv_content.setText(com.quarator.order.R.string.you_no_address_add);
                add.setText(com.quarator.order.R.string.loc_add_new_receive_address);
            }
            return;
        }
        if (type == 1) {
            if (tv_content != null && add != null) {
                tv_content.setText(com.quarator.order.R.string.the_location_no_receiving_address);
                add.setText(com.quarator.order.R.string.otherAddress);
            }
        }

    }


    public interface AddAddressCallback {
        void addAddress();
    }
}
