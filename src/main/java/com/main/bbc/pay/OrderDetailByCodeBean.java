/*
 * Holds an order's details as plain public fields, with no methods or logic of its own. The outer
 * class adds one field, data, to what it inherits from BaseRequestBean. From data, a reader walks
 * to orders, then to each order's packageList and productList, or to its flat items list. No field
 * has an initializer, so every list and nested object starts null and every int starts 0 until
 * other code assigns it.
 */
package com.main.bbc.pay;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class OrderDetailByCodeBean extends BaseRequestBean{

    /**
     * This is the only way into the payload. Check it for null before reading any order field,
     * because nothing here assigns it.
     */
    public OrderDetailData data;

    /**
     * Several fields here, such as orderCode, orderStatus, merchantName and the cancel reason
     * fields, are declared again on OrderDetailBean. The top-level values and the per-order values
     * are therefore separate fields that other code fills independently.
     */
    public static class OrderDetailData {

        public String orderCode;
        public String orderCreateTime;
        public String orderCreateTimeStr;
        public String orderStatusStr;
        /**
         * This holds the numeric status, while orderStatusStr holds its text form. An unset value
         * reads as 0, so a real status of 0 cannot be told apart from a missing one.
         */
        public int orderStatus;
        /**
         * Amounts such as this one and orderAmount, paymentAmount and taxAmount are kept as text.
         * They must be parsed before any arithmetic, and nothing here checks their format.
         */
        public String remainPaymentAmount;
        public int isLeaf;
        public String presell;
        public String goodReceiverArea;
        public String outOrderCode;
        public String goodReceiverName;
        /**
         * This count is a String, unlike the int num on each product, so compare or sum it only
         * after parsing.
         */
        public String itemsTotalCount;
        public String sysSource;
        public int orderPaymentType;
        public String goodReceiverMobile;
        public int orderSource;
        public String thirdPaymentFlows;
        public String orderSourceCode;
        public String userId;
        public String userName;
        public String rebates;
        public String orderAmount;
        public String promotions;
        public String productAmount;
        public String orderDeliveryFee;
        public String parentOrderCode;
        public String orderPromotionDiscount;
        public String orderReferralAmount;
        public String merchantName;
        public int orderType;
        public String thirdPaymentAmount;
        public String paymentAmount;
        public String goodReceiverCity;
        public String orderPaidByCoupon;
        public String shipTimeStr;
        public String receiveTimeStr;
        public String orderCanceOperateType;
        public int countDownType;
        /**
         * Elements of this list declare no fields, so they carry no payment values.
         */
        public List<SecondPaymentFlows> secondPaymentFlows;
        public String orderPaymentStatus;
        public String countDownTypeStr;
        public String goodReceiverAddress;
        public String countDownEndTimeStr;
        /**
         * This is a long, which holds second counts beyond the int range. countDownEndTimeStr
         * holds the matching end time as text.
         */
        public long countDownSeconds;
        public String firstPaymentAmount;
        public String orderPaymentTimeStr;
        public String orderCancelDateStr;
        public String orderCancelReasonStr;
        public String orderCancelReasonId;
        public String orderGivePoints;
        public String taxAmount;
        public String orderCanceOperateTypeContext;
        public String orderCsCancelReason;
        public String orderPaymentTypeStr;

        /**
         * OperationsBean declares no fields, so this object can only be null or present and
         * carries no data.
         */
        public OperationsBean operations;
        public List<OrderDetailBean> orders;

        public static class SecondPaymentFlows {

        }

        public static class OperationsBean {

        }

        /**
         * One entry in orders. It has its own status, delivery, invoice and remark fields,
         * separate from the top-level ones.
         */
        public static class OrderDetailBean {
            public String invoiceId;
            public String merchantId;
            public int orderStatus;
            public String invoiceMode;
            public String orderGivePoints;
            public String orderDeliveryFee;
            public String orderDeliveryMethod;
            public String parentOrderCode;
            public String orderCanceOperateType;
            /**
             * Products appear twice per order: grouped by package here, and as a flat list in
             * items.
             */
            public List<OrderPackageListBean> packageList;
            public String orderCode;
            public String orderCsCancelReason;
            public String orderCancelReasonId;
            public String merchantName;
            public List<OrdersItemBean> items;
            public String orderDeliveryMethodId;
            public String orderCancelDateStr;
            public String orderCancelReasonStr;
            public String invoiceTitleType;
            public String invoiceType;
            public String orderCanceOperateTypeContext;
            public String invoiceTitleContent;
            public String invoicePdfUrl;
            public String orderRemarkReply;
            public String orderRemarkUser;
            public int isLeaf;
            public String orderStatusStr;
            public String invoiceUnitName;

            public static class OrderPackageListBean {
                public String packageCode;
                public List<ProductListBean> productList;

                /**
                 * A product inside a package. num is an int count, so it reads 0 when unset.
                 */
                public static class ProductListBean {
                    public String mpId;
                    public String soItemId;
                    public String price;
                    public String standard;
                    public String picUrl;
                    public int num;
                    /**
                     * The url fields give the same picture at different sizes, with the pixel size
                     * in each field name; picUrl is kept separately.
                     */
                    public String url120x120;
                    public String attrs;
                    public String name;
                    public int isGift;
                    public String url220x220;
                    public List<SecurityListBean> securityList;
                    /**
                     * Free-form name and value pairs. Neither field is constrained here.
                     */
                    public List<PropertyTagsVO> propertyTags;
                    public String merchantId;
                    public String url100x100;
                    public String url160x160;
                    public String url500x500;
                    public String productId;
                    public String url800x800;
                    public String url60x60;

                    public static class PropertyTagsVO {
                        public String name;
                        public String value;
                    }

                    public static class SecurityListBean {
                        public String title;
                        public String url;
                    }
                }
            }

            /**
             * An order line in the flat items list. Prices and productItemNum are text, while
             * buyType, productGrossWeight and commentStatus are ints that default to 0.
             */
            public static class OrdersItemBean {
                public String storeMpId;
                public String itemStatus;
                public String mpId;
                public String productPriceFinal;
                public String soItemId;
                public String productPriceOriginal;
                public String merchantId;
                public String pmGivePoints;
                public String seriesParentId;
                public String productPriceMarket;
                public String code;
                public String categoryId;
                public String standard;
                public String itemStatusStr;
                public String productPriceSale;
                public String productId;
                public String productCname;
                public String productItemNum;
                public String orderCode;
                public int buyType;
                public String productPicPath;
                public String productItemAmount;
                public int productGrossWeight;
                public String attributes;
                public String categoryName;
                public int commentStatus;
            }
        }

    }



}
