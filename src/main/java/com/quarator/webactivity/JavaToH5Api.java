package com.quarator.webactivity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.quarator.utils.JumpUtils;

import org.json.JSONObject;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import share.ShareBean;
import share.SharePopupWindow;

/**
 * H5 页面调原生的功能：分享（参数为 UrlBean 的 JSON：title、description、url、pic，直接分享时另有 platform）、
 * 绑定第三方账号、页面跳转
 */
public class JavaToH5Api {

    /** 打开分享框 */
    public static void share(Context context, String json) {
        new SharePopupWindow(context, shareData(json))
                .showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** 直接分享到 platform 指定的平台：含 moments/timeline 为朋友圈，否则微信好友 */
    public static void sharePlatform(Context context, String json) {
        ShareBean.Data data = shareData(json);
        String platform = "";
        try {
            platform = new JSONObject(unquote(json)).optString("platform").toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);//网页分享
        sp.setTitle(data.title);
        sp.setText(data.content);
        sp.setUrl(data.linkUrl);
        sp.setTitleUrl(data.linkUrl);
        boolean moments = platform.contains("moments") || platform.contains("timeline");
        ShareSDK.getPlatform(moments ? WechatMoments.NAME : Wechat.NAME).share(sp);
    }

    /** bindThirdPlatformQQ / bindThirdPlatformWX：向第三方平台授权 */
    public static void bindThird(Context context, String function) {
        ShareSDK.getPlatform(function.endsWith("QQ") ? "QQ" : Wechat.NAME).showUser(null);
    }

    /** 页面要求原生打开的链接 */
    public static void navigate(Context context, String json) {
        String url = JumpUtils.getUrlBean(unquote(json)).url;
        if (!TextUtils.isEmpty(url)) {
            JumpUtils.linkJump(url);
        }
    }

    private static ShareBean.Data shareData(String json) {
        UrlBean bean = JumpUtils.getUrlBean(unquote(json));
        ShareBean.Data data = new ShareBean.Data();
        data.title = bean.title;
        data.content = bean.description;
        data.linkUrl = bean.url;
        data.sharePicUrl = bean.pic;
        return data;
    }

    /** evaluateJavascript 回来的值是 JSON 字符串字面量（带引号和转义），先还原 */
    private static String unquote(String json) {
        if (json != null && json.startsWith("\"")) {
            try {
                return new org.json.JSONTokener(json).nextValue().toString();
            } catch (Exception e) {
                return json;
            }
        }
        return json == null ? "" : json;
    }
}
