/*
 * Callback that receives a chosen province and city pair of address entries.
 */
package com.quarator.views.selectaddress;

public interface selectAddress12Listener {
    public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city);


}
