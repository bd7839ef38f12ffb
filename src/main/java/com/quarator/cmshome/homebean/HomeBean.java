/*
 * Models a home page assembled from server-configured modules: HomeBean wraps an AppHomePageBean
 * that holds page-level styling and an ordered list of HomeData modules. Each HomeData carries a
 * template code string and a StaticData block of template settings. getTypeByString turns the
 * code, and for tabs the StaticData style, into one of the int TYPE_ constants, which a multi-type
 * list adapter reads through getItemType to pick a row layout. HomeData also keeps per-module
 * paging and scroll-restore state that callers advance with nextPage and clear with reset. The
 * remaining nested classes are plain field holders shaped for Gson-style JSON mapping.
 */
package com.quarator.cmshome.homebean;

import android.text.TextUtils;

import com.quarator.base.BaseRequestBean;
import com.quarator.base.FuncBean;
import com.quarator.bean.UserInfo;
import com.quarator.utils.StringUtils;
import com.quarator.views.scrollbanner.HeadLinesBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer response type; the home page payload sits in data, and the TYPE_ and string code constants
 * at the end of the class are shared by every nested type.
 */
public class HomeBean extends BaseRequestBean {


    public AppHomePageBean getData() {
        return data;
    }

    /**
     * Public, so it can be read directly as well as through getData and setData.
     */
    public AppHomePageBean data;


    public void setData(AppHomePageBean data) {
        this.data = data;
    }


    /**
     * Page-level payload: background settings, a name, and the module list that the list adapter
     * renders in order.
     */
    public static class AppHomePageBean extends BaseRequestBean {


        /**
         * Pairs a category list with the module data list for one module; the two lists are set
         * independently and are not kept in step by any code here.
         */
        public static class ModuleData implements Serializable {

            public List<ModuleDataCategoryBean.CategoryBean> categoryList;
            public List<ModuleDataBean.CmsModuleDataVO> moduleDataList;

            public int leftPosition = 0;
            public int leftOffset = 0;

            public List<ModuleDataCategoryBean.CategoryBean> getCategoryList() {
                return categoryList;
            }

            public void setCategoryList(List<ModuleDataCategoryBean.CategoryBean> categoryList) {
                this.categoryList = categoryList;
            }

            public List<ModuleDataBean.CmsModuleDataVO> getModuleDataList() {
                return moduleDataList;
            }

            public void setModuleDataList(List<ModuleDataBean.CmsModuleDataVO> moduleDataList) {
                this.moduleDataList = moduleDataList;
            }
        }


        /**
         * One renderable module; it implements MultiItemEntity so a multi-type adapter can ask it
         * for a view type, and it also holds the paging cursor used when its content is loaded
         * page by page.
         */
        public static class HomeData implements MultiItemEntity, Serializable {

            /**
             * Single source for the default page size: it sets the initial pageSize and is
             * restored by reset, so changing it changes both.
             */
            private static final int PAGE_SIZE = 12;

            public UserInfo userInfo;

            public String templateCode;

            public String tag;


            public ModuleData moduleData;


            public int dataType;

            /**
             * Kept private and reached only through getModuleId and setModuleId, so the module
             * identifier keeps the key name id while callers see a clearer accessor name.
             */
            private String id;

            private static final long serialVersionUID = 100L;
            private boolean isRecommend = false;
            /**
             * Starts at "-1" until a category is chosen; reset does not touch it, so the chosen
             * category outlives a paging reset.
             */
            private String presentCategoryId = "-1";
            private boolean isProductCanBuy = false;
            private boolean canDisplayProductCategoryNav = false;
            /**
             * Runtime load-more flag, usually cleared when a page comes back short; isCanLoadMore
             * also ANDs in isConfigCanLoadMore.
             */
            private boolean isCanLoadMore = true;
            /**
             * Paging starts at 1, not 0; nextPage raises it and reset sets it back to 1.
             */
            private int pageNo = 1;

            /**
             * Exposed as getStaticData and setStaticData; getTypeByString reads it for the tabs
             * template, and getProductCode reads its displayType for goods-recommend.
             */
            private StaticData templateVariable;

            /**
             * 每页的条数
             */
            private int pageSize = PAGE_SIZE;
            /**
             * Configuration-level switches, both true by default; each is ANDed with its runtime
             * counterpart, so setting either to false disables the feature whatever the runtime
             * flag says.
             */
            private boolean isConfigCanLoadMore = true;
            private boolean isConfigCanDisplayProductCategoryNav = true;

            public boolean isTabSelected;
            public int sortValue;

            public boolean isCouponShowMore() {
                return isCouponShowMore;
            }

            public void setCouponShowMore(boolean couponShowMore) {
                isCouponShowMore = couponShowMore;
            }

