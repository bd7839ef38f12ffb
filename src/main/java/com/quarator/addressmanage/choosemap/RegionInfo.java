/*
 * Plain data holder with public fields and no logic. Its nesting mirrors a response with a
 * top-level result and code, a data block with status and info, and a regeocode block holding a
 * formatted address and its province, city, district and codes.
 */
package com.quarator.addressmanage.choosemap;

public class RegionInfo {
    public String result;
    public String code;
    public DataBean data;

    public static class DataBean {
        public String status;
        public String info;
        public String infocode;
        public RegeocodeBean regeocode;

        public static class RegeocodeBean {
            public AddressComponentBean addressComponent;
            public String formatted_address;

            public static class AddressComponentBean {
                public String city;
                public String province;
                public String adcode;
                public String citycode;
                public String district;
            }
        }
    }
}
