/*
 * Sends a recorded AMR clip to the speech recognition endpoint and passes the first recognised
 * phrase back through AudioCallback. Each call to audioResult(File, AudioCallback) builds its own
 * OkHttpClient and Retrofit service, so calls share nothing. The request carries the stored token
 * as the ut header, text parts for format, rate and cuid, and the clip as the file part.
 * Retrofit's enqueue runs the call asynchronously, and the reply, parsed into AudioRecordBean,
 * ends in onWords or onFailed.
 */
package com.main.bbc.search.audio;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.ServerSetting;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Has no fields. The no-argument audioResult does nothing; audioResult(File, AudioCallback) posts a
 * recorded clip for recognition.
 */
public class AudioServiceImpl {

    public void audioResult() {
    }

    /** 语音搜索的结果：识别出的文字 */
    public interface AudioCallback {
        void onWords(String words);

        void onFailed(String msg);
    }

    /**
     * 把录好的语音（AMR，16k）传给语音识别（AUDIO_RESULT），回调第一条识别结果；回调在主线程。
     */
    public void audioResult(File clip, final AudioCallback callback) {
        // The interceptor swaps each outgoing URL for ServerSetting.rewrite of its string form.
        // newBuilder keeps the method, headers and body of the original request.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(ServerSetting.rewrite(request.url().toString())).build());
            }
        }).build();
        // Retrofit rejects a base URL whose path lacks a trailing slash. The actual target is the
        // @Url argument, so the base only matters if that value is relative.
        IAudioApiService service = new Retrofit.Builder().baseUrl(Constants.BASEURL + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(IAudioApiService.class);
        Map<String, Object> headers = new HashMap<>();
        headers.put("ut", MyApplication.getValueByKey("token", ""));
        Map<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        parts.put("format", RequestBody.create(text, "amr"));
        parts.put("rate", RequestBody.create(text, "16000"));
        parts.put("cuid", RequestBody.create(text, MyApplication.getGUID()));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", clip.getName(),
                RequestBody.create(MediaType.parse("audio/amr"), clip));
        service.audioResult(Constants.AUDIO_RESULT, headers, parts, file).enqueue(new Callback<AudioRecordBean>() {
            @Override
            public void onResponse(Call<AudioRecordBean> call, retrofit2.Response<AudioRecordBean> response) {
                AudioRecordBean bean = response.body();
                // A null body, as Retrofit returns for non-2xx statuses, or a null data object
                // both yield a null result and take the failure branch.
                List<String> result = bean == null || bean.getData() == null ? null : bean.getData().getResult();
                if (result != null && !result.isEmpty()) {
                    callback.onWords(result.get(0));
                } else {
                    // Prefers the server's errMsg, which can itself be null, and otherwise falls
                    // back to the HTTP status message.
                    callback.onFailed(bean != null && bean.getData() != null ? bean.getData().getErrMsg() : response.message());
                }
            }

            @Override
            public void onFailure(Call<AudioRecordBean> call, Throwable t) {
                callback.onFailed(t.getMessage());
            }
        });
    }
}
