package com.quarator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.quarator.Constants;

import java.io.File;
import java.io.IOException;

/**
 * 作用：H5 海报：下载海报图和小程序码合成一张图并存到相册目录（耗时，在子线程调用）
 */
public class BitmapUtils {

    /** 海报图右下角放上二维码（宽为海报的 1/4）；海报下载失败时为 null */
    public static Bitmap drawableBitMap(Context context, String posterPicUrl, String qrCodeUrl) {
        Bitmap poster = load(context, posterPicUrl);
        if (poster == null) {
            return null;
        }
        Bitmap result = poster.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap qr = load(context, qrCodeUrl);
        if (qr != null) {
            int size = result.getWidth() / 4;
            int margin = size / 8;
            Rect dst = new Rect(result.getWidth() - size - margin, result.getHeight() - size - margin,
                    result.getWidth() - margin, result.getHeight() - margin);
            new Canvas(result).drawBitmap(qr, null, dst, null);
        }
        return result;
    }

    /** 同步下载图片（Glide），失败时为 null */
    private static Bitmap load(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context.getApplicationContext()).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    /** 存到 Constants.IMAGEPATH，返回路径；失败时为 null */
    public static String saveBitmapFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            return BitmapUtil.save(bitmap, new File(Constants.IMAGEPATH, System.currentTimeMillis() + ".jpg"), 100);
        } catch (IOException e) {
            return null;
        }
    }
}
