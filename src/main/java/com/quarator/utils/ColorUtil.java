/*
 * Turns a color string into an Android color int, falling back to a default string and then to
 * white, so it returns a color even for bad input instead of throwing.
 */
package com.quarator.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * 十六进制颜色码转化为颜色出错时返回默认颜色，默认白色
     */
    public static int parseColor(String color){
        return parseColor(color,"#ffffff");
    }

    /**
     * 十六进制颜色码转化为颜色出错时返回默认颜色，默认白色
     */
    public static int parseColor(String color, String defaultColor){
        // An empty or null input takes the default; if that is empty too, white is used.
        if(TextUtils.isEmpty(color)){
            color=defaultColor;
        }
        if(TextUtils.isEmpty(color)){
            color="#ffffff";
        }

        try{
            return Color.parseColor(color);
        }catch (Exception e){
            // A bad string tries the default next, so parseColor("bad", "#000000") gives black,
            // and a bad default gives white.
            try{
                return Color.parseColor(defaultColor);
            }catch (Exception e2){
                return Color.parseColor("#ffffff");
            }
        }
    }
}
