/*
 * Holds a user-info response whose data part carries birthday, birthday update count, avatar URL,
 * mobile, sex code and username.
 */
package com.quarator.settings.modifyUserInfo;

import com.quarator.base.BaseRequestBean;

public class GetUserInfoBean extends BaseRequestBean {

    /**
     * data : {"birthDay":null,"birthdayUpdateCount":0,"headPicUrl":"","sex":0}
     */

    public Data data;

    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing
     * GetUserInfoBean instance.
     */
    public class Data {
        /**
         * birthDay : null
         * birthdayUpdateCount : 0
         * headPicUrl :
         * sex : 0
         */

        public String birthDay;
        public int birthdayUpdateCount;
        public String headPicUrl;
        public String mobile;
        public int sex;
        public String username;

    }
}
