package com.quarator.search.searchkey;

import com.quarator.base.BaseRequestBean;
import com.quarator.commonaalitybean.Promotion;

import java.util.List;

/**
 * 积分商城搜索页的浏览足迹（INTEGRAL_FOOT_STEP）
 */
public class HistoryBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public int totalCount;
        public List<FootStepVO> footSteps;
    }

    public static class FootStepVO {
        public String mpId;
        public String name;
        public String picUrl;
        public double price;
        public int point;
        public double pointAmount;
        /** 1：只用积分兑换，其他：积分 + 现金 */
        public int type;
        public String memberPrice;
        public List<Promotion> promotionIconList;
    }
}
