package com.main.bbc.webview;

import com.main.bbc.kotlin.WebActivityKT;

/**
 * 路由 h5_meiqia 的网页容器（JumpUtils.ToRomoteWebActivity：loadUrl，showType 4 不显示标题栏），页面即 WebActivityKT
 */
public class RemoteMyWebActivity extends WebActivityKT {
}
