/*
 * Turns the checked attribute values of a PropertyBean into a lookup key, then picks the serial
 * product that matches it. It also builds a display string from the checked values.
 */
package com.quarator.views.basepopupwindow;

import java.util.List;

public class PropertyUtil {

    /**
     * Returns null when the bean, its data or its attributes are null, or when no value is
     * checked. Otherwise it returns the product of the first SerialProducts entry whose key occurs
     * anywhere in the built key, in list order. For example, with the key "_3_7_", an entry keyed
     * "_3_" would already match.
     */
    public static ProductBean getThisProduct(PropertyBean Product){
        if(Product != null && Product.getData() != null && Product.getData().getAttributes() != null){
            String k = getKey(Product.getData().getAttributes());
            if(k != null && k.length() > 0){
                for (PropertyBean.SerialProducts products : Product.getData().getSerialProducts()) {
                    if(k.contains(products.getKey())){
                        return products.getProduct();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Joins the ids of the checked values, in attribute order, each with a leading "_". For
     * example, checked ids 3 and 7 give "_3_7", and the trailing step then makes it "_3_7_". Null
     * attributes are skipped, but each attribute's getValues() must not be null.
     */
    private static String getKey(List<PropertyBean.Attributes> attributes){
        String key = "";
        if(attributes != null && attributes.size() > 0){
            for (PropertyBean.Attributes attributes1 : attributes) {
                if(attributes1 != null && attributes1.getValues().size() > 0){
                    for (PropertyBean.Values value : attributes1.getValues()) {
                        if(value.getChecked())
                            key = key +"_"+value.getId();
                    }
                }
            }
        }
        // The closing "_" is added only when at least one id was added, so no checked value gives
        // "".
        if(key.length() > 0)
            key = key + "_";
        return key;
    }

    /**
     * Joins the checked values' texts, each followed by a full-width comma, which stays after the
     * last one. For example, "Red" and "L" give "Red，L，". With nothing checked, the result is "".
     */
    public static String getKeyValue(List<PropertyBean.Attributes> attributes){
        String KeyValue ="";
        if(attributes != null && attributes.size() > 0){
            for (PropertyBean.Attributes attributes1 : attributes) {
                if(attributes1 != null && attributes1.getValues().size() > 0){
                    for (PropertyBean.Values value : attributes1.getValues()) {
                        if(value.getChecked())
                            KeyValue = KeyValue + value.getValue() +"，";
                    }
                }
            }
        }
        if(KeyValue.length() > 0)
            return KeyValue;
        return "";
    }
}
