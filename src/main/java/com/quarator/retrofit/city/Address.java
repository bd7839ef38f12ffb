/*
 * Plain address record with province, city and region names, ids and codes, a contact name and
 * mobile, and coordinates, all held as strings.
 */
package com.quarator.retrofit.city;

public class Address{
    public String cityName;
    public String latitude;
    public String regionName;
    public String regionId;
    public String cityId;
    public String userName;
    public String mobile;
    public String longitude;
    public String cityCode;
    public String provinceId;
    public String detailAddress;
    public String regionCode;
    public String provinceCode;
    public String provinceName;
    public String id;
}
