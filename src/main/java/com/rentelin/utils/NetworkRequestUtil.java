package com.rentelin.utils;

import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.okhttputils.ServerSetting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 埋点请求：表单 POST，在 ThreadPoolManager 的线程上发出并回调。地址经 ServerSetting（mall.server）改写
 */
public class NetworkRequestUtil {

    /** 行为记录：带上公共参数发出；失败时把发出的这份参数交给 onError(Map)，以便存下补发 */
    public static void sendPOSTRequest(String url, Map<String, String> params, RequestCallback callback) {
        post(url, withBasicInfo(params), callback, true);
    }

    /** 批量补发存下的记录（ak、data），原样发出 */
    public static void sendPOSTRequests(String url, Map<String, String> params, RequestCallback callback) {
        post(url, params, callback, true);
    }

    /** 可视化埋点的接口（连接、取埋点配置、传页面信息），原样发出 */
    public static void sendPOSTRequestConnect(String url, Map<String, String> params, RequestCallback callback) {
        post(url, params, callback, false);
    }

    /** 点中埋点控件：事件号取存下的 event_id，带上公共参数发到 Constants.URL + path */
    public static void sendPOSTRequestBasicInfo(String path, Map<String, String> params, RequestCallback callback) {
        params.put("ev", ToolUtil.getValueByKey(ToolUtil.EVENT_ID, ""));
        sendPOSTRequest(Constants.URL + path, params, callback);
    }

    /** 公共参数（应用、会话、设备、发送时间）加上记录自己的字段，同名时记录的优先 */
    private static Map<String, String> withBasicInfo(Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        all.put("ak", ToolUtil.getValueByKey(ToolUtil.APP_KEY, ""));
        all.put("pl", ToolUtil.getValueByKey(ToolUtil.PRODUCT_LINE, ""));
        all.put("chn", ToolUtil.getValueByKey(ToolUtil.APP_CHANNEL, ""));
        all.put("sv", ToolUtil.SDKVERSION);
        all.put("gu", BasicInfoUtil.getSessionId());
        all.put("in", String.valueOf(ToolUtil.getValueByKey(ToolUtil.USER_TYPE, 1)));
        all.put("st", StringUtil.isEmpty(BasicInfoUtil.ST) ? "8" : BasicInfoUtil.ST);
        all.put("et", "F");
        all.put("os", "5");
        all.put("ov", BasicInfoUtil.getOSVersion());
        all.put("dn", BasicInfoUtil.getDeviceName());
        all.put("ss", BasicInfoUtil.getScreenResolution());
        all.put("nt", BasicInfoUtil.getNetworkType());
        all.put("av", BasicInfoUtil.getAppVersion());
        all.put("ts", String.valueOf(BasicInfoUtil.getTimeStamp()));
        all.putAll(params);
        return all;
    }

    private static void post(final String url, final Map<String, String> params, final RequestCallback callback,
                             final boolean giveBack) {
        ThreadPoolManager.getInstance().proxy.excute(new Runnable() {
            @Override
            public void run() {
                String response = null;
                String error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        response = read(conn.getInputStream());
                    } else {
                        error = "HTTP " + conn.getResponseCode();
                    }
                } catch (IOException e) {
                    error = e.toString();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (response != null) {
                    callback.onSuccess(response);
                    return;
                }
                callback.onError(error);
                if (giveBack) {
                    callback.onError(params);
                }
            }
        });
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        for (int n; (n = in.read(bytes)) > 0; ) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }

    public static abstract class RequestCallback {
        public abstract void onSuccess(String response);

        public abstract void onError(String response);

        /** 失败时交回发出的参数（只有行为记录和补发会交回） */
        public void onError(Map<String, String> params) {
        }
    }
}
