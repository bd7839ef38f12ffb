package com.quarator.okhttputils;

/**
 * 指定服务器：系统属性 mall.server（如 http://127.0.0.1:39123）设置后，应用的每个请求都发到这台服务器，
 * 路径和参数不变；没有设置时地址不变。应用建的各个 HTTP 客户端（OkHttpManager、RetrofitFactory、NetworkRequestUtil 等）都经过这里。
 */
public class ServerSetting {

    public static final String KEY = "mall.server";

    /** 把地址的协议、主机和端口换成 mall.server 的，保留路径和参数 */
    public static String rewrite(String url) {
        String server = System.getProperty(KEY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }
}
