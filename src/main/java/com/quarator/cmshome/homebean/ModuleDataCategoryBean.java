/*
 * Wraps a response whose data is a list of categories, and each CategoryBean's setters return this
 * so they chain, as in new CategoryBean().setCategoryId("1").setChoose(true).
 */
package com.quarator.cmshome.homebean;

import com.quarator.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class ModuleDataCategoryBean extends BaseRequestBean {

    /**
     * Null until set.
     */
    public List<CategoryBean> data;

    /**
     * Serializable with no declared serialVersionUID, so Java derives one from the class shape,
     * and changing the fields changes it.
     */
    public static class CategoryBean implements Serializable {

        /**
         * categoryId : 100040
         * categoryName : 路由器
         * choose:false
         */

        public String categoryId;
        public String categoryName;
        /**
         * Defaults to false.
         */
        public boolean choose;
        public String pictureUrl;

        public String getCategoryId() {
            return categoryId;
        }

        public CategoryBean setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public CategoryBean setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        /**
         * Also readable through the public field choose, which holds the same value.
         */
        public boolean isChoose() {
            return choose;
        }

        public CategoryBean setChoose(boolean choose) {
            this.choose = choose;
            return this;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public CategoryBean setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }
    }

}
