// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves: a
// conversation's message loader (type only).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWMessageLoader {

    List<YWMessage> loadMessage(int count, IWxCallback callback);
}
