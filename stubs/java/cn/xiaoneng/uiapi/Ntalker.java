// Stand-in for the Xiaoneng (Ntalker) customer-service SDK, an outside service no registry serves:
// the SDK singleton. It has no chat, so it keeps no listener and has nothing to destroy.
package cn.xiaoneng.uiapi;

public class Ntalker {
    private static final Ntalker instance = new Ntalker();

    public static Ntalker getInstance() {
        return instance;
    }

    public void setSDKListener(XNSDKListener listener) {
    }

    public void destroy() {
    }
}
