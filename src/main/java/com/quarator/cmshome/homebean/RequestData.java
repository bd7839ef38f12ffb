/*
 * Request fields with preset defaults; adCode starts null, and only pageCode has a setter while
 * the others are set directly.
 */
package com.quarator.cmshome.homebean;

public class RequestData {
    public String pageCode = "APP_HOME";
    public String adCode;
    public String platform = "3";
    public String systemId = "1";
    public String areaCode = "-1";

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
