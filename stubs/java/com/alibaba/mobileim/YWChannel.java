// Stand-in for the Alibaba OpenIM (Baichuan) SDK, an outside service no registry serves: the
// resources of the application handed to SysUtil.setApplication.
package com.alibaba.mobileim;

import android.content.res.Resources;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {

    public static Resources getResources() {
        return SysUtil.getApplication().getResources();
    }
}
