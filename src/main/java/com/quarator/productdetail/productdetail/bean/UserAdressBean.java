package com.quarator.productdetail.productdetail.bean;

import java.util.List;

/**
 * 用户的常用地址
 */
public class UserAdressBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AddressBean.Address> usualAddress;

        public List<AddressBean.Address> getUsualAddress() {
            return usualAddress;
        }
    }
}
