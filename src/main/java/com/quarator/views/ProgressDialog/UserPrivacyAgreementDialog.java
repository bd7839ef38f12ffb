/*
 * A privacy-agreement dialog. The (Context, String) constructor sizes and centers the window,
 * inflates the layout, binds its text views and wires the confirm and cancel buttons to
 * caller-supplied callbacks. Callers then fill it through setContentText or setContentTextColor
 * and setButtonText, and register callbacks with the two Set methods. setContentTextColor turns
 * two phrases of the content into clickable links that route to the service-protocol and statement
 * callbacks. The other constructors bind no views, so the setters depend on the title constructor.
 */
package com.quarator.views.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.bean.TextColorUrlBean;
import com.quarator.utils.StringUtils;
import com.quarator.views.textview.SpanInfo;
import com.quarator.views.textview.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/*用户隐私协议对话框*/
public class UserPrivacyAgreementDialog extends Dialog {
    /**
     * Spans handed to TextColorSizeHelper. Each setContentTextColor call appends two, and nothing
     * here clears the list.
     */
    private List<SpanInfo> list = new ArrayList<SpanInfo>();
    private int finalI = 0;
    private List<TextColorUrlBean> mstrText = new ArrayList<TextColorUrlBean>();

    public String screenwidth;
    public TextView titleMessage, tv_dialog_second_title, mTvDialogContent, tv_dialog_confirm,
            tv_dialog_cancel;
    private TextView tv_confirm_bottom;

    View mView;
    CustomDialogCallBack callBack;
    CustomDialogCancelCallBack cancelCallBack;

    private LinearLayout ll_operate;
    public String screenheight;

    private Context mcontext;

    public UserPrivacyAgreementDialog(Context context) {
        super(context);
        init();
    }

    public UserPrivacyAgreementDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Stores the context and height but does not call init, so the window keeps its default size
     * and screenwidth stays null.
     */
    public UserPrivacyAgreementDialog(Context context, boolean cancelable,
                                      OnCancelListener cancelListener, String strheight) {
        super(context, cancelable, cancelListener);

        mcontext = context;
        this.screenheight = strheight;
    }

    /**
     * 设置宽高
     */
    private void init() {
        // Must come before any content is set, since Android accepts window features only then.
        // The title constructor calls init before setContentView for this reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //①  获取Window
        Window window = this.getWindow();
        //②  setGravity()设置位置
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        screenheight = display.getHeight() + "";
        screenwidth = display.getWidth() + "";
        //宽度
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //按照比例适配宽度
        double ratio = display.getWidth()/480D;
        // The 480 baseline cancels out, so the width equals the display width: for example, 1080
        // px gives ratio 2.25, and 480 × 2.25 = 1080.
        lp.width = (int)(480*ratio); //宽度
        //③  setAttributes()将属性设置给窗体
        window.setAttributes(lp);
    }

    public UserPrivacyAgreementDialog(Context context, final String title) {
        super(context);
        mcontext = context;
        init();
        // 使用View加载Dialog布局
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_user, null);
        // 将布局设置给Dialog
        setContentView(mView);

        this.setCanceledOnTouchOutside(false);
        // Clears the default dialog window background, leaving only what the layout itself draws.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //控件
        titleMessage = (TextView) mView.findViewById(R.id.tv_dialog_messagetitle);
        tv_dialog_second_title = (TextView) mView.findViewById(R.id.tv_dialog_second_title);
        mTvDialogContent = (TextView) mView.findViewById(R.id.tv_dialog_content);
        tv_dialog_confirm = (TextView) mView.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_cancel = (TextView) mView.findViewById(R.id.tv_dialog_cancel);
        tv_confirm_bottom = (TextView) mView.findViewById(R.id.tv_confirm_bottom);
        ll_operate = (LinearLayout) mView.findViewById(R.id.ll_operate);

        //标题
        titleMessage.setText(title);
        tv_dialog_cancel.setTextColor(getContext().getResources().getColor(R.color.textColor3));
        tv_dialog_confirm.setTextColor(getContext().getResources().getColor(R.color.white));
        //设置事件
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // The dismiss happens only after a registered callback runs, so with no callback
                // set, tapping confirm leaves the dialog open.
                if (callBack != null) {
                    callBack.agreementProtocol();
                    UserPrivacyAgreementDialog.this.dismiss();
                }

            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // As with confirm, the dialog stays open unless a cancel callback is registered.
                if (cancelCallBack != null) {
                    cancelCallBack.cancel();
                    UserPrivacyAgreementDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * 内容文字
     */
    public void setContentText(String contentText) {
        // Empty or missing text hides the content view instead of leaving a blank area.
        if (!StringUtils.isEmpty(contentText)) {
            mTvDialogContent.setText(contentText);
            mTvDialogContent.setVisibility(View.VISIBLE);
        } else {
            mTvDialogContent.setVisibility(View.GONE);
        }
    }

    /*字段着色*/
    public void setContentTextColor(String contentText, List<TextColorUrlBean> strText) {
        // strText needs at least two entries: index 0 becomes the link to jumpServiceProtocol and
        // index 1 the link to jumpStatement. With fewer entries, get throws
        // IndexOutOfBoundsException.
        this.mstrText = strText;
        //文字，字体背景色，字体前景色，点击事件，是否有下划线，是否点击跳转
        list.add(new SpanInfo(strText.get(0).getTextStr(), -1, Color.parseColor("#2f6fdb"), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span is added regardless, but a tap does nothing until a
                // CustomDialogCallBack is registered.
                if (callBack != null) {
                    callBack.jumpServiceProtocol();
                }
            }
        }, true, true));
        list.add(new SpanInfo(mstrText.get(1).getTextStr(), -1, Color.parseColor("#2f6fdb"), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callBack != null) {
                    callBack.jumpStatement();
                }
            }
        }, true, true));
        if (!StringUtils.isEmpty(contentText) && list != null && list.size() > 0) {
            mTvDialogContent.setText(TextColorSizeHelper.getTextSpan(mcontext, contentText, list));
            // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
            // links would render but never fire.
            mTvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvDialogContent.setVisibility(View.VISIBLE);
        } else {
            mTvDialogContent.setVisibility(View.GONE);
        }
    }

    /*按钮文字描述*/
    public void setButtonText(String cancle, String comfi) {
        // The first argument labels the cancel button and the second the confirm button.
        tv_dialog_cancel.setText(cancle);
        tv_dialog_confirm.setText(comfi);
    }

    /*自定义回调*/
    public void SetCustomDialogCallBack(CustomDialogCallBack callback) {
        this.callBack = callback;
    }

    public void SetCustomDialogCancelCallBack(CustomDialogCancelCallBack callback) {
        this.cancelCallBack = callback;
    }

    //依次是同意协议、跳转服务协议、跳转声明
    public interface CustomDialogCallBack {
        public void agreementProtocol();

        public void jumpServiceProtocol();

        public void jumpStatement();
    }

    //取消事件回调函数
    public interface CustomDialogCancelCallBack {
        public void cancel();
    }
}
