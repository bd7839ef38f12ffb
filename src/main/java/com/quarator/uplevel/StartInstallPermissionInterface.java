/*
 * Implementers supply request, which takes no arguments and returns nothing.
 */
package com.quarator.uplevel;

/**
 * 开启安装未知来源的回调接口
 */

public interface StartInstallPermissionInterface {
    void request();
}
