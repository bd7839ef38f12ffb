/*
 * View contract the receiver presenter reports to: messages, a refreshed address list, and the
 * outcome beans of set-default and delete requests.
 */
package com.quarator.addressmanage.receiver;

import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.base.BaseRequestBean;

public interface ReceiverView {
    void showToast(String message);
    void refreshAddresList(AddressBean addressBean);
    void setDefaultAddress();
    void setDefaultAddress(BaseRequestBean bean);
    void deleteAddress(BaseRequestBean bean);
}
