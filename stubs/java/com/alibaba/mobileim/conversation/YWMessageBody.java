// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves: a message's
// body (type only).
package com.alibaba.mobileim.conversation;

public interface YWMessageBody {

    String getContent();
}
