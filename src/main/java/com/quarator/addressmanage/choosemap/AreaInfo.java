package com.quarator.addressmanage.choosemap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区域编码对应的省、市、区
 */
public class AreaInfo {
    public String code;
    public DataBean data;

    public static class DataBean implements Parcelable {
        public String provinceCode;
        public String provinceName;
        public String provinceId;
        public String cityCode;
        public String cityName;
        public String cityId;
        public String regionCode;
        public String regionName;
        public String regionId;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            provinceCode = in.readString();
            provinceName = in.readString();
            provinceId = in.readString();
            cityCode = in.readString();
            cityName = in.readString();
            cityId = in.readString();
            regionCode = in.readString();
            regionName = in.readString();
            regionId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(provinceCode);
            dest.writeString(provinceName);
            dest.writeString(provinceId);
            dest.writeString(cityCode);
            dest.writeString(cityName);
            dest.writeString(cityId);
            dest.writeString(regionCode);
            dest.writeString(regionName);
            dest.writeString(regionId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
