package com.photo.photograph.utils;

import android.content.Context;

import java.io.File;

import okio.ByteString;

/**
 * Small helpers of the photo module.
 */
public class OtherUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * MD5 of the key (UTF-8) as lower-case hex, so the same key always gives the same value.
     */
    public static String hashKeyForDisk(String key) {
        return ByteString.encodeUtf8(key).md5().hex();
    }

    /**
     * A new, not yet existing jpg file for the camera, in the external cache (the internal cache if
     * there is none); FileProvider shares it under "files_photo" (res/xml/photo_file_paths.xml).
     */
    public static File createFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
