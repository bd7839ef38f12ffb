package com.quarator.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quarator.base.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 作用：图片保存、压缩、按链接判断是否图片
 */
public class BitmapUtil {

    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    /** 申请存储权限后把图片存到 dir（JPEG），发出文件路径；未授权或写失败时报错 */
    public static Observable<String> saveBitmapFile(Activity activity, final Bitmap bitmap, final String dir) {
        return PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean granted) throws Exception {
                        if (!granted) {
                            throw new SecurityException("no storage permission");
                        }
                        return save(bitmap, new File(dir, System.currentTimeMillis() + ".jpg"), 100);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 存到应用缓存目录（供上传），返回路径；失败时为 null */
    public static String saveBitmapFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            return save(bitmap, new File(MyApplication.gainContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg"), 90);
        } catch (IOException e) {
            return null;
        }
    }

    /** 按要求的宽高缩小采样读入图片 */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /** 压缩图片（最长 1280 像素、不超过 200KB 的 JPEG）到缓存目录，返回新路径；读不出图片时返回原路径 */
    public static String compressImage(String filePath) {
        Bitmap bitmap = getSmallBitmap(filePath, 720, 1280);
        if (bitmap == null) {
            return filePath;
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 200 * 1024 && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(MyApplication.gainContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return filePath;
        }
    }

    /** 链接（去掉 ? 后的参数）以图片扩展名结尾 */
    public static boolean isImage(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String path = url.split("\\?")[0].toLowerCase(Locale.US);
        for (String type : IMAGE_TYPES) {
            if (path.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /** 可以展示的网络图片：http(s) 开头的图片链接 */
    public static boolean checkCanSend(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("//")) && isImage(url);
    }

    static String save(Bitmap bitmap, File file, int quality) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getAbsolutePath();
    }
}
