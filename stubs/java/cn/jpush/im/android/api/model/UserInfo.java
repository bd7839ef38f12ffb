// Stand-in for the JMessage (JPush IM) SDK, an outside service no registry serves: the signed-in IM
// user's profile.
package cn.jpush.im.android.api.model;

public abstract class UserInfo {
    private String nickname;

    public enum Field {
        nickname
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
