/*
 * Mirrors a response shaped as data, then userExtMap, then an int newuser. Callers should check
 * data and userExtMap for null before reading newuser.
 */
package com.quarator.entity;

import com.quarator.base.BaseRequestBean;

public class NewUserBean extends BaseRequestBean {

    /**
     * data : {"userExtMap":{"newuser":0}}
     */

    public Data data;

    public static class Data {
        /**
         * newuser : 0
         */

        public UserExtMap userExtMap;

    }

    public static class UserExtMap {
        public int newuser;
    }
}
