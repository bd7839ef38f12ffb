package com.quarator.receiver;

import com.quarator.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单（INIT_ORDER / SHOW_ORDER 的返回）。和 MyConfirmOrderBean 是同一份数据，嵌套类名不同；
 * 优惠券、费用明细、配送方式沿用 MyConfirmOrderBean 的类。
 */
public class ConfirmOrderBean extends BaseRequestBean {

    public DataEntity data;

    public static class DataEntity {
        public int businessType;
        public double amount;
        public double productAmount;
        public double totalDeliveryFee;
        public double couponAmount;
        public double referralCodeAmount;
        public double promotionSavedAmount;
        public double giftCardAmount;
        public int totalNum;
        public String totalPoints;
        public String deliveryMode;
        public String deliveryModeName;
        public String pickShopName;
        public ReceiverEntity receiver;
        public List<MerchantListEntity> merchantList;
        public ReferralCodeEntity orderReferralCode;
        public MyConfirmOrderBean.DataBean.AllCouponBean allCoupon;
        public MyConfirmOrderBean.DataBean.OrderInvoiceBean orderInvoice;
        public List<MyConfirmOrderBean.DataBean.ExpenseListBean> expenseList;
        public List<MyConfirmOrderBean.DataBean.MerchantDeliveryModeListBean> merchantDeliveryModeList;
        public Errors error;

        public static class Errors implements Serializable {
            public String type;
            public String message;
        }

        public static class ReceiverEntity {
            public long receiverId;
            public String name;
            public String mobile;
            public String provinceName;
            public String cityName;
            public String areaName;
            public String detailAddress;
        }

        public static class ReferralCodeEntity implements Serializable {
            public List<ReferralCode> referralCodes;

            public static class ReferralCode implements Serializable {
                public int isAvailable;
                public long referralCodeId;
                public int shareWithCoupon;
                public int shareWithPromotion;
                public int contentType;
                public String contentValue;
                public String referralCode;
                public String favourableContent;
                public String endTimeStr;
                public String unavailableReason;
                public int selected;

                public ReferralCode() {
                }
            }
        }

        public static class MerchantListEntity {
            public long merchantId;
            public String merchantName;
            public double amount;
            public double deliveryFee;
            public List<ProductListEntity> productList;

            public static class ProductListEntity {
                public long mpId;
                public String name;
                public int num;
                public String originalPrice;
                public String picUrl;
                public String pointsPrice;
                public String price;
                public int purchaseType;
                public List<PropertyTags> propertyTags;

                public static class PropertyTags {
                    public String name;
                    public String value;

                    public String getName() {
                        return name;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
