package com.quarator.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 广告的一张图。linkType：1 商品（linkData 是 sp_id），2 搜索（关键字），5 链接
 */
@DatabaseTable(tableName = "cms_attachments")
public class CmsAttachments {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String url;
    @DatabaseField
    public String linkType;
    @DatabaseField
    public String linkData;
    @DatabaseField(foreign = true, columnName = "ad_id")
    public AdBean ad;
}
