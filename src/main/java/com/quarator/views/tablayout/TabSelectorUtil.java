package com.quarator.views.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarator.utils.StringUtils;

/**
 * 底部标签的选中/未选中样式：文字颜色和图标都按 selected 状态切换。
 * 图标可以是网络地址，也可以是 drawable 资源名。
 */
public class TabSelectorUtil {

    public static ColorStateList createColorStateList(int active, int normal) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{active, normal});
    }

    /** 未选中显示 icon，选中显示 activeIcon */
    public static void addSelectorFromDrawableImageView(final Context context, Class<?> clazz, String icon, final String activeIcon, final ImageView imageView) {
        load(context, icon, new OnLoaded() {
            @Override
            public void loaded(final Drawable normal) {
                load(context, activeIcon, new OnLoaded() {
                    @Override
                    public void loaded(Drawable active) {
                        imageView.setImageDrawable(selector(active, normal));
                    }
                });
            }
        });
    }

    /** 没有未选中图标：只在选中时显示 activeIcon */
    public static void addNullSelectorNomalFromDrawableImageView(Context context, String icon, String activeIcon, final ImageView imageView) {
        load(context, activeIcon, new OnLoaded() {
            @Override
            public void loaded(Drawable active) {
                imageView.setImageDrawable(selector(active, null));
            }
        });
    }

    /** 没有选中图标：两种状态都显示 icon */
    public static void addNullSelectorPressFromDrawableImageView(Context context, String icon, String activeIcon, final ImageView imageView) {
        load(context, icon, new OnLoaded() {
            @Override
            public void loaded(Drawable normal) {
                imageView.setImageDrawable(selector(normal, normal));
            }
        });
    }

    private static StateListDrawable selector(Drawable active, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        if (active != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, active);
        }
        if (normal != null) {
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }

    private interface OnLoaded {
        void loaded(Drawable drawable);
    }

    private static void load(final Context context, String icon, final OnLoaded onLoaded) {
        if (StringUtils.isEmpty(icon)) {
            onLoaded.loaded(null);
        } else if (icon.startsWith("http")) {
            Glide.with(context).load(icon).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    onLoaded.loaded(new BitmapDrawable(context.getResources(), resource));
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    onLoaded.loaded(null);
                }
            });
        } else {
            int id = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
            onLoaded.loaded(id == 0 ? null : context.getResources().getDrawable(id));
        }
    }
}
