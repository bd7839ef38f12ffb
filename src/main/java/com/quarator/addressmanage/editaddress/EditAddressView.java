/*
 * Callbacks the edit-address screen receives when saving or deleting an address, loading all
 * labels or adding one, showing an error message, and closing with any errors.
 */
package com.quarator.addressmanage.editaddress;

import com.quarator.addressmanage.bean.AddressLabelBean;
import com.quarator.addressmanage.bean.SaveAddressBackBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.BaseView;
import com.quarator.receiver.ConfirmOrderBean;

/**
 * 编辑
 */

public interface EditAddressView extends BaseView{

    void finishActivity(ConfirmOrderBean.DataEntity.Errors errors);

    void save(SaveAddressBackBean object);

    void getAllAddressLabel(AddressLabelBean responseInfo);

    void addAddressLabelSuccess();

    void showToast(String errorMessage);

    void delete(BaseRequestBean baseRequestBean);
}
