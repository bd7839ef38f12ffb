package com.quarator.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 作用：字符串判断与格式化
 */
public class StringUtils {

    /** null、空白和 "null" 都算空 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** 11 位手机号，1 开头 */
    public static boolean checkPhone(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
    }

    /** 联系电话：手机号，或 0 开头的固定电话 */
    public static boolean checkMobileIsStart(String phone) {
        return checkPhone(phone) || (phone != null && Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", phone.trim()));
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /** 保留两位小数 */
    public static String numThree(double num) {
        return NumberUtils.getDecimals(num);
    }

    /** 输入框有内容时显示清除按钮，点击清空 */
    public static void operateCha(final EditText editText, final View clear) {
        clear.setVisibility(isEmpty(editText.getText().toString()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
