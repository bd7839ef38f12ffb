// Stand-in for the Xiaoneng (Ntalker) customer-service SDK, an outside service no registry serves:
// the SDK singleton, holding the app's listener until destroy.
package cn.xiaoneng.uiapi;

public class Ntalker {
    private static final Ntalker instance = new Ntalker();
    private XNSDKListener listener;

    public static Ntalker getInstance() {
        return instance;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
