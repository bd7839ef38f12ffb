package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 会员等级（按成长值）。com.quarator.bean 下也按这个类使用
 */
public class LevelDetailBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String levelName;
        private String growthValue;

        public String getLevelName() {
            return levelName;
        }

        public String getGrowthValue() {
            return growthValue;
        }
    }
}
