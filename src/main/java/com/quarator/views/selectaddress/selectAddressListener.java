/*
 * Callback that receives a chosen province, city and region of address entries.
 */
package com.quarator.views.selectaddress;

public interface selectAddressListener {
    public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city,RequestAddressBean.Data region);


}
