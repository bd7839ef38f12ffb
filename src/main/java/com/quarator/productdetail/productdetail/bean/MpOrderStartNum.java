/*
 * Carries a string code and a nested data object whose only field is a unit name, each exposed
 * through plain getters and setters with no validation.
 */
package com.quarator.productdetail.productdetail.bean;

public class MpOrderStartNum {

    private String code;
    private MpOrderStartNumData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MpOrderStartNumData getData() {
        return data;
    }

    public void setData(MpOrderStartNumData data) {
        this.data = data;
    }

    public static class MpOrderStartNumData {

        /**
         * Stays null until set; getUnitName returns it unchanged.
         */
        private String unitName;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

}
