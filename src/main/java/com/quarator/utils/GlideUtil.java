/*
 * Builds Glide image loads for the app from URL strings or resource ids. Each string entry point
 * first passes the URL through checkUrl to add an http scheme. Some entry points then pass it
 * through a getUrl overload, which appends image-scale, width and webp query text for URLs on
 * particular hosts. Methods that take an ImageView start the load themselves. Methods that return
 * a DrawableRequestBuilder leave the into() call to the caller. The error image is
 * MyApplication.resPlaceHolder, unless the caller passes one or the method sets none.
 */
package com.quarator.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.quarator.base.MyApplication;
import com.quarator.views.glide.GlideRoundTransform;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtil {



	public static String  getUrl(Context context, String imgUrl, int width){
		if (imgUrl != null && imgUrl.contains("cdn.")) {
			if (imgUrl.contains("@base@tag=imgScale")) {
				if (width > 0){
					imgUrl += "&w=" + width;
				}
				imgUrl += "&F=webp";
			}else{
				imgUrl += "@base@tag=imgScale";
				if (width > 0){
					imgUrl += "&w=" + width;
				}
				imgUrl += "&F=webp";
			}

		}
		if(imgUrl != null && imgUrl.startsWith("//")){
			imgUrl = "http:"+imgUrl;
		}
		return imgUrl;
	}

	/**
	 * Applies the same rewrite to URLs containing "kssws", but without a width parameter; any
	 * other URL is returned unchanged.
	 */
	public static String  getUrl(String imgUrl){
		if (imgUrl != null && imgUrl.contains("kssws")) {
			if (!imgUrl.contains("@base@tag=imgScale")) {
				imgUrl += "@base@tag=imgScale";
			}
			imgUrl += "&F=webp";
		}
		return imgUrl;
	}

	/**
	 * Only the original download is disk-cached (SOURCE), and the URL goes through the kssws
	 * rewrite rather than the cdn one.
	 */
	public static DrawableRequestBuilder displaySource(Context context, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(context).load(getUrl(resImg)).error(MyApplication
				.resPlaceHolder).diskCacheStrategy(DiskCacheStrategy.SOURCE);
	}
	/**
	 * Width 0 makes the cdn rewrite leave out the "&w=" part.
	 */
	public static String  getUrl(Context context, String imgUrl){
		return getUrl(context, imgUrl, 0);
	}

	/**
	 * Loads the URL as checkUrl leaves it, with no getUrl rewriting; a null URL leaves the view
	 * untouched.
	 */
	public static void display(Context context, ImageView imageView, String resImg) {
		resImg = checkUrl(resImg);
		if(resImg == null){
			return;
		}
		Glide.with(context).load(resImg).error(MyApplication.resPlaceHolder).into(imageView);
	}

	public static void displayAll(Context context, ImageView imageView, String resImg){
		resImg = checkUrl(resImg);
		if(resImg == null){
			return;
		}
		// skipMemoryCache(false) keeps memory caching on, and ALL stores both the source and the
		// transformed results on disk.
		Glide.with(context).load(resImg).error(MyApplication.resPlaceHolder).skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

	}


	public static void display(Context context, ImageView imageView, String resImg, int error) {
		resImg = checkUrl(resImg);
		if(resImg == null){
			return;
		}
		Glide.with(context).load(resImg).error(error).into(imageView);
	}

	/**
	 * Returns a request that has not started; the caller must finish it, for example with into().
	 * There is no null check, so a null URL reaches load.
	 */
	public static DrawableRequestBuilder display(Context context, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(context).load(getUrl(context, resImg)).error(MyApplication
				.resPlaceHolder).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	/**
	 * No error image is set, so a failed load shows no placeholder.
	 */
	public static DrawableRequestBuilder displayLimpid(Context context, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(context).load(getUrl(context, resImg))
				.diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	public static void displayGif(Context context, ImageView iv, String resId){
		// Any exception thrown while building or starting the request is printed and swallowed;
		// dontAnimate turns off the load animation.
		try{
			resId = checkUrl(resId);
			if(resId == null){
				return;
			}
			Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate().into(iv);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	// Completes protocol-relative ("//host") and scheme-less (":...") URLs with http.
	private static String checkUrl(String url){
		if(url == null){
			return null;
		}
		if(url.startsWith("//")){
			url = "http:"+url;
		}else if(url.startsWith(":")){
			url = "http"+url;
		}
		return url;
	}
	public static DrawableRequestBuilder display(Context context, int width, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(context).load(getUrl(context, resImg, width))
				.diskCacheStrategy(DiskCacheStrategy.ALL);
	}
	/**
	 * Unlike the Context overload, this appends the width even when it is zero or negative.
	 */
	public static String  getUrl(String imgUrl, int width){
		if (imgUrl != null && imgUrl.contains("kssws")) {
			if (imgUrl.contains("@base@tag=imgScale")) {
				imgUrl += "&w=" + width;
			}else{
				imgUrl += "@base@tag=imgScale";
				imgUrl += "&w=" + width;
			}
			imgUrl += "&F=webp";
		}
		return imgUrl;
	}
	/**
	 * There is no null check, so the kssws rewrite and the load run even for a null URL.
	 */
	public static void display(Context context, int width, ImageView imageView, String resImg){
		resImg = checkUrl(resImg);
		Glide.with(context).load(getUrl(resImg, width)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(imageView);
	}

	/**
	 * round is passed to GlideRoundTransform, which is applied to the loaded image.
	 */
	public static DrawableRequestBuilder display(Context context, String resImg, int round){
		resImg = checkUrl(resImg);
		return Glide.with(context).load(getUrl(context, resImg)).diskCacheStrategy
				(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context, round));
	}

	/**
	 * res is an Android resource id, so no URL handling applies.
	 */
	public static DrawableRequestBuilder display(Context context, int res){
		return Glide.with(context).load(res).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	/**
	 * Glide.with(f) ties the load to the fragment rather than to a Context.
	 */
	public static DrawableRequestBuilder display(Fragment f, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(f).load(getUrl(f.getContext(), resImg))
				.error(MyApplication.resPlaceHolder).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	public static DrawableRequestBuilder display(Fragment f, String resImg, int width){
		resImg = checkUrl(resImg);
		return Glide.with(f).load(getUrl(f.getContext(), resImg, width))
				.error(MyApplication.resPlaceHolder).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	public static DrawableRequestBuilder display(FragmentActivity ac, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(ac).load(getUrl(ac, resImg)).error(MyApplication
				.resPlaceHolder).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	public static DrawableRequestBuilder display(Activity ac, String resImg){
		resImg = checkUrl(resImg);
		return Glide.with(ac).load(getUrl(ac, resImg)).error(MyApplication
				.resPlaceHolder).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	public static void clearCache() {
	}

	/**
	 * Uses the kssws rewrite, not the cdn one, and a null URL still reaches load.
	 */
	public static void displayRound(Context context, ImageView imageView, String resImg, int round) {
		resImg = checkUrl(resImg);
		Glide.with(context).load(getUrl(resImg))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.error(MyApplication.resPlaceHolder)
				.skipMemoryCache(false)
				.transform(new GlideRoundTransform(context, round))
				.into(imageView);
	}
}
