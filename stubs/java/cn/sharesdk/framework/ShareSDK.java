// Stand-in for the ShareSDK, an outside service no registry serves: hands out one Platform per name,
// kept for the process like the real SDK's cache.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name) {
            };
            platforms.put(name, platform);
        }
        return platform;
    }
}
