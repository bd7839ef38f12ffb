/*
 * Callbacks a city list screen implements: one for index characters and one for the city rows.
 */
package com.quarator.addressmanage.city;

import com.quarator.retrofit.city.MultiCity;

import java.util.List;

/**
 * 城市
 */

public interface CityListView {
    void fillCharacterData(List<String> data);
    void fillData(List<MultiCity> data,boolean isLoadMore);
}
