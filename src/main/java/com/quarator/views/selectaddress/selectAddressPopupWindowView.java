/*
 * View contract for showing province, city and region address data, one level per method.
 */
package com.quarator.views.selectaddress;

public interface selectAddressPopupWindowView {
    public void showProvince(RequestAddressBean provinceBean);
    public void showCity(RequestAddressBean provinceBean);
    public void showRegion(RequestAddressBean provinceBean);
}
