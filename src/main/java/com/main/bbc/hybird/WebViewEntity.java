/*
 * Serializable holder for web view options: title visibility, sharing and method.
 */
package com.main.bbc.hybird;

import java.io.Serializable;

public class WebViewEntity implements Serializable {
    public boolean showTitle;
    public boolean share;
    public String  method;

}
