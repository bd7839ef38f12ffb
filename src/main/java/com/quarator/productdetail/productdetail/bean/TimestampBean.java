/*
 * Wraps a nested data object holding one long timestamp value.
 */
package com.quarator.productdetail.productdetail.bean;

public class TimestampBean {
    public Data data;

    public static class Data {
        public long timestamp;
    }
}
