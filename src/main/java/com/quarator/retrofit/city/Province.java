/*
 * Plain record of one area's code, name and coordinates, all as strings.
 */
package com.quarator.retrofit.city;

public class Province {
    public String areaCode;
    public String areaName;
    public String latitude;
    public String longitude;
}
