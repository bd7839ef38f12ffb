/*
 * Holds a check response: an integer code, a message and a boolean result.
 */
package com.quarator.shopcart;

public class CheckBean {


    public int code;
    public String msg;
    public boolean result;
    
}