            /**
             * Public and also reached through the accessors above; it starts true.
             */
            public boolean isCouponShowMore = true;


            /**
             * renderType is an int, so it is 0 unless set, which makes a module auto-drawing by
             * default; any other value returns false.
             */
            public boolean isAutoDrawing() {
                return renderType == 0;
            }

            public int renderType;


            public int itemType = TYPE_HEAD;

            public List<HomeCouponBean.ListObj> getHomeCoupon() {
                return homeCoupon;
            }

            public void setHomeCoupon(List<HomeCouponBean.ListObj> homeCoupon) {
                this.homeCoupon = homeCoupon;
            }

            private int r1cn_totalnum;

            public List<HomeCouponBean.ListObj> homeCoupon;


            /**
             * True if the flag was set explicitly or the template code is goods-recommend, so
             * setRecommend(false) cannot turn it off for a goods-recommend module.
             */
            public boolean isRecommend() {
                return isRecommend || isGoodsRecommend();
            }

            /**
             * templateCode must be non-null here, since equals is called on it.
             */
            public boolean isGoodsRecommend() {
                return templateCode.equals(GOODS_RECOMMEND);
            }

            public void setRecommend(boolean recommend) {
                this.isRecommend = recommend;
            }


            public int getR1cn_totalnum() {
                return r1cn_totalnum;
            }


            public void setR1cn_totalnum(int r1cn_totalnum) {
                this.r1cn_totalnum = r1cn_totalnum;
            }

            /**
             * 重置
             */
            public void reset() {
                pageNo = 1;
                isCanLoadMore = true;
                pageSize = PAGE_SIZE;
            }

            public boolean getDisplayEvaluate() {
                return displayEvaluate;
            }

            public void setDisplayEvaluate(boolean displayEvaluate) {
                this.displayEvaluate = displayEvaluate;
            }

            private boolean displayEvaluate;


            /**
             * 下一页
             */
            public void nextPage() {
                ++pageNo;
            }

            /**
             * Both flags must be true; for example, after setConfigCanLoadMore(false),
             * setCanLoadMore(true) still yields false.
             */
            public boolean isCanLoadMore() {
                return isConfigCanLoadMore && isCanLoadMore;
            }

            public void setCanLoadMore(boolean canLoadMore) {
                isCanLoadMore = canLoadMore;
            }

            public void setConfigCanLoadMore(boolean configCanLoadMore) {
                this.isConfigCanLoadMore = configCanLoadMore;
            }

            public int getLastOffset() {
                return lastOffset;
            }

            /**
             * Returns this so a caller can chain it with setLastPosition and keep a list's scroll
             * offset and position together on the module.
             */
            public HomeData setLastOffset(int lastOffset) {
                this.lastOffset = lastOffset;
                return this;
            }

            public int getLastPosition() {
                return lastPosition;
            }

            public HomeData setLastPosition(int lastPosition) {
                this.lastPosition = lastPosition;
                return this;
            }

            private int lastOffset;
            private int lastPosition;

            public HomeData() {
            }



            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getPresentCategoryId() {
                return presentCategoryId;
            }

            public void setPresentCategoryId(String presentCategoryId) {
                this.presentCategoryId = presentCategoryId;
            }

            public boolean isProductCanBuy() {
                return isProductCanBuy;
            }

            public void setProductCanBuy(boolean productCanBuy) {
                isProductCanBuy = productCanBuy;
            }

            /**
             * The runtime flag starts false and the config flag starts true, so the category nav
             * stays hidden until setCanDisplayProductCategoryNav(true) is called, and it can still
             * be vetoed by the config flag.
             */
            public boolean isCanDisplayProductCategoryNav() {
                return isConfigCanDisplayProductCategoryNav && canDisplayProductCategoryNav;
            }

            public void setCanDisplayProductCategoryNav(boolean canDisplayProductCategoryNav) {
                this.canDisplayProductCategoryNav = canDisplayProductCategoryNav;
            }

            public void setConfigCanDisplayProductCategoryNav(boolean configCanDisplayProductCategoryNav) {
                this.isConfigCanDisplayProductCategoryNav = configCanDisplayProductCategoryNav;
            }


            /**
             * 商品模块显示的内容
             */
            public ModuleDataBean.CmsModuleDataVO product;

            public ModuleDataBean.CmsModuleDataVO getProduct() {
                return product;
            }

            public void setProduct(ModuleDataBean.CmsModuleDataVO product) {
                this.product = product;
            }

            private List<ModuleDataBean.CmsModuleDataVO> productList;


            public List<ModuleDataBean.CmsModuleDataVO> getProductList() {
                return productList;
            }

            /**
             * Returns this for chaining, like the scroll-position setters.
             */
            public HomeData setProductList(List<ModuleDataBean.CmsModuleDataVO> productList) {
                this.productList = productList;
                return this;
            }


            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public StaticData getStaticData() {
                return templateVariable;
            }

