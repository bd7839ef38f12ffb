/*
 * View contract for the address-selection screen, adding messages and list refresh to BaseView.
 */
package com.quarator.addressmanage.selectaddressactivity;

import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.base.BaseView;
import com.quarator.receiver.ConfirmOrderBean;

public interface SelectAddressView extends BaseView{
    void showToast(String message);
    void refreshAddresList(AddressBean addressBean);

    /**
     * Takes the nested Errors type from ConfirmOrderBean's data entity.
     */
    void finishActivity(ConfirmOrderBean.DataEntity.Errors errors);
}
