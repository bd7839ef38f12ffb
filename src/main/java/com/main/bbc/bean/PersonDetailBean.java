/*
 * Holds an integer code and a member detail object whose public fields group the member type,
 * point account, level and growth account.
 */
package com.main.bbc.bean;

public class PersonDetailBean {

    private int code;
    private PersonDetailBeanData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PersonDetailBeanData getData() {
        return data;
    }

    public void setData(PersonDetailBeanData data) {
        this.data = data;
    }


    /**
     * Non-static inner class with public int fields and no accessors; it matches
     * GrowthAccountInfoBean field for field, and unset amounts read as 0. Like the other nested
     * classes here, it needs an outer PersonDetailBean instance to be created.
     */
    public class PointAccountInfo {

        public int status;
        public int type;
        public int balanceAmount;
        public int totalAmount;
        public int freezenAmount;
        public int cumulateAmount;
    }

    public class MemberTypeInfo {

        public int type;
        public String name;
    }

    public class GrowthAccountInfoBean {

        public int status;
        public int type;
        public int balanceAmount;
        public int totalAmount;
        public int freezenAmount;
        public int cumulateAmount;
    }

    public class PersonDetailBeanData {
        public MemberTypeInfo memberTypeInfo;
        public PointAccountInfo pointAccountInfo;
        public MemberLevelInfoBean memberLevelInfo;
        public GrowthAccountInfoBean growthAccountInfo;
    }

    public class MemberLevelInfoBean {

        public String levelName;
        public boolean maxLevel;
    }
}
