/*
 * Holds a mutable list of products that starts empty rather than null.
 */
package com.quarator.views.slidepager;

import java.util.ArrayList;
import java.util.List;

public class BannerProductBean {
    public List<ProductBean> productList=new ArrayList<>();
}
