package com.rentelin.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个页面的埋点采集信息：页面类名、截图地址、设备尺寸和页面上每个控件的位置（单位 dp）
 */
public class CollectionBean {
    public List<Collection> classEvent = new ArrayList<>();
    public String className;
    public String classUrl;
    public DeviceInfo currentDeviceSize;

    public static class DeviceInfo {
        public String screenheight;
        public String screenWidth;
    }

    public static class Collection {
        /** TextView、ImageView 或控件类名 */
        public String type;
        /** 控件 id + "_" + 在可见控件里的序号 */
        public String id;
        public Frame frame;
    }

    public static class Frame {
        public int heigh;
        public int width;
        public int x;
        public int y;
    }
}
