/*
 * Declares the multipart POST used for speech recognition. The caller supplies the full URL, the
 * header map, the text parts and the audio file part, so @POST carries no path.
 */
package com.main.bbc.search.audio;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface IAudioApiService {
    @Multipart
    @POST()
    Call<AudioRecordBean> audioResult(
            @Url String url,
            @HeaderMap Map<String, Object> map,
            @PartMap Map<String, RequestBody> requestBodyMap,
            @Part MultipartBody.Part fileTemp
    );
}
