package com.main.bbc.bean;

/**
 * 个人中心宫格的一项：图标、名称、角标数字、点击 id
 */
public class PersonalCommonBean {
    private int icon;
    private String name;
    private String subName;
    private int num;
    private int clickId;

    public PersonalCommonBean(int icon, String name, int num, int clickId) {
        this.icon = icon;
        this.name = name;
        this.num = num;
        this.clickId = clickId;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getClickId() {
        return clickId;
    }
}
