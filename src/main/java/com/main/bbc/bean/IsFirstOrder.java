/*
 * Public fields carrying a boolean result with a numeric code and message.
 */
package com.main.bbc.bean;

public class IsFirstOrder {
    public boolean result;
    public int code;
    public String msg;
}
