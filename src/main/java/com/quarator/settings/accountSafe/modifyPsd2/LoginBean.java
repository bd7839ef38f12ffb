/*
 * Holds a login response with a ut string, and declares a nested static User type with a nickname,
 * avatar URL and mobile.
 */
package com.quarator.settings.accountSafe.modifyPsd2;

import com.quarator.base.BaseRequestBean;

public class LoginBean extends BaseRequestBean {

    public String ut;

    public static class User {

        public String nickname;
        public String headPicUrl;
        public String mobile;


    }
}
