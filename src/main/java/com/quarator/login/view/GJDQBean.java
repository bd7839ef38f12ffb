package com.quarator.login.view;

/**
 * 国家/地区区号选项：id 为 GJDQAdapter 中的行号
 */
public class GJDQBean {
    private int id;
    private String name;

    public GJDQBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
