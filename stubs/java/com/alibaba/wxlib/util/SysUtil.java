// Stand-in for the Alibaba wxlib (OpenIM) SDK, an outside service no registry serves: keeps the
// application and tells the app's processes apart by name (the IM's TCMS service runs in
// "<package>:TcmsService"; the main process has the package's name).
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class SysUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return (context.getPackageName() + ":TcmsService").equals(processName(context));
    }

    public static boolean isMainProcess() {
        return application.getPackageName().equals(processName(application));
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
