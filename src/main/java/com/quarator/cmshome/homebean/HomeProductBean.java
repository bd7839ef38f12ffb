package com.quarator.cmshome.homebean;

import java.util.List;

/**
 * One page of a goods module, as HomePresentImpl hands it to the view.
 */
public class HomeProductBean {
    private List<HomeBean.AppHomePageBean.HomeData> productData;
    private int total;
    private int totalPage;

    public List<HomeBean.AppHomePageBean.HomeData> getProductData() {
        return productData;
    }

    public void setProductData(List<HomeBean.AppHomePageBean.HomeData> productData) {
        this.productData = productData;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
