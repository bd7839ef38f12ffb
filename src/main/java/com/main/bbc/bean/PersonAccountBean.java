/*
 * Carries a response with a trace string and a nested object of account amounts. The outer class
 * extends BaseRequestBean and adds only plain void getters and setters; all the figures live in
 * DataBean.
 */
package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

public class PersonAccountBean extends BaseRequestBean {

    private String trace;
    private DataBean data;

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a PersonAccountBean instance and attached
     * through setData.
     */
    public static class DataBean {

        /**
         * All five amounts are stored as strings exactly as supplied, so any sum or comparison
         * needs parsing first. An amount that was never set is null rather than zero.
         */
        private String yesTodayTotalIncomeAmt;
        private String availableBalance;
        private String frozenAmount;
        private String totalIncomeAmt;
        private String balanceAmount;

        public String getTotalIncomeAmt() {
            return totalIncomeAmt;
        }

        public void setTotalIncomeAmt(String totalIncomeAmt) {
            this.totalIncomeAmt = totalIncomeAmt;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public String getYesTodayTotalIncomeAmt() {
            return yesTodayTotalIncomeAmt;
        }

        public void setYesTodayTotalIncomeAmt(String yesTodayTotalIncomeAmt) {
            this.yesTodayTotalIncomeAmt = yesTodayTotalIncomeAmt;
        }
    }
}
