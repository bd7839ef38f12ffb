/*
 * Loads an image URL into an ImageView with Glide with animations turned off, after normalising
 * URLs that lack a scheme. The view's current drawable serves as placeholder, so the old image
 * stays visible until the new one arrives, and MyApplication.resPlaceHolder is shown if loading
 * fails.
 */
package com.quarator.productdetail.views;

import android.content.Context;
import android.widget.ImageView;

import com.quarator.base.MyApplication;
import com.quarator.utils.GlideUtil;
import com.bumptech.glide.Glide;

public class GlideDisplayNoAnimUtils extends GlideUtil{
	/**
	 * A URL starting with // gains "http:" in front and one starting with : gains "http"; null and
	 * all other URLs pass through unchanged.
	 */
	private static String checkUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("//")) {
            url="http:"+url;
        }else if (url.startsWith(":")) {
            url="http"+url;
        }
        return url;
    }
	public static void displayNoAnim(Context context, ImageView imgView, String url) {
        final String finalUrl = checkUrl(url);
        // A null URL skips loading, leaving the view's current image as it is.
        if (finalUrl == null) {
            return;
        }
        Glide.with(context).load(finalUrl).dontAnimate().placeholder(imgView.getDrawable()).error(MyApplication.resPlaceHolder).into(imgView);
    }
}
