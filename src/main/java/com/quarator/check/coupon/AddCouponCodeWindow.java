/*
 * Shows a bottom popup where the user types a coupon code and passes that text to whichever
 * GetCouponCallBack has been set. The constructor inflates the layout, sets the size, animation
 * and background, then calls initView, which wires the close icon to dismiss() and the confirm
 * text to the callback. Clicking confirm does nothing until a callback is set through the setter.
 */
package com.quarator.check.coupon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.order.R;
import com.quarator.utils.ToastUtils;
import com.quarator.views.ClearEditText;

public class AddCouponCodeWindow extends PopupWindow {
    private View mView;
    private Context mContext;
    private ImageView couponClose;
    private ClearEditText couponEdittext;
    private TextView couponTv;

    public GetCouponCallBack getmGetCouponCallBack() {
        return mGetCouponCallBack;
    }

    public void setmGetCouponCallBack(GetCouponCallBack mGetCouponCallBack) {
        this.mGetCouponCallBack = mGetCouponCallBack;
    }

    /**
     * Receives the typed code on confirm. It stays null until set, and while null the confirm
     * click is ignored.
     */
    private GetCouponCallBack mGetCouponCallBack;

    public AddCouponCodeWindow(Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated with no parent, so the root's layout params are unused and the popup size comes
        // only from the setWidth and setHeight calls below.
        mView = inflater.inflate(R.layout.popupwindow_add_coupon_code, null);
        //导入布局
        setContentView(mView);
        //设置宽度
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        //设置显示隐藏动画
        setAnimationStyle(R.style.AnimBottom);

        //设置背景透明度
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A partly transparent black ARGB colour behind the content.
        setBackgroundDrawable(dw);
        // The popup must be focusable so the ClearEditText can take focus and the soft keyboard
        // can type into it.
        setFocusable(true);

        //获取组件
        initView();

    }

    private void initView() {

        couponClose = (ImageView) mView.findViewById(R.id.coupon_close);
        couponClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        couponEdittext = (ClearEditText) mView.findViewById(R.id.coupon_edittext);

        couponTv = (TextView) mView.findViewById(R.id.coupon_tv);
        couponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGetCouponCallBack != null) {
                    // With blank input the code is not sent; a hint toast is shown instead.
                    if (TextUtils.isEmpty(couponEdittext.getText().toString())) {
                        ToastUtils.showToast(MyApplication.gainContext().getString(R.string.add_coupon_code));
                    } else {
                        // The popup is not dismissed here. The receiver decides when to close it,
                        // for example after the server replies.
                        mGetCouponCallBack.callBack(couponEdittext.getText().toString());
                    }

                }
            }
        });

    }

    /**
     * 设置window点击接口
     */
    public interface GetCouponCallBack {
        /**
         * Receives the non-empty text from the edit field exactly as typed.
         */
        void callBack(String code);
    }

}
