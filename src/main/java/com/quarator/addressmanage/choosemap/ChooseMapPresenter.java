/*
 * Network steps of the map picker: region of a POI, sub-regions, area info.
 */
package com.quarator.addressmanage.choosemap;

import com.amap.api.services.core.PoiItem;

public interface ChooseMapPresenter {
    void getRegeoInfo(PoiItem point);

    void getAreaInfo(String adCode);

    void getRegionAddress(RegionInfo point);
}
