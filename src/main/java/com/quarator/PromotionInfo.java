package com.quarator;

import java.io.Serializable;

/**
 * 作用：商品上的促销活动（角标文字、抢购剩余时间）
 */
public class PromotionInfo implements Serializable {

    private String iconText;
    private String iconTxt;
    /** 剩余毫秒数 */
    private long countdown;

    public String getIconText() {
        return iconText;
    }

    public String getIconTxt() {
        return iconTxt;
    }

    public long getCountdown() {
        return countdown;
    }
}
