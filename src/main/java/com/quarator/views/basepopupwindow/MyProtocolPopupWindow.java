/*
 * Shows a wrap-content protocol popup over an Activity and dims that Activity's window while it is
 * open. The constructor dims the window right away, not when the popup is shown, and the dismiss
 * listener sets it back to full opacity. The "know" button, or a touch outside the popup,
 * dismisses it.
 */
package com.quarator.views.basepopupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.R;

public class MyProtocolPopupWindow extends PopupWindow {

    public MyProtocolPopupWindow(final Context context, int stypeNum) {
        super(context);

        View mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_protocol_my, null);
        setContentView(mView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = (TextView) mView.findViewById(R.id.popupwindow_protocol_dj_content);
        TextView knowText = (TextView) mView.findViewById(R.id.popupwindow_protocol_dj_know);

        // Only stypeNum 1 swaps in the agreement text. Any other value leaves the text that the
        // layout defines.
        if(stypeNum == 1){
            textView.setText(context.getResources().getString(R.string.hh_agreement));
        }

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setFocusable(true);
        setOutsideTouchable(true);
        // The context must be an Activity here and in DarkenBackground, otherwise the casts throw
        // ClassCastException.
        setBackgroundDrawable(((Activity) context).getBaseContext().getResources().getDrawable(R.drawable.shape_border_whitecorner));
        DarkenBackground(context, this);
    }

    /**
     * Sets the host window alpha to 0.5 and registers a dismiss listener that sets it back to 1.
     * Any later setOnDismissListener call replaces this listener, and the window would then stay
     * dimmed after dismissal.
     */
    private void DarkenBackground(final Context context, PopupWindow mPopupWindow) {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity)context).getWindow().setAttributes(lp);

        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
            }
        });
    }
}
