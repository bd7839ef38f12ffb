package com.rentelin;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rentelin.screenShot.ScreenShotHelper;
import com.rentelin.utils.BasicInfoUtil;
import com.rentelin.utils.Constants;
import com.rentelin.utils.NetworkRequestUtil;
import com.rentelin.utils.SqlLiteDataBase;
import com.rentelin.utils.StringUtil;
import com.quarator.cmshome.utils.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each server call here persists its results through ToolUtil's key-value store, which MyWindow
 * reads back.
 */
public class RenteLinPresenterImpl {

    /**
     * 隐藏获取手机信息初始化
     */
    public void appVisualConn(final Context context) {
        Map<String, String> map = new HashMap<>();
        //存一个Fragment的标识
        ToolUtil.putValueByKey("FrgmentId", "");
        String mobVer = "";
        String deviceId = "";
        try {
            // The device id is built once and cached. Its format is "<id>|<MODEL>|<RELEASE>", for
            // example "abc|Pixel|13". If anything throws, such as a SecurityException from
            // getDeviceId without the phone-state permission, nothing is cached, deviceInfo goes
            // out as "", and the next call tries again.
            if (ToolUtil.getValueByKey("DeviceId", "").equals("")) {
                mobVer = Build.MODEL + "|" + Build.VERSION.RELEASE;
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();

                String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // ANDROID_ID is the fallback when the telephony id is null or empty.
                if (deviceId == null || deviceId.equals("")) {
                    deviceId = androidID;
                }
                deviceId = deviceId + "|" + mobVer;
                ToolUtil.putValueByKey("DeviceId", deviceId);
                Log.e("test", "deviceId:" + deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //appKey,appScret
        map.put("appKey", ToolUtil.getValueByKey("appKey", "YOUR_APP_KEY"));
        map.put("appSecret", ToolUtil.getValueByKey("appScret", "YOUR_APP_SECRET"));
        map.put("token", ToolUtil.getValueByKey("token", ""));
        map.put("deviceInfo", ToolUtil.getValueByKey("DeviceId", ""));

        String mUrl = Constants.URL + "/heimdall-websocket/appService/appVisualConn.do";
        NetworkRequestUtil.sendPOSTRequestConnect(mUrl, map, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {

                Log.e("test", "appVisualConn++++onSuccess");

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String code = jsonObject.getString("code");

                    // Code "0" stores the new token and triggers the first page shot. Code "4"
                    // clears the token. Any other code leaves the token unchanged.
                    if ("0".equals(code)) {
                        JSONObject dataJo = jsonObject.optJSONObject("data");
                        if (dataJo != null) {
                            String token = dataJo.optString("token");
                            ToolUtil.putValueByKey("token", token);
                        }

                        //界面显示后获取当前可见的Fragment并截图
                        RecordHelper.getInstance().mActivity.getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {

                                Map<String, String> params = new HashMap<>();
                                List<Fragment> allFrs = null;
                                if (RecordHelper.getInstance().mActivity != null
                                        && RecordHelper.getInstance().mActivity instanceof FragmentActivity) {
                                    allFrs = ((FragmentActivity) RecordHelper.getInstance().mActivity).getSupportFragmentManager().getFragments();
                                }
                                if (allFrs != null) {
                                    for (int i = 0; i < allFrs.size(); i++) {
                                        Fragment fr = allFrs.get(i);
                                        // Headless request-manager fragments are skipped. The
                                        // first fragment that is shown gets the screenshot under
                                        // its class name.
                                        if (fr != null
                                                && !fr.isHidden()
                                                && !fr.getClass().getName().contains("SupportRequestManagerFragment")
                                                && !fr.getClass().getName().contains("RequestManagerFragment")
                                                && fr.getView() != null
                                                && fr.getView().isShown()) {
                                            ScreenShotHelper.getInstance().takeHomeShot(RecordHelper.getInstance().mActivity,
                                                    RecordHelper.getInstance().mActivity.getWindow().getDecorView(),
                                                    params, fr.getClass().getName());
                                            return;
                                        }
                                    }
                                } else {
                                    ScreenShotHelper.getInstance().takeHomeShot(RecordHelper.getInstance().mActivity,
                                            RecordHelper.getInstance().mActivity.getWindow().getDecorView(),
                                            params, "");
                                }
                            }
                        });

                        // openByThird is set only for code "0".
                        ToolUtil.putValueByKey("openByThird", true);
                    } else if ("4".equals(code)) {
                        ToolUtil.putValueByKey("token", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The raw response is stored whatever the code, even when parsing failed.
                ToolUtil.putValueByKey("buildConnection", response);
            }

            @Override
            public void onError(String response) {
                Log.e("test", "appVisualConn++++onError=====" + response);
            }
        });
    }

    public void sendRequest(final Map<String, String> mapParams, final SqlLiteDataBase sqlLiteDataBase) {
        String url = Constants.URL + "/horse-core/sendUserBehavior/web.do";
        NetworkRequestUtil.sendPOSTRequest(url, mapParams, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("test", "sendRequest+++params=====" + String.valueOf(mapParams));
            }

            @Override
            public void onError(String response) {
                Log.e("test", "sendRequest+++onError===" + response);
            }

            // On failure the params as sent (a copy with the common fields) and the failure time
            // ddt are saved as JSON in the local database, so the record can be sent again later.
            @Override
            public void onError(Map<String, String> hashmap) {
                super.onError(hashmap);
                if (hashmap != null && sqlLiteDataBase != null) {
                    hashmap.put("ddt", String.valueOf(BasicInfoUtil.getTimeMs()));
                    String content = RecordHelper.mapToJson(hashmap);
                    sqlLiteDataBase.insert(content);
                }
            }
        });
    }

