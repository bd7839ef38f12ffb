package com.quarator.check.orderlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交的评价（COMMIT_EVALUATE）：订单和每个商品的星级、内容、图片地址。
 */
public class CommitEvaluateData {
    public String orderCode;
    public List<Comment> comments = new ArrayList<>();

    public static class Comment {
        public String mpId;
        public int rate;
        public String content;
        public List<String> pictures = new ArrayList<>();
    }
}
