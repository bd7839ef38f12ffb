/*
 * Serializable response holder: a code, plus a data object that carries a uid and a list of
 * entries. Each entry is described by string fields such as key, label, value and href.
 */
package com.quarator.retrofit.home;

import java.io.Serializable;
import java.util.List;

public class QIYuBean implements Serializable {

    public String code;
    public QIYuBeanData data;
    public static class QIYuBeanData  implements Serializable {

        public String uid;
        /**
         * This sits inside data, so reaching the entry list takes two steps, data.data.
         */
        public List<InnData> data;
        public static class InnData implements Serializable {
            public String href;
            public String index;
            public String key;
            public String label;
            public String type;
            public String value;
        }
    }
}
