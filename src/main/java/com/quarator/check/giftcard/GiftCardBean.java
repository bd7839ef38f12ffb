package com.quarator.check.giftcard;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 我的礼品卡：已绑定的卡，含卡号、面额与余额
 */
public class GiftCardBean extends BaseRequestBean {

    public List<DataBean> data;

    public static class DataBean {
        public String userGiftCardId;
        public String giftCardCode;
        public String cardName;
        public double faceValue;
        public double balance;
        public String endTimeStr;
    }
}
