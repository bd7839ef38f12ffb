/*
 * Holds a nested result object: a top-level envelope with code, message and trace strings wraps a
 * DataBean. Its fields cover amounts, coupons, gift card, delivery modes, merchants with their
 * products, invoice, payments, points and the receiver address. Every class implements
 * Serializable and has only public mutable fields with no logic, so callers read and write fields
 * directly. The whole tree can also pass through Java serialization. Fields whose shape is unknown
 * are typed Object or List<?> and carry whatever the filling code puts there.
 */
package com.quarator.receiver;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it and makes earlier serialized instances fail to
 * deserialize. The same holds for every nested class.
 */
public class MyConfirmOrderBean implements Serializable {

    public String code;
    /**
     * Null until assigned, and all payload data hangs off it, so readers need a null check first.
     */
    public DataBean data;
    /**
     * errMsg and stackTrace are Object, unlike the String message and trace beside them, so a
     * reader must check the runtime type before treating them as text.
     */
    public Object errMsg;
    public String message;
    public Object stackTrace;
    public String trace;

    /**
     * Static nested, so instances need no enclosing MyConfirmOrderBean; the same applies to every
     * nested class below.
     */
    public static class DataBean implements Serializable {

        /**
         * Groups coupons into three lists whose element classes share field names but differ in
         * field types.
         */
        public AllCouponBean allCoupon;
        /**
         * Money totals mix double (amount, couponAmount, productAmount, totalDeliveryFee,
         * freightCouponAmount) with int (giftCardAmount, promotionSavedAmount, referralCodeAmount,
         * totalTax). The int fields cannot hold fractional values.
         */
        public double amount;
        public Object brokerage;
        public int businessType;
        /**
         * Primitive int fields such as countdown, businessType and the status ints read 0 when
         * never assigned, so 0 cannot be told apart from absent.
         */
        public int countdown;
        public Object countdownTheme;
        public double couponAmount;
        public Object coupons;
        public Object deliveryTime;
        /**
         * Element type is unknown, so every reader must cast each element itself.
         */
        public List<?> deliveryTimeList;
        public Object error;
        public Object estimatedTimeOfArrival;
        public Object estimatedTimeOfArrivalStr;
        public List<ExpenseListBean> expenseList;
        public double freightCouponAmount;
        public GiftCardBean giftCard;
        public int giftCardAmount;
        public Object installReceiver;
        public int installReceiverStatus;
        public int isIdCardVerifyRequired;
        public List<MerchantDeliveryModeListBean> merchantDeliveryModeList;
        public List<MerchantListBean> merchantList;
        public Object orderCode;
        public Object orderECard;
        public OrderInvoiceBean orderInvoice;
        public Object orderReferralCode;
        public Object orderUCard;
        /**
         * oversea is boolean while overseaPurchase is int; nothing here keeps the two in step.
         */
        public boolean oversea;
        public int overseaPurchase;
        public List<PaymentsBean> payments;
        public PointsBean points;
        public Object presell;
        public double productAmount;
        public int promotionSavedAmount;
        public ReceiverBean receiver;
        public int receiverStatus;
        public int referralCodeAmount;
        public Object remark;
        public double totalDeliveryFee;
        public int totalNum;
        public Object totalPoints;
        public int totalTax;
        public double totalWeight;
        public Object usedYidou;
        public Object userCertification;
        public Object yidouAccount;

        public static class AllCouponBean implements Serializable {

            public int availableQuantity;
            public Object notAvailableType;
            public double preferentialPrice;
            /**
             * selected and selectedCount are separate ints; nothing here derives one from the
             * other.
             */
            public int selected;
            public int selectedCount;
            public List<FreightCouponsBean> freightCoupons;
            public List<OrderCouponsBean> orderCoupons;
            public List<TempCouponsBean> tempCoupons;

            /**
             * Types couponId, merchantId, couponValue and couponDiscountType as String.
             * FreightCouponsBean and OrderCouponsBean use long, long, double and int for them.
             * Code that shares logic across the three lists must therefore convert, for example
             * Long.parseLong(couponId) before comparing with a freight coupon's couponId.
             */
            public static class TempCouponsBean implements Serializable {

