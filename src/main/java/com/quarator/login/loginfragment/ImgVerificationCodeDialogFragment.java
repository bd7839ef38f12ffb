package com.quarator.login.loginfragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.login.R;

/**
 * 图形验证码弹框：点图片换一张，确定时把输入的验证码交给回调
 */
public class ImgVerificationCodeDialogFragment extends DialogFragment {

    private OnImgVerificationCodClickListener onImgVerificationCodClickListener;
    private OnBtnConfirmClickListener onBtnConfirmClickListener;
    private String imgVerification;
    private String errorMessage;
    private ImageView iv_img_code;
    private EditText et_img_code;
    private TextView tv_error_message;

    public interface OnImgVerificationCodClickListener {
        void onClick();
    }

    public interface OnBtnConfirmClickListener {
        void onClick(String verificationCode);
    }

    public ImgVerificationCodeDialogFragment setOnImgVerificationCodClickListener(OnImgVerificationCodClickListener l) {
        onImgVerificationCodClickListener = l;
        return this;
    }

    public ImgVerificationCodeDialogFragment setOnBtnConfirmClickListener(OnBtnConfirmClickListener l) {
        onBtnConfirmClickListener = l;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_img_verification_code, container, false);
        iv_img_code = view.findViewById(R.id.iv_img_code);
        et_img_code = view.findViewById(R.id.et_img_code);
        tv_error_message = view.findViewById(R.id.tv_error_message);
        iv_img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgVerificationCodClickListener != null) onImgVerificationCodClickListener.onClick();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnConfirmClickListener != null) onBtnConfirmClickListener.onClick(et_img_code.getText().toString().trim());
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
        return view;
    }

    public void setImgVerification(String base64) {
        imgVerification = base64;
        show();
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
        show();
    }

    private void show() {
        if (iv_img_code == null) return;
        if (imgVerification != null) {
            byte[] bytes = Base64.decode(imgVerification, Base64.DEFAULT);
            iv_img_code.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        tv_error_message.setText(errorMessage);
    }
}
