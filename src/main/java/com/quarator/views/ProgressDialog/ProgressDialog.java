/*
 * A loading dialog built from a fixed layout and theme, where the two-argument constructor
 * supplies R.style.CustomProgressDialog. It centers its window and can be dismissed with back but
 * not by a touch outside.
 */
package com.quarator.views.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.R;

/**
 * @ClassName ProgressDialog.java
 * @Description 自定义对话框dialog
 */
public class ProgressDialog extends Dialog
{
	private ImageView iv_load;
	private TextView tvMsg;
	
	public ProgressDialog(Context context, String strMessage){
		this(context, R.style.CustomProgressDialog, strMessage);
	}

	public ProgressDialog(Context context, int theme, String strMessage){
		super(context, theme);
		this.setContentView(R.layout.view_progress_dialog);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		
		tvMsg = (TextView)findViewById(R.id.tv_msg);
		this.setMessage(strMessage);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		// A loss of focus returns early, so only focus gains reach the base Dialog.
		if (!hasFocus) {
			return;
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	public void setMessage(String strMessage){

	}
	
	@Override
	protected void onStop() {
		// Requests a garbage collection each time the dialog stops, before the base stop handling
		// runs.
		System.gc();
		super.onStop();
	}
}
