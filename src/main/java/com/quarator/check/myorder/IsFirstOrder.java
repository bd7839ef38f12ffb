/*
 * Plain response holder with a status code, a message and a boolean result.
 */
package com.quarator.check.myorder;

public class IsFirstOrder {

    public int code;
    public String msg;
    public boolean result;

}
