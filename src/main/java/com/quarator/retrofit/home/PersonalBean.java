/*
 * Serializable response holder with a code, two message strings and a nested personal profile
 * record.
 */
package com.quarator.retrofit.home;

import java.io.Serializable;

public class PersonalBean implements Serializable {

    public String code;
    public PersonalData data;
    public String errMsg;
    public String message;

    /**
     * Kept Serializable so the outer bean that references it can be serialized as a whole.
     */
    public static class PersonalData implements Serializable {

        public String headPicUrl;
        public String id;
        public String mobile;
        public String nickname;
        public String sex;
    }
}
