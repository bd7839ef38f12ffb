package com.main.bbc.bean;

/**
 * 购物车组合商品里的一个子商品：名称与数量
 */
public class ShopCartCombination {
    private String name;
    private String num;

    public ShopCartCombination(String name, String num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
