/*
 * Presenter contract for the address-selection screen: list, save, set as default and delete
 * addresses.
 */
package com.quarator.addressmanage.selectaddressactivity;

public interface SelectAddressPresenter {
    void getAddressList();
    void saveAddress(String address);
    /**
     * Takes the same fields and address id as ReceiverPresenter.setDefaultAddressByNet.
     */
    void setDefault(String name, String postcode, String provinceCode, String cityCode, String areaCode, String address, String phone, int addressId);
    void deleteAddress(int addressId, String commonInfoStr);
}
