// Stand-in for the ShareSDK, an outside service no registry serves: a platform's stored authorization,
// filled by the stand-in user when showUser completes.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    String token;
    String userId;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    // (sic) the real SDK's spelling
    public String getPlatformNname() {
        return platformName;
    }
}
