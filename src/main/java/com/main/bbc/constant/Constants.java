/*
 * Holds shared string constants: a path prefix ending in a query parameter, three page identifiers
 * and two key values.
 */
package com.main.bbc.constant;

public class Constants {

    public static final String MEIQIA_H5 = "/meiqa/index.html?mpId=";

    public static final String HOME = "index";

    public static final String SHOPPING_CART = "cart";

    public static final String GOODS_DETAIL = "detail";

    public static final String MEIQIA_APP_KAY = "YOUR_MEIQIA_APP_KEY";

    public static final String MEIQIA_SECRET_KEY = "YOUR_MEIQIA_SECRET_KEY";
}
