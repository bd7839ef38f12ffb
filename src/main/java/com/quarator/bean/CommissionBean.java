/*
 * Holds a commission summary: data points to an inner DataBean with withdrawn, withdrawing,
 * cumulative, frozen, balance and yesterday amounts, plus a nickname, an avatar URL and a
 * permission flag. Every DataBean field is public and also has a getter and setter that read or
 * write it directly, with no checks or conversion.
 */
package com.quarator.bean;

import com.quarator.base.BaseRequestBean;

public class CommissionBean extends BaseRequestBean {

    /**
     * Null until assigned, so callers must check it before reading any amount.
     */
    public DataBean data ;

    /**
     * Declared as an inner (non-static) class, so each instance needs an enclosing CommissionBean,
     * as in outer.new DataBean().
     */
    public class DataBean {
        /**
         * 已提现金额
         */
        public String cashedOutAmount;
        /**
         * 提现中金额
         */
        public String cashingOutAmount;
        /**
         * Amounts are kept as Strings, so sums or comparisons need parsing first; a value like
         * 12.50 stays text exactly as set.
         */
        public String cumulateAmount;
        public String freezenAmount;
        public String balanceAmount;
        public String yesterDayCumulate;
        public String nickname;
        public String headPicUrl;

        /**
         * Defaults to false when never set; the accessors are isCommission() and
         * setCommission(boolean).
         */
        public boolean isCommission;

        /**
         * 已提现金额
         */
        public String getCashedOutAmount() {
            return cashedOutAmount;
        }

        /**
         * 已提现金额
         */
        public void setCashedOutAmount(String cashedOutAmount) {
            this.cashedOutAmount = cashedOutAmount;
        }

        /**
         * 提现中金额
         */
        public String getCashingOutAmount() {
            return cashingOutAmount;
        }

        /**
         * 提现中金额
         */
        public void setCashingOutAmount(String cashingOutAmount) {
            // No check ties this to the other amounts; each field is stored independently.
            this.cashingOutAmount = cashingOutAmount;
        }

        /**
         * 是否有权限
         */
        public boolean isCommission() {
            return isCommission;
        }

        /**
         * 是否有权限
         */
        public void setCommission(boolean commission) {
            // Writes the isCommission field even though the setter name drops the is prefix.
            isCommission = commission;
        }

        /**
         * 累计金额
         */
        public String getCumulateAmount() {
            return cumulateAmount;
        }

        /**
         * 累计金额
         */
        public void setCumulateAmount(String cumulateAmount) {
            this.cumulateAmount = cumulateAmount;
        }

        /**
         * 冻结金额
         */
        public String getFreezenAmount() {
            return freezenAmount;
        }

        /**
         * 冻结金额
         */
        public void setFreezenAmount(String freezenAmount) {
            this.freezenAmount = freezenAmount;
        }

        /**
         * 余额
         */
        public String getBalanceAmount() {
            return balanceAmount;
        }

        /**
         * 余额
         */
        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        /**
         * 昨日收益
         */
        public String getYesterDayCumulate() {
            return yesterDayCumulate;
        }

        /**
         * 昨日收益
         */
        public void setYesterDayCumulate(String yesterDayCumulate) {
            this.yesterDayCumulate = yesterDayCumulate;
        }

        /**
         * 昵称
         */
        public String getNickname() {
            return nickname;
        }

        /**
         * 昵称
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * 头像
         */
        public String getHeadPicUrl() {
            return headPicUrl;
        }

        /**
         * 头像
         */
        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }
    }
}
