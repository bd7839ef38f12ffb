/*
 * Holds a list of entries, each an mpId string paired with a long browsingTime.
 */
package com.quarator.data;

import java.util.List;

/**同步浏览记录bean
 */

public class SynHistoryBean {
    public List<SynHistory> list;

    public static class SynHistory {
        public String mpId;
        public long browsingTime;
    }
}
