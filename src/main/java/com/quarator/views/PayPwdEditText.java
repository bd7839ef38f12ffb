package com.quarator.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一排方格，每输入一位显示一个圆点，getPwdText 取输入的密码。
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText mEditText;
    private LinearLayout mBoxes;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxes = new LinearLayout(context);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(mBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (int i = 0; i < mBoxes.getChildCount(); i++) {
                    ((TextView) mBoxes.getChildAt(i)).setText(i < s.length() ? "●" : "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * @param bgColor   整体背景色资源
     * @param length    密码位数
     * @param textColor 圆点颜色资源
     * @param textSize  圆点大小（sp）
     * @param boxBg     每个方格的背景资源
     */
    public void initStyle_GJ(int bgColor, int length, int textColor, int textSize, int boxBg) {
        setBackgroundResource(bgColor);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mBoxes.removeAllViews();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(textColor));
            box.setTextSize(textSize);
            box.setBackgroundResource(boxBg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            mBoxes.addView(box, lp);
        }
    }

    public String getPwdText() {
        return mEditText.getText().toString();
    }
}
