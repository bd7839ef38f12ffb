/*
 * Response bean for one shop category: the base request fields plus a data object with the
 * category's id, parent id, name, owning merchant and tree type.
 */
package com.quarator.productdetail.store.storecategory;

import com.quarator.base.BaseRequestBean;

public class ShopCateParentBean extends BaseRequestBean {

    public CategoryEntity data;


    public  class CategoryEntity {

        public String id;
        public String parentId;
        public String name;
        public String description;
        public Object listSort;
        public int type;
        public long merchantId;
        public String cateTreeType;
        public int companyId;
    }
}
