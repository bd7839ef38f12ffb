package com.quarator.utils;

import android.content.Context;

import com.quarator.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * 作用：缓存目录、缓存大小与清理、文本文件读写
 */
public class FileUtils {

    /** 接口数据缓存目录（应用缓存下的 data/），以 "/" 结尾 */
    public static String getCacheDir() {
        File dir = new File(MyApplication.gainContext().getCacheDir(), "data");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** 读整个文本文件，没有文件时为 null */
    public static String readTextFromSDcard(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(readBytes(file), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** 读整个文件 */
    static byte[] readBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            for (int read = 0, n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) >= 0; ) {
                read += n;
            }
        }
        return bytes;
    }

    /** 写文本文件（覆盖） */
    public static void saveText2Sdcard(String fileName, String text) {
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 目录里名字含 code 的文件名（已下载的安装包），没有时为 "" */
    public static String getFileName(File[] files, String code) {
        if (files == null || StringUtils.isEmpty(code)) {
            return "";
        }
        for (File file : files) {
            if (file.isFile() && file.getName().contains(code)) {
                return file.getName();
            }
        }
        return "";
    }

    /** 缓存大小，如 "1.25MB" */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return size + "B";
        }
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
