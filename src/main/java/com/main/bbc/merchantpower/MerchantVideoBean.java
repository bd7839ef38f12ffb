/*
 * Holds the parsed response of the video list request: a code, a message and a result page whose
 * records are the videos the adapter shows. Every record field, including duration and size, is
 * kept as a string and shown as received.
 */
package com.main.bbc.merchantpower;

import java.util.List;

public class MerchantVideoBean {
    public String code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public int current;
        public int pages;
        public int size;
        public int total;
        public boolean searchCount;
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String createTime;
            public String id;
            public String url;
            public String videoDuration;
            public String videoSize;
            public String videoTitle;
            public String videoUrl;
        }
    }
}
