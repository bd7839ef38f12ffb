/*
 * Works out and enforces purchase quantities under a minimum order amount and an order multiple,
 * each passed as a numeric string that counts as 1 when empty. judgingQuantityInit gives the
 * smallest allowed quantity, and the reduce, plus, by-hand and by-auto methods parse their inputs,
 * step or check the current quantity, and fall back to it. Methods that take an ImageView pass the
 * result to imgBg, which switches the minus button's background depending on whether one more
 * decrement would still be allowed. quantityByHand reports corrections with failure toasts, while
 * quantityByAuto corrects silently.
 */
package com.quarator.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.quarator.R;

public class GoodsNumUtil {
    /**
     * Lazily created shared instance; the methods read no fields, so it carries no state between
     * calls.
     */
    static GoodsNumUtil instanse;

    /**
     * single instance
     */
    public static GoodsNumUtil getInstanse() {
        // Creation is a plain null check with no locking.
        if (instanse == null) {
            instanse = new GoodsNumUtil();
        }
        return instanse;
    }

    /**
     * 初始化购物数量
     * @param startNumStr 起订量
     * @param orderMultipleStr 起订倍数
     * @return initNum
     */
    public int judgingQuantityInit(String startNumStr,String orderMultipleStr){
        // Empty strings fall back to 1; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        int startNum = 1;
        if (!TextUtils.isEmpty(startNumStr)) startNum = Integer.parseInt(startNumStr);
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        int initNum;
        if (startNum == orderMultiple) {
            initNum = startNum;
        } else {
            if (startNum > orderMultiple) {///初始数量为不小于起订量的第一个起订倍数数量
                // A zero remainder means the minimum is already a multiple and is used as is.
                int t = startNum % orderMultiple;
                if (t == 0) {
                    initNum = startNum;
                } else {
                    // Rounds up to the next multiple, e.g. minimum 10 and multiple 3 give 10 / 3 =
                    // 3, then 4, so 12.
                    int m = startNum / orderMultiple;
                    m += 1;
                    initNum = m*orderMultiple;
                }
            } else {///初始为起订倍数数量
                // A minimum below the multiple, e.g. 2 with multiple 5, starts at one multiple, 5.
                initNum = orderMultiple;
            }
        }
        return initNum;
    }

    /**
     * 减少
     * @param startNumStr 起订量
     * @param orderMultipleStr 起订倍数
     * @param editNumStr 当前购物数量
     * @return editNum
     */
    public int quantityReduce(String startNumStr,String orderMultipleStr,String editNumStr,ImageView img_num){
        // The floor here is the rounded initial quantity, not the raw minimum, so with minimum 10
        // and multiple 3 nothing goes below 12.
        int startNum = judgingQuantityInit(startNumStr,orderMultipleStr);///初始化的数量
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        // An empty current quantity counts as 0 here, so it can never be reduced.
        int editNum = 0;
        if (!TextUtils.isEmpty(editNumStr)) editNum = Integer.parseInt(editNumStr);
        // E.g. floor 12, multiple 3, current 18 gives 15; current 12 would give 9, so the value
        // stays 12.
        if ((editNum-orderMultiple) >= startNum) {///如果减去起订倍数不小于初始数量
            editNum = editNum-orderMultiple;
        } else {
            ToastUtils.failToast("数量不能低于最低起订量");
        }
        // The icon is judged on the new quantity: after 18 to 15, 15 - 3 = 12 is still allowed, so
        // the clickable icon is shown.
        imgBg(editNum,orderMultiple,startNum,img_num);
        return editNum;
    }
    public void imgBg(int editNum, int orderMultiple, int startNum, ImageView img_num){
        if (img_num!=null) {
            if ((editNum-orderMultiple) >= startNum) {///如果减去起订倍数不小于初始数量
                img_num.setBackgroundResource(R.drawable.popupwind_icon_sub_click);
            } else {
                img_num.setBackgroundResource(R.drawable.popupwind_icon_sub);
            }
        }
    }

