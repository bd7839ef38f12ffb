/*
 * View contract that receives a loaded MessageCenterBean.Data through getHelpCenterBean.
 */
package com.quarator.message;

import com.quarator.base.BaseView;

public interface MessageCenterView extends BaseView {
    void getHelpCenterBean(MessageCenterBean.Data bean);            //详情数据回调
}
