// Stand-in for the ShareSDK, an outside service no registry serves. No WeChat or QQ client can run
// here, so the client counts as installed and the platform answers itself: share() reports success
// (an error if no share type was set, which WeChat requires),
// showUser() authorizes a fixed stand-in user of this platform (openid, unionid, token, nickname,
// icon) and reports it, so union login goes on to the server's sign-in stand-in. Like the SDK's
// callers expect, the listener is called on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.token != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.token = null;
        db.userId = null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        String id = name.toLowerCase();
        db.userId = "standin_" + id + "_openid";
        db.token = "standin_" + id + "_token";
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", db.userId);
        user.put("unionid", "standin_" + id + "_unionid");
        user.put("token", db.token);
        user.put("nickname", name + "用户");
        user.put("icon", "");
        report(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        if (!params.params.containsKey("shareType")) {
            report(ACTION_SHARE, null);
            return;
        }
        report(ACTION_SHARE, new HashMap<String, Object>());
    }

    /** res null reports an error. */
    private void report(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (res == null) {
                    l.onError(Platform.this, action, new IllegalArgumentException("shareType not set"));
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** The share's fields, kept by name like the real SDK's params map. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setWxMiniProgramType(int type) {
            params.put("wxMiniProgramType", type);
        }

        public void setWxUserName(String userName) {
            params.put("wxUserName", userName);
        }

        public void setWxPath(String path) {
            params.put("wxPath", path);
        }
    }
}
