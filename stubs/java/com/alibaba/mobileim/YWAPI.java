// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves. Here init
// connects to nothing: no IM conversations exist (the app hands its application to
// SysUtil.setApplication before, as the SDK asks).
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {

    public static void init(Application application, String appKey) {
    }
}
