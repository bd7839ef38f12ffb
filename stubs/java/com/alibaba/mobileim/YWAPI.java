// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves. Here init
// keeps the application (for YWChannel) and connects to nothing: no IM conversations exist.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

public class YWAPI {

    public static void init(Application application, String appKey) {
        SysUtil.setApplication(application);
    }
}
