/*
 * Holds one shopping-cart line: product identity, price, name and picture, quantity and unit,
 * selection and availability flags, stock, ordering multiples and minimums, and a list of
 * attribute tags.
 */
package com.quarator.shopcart;

import java.util.List;

public class CartItems {

    public String cartId;
    public long refId;
    public int constituteProduct;
    public String storeProductId;
    public double price;
    public String chineseName;
    public String pictureUrl;
    public int typeOfProduct;

    public int cartNum;
    public String calculationUnitName;

    public int checkStatus;
    public String disabledReason;
    public int state;

    public int isDeleted;

    public int canSale;
    public String parentId;
    public int storeStockNum;
    public int disabled;

    public int orderMultipleNum;
    public int orderStartNum;

    public boolean checkMpSaleArea;

    public List<PropertyTags> propertyTags;

    /**
     * One attribute shown for the product, given as a name paired with its value.
     */
    public static class PropertyTags {
        public String attrName;
        public String valueName;
    }


}
