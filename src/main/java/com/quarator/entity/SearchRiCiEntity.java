package com.quarator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史词（greenDAO 表 SEARCH_RI_CI_ENTITY）
 */
@Entity
public class SearchRiCiEntity {
    @Id(autoincrement = true)
    private Long id;
    private String name;

    @Generated
    public SearchRiCiEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Generated
    public SearchRiCiEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
