/*
 * Keeps a cursor image under a row of tab labels in step with a ViewPager: a label click selects
 * its page, and each page selection slides the cursor one cursor width per page moved and
 * highlights the new label. Cursor offset and current page persist in fields between selections.
 */
package com.quarator.productdetail.views;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.produtdetail.R;

import java.util.List;

/**
 * 页码 下划线滑动
 *
 */
public class UnderlineUtil {
	int bmpW = 0;// 光标当前位置
	int num;// 当前页码
	ViewPager mPager;
	/**
	 * Color resource id, not a color value, for the selected label, so setColor must also be given
	 * a resource id.
	 */
	int color_2= R.color.theme_color;
	Activity mContext;
	ImageView mCursor;
	List<TextView> tvliList;
	public void setColor(int color) {
		color_2 = color;
	}

	public UnderlineUtil(ViewPager mPager, Activity context, ImageView imageView, List<TextView> tvliList) {
		super();
		this.mPager = mPager;
		mContext = context;
		mCursor = imageView;
		this.tvliList = tvliList;
	}
	/**
	 * Resets every label to the unselected sub-title color before one is highlighted.
	 */
	public void textColor(){
		for (int i = 0; i <tvliList.size() ; i++) {
			tvliList.get(i).setTextColor(mContext.getResources().getColor(R.color.sub_title_color));
		}
	}
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int position) {
			textColor();
			int b;
			// E.g. with a 100 px cursor moving from page 0 to page 2, b = 0 + 100 × 2 = 200.
			if (num>position){
				b=bmpW-mCursor.getWidth()*(num-position);
			}else {
				b=bmpW+mCursor.getWidth()*(position-num);
			}
			Animation animation = new TranslateAnimation(bmpW, b, 0, 0);
			tvliList.get(position).setTextColor(mContext.getResources().getColor(color_2));
			// Fill-after keeps the cursor at its end offset, since a TranslateAnimation does not
			// move the view itself.
			animation.setFillAfter(true);
			animation.setDuration(300);
			mCursor.startAnimation(animation);
			num=position;
			bmpW=b;
		}

	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};
}
