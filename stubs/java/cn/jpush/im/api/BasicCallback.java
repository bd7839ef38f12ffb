// Stand-in for the JMessage (JPush IM) SDK, an outside service no registry serves: the result callback.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