            public void setStaticData(StaticData staticData) {
                this.templateVariable = staticData;
            }

            public String getTemplateCode() {
                return templateCode;
            }

            public void setTemplateCode(String templateCode) {
                this.templateCode = templateCode;
            }

            /**
             * Reads and writes the private field named id.
             */
            public String getModuleId() {
                return id;
            }

            public void setModuleId(String moduleId) {
                this.id = moduleId;
            }

            public ModuleData getModuleData() {
                return moduleData;
            }

            public void setModuleData(ModuleData moduleData) {
                this.moduleData = moduleData;
            }

            /**
             * Worked out from templateCode and the static data on every call, so changing the
             * template code or the tab style changes the view type the adapter sees.
             */
            @Override
            public int getItemType() {
                return getTypeByString(templateCode, templateVariable, moduleData);
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public boolean isGoods() {
                return isGoods(templateCode);
            }

            /**
             * Like isGoodsRecommend, this calls equals on templateCode, so it expects the code to
             * be set.
             */
            public boolean isR1CNGoods() {
                return templateCode.equals(GOODS_R1CN);
            }

            /**
             * Membership test over eight codes: the seven goods- variants and rank-landing-page.
             * getTypeByString reports all eight as TYPE_GOODS, and getProductCode maps each to a
             * product- code.
             */
            public static boolean isGoods(String templateCode) {
                return templateCode.equals(GOODS_RECOMMEND)
                        || templateCode.equals(GOODS)
                        || templateCode.equals(GOODS_R1C2)
                        || templateCode.equals(GOODS_R1C1B)
                        || templateCode.equals(GOODS_R1C1S)
                        || templateCode.equals(GOODS_R1C3)
                        || templateCode.equals(GOODS_R1CN)
                        || templateCode.equals(RANK_LANDING_PAGE);
            }

            /**
             * The constant is the receiver of equals, so a null templateCode gives false rather
             * than throwing.
             */
            public boolean isTabs() {
                return TABS.equals(templateCode);
            }



            /**
             * Checks the branches from top to bottom and returns at the first match, so order
             * decides when a code meets two tests. Example: "ad_banner" gives TYPE_HEAD (0x10);
             * "goods-r1cn" passes isGoods and gives TYPE_GOODS; "product-r1cn" gives
             * TYPE_PRODUCT_R1CN. A null or empty code, or one that matches nothing, falls through
             * to TYPE_UNKNOW.
             */
            public static int getTypeByString(String templateCode, StaticData staticData, ModuleData moduleData) {
                //没有数据则隐藏该模块
                if (!StringUtils.isEmpty(templateCode)) {
                    //折扣俱乐部
                    if (templateCode.equals(AD_HEADER) || templateCode.equals(AD_BANNER)) {
                        return TYPE_HEAD;
                    }
                    //五个模块
                    else if (templateCode.equals(CHANNEL)) {
                        return TYPE_CHANNELS;
                    }
                    //Banner
                    else if (templateCode.equals(SLIDER)) {
                        return TYPE_SLIDER;
                    }
                    //五个小图标
                    else if (templateCode.equals(AD_CHANNEL)) {
                        return TYPE_CHANNEL;
                    }
                    //vip馆
                    else if (templateCode.equals(H5_MULTIPIC)) {
                        return TYPE_H5;
                    }
                    //秒杀
                    else if (templateCode.equals(SECONDKILL)) {
                        return TYPE_SECKILL;
                    }
                    //四个小图标
                    else if (templateCode.equals(AD_ENTRANCE)) {
                        return TYPE_ENTRANCE;
                    }
                    //商品排行榜
                    else if (templateCode.equals(RANK)) {
                        return TYPE_RANK;
                    } else if (isGoods(templateCode)) {
                        return TYPE_GOODS;
                    }
                    //新闻
                    else if (templateCode.equals(NEWS)) {
                        return TYPE_NEWS;
                    }
                    //滑动图片
                    else if (templateCode.equals(SLIDESHOW)) {
                        return TYPE_PAVILION;
                    }
                    //分类商品
                    else if (templateCode.equals(AD_CATEGORY)) {
                        return TYPE_CATEGORY;
                    }
                    //间隔区域
                    else if (templateCode.equals(SPACING)) {
                        return TYPE_SPACE;
                    }
                    //多商品区域
                    else if (templateCode.equals(PRODUCT)) {
                        return TYPE_PRODUCT;
                    }
                    //标题
                    else if (templateCode.equals(TITLE)) {
                        return TYPE_TITLE;
                    }
                    //优惠券
                    else if (templateCode.equals(COUPONS)) {
                        return TYPE_COUPON;
                    }
                    //品牌制造商
                    else if (templateCode.equals(INDEX_CUBE) || templateCode.equals(CUBE)) {
                        return TYPE_MF;
                    }
                    //单个商品模块
                    else if (templateCode.equals(PRODUCT_R1C1B)) {
                        return TYPE_PRODUCT_R1C1B;
                    }
                    //以图搜商品
                    else if (templateCode.equals(PRODUCT_R1C1S)) {
                        return TYPE_PRODUCT_R1C1S;
                    }
                    //公告
                    else if (templateCode.equals(BULLETIN)) {
                        return TYPE_BULLETIN;
                    }
                    //多列商品模块（新）
                    else if (templateCode.equals(PRODUCT_R1CN)) {
                        return TYPE_PRODUCT_R1CN;
                    }
                    //搜索
                    else if (templateCode.equals(SEARCH)) {
                        return TYPE_SEARCH;
                    }
                    else if(templateCode.equals(IMG_MAP)){
                        return TYPE_IMG_MAP;
                    }
                    else if(templateCode.equals(PRODUCT_R1C3)){
                        return TYPE_PRODUCT_R1C3;
                    }
                    //富文本
                    else if(templateCode.equals(RICH_TEXT)){
                        return TYPE_RICH_TEXT;
                    }
                    else if (templateCode.equals(TABS)) {
                        // For tabs, staticData must be non-null. style3 is tested before style2,
                        // and any other tabStyle value, including null, gives TYPE_TABS1.
                        if(staticData.isTabStyle3()){
                            return TYPE_TABS3;
                        } else if(staticData.isTabStyle2()){
                            return TYPE_TABS2;
                        } else {
                            return TYPE_TABS1;
                        }
                    }
                    //单列商品推荐模块
                    else if (templateCode.equals(GOODS_RECOMMEND)) {
                        if (staticData.displayType.equals("0")) {
                            return TYPE_RECOMMEND_PRODUCT;
                        } else if (staticData.displayType.equals("1")) {
                            return TYPE_RECOMMEND_R1C1S;
                        } else {
                            return TYPE_RECOMMEND_R1C1B;
                        }
                    }
                    //查看更多
                    else if (templateCode.equals(CHECK_MORE)) {
                        return TYPE_CHECK_MORE;
                    }
                    //商品推荐查看更多
                    else if (templateCode.equals(RECOMMEND_CHECK_MORE)) {
                        return TYPE_RECOMMEND_CHECK_MORE;
                    }
                    // 占位符
                    else if(templateCode.equals(ZHANWEI)){
                        return TYPE_ZHANWEI;
                    }
                    //限时抢购
                    else if(templateCode.equals(COUNTDOWN)){
                        return TYPE_COUNT_DOWN;
                    }
                    //商品排行榜详情
                    else if (templateCode.equals(PRODUCT_RANK_LANDING_PAGE)) {
                        return TYPE_RANK_LANDING_PAGE;
                    }
                    //视频
                    else if (templateCode.equals(VIDEO)) {
                        return TYPE_VIDEO;
                    }
                    //头部信息
                    else if (templateCode.equals(HEADER)) {
                        return TYPE_HEADER;
                    }
                    //积分信息
                    else if (templateCode.equals(POINT_INFO)) {
                        return TYPE_POINT_INFO;
                    }
                }
                // Shared exit for empty and unrecognised codes, so the adapter always gets a
                // defined type instead of an exception.
                return TYPE_UNKNOW;
            }

            /**
             * Expects templateCode to be non-null, as equals is called on it.
             */
            public boolean isImageMap() {
                return templateCode.equals(IMG_MAP);
            }

            /**
             * Maps a goods-* template to the matching product-* code. Example: "goods" and
             * "goods-r1c2" both give "product", and "rank-landing-page" gives
             * "product_rank-landing". For goods-recommend the result depends on displayType: "0"
             * gives "product", "1" gives "product-r1c1s", and anything else gives "product-r1c1b".
             */
            public String getProductCode() {
                if (templateCode.equals(GOODS) || templateCode.equals(GOODS_R1C2)) {
                    return PRODUCT;
                } else if (templateCode.equals(GOODS_R1C1B)) {
                    return PRODUCT_R1C1B;
                } else if (templateCode.equals(GOODS_R1C1S)) {
                    return PRODUCT_R1C1S;
                } else if (templateCode.equals(RANK_LANDING_PAGE)) {
                    return PRODUCT_RANK_LANDING_PAGE;
                } else if (templateCode.equals(GOODS_R1C3)) {
                    return PRODUCT_R1C3;
                } else if (templateCode.equals(GOODS_R1CN)) {
                    return PRODUCT_R1CN;
                } else if (templateCode.equals(GOODS_RECOMMEND)) {
                    // getStaticData() and its displayType must both be non-null here, since equals
                    // is called on displayType.
                    if (getStaticData().displayType.equals("0")) {
                        return PRODUCT;
                    } else if (getStaticData().displayType.equals("1")) {
                        return PRODUCT_R1C1S;
                    } else {
                        return PRODUCT_R1C1B;
                    }
                } else {
                    // Codes that are not goods templates come back unchanged, so calling this on a
                    // product- code returns that same code.
                    return templateCode;
                }
            }

        }

