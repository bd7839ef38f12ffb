/*
 * Pairs a key string with the list of MultiCity entries filed under it.
 */
package com.quarator.retrofit.city;

import java.util.List;

public class CityBean {
    public String key;
    public List<MultiCity> list;
}
