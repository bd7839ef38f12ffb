// Stand-in for the Xiaoneng (Ntalker) customer-service SDK, an outside service no registry serves:
// the listener the app registers (the stand-in has no chat, so it never calls it).
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    void onChatMsg(boolean isSelf, String uid, String name, String time, String msg, long chatMsgId);

    void onUnReadMsg(String fromId, String name, String imgUrl, String msg, int totalUnread);

    void onClickMatchedStr(String type, String matched);

    void onClickUrlorEmailorNumber(int type, String s);

    void onClickShowGoods(int id, int num, String productId, String url, String title, String fromPage,
                          String params, String price);

    void onError(int errType);
}