        /**
         * Page-level background settings, sent alongside the PageInfo copy that holds the same
         * three fields.
         */
        public String id;
        public String bgImg;
        public String bgColor;
        /**
         * Ordered module list; each entry's getItemType selects its row layout.
         */
        public List<HomeData> moduleList;

        public PageInfo pageInfo;

        public String name;



        /**
         * Holds the same id, background image and background colour fields as the page payload.
         */
        public static class PageInfo implements Serializable {
            public String id;
            public String bgImg;
            public String bgColor;
        }

        public static class Module implements Serializable {
            public String moduleId;
            public String title;
        }

        /**
         * One flat settings bag shared by every template type; each template fills only the fields
         * it uses, so most fields stay null, false or zero for any given module.
         */
        public static class StaticData implements Serializable {

            public String pageCode;

            public boolean showTitle;
            public String tipColor;
            public List<Channels> navigation;

            public String newsIcon;
            public String linkTitle;
            public String locationIcon;
            public String searchIcon;
            public String scanIcon;
            public String backgroundImg;
            public String downIcon;

            public String activeBgColor;
            public String activeFontColor;
            public String bgColor;
            public String fontColor;

            public int fontSize;


            public BackgroundBean background;

            /**
             * Two shapes of point data: pointList holds raw float rows and pointsList holds rows
             * of Point objects; nothing here converts one into the other.
             */
            public List<List<Float>> pointList;

