package com.quarator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 积分商城搜索历史词（greenDAO 表 SEARCH_INTEGRAL_RI_CI_ENTITY）
 */
@Entity
public class SearchIntegralRiCiEntity {
    @Id(autoincrement = true)
    private Long id;
    private String name;

    @Generated
    public SearchIntegralRiCiEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Generated
    public SearchIntegralRiCiEntity() {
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
