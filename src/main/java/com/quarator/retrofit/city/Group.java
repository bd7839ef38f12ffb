/*
 * Pairs a key string with the list of Province entries filed under it.
 */
package com.quarator.retrofit.city;

import java.util.List;

public class Group{
    public String key;
    public List<Province> list;
}