            public List<List<Point>> pointsList;

            public String title;
            public String titleName;
            public String subTitle1;
            public String subTitle2;
            public String subTitle3;
            public String subTitle4;
            public String imgUrl;
            public String leftUrl;
            public String rightUrl;
            public String con;
            public String url1;
            public String url2;
            public String url3;
            public String url4;
            public String icon;
            public String desc;
            public String descColor;
            public String image1;
            public String image2;
            public String image3;
            public String image4;
            public String src;
            public String style;
            public String styleColor;
            public String width;
            public double height;
            public double imgWidth = 0;
            public String content;
            public String url;
            public String type;
            public String color;
            public double aspectRatio = 0;
            public List<Tabs> tabs;
            public int currentTab;

            public List<FuncBean.Data.AdSource> adList;
            public FuncBean.Data.AdSource ad;

            public boolean displayNav;

            public ModuleDataBean resultBean;

            public List<FuncBean.Data.AdSource> getAdList() {
                return adList;
            }

            public void setAdList(List<FuncBean.Data.AdSource> adList) {
                this.adList = adList;
            }

            public FuncBean.Data.AdSource getAd() {
                return ad;
            }

            public void setAd(FuncBean.Data.AdSource ad) {
                this.ad = ad;
            }

            public String getSrc() {
                if (!StringUtils.isEmpty(src) && src.startsWith("//")) {
                    src = HTTP + src;
                }
                return src;
            }

            /**
             * Private and read only through isTabScrollStyle; the value 2 selects the scrolling
             * tab style.
             */
            private int tabInteractive;
            public int tabMode;
            private String tabStyle;
            public int defaultTab;

            /**
             * Compares against a string constant, so a null displayType gives false; "2" maps to
             * r1c3 and "1" maps to r1c1.
             */
            public boolean isDisplayType_r1c3() {
                return "2".equals(displayType);
            }

            public boolean isDisplayType_r1c1() {
                return "1".equals(displayType);
            }

            public List<Channels> getNavigation() {
                return navigation;
            }

            public void setNavigation(List<Channels> navigation) {
                this.navigation = navigation;
            }

            public String displayType;

            public boolean displayBuyBtn;

            /**
             * Optional [start, end] pair; when present it overrides the separate startTime and
             * endTime fields in the getters below.
             */
            public Long[] countDownUse;
            public Link link;

            /**
             * Null-safe string match on tabStyle; getTypeByString uses these two checks to choose
             * between TYPE_TABS3, TYPE_TABS2 and TYPE_TABS1.
             */
            public boolean isTabStyle3(){
                return "style3".equals(tabStyle);
            }

            public boolean isTabStyle2(){
                return "style2".equals(tabStyle);
            }

            public boolean isTabScrollStyle(){
                return tabInteractive == 2;
            }

