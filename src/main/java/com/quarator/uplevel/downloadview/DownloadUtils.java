package com.quarator.uplevel.downloadview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarator.okhttputils.ServerSetting;
import com.quarator.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 安装包下载：网络类型判断，下载到文件并在主线程报告进度和结果
 */
public class DownloadUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(int percent);

        void onSuccess(File file);

        void onFailed(String msg);
    }

    /**
     * @return 1 WiFi，0 其他网络或无网络
     */
    public static int isWifi(Context context) {
        return NetworkUtils.isWifi(context) ? 1 : 0;
    }

    public static Call download(String url, final File file, final DownloadListener listener) {
        Call call = new OkHttpClient().newCall(new Request.Builder().url(ServerSetting.rewrite(url)).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                failed(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    failed(listener, "HTTP " + response.code());
                    return;
                }
                long total = response.body().contentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(percent);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    failed(listener, e.getMessage());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(file);
                    }
                });
            }
        });
        return call;
    }

    private static void failed(final DownloadListener listener, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(msg);
            }
        });
    }
}
