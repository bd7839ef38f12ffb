/*
 * Loads a network image into an ImageView with Glide and no transition, keeping the view's current
 * drawable as placeholder until the new image arrives, and showing the app's shared placeholder
 * resource on failure; URLs are normalized first.
 */
package com.quarator.cmshome.utils;

import android.content.Context;
import android.widget.ImageView;

import com.quarator.base.MyApplication;
import com.quarator.utils.GlideUtil;
import com.bumptech.glide.Glide;

public class GlideDisplayNoAnimUtils extends GlideUtil {

    private static String checkUrl(String imgUrl) {
        if (imgUrl == null) {
            return null;
        }

        if (imgUrl.startsWith("//"))
            imgUrl = "http:" + imgUrl;
        else if (imgUrl.startsWith(":")) {
            imgUrl = "http" + imgUrl;
        }

        return imgUrl;
    }


    /**
     * 不带动画直接显示图片，以当前图片作占位图
     */
    public static void displayNoAnim(Context mContext, ImageView iv, String imgUrl) {
        imgUrl = checkUrl(imgUrl);
        // A null URL leaves the view as it is.
        if (imgUrl == null) return;
        Glide.with(mContext).load(imgUrl)
                .dontAnimate().placeholder(iv.getDrawable())
                .error(MyApplication.resPlaceHolder)
                .into(iv);
    }


}
