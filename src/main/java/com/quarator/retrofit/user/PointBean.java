/*
 * Data holder wrapping one Point record with code, message, amount and an untyped deadline.
 */
package com.quarator.retrofit.user;

import com.quarator.base.BaseRequestBean;

public class PointBean extends BaseRequestBean {
    public Point data;

    public static class Point {
        public String code;
        public String message;
        public int amount;
        public Object deadline;

    }
}