    /**
     * 增加
     * @param orderMultipleStr 起订倍数
     * @param editNumStr 当前购物数量
     * @return editNum
     */
    public int quantityPlus(String orderMultipleStr,String editNumStr){
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        // Unlike quantityReduce, an empty current quantity counts as 1 before the step is added.
        int editNum = 1;
        if (!TextUtils.isEmpty(editNumStr)) editNum = Integer.parseInt(editNumStr);
        // There is no upper bound; the quantity only grows by one multiple per call.
        editNum = editNum + orderMultiple;
        return editNum;
    }
    public int quantityPlus(String startNumStr,String orderMultipleStr,String editNumStr,ImageView img_num){
        int startNum = judgingQuantityInit(startNumStr,orderMultipleStr);///初始化的数量
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        int editNum = 1;
        if (!TextUtils.isEmpty(editNumStr)) editNum = Integer.parseInt(editNumStr);
        editNum = editNum + orderMultiple;
        if (img_num!=null) {
            // After an increase the icon is set from the new value, so going from 12 to 15 with
            // floor 12 enables the minus button.
            imgBg(editNum, orderMultiple, startNum, img_num);
        }
        return editNum;
    }

    /**
     * 手动填写商品数量
     * @param startNumStr 起订量
     * @param orderMultipleStr 起订倍数
     * @param editNumStr 当前购物数量
     * @return editNum
     */
    public int quantityByHand(String startNumStr,String orderMultipleStr,String editNumStr){
        // Checks against the raw minimum; only the corrections go through judgingQuantityInit.
        int startNum = 1;
        if (!TextUtils.isEmpty(startNumStr)) startNum = Integer.parseInt(startNumStr);
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        int editNum = 1;
        if (!TextUtils.isEmpty(editNumStr)) editNum = Integer.parseInt(editNumStr);
        if (editNum >= startNum) {///数量不小于起订量
            // A quantity at or above the minimum must also divide evenly by the multiple.
            int t = editNum%orderMultiple;
            if (t != 0) {///数量不能整除起订倍数
                // Passing the typed quantity as the minimum rounds it up to the next multiple,
                // e.g. 14 with multiple 3 becomes 15.
                editNum = judgingQuantityInit(editNumStr,orderMultipleStr);
                ToastUtils.failToast("数量不符合起订倍数");
            }
        } else {
            // A quantity below the minimum is reset to the initial quantity, e.g. 5 with minimum
            // 10 and multiple 3 becomes 12.
            editNum = judgingQuantityInit(startNumStr,orderMultipleStr);
            ToastUtils.failToast("数量不符合起订量");
        }

        return editNum;
    }

    /**
     * 自动校正商品数量
     * @param startNumStr 起订量
     * @param orderMultipleStr 起订倍数
     * @param editNumStr 当前购物数量
     * @return editNum
     */
    public int quantityByAuto(String startNumStr,String orderMultipleStr,String editNumStr){
        int startNum = 1;
        if (!TextUtils.isEmpty(startNumStr)) startNum = Integer.parseInt(startNumStr);
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        int editNum = 1;
        if (!TextUtils.isEmpty(editNumStr)) editNum = Integer.parseInt(editNumStr);
        // Same corrections as quantityByHand, with no toast shown.
        if (editNum >= startNum) {///数量不小于起订量
            int t = editNum%orderMultiple;
            if (t != 0) {///数量不能整除起订倍数
                editNum = judgingQuantityInit(editNumStr,orderMultipleStr);
            }
        } else {
            editNum = judgingQuantityInit(startNumStr,orderMultipleStr);
        }
        return editNum;
    }
    public int quantityByAuto(String startNumStr,String orderMultipleStr,String editNumStr,ImageView img_num){
        int startNum = 1;
        if (!TextUtils.isEmpty(startNumStr)) startNum = Integer.parseInt(startNumStr);
        int orderMultiple = 1;
        if (!TextUtils.isEmpty(orderMultipleStr)) orderMultiple = Integer.parseInt(orderMultipleStr);
        int editNum = 1;
        if (!TextUtils.isEmpty(editNumStr)) editNum = Integer.parseInt(editNumStr);
        if (editNum >= startNum) {///数量不小于起订量
            int t = editNum%orderMultiple;
            if (t != 0) {///数量不能整除起订倍数
                editNum = judgingQuantityInit(editNumStr,orderMultipleStr);
            }
        } else {
            editNum = judgingQuantityInit(startNumStr,orderMultipleStr);
        }
        // Same rule as quantityByAuto above, plus the minus icon refreshed from the corrected
        // value.
        if (img_num!=null) {
            imgBg(editNum, orderMultiple, startNum, img_num);
        }
        return editNum;
    }
}
