// Stand-in for the JMessage (JPush IM) SDK, an outside service no registry serves. It keeps IM
// accounts in memory for the process: login of an unknown user answers 801003 (not registered),
// a wrong password 801004, register of a taken name 898001, everything else 0; profile updates need
// a signed-in user (871300 otherwise). Results arrive on the main thread, like the real SDK's.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JMessageClient {
    private static final Map<String, String> accounts = new HashMap<>();
    private static UserInfo myInfo;

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (!accounts.containsKey(userName)) {
            answer(callback, 801003, "user not exist");
        } else if (!accounts.get(userName).equals(password)) {
            answer(callback, 801004, "invalid password");
        } else {
            myInfo = new UserInfo() {
            };
            answer(callback, 0, "Success");
        }
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (accounts.containsKey(userName)) {
            answer(callback, 898001, "user exist");
        } else {
            accounts.put(userName, password);
            answer(callback, 0, "Success");
        }
    }

    public static void logout() {
        myInfo = null;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        answerSignedIn(callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        answerSignedIn(callback);
    }

    private static void answerSignedIn(BasicCallback callback) {
        if (myInfo == null) {
            answer(callback, 871300, "user not login");
        } else {
            answer(callback, 0, "Success");
        }
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
