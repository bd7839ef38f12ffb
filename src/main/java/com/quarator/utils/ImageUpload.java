package com.quarator.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.quarator.okhttputils.ServerSetting;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片上传：文件转Base64，以表单字段 content 提交（如 BASE_URL/api/fileUpload/putStringWithForm.do），
 * 应答 {"code":"0","data":{"fileName","filePath","url"}}。
 */
public class ImageUpload {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 调用方两种用法：覆写 onResponse/onFailure（在网络线程拿原始应答），
     * 或覆写 onSuccess/onFailed（在主线程拿成功的应答文本/错误信息）。四个方法都有默认实现。
     */
    public interface UploadListener {
        default void onResponse(Call call, final Response response) throws IOException {
            final String result = response.body().string();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (response.isSuccessful()) {
                        onSuccess(result);
                    } else {
                        onFailed("上传失败(" + response.code() + ")");
                    }
                }
            });
        }

        default void onFailure(Call call, final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed(e.getMessage());
                }
            });
        }

        default void onSuccess(String result) {
        }

        default void onFailed(String error) {
        }
    }

    public static String encodeBase64File(File file) throws IOException {
        return Base64.encodeToString(FileUtils.readBytes(file), Base64.NO_WRAP);
    }

    public static void uploadImgByOkHttp(String url, String imgBase64, final UploadListener listener) {
        FormBody body = new FormBody.Builder().add("content", imgBase64).build();
        new OkHttpClient().newCall(new Request.Builder().url(ServerSetting.rewrite(url)).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    listener.onResponse(call, response);
                } catch (IOException e) {
                    listener.onFailure(call, e);
                }
            }
        });
    }
}
