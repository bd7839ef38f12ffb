/*
 * Static helpers for list setup that build preconfigured layout managers and item decorations and
 * read the screen width. The three layout-manager helpers each create a new instance on every
 * call, set its orientation and enable the smooth scrollbar, so no state is shared between calls.
 */
package com.quarator.recycleviewutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class RecycleUtils {

	public static FullyLinearLayoutManager getLayoutManager(Context context) {
		FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(
				context);
		layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
		layoutManager.setSmoothScrollbarEnabled(true);

		return layoutManager;
	}

	public static FullyLinearLayoutManager getLayoutHorizontalManager(
			Context context) {
		FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(
				context);
		layoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
		layoutManager.setSmoothScrollbarEnabled(true);

		return layoutManager;

	}

	/**
	 * itemNu is passed unchanged as the second constructor argument, and the grid is set to lay
	 * out vertically.
	 */
	public static FullyGridLayoutManager getGridLayoutManager(Context context,
			int itemNu) {
		FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(
				context, itemNu);
		layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
		layoutManager.setSmoothScrollbarEnabled(true);

		return layoutManager;
	}

	/**
	 * 获取当前屏幕的宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		// getMetrics fills outMetrics in place, so widthPixels is read only after this call.
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * Only wraps space in a new decoration; nothing is attached here, so the caller must add the
	 * returned object itself.
	 */
	public static RecycleItemDecorcation setItemDecorcation(int space) {
		RecycleItemDecorcation spacesItemDecoration = new RecycleItemDecorcation(
				space);
		return spacesItemDecoration;
	}

}