            /**
             * Uses countDownUse[0] when the array has at least one element, otherwise startTime,
             * which may be null because the return type is the boxed Long.
             */
            public Long getStartTime(){
                if(countDownUse != null && countDownUse.length > 0){
                    return countDownUse[0];
                }
                return startTime;
            }
            /**
             * Needs at least two elements to use countDownUse[1]; a one-element array still falls
             * back to endTime.
             */
            public Long getEndTime(){
                if(countDownUse != null && countDownUse.length > 1){
                    return countDownUse[1];
                }
                return endTime;
            }

            public Link link1;
            public Link link2;
            public Link link3;
            public Link link4;
            public int manner;


            public int selected;
            public int selectedStyle;

            //秒杀
            public Long startTime;
            public Long endTime;


            public HeaderButtonShow btnShow;


            public String searchTxt;
            public boolean displayEvaluate;


            public int displayNum;

            public String titlePosition;
            public VideoBean video;
            public String ad_code;
            public String symboColor;
            public String layout;
            public int titleType;

            public String stylebgColor;
            public String splitColor;
            public String titleBgColor;
            public double margin;
            public int oriHeight;
            public int oriWidth;
            public List<Item> items;

            public List<Image> images;

            public List<Bulletin> bulletin;
            public int goodsTotal;
            public int screenWidth;

            public ImgInfo imgInfo;


            public class ImgInfo {
                public int width;
                public int height;
            }

            public VideoInfo videoInfo;

            public class VideoInfo {
                public String url;
                public String imagsrc;
            }

            public static class VideoBean implements Serializable {
                public String src;
                public String url;
                public String desc;
            }

            public DefaultColorData defaultColor;

            public ActiveColorData activeColor;


            public static class BackgroundBean implements Serializable {
                public String color;
                public int style;
                public String startColor;
                public String endColor;
            }

            public List<Image> pictureList;


            public HeadLinesBean headLinesBean;

            public HeadLinesBean getHeadLinesBean() {
                return headLinesBean;
            }

            public void setHeadLinesBean(HeadLinesBean bean) {
                headLinesBean = bean;
            }


            public CData cdata;


            /**
             * Hotspot list: each entry's getArea turns its left/top/width/height box into four
             * corner points.
             */
            public List<Data> data;


        }

        /**
         * Image item whose oriWidth and oriHeight are ints; Image below holds the same size fields
         * as doubles.
         */
        public static class Item implements Serializable {
            public Link link;
            public int oriHeight;
            public int oriWidth;
            public String name;
            public String src;

        }

        public static class Image implements Serializable {
            public Link link;
            public double oriHeight;
            public double oriWidth;
            public String desc;
            public String src;
            public String color;
            public String endcolor;
            public int colorStyle;


        }

        public static class AdData implements Serializable {
            public String title;
            public String image;
            public String subTitle;
            public String url;

        }

        /**
         * Jump target; data and appData sit at the top level and again inside the BBC, B2B and O2O
         * channel variants.
         */
        public static class Link implements Serializable {
            public String data;
            public String appData;
            public String type;
            public boolean status;
            public boolean category = false;

            public Channel BBC, B2B, O2O;

            /**
             * Prefers the BBC channel's data when that is non-empty, then the top-level data, and
             * otherwise returns "", so callers never get null from it.
             */
            public String getData() {
                if (BBC != null && !TextUtils.isEmpty(BBC.data)) {
                    return BBC.data;
                }
                if (!TextUtils.isEmpty(data)) {
                    return data;
                }
                return "";
            }

            /**
             * Non-static inner class, so each instance is tied to an enclosing Link.
             */
            public class Channel implements Serializable {
                public String data;
                public String appData;
            }
        }

        /**
         * Rectangle given as left, top, width and height; area is rebuilt from these on each
         * getArea call rather than read as stored.
         */
        public static class Data implements Serializable {
            public Link link;
            public List<Float> area;

            private Float left;
            private Float top;
            private Float width;
            private Float height;

            /**
             * Builds the rectangle's corners clockwise from the top-left as x,y pairs, replacing
             * area on every call. Example: left 10, top 20, width 30, height 40 gives [10,20,
             * 40,20, 40,60, 10,60].
             */
            public List<Float> getArea() {
                area = new ArrayList<>();
                area.add(left);
                area.add(top);

                area.add(left + width);
                area.add(top);

                area.add(left + width);
                area.add(top + height);

                area.add(left);
                area.add(top + height);
                return area;
            }
        }

        /**
         * One tab: its title, link and the nested modules shown when it is selected;
         * tabScrollIndex holds the tab's own scroll index.
         */
        public static class Tabs implements Serializable {
            public boolean isSelected;
            public String title;
            public Link link;
            public List<HomeData> modules;
            public int tabScrollIndex;
        }

        /**
         * Root of a layout tree; children can nest further through Children.children.
         */
        public static class CData implements Serializable {

            public String appLayout;

