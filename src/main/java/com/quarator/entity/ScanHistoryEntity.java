package com.quarator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 扫码记录：扫到的内容（greenDAO 表 SCAN_HISTORY_ENTITY）
 */
@Entity
public class ScanHistoryEntity {
    @Id(autoincrement = true)
    private Long id;
    private String content;

    @Generated
    public ScanHistoryEntity(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    @Generated
    public ScanHistoryEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
