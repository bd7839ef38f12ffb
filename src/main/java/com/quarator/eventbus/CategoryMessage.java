package com.quarator.eventbus;

/**
 * 跳到分类页并选中某个分类
 */
public class CategoryMessage {
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