                public int canShare;
                public Object canUseCounpon;
                public Object channelCodes;
                public double couponActuallyShareAmount;
                public String couponCode;
                public int couponDeductionType;
                public String couponDiscountType;
                public String couponId;
                public int couponLimitType;
                public int couponUseType;
                public String couponValue;
                /**
                 * The long endTime and startTime sit beside the preformatted endTimeStr and
                 * startTimeStr. Nothing here keeps each pair consistent, so changing one means
                 * changing the other.
                 */
                public long endTime;
                public String endTimeStr;
                public int individualLimit;
                public int isAvailable;
                public int isGroupMultiSelect;
                public Object isStarted;
                public Object limitExplain;
                public String merchantId;
                public String merchantName;
                public String moneyRule;
                public Object mpIdList;
                public Object orderProductIds;
                public int overDate;
                public String payLimitStr;
                public Object pwd;
                public String refDescription;
                public int selected;
                public long startTime;
                public String startTimeStr;
                public String themeDesc;
                public long themeId;
                public String themeTitle;
                public int themeType;
                public int type;
                public String unavailableReason;
                public Object unavailableReasonTypeList;
                /**
                 * useLimit is double in all three coupon classes, while couponValue is a String
                 * only in this one.
                 */
                public double useLimit;
                public int useRange;
                public Object useUpLimit;
                /**
                 * userPayLimit is List<?> here and in FreightCouponsBean but List<Integer> in
                 * OrderCouponsBean.
                 */
                public List<?> userPayLimit;
            }

            /**
             * Same field names as TempCouponsBean, but with numeric ids, a numeric value and
             * discount type, and Object for moneyRule and unavailableReason.
             */
            public static class FreightCouponsBean implements Serializable {
                public int canShare;
                public Object canUseCounpon;
                public Object channelCodes;
                public double couponActuallyShareAmount;
                public String couponCode;
                public int couponDeductionType;
                public int couponDiscountType;
                public long couponId;
                public int couponLimitType;
                public int couponUseType;
                public double couponValue;
                public long endTime;
                public String endTimeStr;
                public int individualLimit;
                public int isAvailable;
                public int isGroupMultiSelect;
                public Object isStarted;
                public Object limitExplain;
                public long merchantId;
                public String merchantName;
                public Object moneyRule;
                public Object mpIdList;
                public Object orderProductIds;
                public int overDate;
                public String payLimitStr;
                public Object pwd;
                public String refDescription;
                public int selected;
                public long startTime;
                public String startTimeStr;
                public String themeDesc;
                public long themeId;
                public String themeTitle;
                public int themeType;
                public int type;
                public Object unavailableReason;
                public Object unavailableReasonTypeList;
                public double useLimit;
                public int useRange;
                public Object useUpLimit;
                public List<?> userPayLimit;
            }

            /**
             * Matches FreightCouponsBean with these exceptions: couponActuallyShareAmount is
             * Object, moneyRule and unavailableReason are String, mpIdList and orderProductIds are
             * List<?>, and userPayLimit is List<Integer>.
             */
            public static class OrderCouponsBean implements Serializable {
                public int canShare;
                public Object canUseCounpon;
                public Object channelCodes;
                /**
                 * Object rather than the double used in the other two coupon classes, so
                 * arithmetic needs a type check and conversion first.
                 */
                public Object couponActuallyShareAmount;
                public String couponCode;
                public int couponDeductionType;
                public int couponDiscountType;
                public long couponId;
                public int couponLimitType;
                public int couponUseType;
                public double couponValue;
                public long endTime;
                public String endTimeStr;
                public int individualLimit;
                public int isAvailable;
                public int isGroupMultiSelect;
                public Object isStarted;
                public Object limitExplain;
                public long merchantId;
                public String merchantName;
                public String moneyRule;
                public List<?> mpIdList;
                public List<?> orderProductIds;
                public int overDate;
                public String payLimitStr;
                public Object pwd;
                public String refDescription;
                public int selected;
                public long startTime;
                public String startTimeStr;
                public String themeDesc;
                public long themeId;
                public String themeTitle;
                public int themeType;
                public int type;
                public String unavailableReason;
                public Object unavailableReasonTypeList;
                public double useLimit;
                public int useRange;
                public Object useUpLimit;
                public List<Integer> userPayLimit;
            }
        }

        /**
         * Holds label, operator and value as strings. Any arithmetic on value needs parsing first,
         * for example Double.parseDouble("12.50") gives 12.5.
         */
        public static class ExpenseListBean implements Serializable {

            public Object iconUrl;
            public String label;
            public String operator;
            public String value;
        }

        /**
         * balance and selectedBalance are int, so they hold no fractional part. giftCardPOs has an
         * unknown element type.
         */
        public static class GiftCardBean implements Serializable {

            public int availableQuantity;
            public int balance;
            public int isAvailable;
            public int selected;
            public int selectedBalance;
            public Object unavailableReason;
            public List<?> giftCardPOs;
        }

        /**
         * id is a String and merchantId is a long. MerchantListBean has a long merchantId but an
         * int id, so merchantId is the only field whose type matches in both classes.
         */
        public static class MerchantDeliveryModeListBean implements Serializable {

            public double deliveryFee;
            public String id;
            public long merchantId;
            public String merchantName;
            public List<DeliveryModeListBean> deliveryModeList;

            /**
             * isDefault, isTakeTheir and orderDeliveryFlag are int, not boolean, and read 0 when
             * unassigned. All pick* fields are untyped Object.
             */
            public static class DeliveryModeListBean implements Serializable {

