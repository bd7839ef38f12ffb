package com.quarator.widget;

/**
 * 购物车：页面版本与列表的行类型（ShopData.type）
 */
public class ShopCartConstants {
    public static final int VERSION_1_2 = 12;

    public static final int ITEM_MERCHANT = 0;
    public static final int ITEM_PROMOTION = 1;
    public static final int ITEM_PRODUCT = 2;
    public static final int ITEM_GIF_PRODUCT = 3;
    public static final int ITEM_OVERSEAS = 4;
    public static final int ITEM_TITLE_RECOMMEND = 5;
    public static final int ITEM_RECOMMEND = 7;
    public static final int ITEM_NULDATA = 100;
}
