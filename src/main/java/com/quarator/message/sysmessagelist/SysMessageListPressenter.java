/*
 * Presenter contract for loading one page of system messages by page index.
 */
package com.quarator.message.sysmessagelist;

public interface SysMessageListPressenter {

    void getMsgList(int pageIndex);                   //获取消息中心列表
}