    public void sendUpLoad(final Map<String, String> mapParams, final SqlLiteDataBase sqlLiteDataBase, final int operation) {
        String url = Constants.URL + "/heimdall-daq/trackeraction/appBatch.do";
        NetworkRequestUtil.sendPOSTRequests(url, mapParams, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Rows for this operation are deleted only on success. A failure keeps them for
                // the next batch.
                sqlLiteDataBase.delete(operation);
            }

            @Override
            public void onError(String response) {

            }

            @Override
            public void onError(Map<String, String> hashmap) {
                super.onError(hashmap);
            }
        });
    }

    public void getPagePointAll() {
        Log.d("getPagePointAll", "getPagePointAll 一次");
        Map<String, String> map = new HashMap<>();

        map.put("appKey", ToolUtil.getValueByKey("appKey", ""));
        // The last stored version is sent, or "-1" when none is stored yet.
        if (StringUtil.isEmpty(ToolUtil.getValueByKey("version", ""))) {
            map.put("version", "-1");
        } else {
            map.put("version", ToolUtil.getValueByKey("version", ""));
        }

        String urlPoint = "/heimdall-visual/appService/getPagePointAll.do";
        NetworkRequestUtil.sendPOSTRequestConnect(urlPoint, map, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (response == null) {
                    Log.e("test", "getPagePointAll接口请求到的response为null");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {

                            String version = jsonObject.getString("version");
                            Log.e("test", "埋点version====" + version);
                            // The version advances on every code "0", even when data is empty. In
                            // that case the previously stored point info stays in use.
                            ToolUtil.putValueByKey("version", version);

                            Log.e("test", "getPagePointAll++++onSuccess response =====" + response);
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray != null && dataArray.length() > 0) {
                                ToolUtil.putValueByKey("pagePointInfo", response);
                            }
                        } else if ("1".equals(code)) {
                            String message = jsonObject.getString("message");
                            Log.e("test", "getPagePointAll+++code为1+++" + message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String response) {
                Log.e("test", "getPagePointAll++++onError=====" + response);
            }
        });
    }

    public void uploadPageInfo(Map<String, String> data) {
        String urlInfo = Constants.URL + "/heimdall-websocket/appService/pagePointInfo.do";
        NetworkRequestUtil.sendPOSTRequestConnect(urlInfo, data, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Log.e("test", "埋点信息上传成功!!");
                    } else if ("4".equals(code)) {
                        ToolUtil.putValueByKey("token", "");
                        Log.e("test", "埋点信息上传失败,因为token过期或为空");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("test", "uploadPageInfo++++onError" + response);
            }
        });
    }
}
