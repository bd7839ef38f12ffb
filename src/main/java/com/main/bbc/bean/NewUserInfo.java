/*
 * Holds user profile fields in two levels of non-static inner classes, so a UserInfo can only be
 * created through a DataBean instance.
 */
package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

public class NewUserInfo extends BaseRequestBean {
    public DataBean data;

    public class DataBean {
        public UserInfo userInfo;

        public class UserInfo {
            public String userId;
            public String username;
            public String mobile;
            public String email;
            public long birthday;
            public int sex;
            public String nickname;
            public String headPicUrl;

            /**
             * Maps sex to a label: 0 gives 男, 1 gives 女, and any other value, such as 2 or -1,
             * gives an empty string.
             */
            public String getSexName() {
                if (this.sex == 0) {
                    return "男";
                } else if (this.sex == 1) {
                    return "女";
                } else {
                    return "";
                }
            }
        }
    }
}
