package com.main.bbc.webview;

import com.main.bbc.kotlin.WebActivityKT;

/**
 * 路由 h5 的网页容器：JumpUtils.ToWebActivity / linkJump 传的 loadUrl、showType、titleRes、titleContent、help，
 * 正是 WebActivityKT 读取的参数，页面即 WebActivityKT
 */
public class MyWebActivity extends WebActivityKT {
}
