package com.quarator.views.selectaddress;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 下级行政区列表（Constants.ADDRESS + 上级 adcode）。
 */
public class RequestAddressBean extends BaseRequestBean {
    public List<Data> data;

    public class Data {
        public String code;
        public String name;
        public String id;

        public Data(String code, String name, String id) {
            this.code = code;
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        /** 选择器按 toString 显示 */
        @Override
        public String toString() {
            return name;
        }
    }
}