                public String code;
                public double freight;
                public int isDefault;
                public int isTakeTheir;
                public String name;
                public int orderDeliveryFlag;
                public Object orderDeliveryMsg;
                public Object pickAddress;
                public Object pickMobile;
                public Object pickName;
                public Object pickSiteId;
                public Object promiseDate;
            }
        }

        /**
         * Per-merchant group. amount, deliveryFee, totalNum and totalWeight sit beside
         * productList, but nothing here computes them from the list, so editing productList does
         * not update them.
         */
        public static class MerchantListBean implements Serializable {

            public double amount;
            public double deliveryFee;
            public int id;
            public Object merchantIconUrl;
            public long merchantId;
            public String merchantName;
            public Object overseaModeId;
            public Object overseaModeName;
            public Object remark;
            public int tax;
            public int totalNum;
            public double totalWeight;
            public Object usedYidou;
            public Object yidouAccount;
            public List<ProductListBean> productList;

            public static class ProductListBean implements Serializable {

                public Object customsDutiesAmount;
                public Object exciseTaxAmount;
                public int freightAttribute;
                public Object grossWeight;
                public Object incrementTaxAmount;
                public int isGift;
                public int isVatInvoice;
                public Object merchantProdVolume;
                /**
                 * mpId is long. num, stock, usedPoints and the other count-like fields are int,
                 * while price, productAmount, tax and weight are double.
                 */
                public long mpId;
                public int mpType;
                public String name;
                public Object netWeight;
                public int num;
                public String picUrl;
                public Object pointsPrice;
                public double price;
                public double productAmount;
                public Object promotionType;
                public Object propertyTags;
                public int purchaseType;
                public Object standard;
                public int stock;
                public int supportInvoiceType;
                public double tax;
                public int typeOfProduct;
                /**
                 * One of nine image URL fields, sized from 60x60 to 800x800. Each is set on its
                 * own, and any may be null.
                 */
                public String url100x100;
                public String url120x120;
                public String url160x160;
                public String url220x220;
                public String url300x300;
                public String url400x400;
                public String url500x500;
                public String url60x60;
                public String url800x800;
                public int usedPoints;
                public Object usedYidou;
                public double weight;
                public Object yidouAccount;
            }
        }

        /**
         * Pairs merchantSupportInvoiceType with the invoice details and a list of mode entries.
         * Each entry links an int invoiceMode to its display name.
         */
        public static class OrderInvoiceBean implements Serializable {

            public int merchantSupportInvoiceType;
            public InvoiceBean invoice;
            public List<?> invoiceContentList;
            public List<SoInviceConfigBean> soInviceConfig;

            public static class InvoiceBean implements Serializable {

                /**
                 * Every field here is Object except the ints invoiceMode and invoiceType, so text
                 * values must be type-checked and cast before use.
                 */
                public Object auditStatus;
                public Object bankAccount;
                public Object bankDeposit;
                public Object invoiceContent;
                public Object invoiceContentId;
                public int invoiceMode;
                public Object invoiceTitleContent;
                public Object invoiceTitleType;
                public int invoiceType;
                public Object isNeedDetails;
                public Object receiverAddress;
                public Object receiverArea;
                public Object receiverCity;
                public Object receiverCountry;
                public Object receiverMobile;
                public Object receiverName;
                public Object receiverProvince;
                public Object registerAddress;
                public Object registerPhone;
                public Object takerEmail;
                public Object takerMobile;
                public Object taxpayerIdentificationCode;
                public Object unitName;
            }

            public static class SoInviceConfigBean implements Serializable {

                public int invoiceMode;
                public String invoiceModeName;
            }
        }

        /**
         * paymentId, selected and isAvailable are int and read 0 when unassigned.
         */
        public static class PaymentsBean implements Serializable {

            public int availableCouponNum;
            public int isAvailable;
            public String name;
            public Object payIconUrl;
            public int paymentId;
            public int selected;
            public Object unavailableReason;
        }

        /**
         * All six fields are plain ints; none is derived from another here, and each reads 0 when
         * unassigned.
         */
        public static class PointsBean implements Serializable {

            public int canUseCount;
            public int discount;
            public int isAvailable;
            public int minUseUnit;
            public int rate;
            public int totalCount;
        }

        /**
         * Each address level, province, city and area, is stored three ways: a String code, an int
         * id and a String name. Nothing here keeps the three consistent.
         */
        public static class ReceiverBean implements Serializable {

            public String areaCode;
            public int areaId;
            public String areaName;
            public String cityCode;
            public int cityId;
            public String cityName;
            public String detailAddress;
            public Object exactAddress;
            public Object identityCardNumber;
            public int isDefault;
            public String mobile;
            public String name;
            public Object postCode;
            public String provinceCode;
            public int provinceId;
            public String provinceName;
            public Object realName;
            /**
             * receiverId is long, while the level ids above are int.
             */
            public long receiverId;
            public Object sex;
        }
    }
}
