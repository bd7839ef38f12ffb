package com.quarator.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 弹窗广告（也是 ORMLite 表 ad_banner 的一行）。frequency：1 仅一次，2 每日一次，3 六天一次，其他总是显示；
 * isFixed == 1 时只显示第一张图
 */
@DatabaseTable(tableName = "ad_banner")
public class AdBean {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String updateTime;
    /** 生效起止时间，如 2020-01-01 00:00:00 */
    @DatabaseField
    public String activeTimeStart;
    @DatabaseField
    public String activeTimeEnd;
    @DatabaseField
    public int frequency;
    @DatabaseField
    public boolean isCanShow;
    @DatabaseField
    public int isFixed;
    /** 广告图，存在表 cms_attachments 里（列 ad_id 指向本条） */
    public List<CmsAttachments> cmsAttachments;
}
