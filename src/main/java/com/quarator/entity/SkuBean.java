/*
 * Describes one item with a quantity, grouping fields and a type. For combined items it carries a
 * nested list of child SkuBeans of the same shape.
 */
package com.quarator.entity;

import java.util.List;

public class SkuBean {

    private String groupId;

    private int isMain;

    private String itemType;

    /**
     * mpId is a long here, unlike the String mpId in SynHistoryBean.
     */
    private long mpId;

    private int num;
    private String shareCode;//分享强取活动注参数
    /**
     * type starts as "1", so an item whose type is never set keeps that default kind.
     */
    private String type = "1";//默认是一般商品

    /**
     * This stays null unless set, and each child can hold its own childItems.
     */
    private List<SkuBean> childItems;//组合商品

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SkuBean> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<SkuBean> childItems) {
        this.childItems = childItems;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public long getMpId() {
        return mpId;
    }

    public void setMpId(long mpId) {
        this.mpId = mpId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