            public List<Children> children;

            public String width;


        }

        /**
         * Recursive layout node; each node can hold its own children list, so the tree can be any
         * depth.
         */
        public static class Children implements Serializable {

            public String width;


            public Link link;

            public List<Children> children;

            /**
             * The JSON key is float, which is a Java keyword, so the field takes another name and
             * the annotation maps it back.
             */
            @SerializedName("float")
            private String cssFloat;

            public String imgUrl;

            public double appWidth;
            public double appHeight;
            private String sug;

            /**
             * Uses appWidth when it is positive, otherwise the part of sug before the separator.
             * An uppercase X is used as the separator if sug contains one, otherwise a lowercase
             * x. Example: "750x320" gives 750. Parse errors are printed and give 0.
             */
            public double getAppWidth() {
                if (appWidth > 0) {
                    return appWidth;
                } else if (!TextUtils.isEmpty(sug)) {
                    try {
                        String template = "x";
                        if (sug.contains("X")) {
                            template = "X";
                        }
                        return Double.parseDouble(sug.split(template)[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }

            /**
             * Same rule as getAppWidth but takes the part after the separator, so "750X320" gives
             * 320; a sug with no separator has no second part, the index error is caught, and the
             * result is 0.
             */
            public double getAppHeight() {
                if (appHeight > 0) {
                    return appHeight;
                } else if (!TextUtils.isEmpty(sug)) {
                    try {
                        String template = "x";
                        if (sug.contains("X")) {
                            template = "X";
                        }
                        return Double.parseDouble(sug.split(template)[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        }

        public static class H5Mult implements Serializable {
            public String imgType;
            public double marginRight;
            public double marginTop;
            public String customName;
            public List<H5Image> imgList;
        }

        /**
         * Image-map template: one image plus a list of clickable regions, each with a shape type,
         * coordinate string and link.
         */
        public static class ImageMap implements Serializable {
            public String customName;
            public String imgSrc;


            public List<CreateMap> map_create;
        }

        public static class CreateMap implements Serializable {
            public String name;
            public String type;
            public String coord;
            public String recLink;
        }

        public static class Channels implements Serializable {
            public String url;
            public String src;
            public String text;
            public Link link;

        }

        public static class Bulletin implements Serializable {
            public String url;
            public String content;
            public Link link;
        }

        public static class SecondKill implements Serializable {
            public List<AdData> imgList;
        }

        public static class H5Image implements Serializable {
            public String desc;
            public String src;
        }
    }

    /**
     * Switches for the header's language, location, news and scan buttons; StaticData.btnShow
     * holds one of these.
     */
    public static class HeaderButtonShow implements Serializable {
        public boolean displayLang;
        public boolean displayLocation;
        public boolean displayNews;
        public boolean displayScan;
    }

    /**
     * Normal and active colour pairs, referenced from StaticData.defaultColor and
     * StaticData.activeColor.
     */
    public static class DefaultColorData implements Serializable {
        public String bgColor;
        public String fontColor;
    }

    public static class ActiveColorData implements Serializable {
        public String activeBgColor;
        public String activeFontColor;
    }

    //动态数据类型
    public static final int TYPE_HEAD = 0x10; //头部轮播广告
    public static final int TYPE_CHANNEL = 0x11; //五个小图标
    public static final int TYPE_ENTRANCE = 0x12;// 四个小图标
    public static final int TYPE_NEWS = 0x13;// 新闻
    public static final int TYPE_SECKILL = 0x14;// 秒杀
    public static final int TYPE_H5 = 0x15;// VIP馆
    public static final int TYPE_PAVILION = 0x16;// VIP馆
    public static final int TYPE_RANK = 0x17;// 排行榜
    public static final int TYPE_MF = 0x23;// 品牌制造
    public static final int TYPE_SLIDER = 0x20;// 滑动图片,
    public static final int TYPE_SPACE = 0x21;// 间隔区域
    public static final int TYPE_PRODUCT = 0x19;//商品区域
    public static final int TYPE_TITLE = 0x25;//标题
    public static final int TYPE_COUPON = 0x26;//优惠券
    public static final int TYPE_VIDEO = 0x50;//视频
    public static final int TYPE_HEADER = 0x51;//头部信息
    public static final int TYPE_POINT_INFO = 0x52;//积分信息
    public static final int TYPE_ZHANWEI = 0x53;//占位符


    public static final int TYPE_PRODUCT_R1C1B = 0x29;// 单个商品大图模块
    public static final int TYPE_CHANNELS = 0x28;//五个模块
    public static final int TYPE_GOODS = 0x22;
    public static final int TYPE_GOODS_R1C2 = 0x27;
    public static final int TYPE_GOODS_R1C3 = 0x35;
    public static final int TYPE_GOODS_R1CN = 0x32;
    public static final int TYPE_CATEGORY = 0x18;//分类商品
    public static final int TYPE_PRODUCT_R1C1S = 0x30; // 新单个商品模块
    public static final int TYPE_BULLETIN = 0x31; // 公告
    public static final int TYPE_PRODUCT_R1CN = 0x42; //多列商品模块(新)
    public static final int TYPE_SEARCH = 0x33; //搜索
    public static final int TYPE_IMG_MAP = 0x34;
    public static final int TYPE_PRODUCT_R1C3 = 0x41;
    public static final int TYPE_RICH_TEXT = 0x37; //富文本
    public static final int TYPE_UNKNOW = 0x36; //未知
    public static final int TYPE_TABS1 = 0x38; //tabs
    public static final int TYPE_TABS2 = 0x39; //tabs
    public static final int TYPE_TABS3 = 0x40; //tabs
    public static final int TYPE_RECOMMEND_PRODUCT = 0x43; //单列商品推荐模块
    public static final int TYPE_RECOMMEND_R1C1B = 0x44; //单列商品推荐模块
    public static final int TYPE_RECOMMEND_R1C1S = 0x45; //单列商品推荐模块
    public static final int TYPE_CHECK_MORE = 0x46; //多种样式切换，查看更多
    public static final int TYPE_RECOMMEND_CHECK_MORE = 0x47; //多种样式切换，查看更多
    public static final int TYPE_COUNT_DOWN = 0x48; //限时抢购
    public static final int TYPE_RANK_LANDING_PAGE = 0x49; //商品排行榜详情

    //模块标示
    public static final String HEADER = "header"; //积分信息 佣金 头部广告
    public static final String POINT_INFO = "point-info"; //积分信息 佣金 头部广告
    public static final String VIDEO = "video"; //视频
    public static final String INDEX_CUBE = "index_cube";// 品牌制造商
    public static final String AD_HEADER = "ad_header";// 广告头部
    /**
     * Prefix that getSrc adds to protocol-relative image addresses; it is private because only
     * StaticData uses it.
     */
    private static final String HTTP = "http:";// http
    public static final String AD_BANNER = "ad_banner";// 广告头部
    public static final String PRODUCT = "product";//商品模块
    public static final String CUBE = "cube";//品牌制造商
    public static final String PRODUCT_R1C1B = "product-r1c1b"; // 单个商品大图模块
    public static final String GOODS = "goods";
    public static final String GOODS_R1C2 = "goods-r1c2";
    public static final String GOODS_R1C1B = "goods-r1c1b"; // 单个商品大图模块
    public static final String AD_CATEGORY = "ad_category"; //分类商品
    public static final String NEWS = "news"; //新闻
    public static final String GOODS_R1C1S = "goods-r1c1s"; //以图搜商品
    public static final String PRODUCT_R1C1S = "product-r1c1s"; //以图搜商品
    public static final String GOODS_R1C3 = "goods-r1c3";
    public static final String GOODS_R1CN = "goods-r1cn"; //多列商品模块（新）
    public static final String PRODUCT_R1C3 = "product-r1c3"; //多列商品模块（新）
    public static final String BULLETIN = "bulletin"; //公告
    public static final String PRODUCT_R1CN = "product-r1cn"; //多列商品模块（新）
    public static final String SEARCH = "search"; //搜索
    public static final String PRODUCT_RANK_LANDING_PAGE = "product_rank-landing"; //排行版详情
    public static final String RANK_LANDING_PAGE = "rank-landing-page"; //排行版详情
    public static final String IMG_MAP = "img-map";
    public static final String RICH_TEXT = "rich-text"; //富文本
    public static final String TABS = "tabs"; //tabs
    public static final String GOODS_RECOMMEND = "goods-recommend"; //单列商品推荐模块
    public static final String CHECK_MORE = "check_more"; //多种样式切换，查看更多
    public static final String H5_MULTIPIC = "h5-multipic";//vip馆
    public static final String SLIDESHOW = "slide-show";//vip馆
    public static final String RECOMMEND_CHECK_MORE = "recommend_check_more";// 更多商品
    public static final String SLIDER = "slider";// 轮播图
    public static final String CHANNEL = "channel";// 五个模块
    public static final String SPACING = "spacing";// 空白区
    public static final String COUPONS = "multi-coupons";// 优惠券
    public static final String COUNTDOWN = "count-down";// 限时抢购
    public static final String AD_CHANNEL = "ad_channel";// 五个小图标
    public static final String AD_ENTRANCE = "ad_entrance";// 四个小图标
    public static final String RANK = "rank";// 排行榜
    public static final String SECONDKILL = "secondKill";// 秒杀
    public static final String TITLE = "title";// 标题
    public static final String ZHANWEI = "zhanwei";// 占位符

}
