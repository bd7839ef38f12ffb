package com.quarator.utils;

import java.math.BigDecimal;

/**
 * 作用：金额、数字的显示格式
 */
public class NumberUtils {

    /** 两位小数（四舍五入），如 12.5 -> "12.50" */
    public static String getDecimals(double num) {
        return BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 接口给的字符串金额，空或不是数字时按 0 */
    public static String getDecimals(String num) {
        return getDecimals(NumberParseUtil.parseDouble(num));
    }

    /** 带人民币符号的两位小数金额，如 12.5 -> "¥12.50" */
    public static String getMoneyDecimals(double num) {
        return "¥" + getDecimals(num);
    }

    /** 去掉多余的 0，如 "10.00" -> "10"，"8.50" -> "8.5"；不是数字时原样返回 */
    public static String getPrettyNumber(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }
}
