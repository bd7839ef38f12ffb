package com.quarator.productdetail.productdetail.bean;

import java.util.List;

/**
 * 商品规格参数，按组
 */
public class StandardBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private List<Attrs> attrs;

        public List<Attrs> getAttrs() {
            return attrs;
        }

        public static class Attrs {
            public String attName;
            public String attValue;
        }
    }
}
