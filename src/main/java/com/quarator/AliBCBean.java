package com.quarator;

/**
 * 百川账号信息（GET_ALIBC）
 */
public class AliBCBean {
    public Data data;

    public static class Data {
        public String appKey;
        public String password;
        public String userId;
        public String receiveId;
    }
}
