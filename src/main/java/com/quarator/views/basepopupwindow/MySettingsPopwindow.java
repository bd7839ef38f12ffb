/*
 * Builds a full-screen two-option sheet with a cancel button. The first constructor fills the two
 * options from a preset flag and wires both click listeners. The second takes the texts directly
 * and wires only the second option. In both, cancel or a tap on the sheet background dismisses it,
 * but the option listeners supplied by the caller must dismiss it themselves.
 */
package com.quarator.views.basepopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.R;

public class MySettingsPopwindow extends PopupWindow {
    public Context context;
    public TextView tv_first;
    public TextView tv_second;
    public TextView tv_cancel;

    public MySettingsPopwindow(Context context,int flag, OnClickListener firstClick, OnClickListener secondClick) {
        // This assignment has to come before initView, because flag 4 reads context to look up a
        // color. Only this constructor sets the field, so it stays null in the other one.
        this.context=context;

        View view= LayoutInflater.from(context).inflate(R.layout.popwindow_settings,null);
        tv_first=view.findViewById(R.id.tv_first);
        tv_second=view.findViewById(R.id.tv_second);
        tv_cancel=view.findViewById(R.id.tv_cancel);

        // Runs before the listeners are attached, and only sets texts and, for flag 4, a color.
        initView(flag);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        tv_first.setOnClickListener(firstClick);
        tv_second.setOnClickListener(secondClick);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The root fills the whole screen, so a tap anywhere outside the option views closes the
        // sheet. Taps on the option views are handled by their own listeners.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * tv_first gets text but no click listener here, and initView is not called, so no preset text
     * or color is applied.
     */
    public MySettingsPopwindow(Context context, OnClickListener secondClick,String firstText,String secondText) {

        View view= LayoutInflater.from(context).inflate(R.layout.popwindow_settings,null);
        tv_first=view.findViewById(R.id.tv_first);
        tv_second=view.findViewById(R.id.tv_second);
        tv_cancel=view.findViewById(R.id.tv_cancel);

        tv_first.setText(firstText);
        tv_second.setText(secondText);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        tv_second.setOnClickListener(secondClick);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Flags 1 to 5 pick preset texts, and any other value keeps the layout's own texts. Flag 4 is
     * the only case that also recolors the second option.
     */
    private void initView(int flag) {
        if(flag==1){
            tv_first.setText(R.string.confirm_exit_login);
            tv_second.setText(R.string.confirm);
        }else if(flag==2){
            tv_first.setText(R.string.confirm_clear_cache);
            tv_second.setText(R.string.confirm);
        }else if(flag==3){
            tv_first.setText(R.string.photograph);
            tv_second.setText(R.string.choose_from_photo);
        }else if(flag==4){
            tv_first.setText(R.string.man);
            tv_second.setText(R.string.woman);
            tv_second.setTextColor(context.getResources().getColor(R.color.black_808080));
        }else if(flag==5){
            tv_first.setText(R.string.save_drafts);
            tv_second.setText(R.string.not_save);
        }
    }
}
