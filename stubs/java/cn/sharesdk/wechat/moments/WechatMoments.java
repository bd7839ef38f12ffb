// Stand-in for the ShareSDK's WeChat Moments platform, an outside service no registry serves: only its
// name, which ShareSDK.getPlatform answers with the stand-in platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
