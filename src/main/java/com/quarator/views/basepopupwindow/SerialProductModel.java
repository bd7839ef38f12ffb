/*
 * Turns a list of product variants, each with its chosen spec values, into a PropertyBean. That
 * PropertyBean carries the distinct spec attributes and one entry per variant, keyed by its spec
 * value ids. The fields data, productMediaModel and stockPriceBean are filled before the
 * conversion methods run. convertToPropertyBean walks data once, grouping spec values under their
 * attribute. For each variant it builds a ProductBean with a locale-chosen name, the first
 * matching picture from productMediaModel and the first matching price and stock entry from
 * stockPriceBean.
 */
package com.quarator.views.basepopupwindow;

import android.util.Log;

import com.quarator.base.BaseRequestBean;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.NumberParseUtil;
import com.rentelin.utils.StringUtil;
import com.quarator.cmshome.utils.ToolUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SerialProductModel extends BaseRequestBean {

    /**
     * Variant list; null is accepted by both methods, which then return empty results.
     */
    public List<SerialProductDTO> data;

    /**
     * Optional picture source; each entry is matched to a variant by merchantProductId equal to
     * mpid.
     */
    public ProductMediaModel productMediaModel;

    /**
     * This is the StockPriceBean from com.quarator.retrofit.home, not the one in this package.
     */
    public com.quarator.retrofit.home.StockPriceBean stockPriceBean;

    /**
     * A variant whose serialAttrList may be null or empty, which means it has no specs.
     */
    public class SerialProductDTO {
        //商品id
        public long mpid;
        //中文名称
        public String chineseName;
        //英文名称
        public String englishName;
        //选择的规格名称和规格值id
        public List<SerialAttrValueDTO> serialAttrList;
    }

    public class SerialAttrValueDTO {
        //规格值 id
        public String valueId;
        //规格值 名称
        public String valueName;
        //规格名称 id
        public long attrid;
        //规格名称 名称
        public String attrName;
    }


    /**
     * Variants with at least one spec value go to the front, others keep their relative order at
     * the back; for [A(spec), B(none), C(spec)] the result is [C, A, B].
     */
    public List<Long> getMpIds() {
        List<Long> list = new ArrayList<>();
        if (data != null) {
            for (SerialProductDTO datum : data) {
                //有规格的商品放在第一位，否则放在后面
                if (datum.serialAttrList != null && datum.serialAttrList.size() > 0) {
                    // Inserting at index 0 reverses the order among spec'd variants, so the last
                    // one with specs ends up first.
                    list.add(0, datum.mpid);
                } else {
                    list.add(datum.mpid);
                }
            }
        }
        return list;
    }

    /**
     * 将data转成PropertyBean的数据类型
     *
     * @return PropertyBean
     */
    public PropertyBean convertToPropertyBean() {
        PropertyBean propertyBean = new PropertyBean();
        PropertyBean.Data data = new PropertyBean.Data();
        List<PropertyBean.SerialProducts> serialProductsList = new ArrayList<>();
        List<PropertyBean.Attributes> attributesList = new ArrayList<>();

        // Keyed by attribute name, so two attributes sharing a name but not an id merge and keep
        // the first id seen; insertion order fixes the final attribute order.
        Map<String, PropertyBean.Attributes> attributesHashMap = new LinkedHashMap<>();


        if (this.data != null) {
            for (SerialProductDTO serialProductDTO : this.data) {
                PropertyBean.SerialProducts serialProducts = new PropertyBean.SerialProducts();
                //这里主要是将key填充进去
                StringBuilder keyBuilder = new StringBuilder("_");
                if (serialProductDTO.serialAttrList != null) {
                    for (int i = 0; i < serialProductDTO.serialAttrList.size(); i++) {
                        SerialAttrValueDTO item = serialProductDTO.serialAttrList.get(i);
                        keyBuilder.append(item.valueId).append("_");
                        PropertyBean.Attributes attributes;
                        // The same attribute recurs across variants, so its Attributes object is
                        // reused and gathers values from all of them.
                        if (attributesHashMap.containsKey(item.attrName)) {
                            attributes = attributesHashMap.get(item.attrName);
                        } else {
                            attributes = new PropertyBean.Attributes();
                            attributes.setId(String.valueOf(item.attrid));
                            attributes.setName(item.attrName);
                            Log.d("serialAttrValueDTO", item.attrName);
                            attributesHashMap.put(item.attrName, attributes);
                        }
                        Log.d("serialAttrValueDTO", attributesHashMap.toString());
                        List<PropertyBean.Values> valuesList = attributes.getValues();
                        if (valuesList == null) {
                            valuesList = new ArrayList<>();
                            attributes.setValues(valuesList);
                        }
                        // A value is skipped if an existing one has the same id or the same name,
                        // so a new id under an already listed name is dropped.
                        boolean isContains = false;
                        for (PropertyBean.Values values : valuesList) {
                            if (values.getId().equals(String.valueOf(item.valueId)) || values.getValue().equals(item.valueName)) {
                                isContains = true;
                                break;
                            }
                        }
                        if (!isContains) {
                            PropertyBean.Values values = new PropertyBean.Values();
                            values.setId(String.valueOf(item.valueId));
                            values.setValue(item.valueName);
                            valuesList.add(values);
                        }
                    }

                    // Set only when serialAttrList is non-null; an empty list yields the key "_".
                    serialProducts.setKey(keyBuilder.toString());
                }

                //尝试从商品列表和库存图片列表中取数据
                ProductBean productBean = new ProductBean();
                productBean.mpId = serialProductDTO.mpid;
                // The English name is used only when the app locale is English; any other locale
                // takes the Chinese name.
                if (LocaleUtils.isEN(ToolUtil.mContext)) {
                    productBean.name = serialProductDTO.englishName;
                } else {
                    productBean.name = serialProductDTO.chineseName;
                }
                if (productMediaModel != null && productMediaModel.data != null) {
                    //取第一个匹配的主图
                    for (ProductMediaModel.MerchantProdMediaOutDTO merchantProdMediaOutDTO : productMediaModel.data) {
                        // Only the first media entry for this mpid is used, and later matches are
                        // ignored.
                        if (merchantProdMediaOutDTO.merchantProductId == serialProductDTO.mpid) {
                            productBean.mainPictureUrl = merchantProdMediaOutDTO.pictureUrl;
                            break;
                        }
                    }

                }
                if (stockPriceBean != null && stockPriceBean.data != null && stockPriceBean.data.plist != null) {
                    //取第一个匹配的价格库存信息
                    for (com.quarator.retrofit.home.StockPriceBean.Price p : stockPriceBean.data.plist) {
                        // The price entry stores mpId as text, so the long mpid is compared in its
                        // decimal form.
                        if (p.mpId.equals(String.valueOf(serialProductDTO.mpid))){
                            productBean.promotionPrice = NumberParseUtil.parseDouble(p.promotionPrice);
                            productBean.price = p.price;
                            productBean.stockNum = p.stockNum;
                            // Empty values leave the ProductBean's own default in place rather
                            // than overwriting it.
                            if (!StringUtil.isEmpty(p.orderStartNum)){
                                productBean.orderStartNum = p.orderStartNum;
                            }
                            if (!StringUtil.isEmpty(p.orderMultipleNum)){
                                productBean.orderMultiple = p.orderMultipleNum;
                            }
                            break;
                        }
                    }

                }


                serialProducts.setProduct(productBean);

                serialProductsList.add(serialProducts);
            }
        }


        Log.d("serialAttrValueDTO", attributesHashMap.toString());
        // The attribute list follows the order in which each attribute name first appeared across
        // the variants.
        for (Map.Entry<String, PropertyBean.Attributes> entry : attributesHashMap.entrySet()) {
            attributesList.add(entry.getValue());
        }

        data.setSerialProducts(serialProductsList);
        data.setAttributes(attributesList);

        propertyBean.setData(data);

        return propertyBean;
    }

}
