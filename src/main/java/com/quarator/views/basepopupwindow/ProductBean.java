package com.quarator.views.basepopupwindow;

import com.quarator.commonaalitybean.Promotion;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息（商品详情接口 data），系列品、组合品、礼品卡共用
 */
public class ProductBean implements Serializable {

    public long mpId;
    public long parentId;
    public long merchantProductId;
    public long merchantId;
    public long storeId;
    public String name;
    public String englishName;
    public String subTitle;
    public String subtitleLan2;
    public String mainPictureUrl;
    public List<String> pictureUrlList;
    public double price;
    public double promotionPrice;
    public double availablePrice;
    public double originalPrice;
    public String memberPrice;
    public double preBuyPrice;
    public double preferentialPrice;
    public long stockNum;
    public String orderStartNum = "1";
    public String orderMultiple = "1";
    /** 商品类型，礼品卡/提货卡见 Constants.TYPE_* */
    public int type;
    /** 0 普通商品，1 系列虚品，2 系列子品，3 组合商品 */
    public int typeOfProduct;
    /** 组合方式 0 必选，1 可选 */
    public int combineType;
    public int canSale = 1;
    public String constituteProduct;
    public int individualLimitNum;
    public boolean isAreaSale = true;
    public int isDistribution;
    public int isForcast;
    public int isSeckill;
    public boolean canShowOldPrice;
    public String merchantType;
    public String warehouseName;
    public long brandId;
    public String brandName;
    public String brandPageUrl;
    public long categoryId;
    public String categoryName;
    public String h5DetailUrl;
    public String pointTips;
    public String saleIconUrl;
    public List<String> titleIconUrls;
    public List<Promotion> promotionIcon;
    public List<securityVOList> mpSecuritys;
    public String mpAfterSaleContent;
    public List<JBDataBean> mpSuperscripts;
    public JBDataBean scripts;
    private List<Attrs> attrs;
    private List<MpCombineGroupOutVO> mpCombineGroupList;

    public void setName(String name) {
        this.name = name;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    public boolean isSeriesProduct() {
        return typeOfProduct == 1 || typeOfProduct == 2;
    }

    public boolean isGroupProduct() {
        return typeOfProduct == 3;
    }

    public boolean isCanSale() {
        return canSale == 1;
    }

    public String getMpAfterSaleContent() {
        return mpAfterSaleContent;
    }

    public JBDataBean getScripts() {
        return scripts;
    }

    public List<JBDataBean> getMpSuperscripts() {
        return mpSuperscripts;
    }

    public List<Attrs> getAttrs() {
        return attrs;
    }

    public List<MpCombineGroupOutVO> getMpCombineGroupList() {
        return mpCombineGroupList;
    }

    public void setMpCombineGroupList(List<MpCombineGroupOutVO> mpCombineGroupList) {
        this.mpCombineGroupList = mpCombineGroupList;
    }

    /** 服务保障 */
    public static class securityVOList implements Serializable {
        public String title;
        public String url;
    }

    /** 商品属性：属性名和属性值 */
    public static class Attrs implements Serializable {
        public AttrName attrName;
        public AttrVal attrVal;

        public static class AttrName implements Serializable {
            public String name;
        }

        public static class AttrVal implements Serializable {
            public String value;
        }
    }

    /** 角标 */
    public static class JBDataBean implements Serializable {
        private String iconUrl;
        private int displayType;
        private String scriptIconUrl;

        public String getScriptIconUrl() {
            return scriptIconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getDisplayType() {
            return displayType;
        }
    }

    /** 组合商品的一组子商品 */
    public static class MpCombineGroupOutVO implements Serializable {
        private long id;
        private String groupName;
        /** 本组最多可选几个，为空时单选 */
        private Integer selectNum;
        private int isOpen;
        private List<MpCombineOutVO> mpCombineList;

        public long getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public Integer getSelectNum() {
            return selectNum;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public List<MpCombineOutVO> getMpCombineList() {
            return mpCombineList;
        }

        public static class MpCombineOutVO implements Serializable {
            private Long subMpId;
            private String chineseName;
            private String mainPictureUrl;
            /** 每套含几个 */
            private Integer subNum;
            /** 每套下单数量，用于校验库存 */
            private long orderNum;
            private long stockNum;
            /** 选这个子商品要加的钱 */
            private double subAddPrice;
            private boolean checked;

            public Long getSubMpId() {
                return subMpId;
            }

            public String getChineseName() {
                return chineseName;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public Integer getSubNum() {
                return subNum;
            }

            public long getOrderNum() {
                return orderNum;
            }

            public long getStockNum() {
                return stockNum;
            }

            public void setStockNum(long stockNum) {
                this.stockNum = stockNum;
            }

            public double getSubAddPrice() {
                return subAddPrice;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
