/*
 * Presenter contract for the receiver-address screen: load the address list, fill a form from one
 * address, and set a default or delete an address over the network.
 */
package com.quarator.addressmanage.receiver;

import com.quarator.addressmanage.bean.AddressBean;

public interface ReceiverPresenter {
    void getAddressListByNet();
    void setDefaultUserAddressForm(AddressBean.Address address);
    void setDefaultAddressByNet(String name, String postcode, String provinceCode, String cityCode, String areaCode, String address, String phone, int addressId);
    void deleteAddressByNet(int addressId, String commonInfoStr, int position);
}
