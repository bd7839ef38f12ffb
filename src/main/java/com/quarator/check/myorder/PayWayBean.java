/*
 * Response holder whose data carries a list of payment options, each with an id, a name and an int
 * checked value.
 */
package com.quarator.check.myorder;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class PayWayBean extends BaseRequestBean {

    public DataEntity data;

    public static class DataEntity {
        public List<PaywaylistEntity> paywaylist;

        public static class PaywaylistEntity {
            public int id;
            public int checked;
            public String name;
        }
    }
}
