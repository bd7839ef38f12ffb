package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 用户详情（Constants.USER_INFO）。com.quarator.bean 下也按这个类使用
 */
public class UserDetailBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String userId;
            private String mobile;
            private String nickname;
            private String headPicUrl;

            public String getUserId() {
                return userId;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }
        }
    }
}
