/*
 * Wallet response with code, message, errMsg and trace at top level, and data holding five
 * balances. All balances are strings such as "0.00", so callers must parse them before doing
 * arithmetic.
 */
package com.quarator.pay.payMode.payOnline;

public class WalletBean {

    /**
     * code : 0
     * message : success
     * data : {"eCardBalance":"0.00","yBean":"20000","yCardBalance":"10000","point":"0","coupon":"0"}
     * errMsg : null
     * trace : null
     */

    public String code;
    public String message;
    public DataBean data;
    public Object errMsg;
    public String trace;

    public static class DataBean {
        public String eCardBalance;
        public String yBean;
        public String yCardBalance;
        public String point;
        public String coupon;
    }
}
