// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves: an IM
// message (type only).
package com.alibaba.mobileim.conversation;

public interface YWMessage {

    long getTime();

    YWMessageBody getMessageBody();
}
