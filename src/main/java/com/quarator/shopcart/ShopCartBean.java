package com.quarator.shopcart;

import com.quarator.PromotionInfo;
import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 购物车列表：按商家分组，组内按促销分组的商品行，以及选中商品的合计
 */
public class ShopCartBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public Summary summary;
        /** 1：全部选中 */
        public int isSelectAll;
        public List<Merchant> merchantList;
    }

    public static class Summary {
        public double totalPrice;
        public double discount;
        public double vipSavedAmount;
        public double vipDiscount;
        public int checkedNum;

        public double getDiscount() {
            return discount;
        }

        public double getVipSavedAmount() {
            return vipSavedAmount;
        }

        public double getVipDiscount() {
            return vipDiscount;
        }
    }

    public static class Merchant {
        public String merchantId;
        public String merchantName;
        public int checked;
        public List<ProductGroup> productGroups;
    }

    /** 同一促销（或无促销）下的商品 */
    public static class ProductGroup {
        public Promotion promotion;
        public List<ProductList> productList;
    }

    public static class Promotion {
        public long promotionId;
        public String merchantId;
        public String promIconText;
        public String promotionMsg;
        public int promotionType;
        public int isReachCondition;
        public int disabled;

        public String getPromIconText() {
            return promIconText;
        }

        public int getIsReachCondition() {
            return isReachCondition;
        }

        public int getDisabled() {
            return disabled;
        }

        public long getPromotionId() {
            return promotionId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public int getPromotionType() {
            return promotionType;
        }
    }

    public static class ProductList {
        public String itemId;
        public String mpId;
        public String name;
        public String picUrl;
        public double price;
        public int num;
        public int checked;
        public int stockNum;
        public int disabled;
        public String disabledReason;
        public boolean prize;
        public boolean presell;
        public String itemTxt;
        public String tipsMsg;
        public String promotionsMsg;
        public String calculationUnit;
        public int combineType;
        public List<PropertyTag> propertyTags;
        public List<PromotionInfo> promotions;
        public List<GiftProduct> giftProductList;
        public List<ChildProduct> childProducts;

        public List<PropertyTag> getPropertyTags() {
            return propertyTags;
        }

        public String getItemIconUrl() {
            return picUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getMpId() {
            return mpId;
        }

        public String getItemId() {
            return itemId;
        }

        public int getNum() {
            return num;
        }

        public boolean isPrize() {
            return prize;
        }

        public String getItemTxt() {
            return itemTxt;
        }

        public boolean isStockEmpty() {
            return stockNum <= 0;
        }

        public int getDisabled() {
            return disabled;
        }

        public String getDisabledReason() {
            return disabledReason;
        }

        public List<PromotionInfo> getPromotions() {
            return promotions;
        }

        public boolean isPresell() {
            return presell;
        }

        public String getName() {
            return name;
        }

        public List<GiftProduct> getGiftProductList() {
            return giftProductList;
        }

        public String getTipsMsg() {
            return tipsMsg;
        }

        public String getPromotionsMsg() {
            return promotionsMsg;
        }

        public String getCalculationUnit() {
            return calculationUnit;
        }

        public List<ChildProduct> getChildProducts() {
            return childProducts;
        }

        public int getCombineType() {
            return combineType;
        }
    }

    public static class PropertyTag {
        public String name;
        public String value;
    }

    public static class GiftProduct {
        public String giftName;
        public int checkNum;

        public String getGiftName() {
            return giftName;
        }

        public int getCheckNum() {
            return checkNum;
        }
    }

    public static class ChildProduct {
        public String mpId;
        public String name;
        public int num;

        public String getMpId() {
            return mpId;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }

    /** 促销的赠品：可选数量与所属促销 */
    public static class GiftProductList {
        public String promotionId;
        public String merchantId;
        public int checkNum;
        public List<GiftProduct> giftProducts;

        public int getCheckNum() {
            return checkNum;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }
}
