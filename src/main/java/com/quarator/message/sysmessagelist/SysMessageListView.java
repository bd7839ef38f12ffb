/*
 * View contract that receives a loaded list of system message entries.
 */
package com.quarator.message.sysmessagelist;

import com.quarator.base.BaseView;

import java.util.List;

public interface SysMessageListView extends BaseView {

    //获取消息列表数据
    void getSysMessageBean(List<SysMessageListBean.Dataes> dataesList);
}
