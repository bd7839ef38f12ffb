/*
 * Models a CMS module-data response: Data holds one page of CmsModuleDataVO items with total,
 * totalPage and navigation categories. Fields are public and also have accessors on Data;
 * CmsModuleDataVO is Serializable, while Data and CategoryBean are not.
 */
package com.quarator.cmshome.homebean;

import com.quarator.commonaalitybean.Promotion;

import java.io.Serializable;
import java.util.List;

public class ModuleDataBean {

    /**
     * Null until set.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so creating one directly needs an enclosing ModuleDataBean, as in
     * bean.new Data().
     */
    public class Data {
        public List<CmsModuleDataVO> listObj;
        /**
         * total and totalPage are kept as given, and nothing here checks them against the size of
         * listObj.
         */
        public int total;
        public int totalPage;
        public List<CategoryBean> navCategoryList;

        public List<CmsModuleDataVO> getListObj() {
            return listObj;
        }

        public void setListObj(List<CmsModuleDataVO> listObj) {
            this.listObj = listObj;
        }

        public int getTotal() {
            return total;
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

        public List<CategoryBean> getNavCategoryList() {
            return navCategoryList;
        }

        public void setNavCategoryList(List<CategoryBean> navCategoryList) {
            this.navCategoryList = navCategoryList;
        }
    }

    /**
     * Separate from ModuleDataCategoryBean.CategoryBean: this one is not Serializable and has only
     * public fields.
     */
    public static class CategoryBean {

        /**
         * categoryId : 100052
         * categoryName : 吃的
         */
        public String categoryId;
        public String categoryName;
        public String pictureUrl; // 悦享购类目有

        /**
         * 悦享购类目选中
         */
        public boolean choose;
    }

    /**
     * One module item, Serializable with its own fixed serialVersionUID, so changing that value
     * breaks reading copies written before.
     */
    public static class CmsModuleDataVO implements Serializable {
        private static final long serialVersionUID = 873L;
        /**
         * dataType=0活动配置
         * dataType=1自定义内容
         * dataType=2活动样式
         * dataType=3活动配置
         */

        public int dataType;
        public String moduleDataId;//活动项id
        public String cmsModuleId;
        public String productId;
        public String code;
        public double marketPrice;
        public double price;
        /**
         * Kept as text, unlike price, marketPrice and availablePrice, which are doubles;
         * membershipPrice and pointAmount are text too.
         */
        public String promotionPrice;
        public int mproductNumber;
        public String picUrl;
        public String rootCategoryId;
        public String rootCategoryName;
        public String categoryId;
        public String categoryName;
        public String brandId;
        public String brandName;
        public double availablePrice;
        public String pointAmount;
        public long stockNum;
        public String linkUrl;
        public int rootCategorySort;
        public int sort;
        public int jumpType; /*0是商品 1是自定义*/
        public String merchantName;
        public long volume4sale; // 每日销量
        public String membershipPrice;
        public String mpsId;
        public int positiveRate;
        /**
         * 商品信息
         */
        public double originalPrice;
        /**
         * 积分信息
         */
        public int point;
        public String mpId;
        public String mpName;
        public String mpCode;
        public int pointType;
        public List<Promotion> promotionList;
        public String merchantId;
        public String promotionId; // 促销id

        /**
         * Holds a count as an int, while commentInfo.commentNum holds a count as text; the two are
         * separate fields.
         */
        public int ratingCount; // 评论数

        public List<String> iconTexts; // 悦享购商品标签
        /**
         * Null until set, so check it before reading commentNum or goodRate.
         */
        public CommentInfo commentInfo;

        public static class CommentInfo {
            public String commentNum; // 评论数量
            public String goodRate; // 好评率
        }
    }
}
