package com.main.bbc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elrazo.supplychain.R;

import share.paypopupwindow.FriendPaymenView;

/**
 * 名片的离屏图：加载名片码后按屏幕大小画成图片交给监听者（同 FriendPaymenView）。
 * 码图在设置监听前就已加载完时（空地址、缓存命中），在 setLoadListener 里补画。
 */
public class MyBusinessCardPicView extends RelativeLayout {

    private ImageView img_code;
    private onImageLoadListener loadListener;
    private boolean loaded;

    public interface onImageLoadListener {
        void onLoaded(Bitmap bitmap);
    }

    public MyBusinessCardPicView(Context context, String codeUrl) {
        super(context);
        View layout = View.inflate(context, R.layout.popupwindow_my_business_pic, this);
        img_code = (ImageView) layout.findViewById(R.id.img_mycard_code);
        if (TextUtils.isEmpty(codeUrl)) {
            onCodeLoaded(null);
            return;
        }
        Glide.with(context).load(codeUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                onCodeLoaded(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                onCodeLoaded(null);
            }
        });
    }

    private void onCodeLoaded(Bitmap code) {
        img_code.setImageBitmap(code != null ? code
                : BitmapFactory.decodeResource(getResources(), R.drawable.icon_stub));
        loaded = true;
        if (loadListener != null) {
            createImage();
        }
    }

    public void setLoadListener(onImageLoadListener loadListener) {
        this.loadListener = loadListener;
        if (loaded) {
            createImage();
        }
    }

    private void createImage() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        FriendPaymenView.getActivityByContext(getContext()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        loadListener.onLoaded(bitmap);
    }
}
