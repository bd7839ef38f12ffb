package com.quarator.search.searchkey;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史的一条：搜索词和它属于的搜索（type 0 商城，1 积分商城）；id 越大越新
 */
@DatabaseTable(tableName = "search_rici")
public class SearchRiCiBean {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public int type;
}
