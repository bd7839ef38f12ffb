/*
 * Callbacks the presenter uses to deliver region, sub-region and area replies to the map screen.
 */
package com.quarator.addressmanage.choosemap;

import com.quarator.base.BaseView;
import com.quarator.views.selectaddress.RequestAddressBean;

public interface ChooseMapView extends BaseView {
    void getRegeoInfo(RegionInfo point);
    void getAreaInfo(AreaInfo areaInfo);
    void showRegion(RequestAddressBean requestAddressBean);
}
