package com.quarator.search.searchkey;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 订单搜索历史的一条（与商品搜索历史同库、分表）
 */
@DatabaseTable(tableName = "order_search_rici")
public class OrdersearchRiCiBean {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;
}
