// Stand-in for the ShareSDK's WeChat platform, an outside service no registry serves: only its name,
// which ShareSDK.getPlatform answers with the stand-in platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
