/*
 * Holds a cart response: a code and message wrap a result with an overall summary, new-user
 * purchase-limit fields, and the cart grouped by store.
 */
package com.quarator.shopcart;

import java.util.List;

public class ShopCartBeanNew {

    public int code;
    public String msg;
    public Result result;

    public static class Result {
        public Summary summary;
        public boolean newUserSaleLimit;
        public double newUserSaleLimitAmount;
        public List<StoreList> storeList;

        public static class Summary {
            public double amount;
            public List<String> errorMsgs;

        }

        public static class StoreList {

            public String storeId;
            public List<CartItems> cartItems;
            public String errorMsg;
            public String storeName;
            /**
             * The store subtotal is a String, while the summary amount is a double.
             */
            public String subAmount;

        }
    }
}
