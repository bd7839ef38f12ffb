/*
 * Builds the cart JSON for a combination product: one main item for the given product id and
 * quantity, with each checked sub-item from every combine group as a child scaled by that
 * quantity, serialized with GsonUtils.
 */
package com.quarator.utils;

import com.quarator.entity.SkuBean;
import com.quarator.views.basepopupwindow.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合产品工具类
 */

public class ComboProductUtils {


    /**
     * 初始化组合产品
     */
    public static String initOrdercombProduct2Skus(String mpId,int productNums,ProductBean product){

        // Delegates to combProduct2Skus with the same arguments.
        return combProduct2Skus(mpId,productNums,product);

    }


    /**
     * 将组合产品转化为json
     */
    public static String combProduct2Skus(String mpId, int productNums, ProductBean product) {

        List<SkuBean> skuBeans = new ArrayList<>();

        SkuBean parent = new SkuBean();
        parent.setIsMain(1); //组合产品默认IsMain=1
        parent.setItemType("101");//组合产品默认itemType=101
        // Long.valueOf throws NumberFormatException if mpId is not a whole number.
        parent.setMpId(Long.valueOf(mpId)); //主品id
        parent.setNum(productNums);//设置主品数量

        List<SkuBean> childItems = new ArrayList<>();


        // Groups that are null or have no combine list are skipped, but getMpCombineGroupList
        // itself must not be null.
        for (int i = 0; i < product.getMpCombineGroupList().size(); i++) {

            if (product.getMpCombineGroupList().get(i) != null && product.getMpCombineGroupList().get(i).getMpCombineList() != null) {
                for (int j = 0; j < product.getMpCombineGroupList().get(i).getMpCombineList().size(); j++) {

                    // Only sub-items the user has checked become children.
                    if (product.getMpCombineGroupList().get(i).getMpCombineList().get(j).isChecked()) {
                        SkuBean son = new SkuBean();

                        son.setGroupId(product.getMpCombineGroupList().get(i).getId() + "");
                        son.setIsMain(0);
                        son.setItemType("101");
                        son.setMpId(product.getMpCombineGroupList().get(i).getMpCombineList().get(j).getSubMpId());
                        // Each child quantity is its per-set count times the number of sets, so a
                        // subNum of 2 with productNums 3 gives 6.
                        son.setNum(product.getMpCombineGroupList().get(i).getMpCombineList().get(j).getSubNum().intValue() * productNums);
                        childItems.add(son);
                    }

                }


            }


        }

        // When no sub-item is checked, the main item is sent without childItems.
        if (childItems.size() > 0) {
            parent.setChildItems(childItems);
        }

        skuBeans.add(parent);

        return skuBeans.size() > 0 ? GsonUtils.buildGson().toJson(skuBeans) : "";

    }

}
