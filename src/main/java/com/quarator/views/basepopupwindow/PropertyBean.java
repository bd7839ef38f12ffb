package com.quarator.views.basepopupwindow;

import java.util.List;

/**
 * 系列商品的规格：规格名及其可选值，和每个规格组合对应的子商品
 */
public class PropertyBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<Attributes> attributes;
        private List<SerialProducts> serialProducts;

        public List<Attributes> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<Attributes> attributes) {
            this.attributes = attributes;
        }

        public List<SerialProducts> getSerialProducts() {
            return serialProducts;
        }

        public void setSerialProducts(List<SerialProducts> serialProducts) {
            this.serialProducts = serialProducts;
        }
    }

    /** 规格名，如“颜色” */
    public static class Attributes {
        private String id;
        private String name;
        private List<Values> values;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Values> getValues() {
            return values;
        }

        public void setValues(List<Values> values) {
            this.values = values;
        }
    }

    /** 规格值，如“红色” */
    public static class Values {
        private String id;
        private String value;
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /** 一个规格组合对应的子商品，key 形如 "_值id_值id_" */
    public static class SerialProducts {
        private String key;
        private ProductBean product;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }
    }
}
