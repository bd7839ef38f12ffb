// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves. Only the
// type: the stand-in opens no conversations.
package com.alibaba.mobileim.conversation;

public abstract class YWConversation {

    public abstract IYWMessageLoader getMessageLoader();

    public abstract int getUnreadCount();
}
