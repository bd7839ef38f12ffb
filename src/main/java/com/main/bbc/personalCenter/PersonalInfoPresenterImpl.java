/*
 * Presenter that links a personal-info screen to the backend, with every request sent
 * asynchronously. It uploads a chosen image as a base64 data URI string, fetches the user's
 * profile and posts profile edits. Results reach the screen only through the MyPersonalInfoView
 * passed to the constructor, and failures are shown as toasts. Each profile call reads the stored
 * "token" value and sends it as the ut parameter. After a successful update the screen is closed
 * and the profile is fetched again.
 */
package com.main.bbc.personalCenter;

import android.util.Log;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.settings.modifyUserInfo.UploadBean;
import com.quarator.utils.ImageUpload;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.google.gson.Gson;
import com.main.bbc.bean.NewUserInfo;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalInfoPresenterImpl implements PersonalInfoPresenter {
    private MyPersonalInfoView mMyPersonalInfoView;
    /**
     * Holds the URL from the latest successful upload. It stays null until then and is also passed
     * straight to the view.
     */
    private String filePath = null;
    public PersonalInfoPresenterImpl(MyPersonalInfoView myPersonalInfoView) {

        mMyPersonalInfoView = myPersonalInfoView;
    }

    @Override
    public void uploadFile(String path) {
        //创建文件
        final File file = new File(path);
        // A missing file stops here with a toast, so no request is sent and the view gets no
        // callback.
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        try {
            //用工具类把文件转换成BASE64Encoder
            String content_encode = "data:image/jpeg;base64,"+ ImageUpload.encodeBase64File(file);
            ImageUpload.uploadImgByOkHttp(MyApplication.BASE_URL + "/api/fileUpload/putStringWithForm.do", content_encode, new ImageUpload.UploadListener() {
                @Override
                public void onFailed(String error) {
                    ToastUtils.showShort("上传失败");
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    //记得使用response.body().string()获取数据,只能拿到一次,第一次之后就会变成空字段
                    //取到我们返回的json字符串

                    String result = null;
                    //返回的是上传后的url地址
                    result = response.body().string();
                    Log.e("sub","result="+result);// 显示返回值
                    Gson gson = new Gson();
                    UploadBean b = gson.fromJson(result, UploadBean.class);
                        // Only a non-null bean with a non-empty data.url counts as success. Any
                        // other reply is dropped without a toast or a view callback.
                        if (b != null && b.data != null && !StringUtils.isEmpty(b.data.url)) {
                            // 上传成功
                            //上传成功的图片地址
                            filePath = b.data.url;
                            mMyPersonalInfoView.getPhotoPath(filePath);
                        }

                }
            });
        } catch (Exception e) {
            // Failures while encoding or starting the upload are printed and shown as a toast;
            // the view gets no callback.
            e.printStackTrace();
            ToastUtils.showShort("上传失败");
        }

    }
    @Override
    public void getUserInfo() {
        userInfo();
    }
    /**
     * 获取个人信息
     */
    private void userInfo() {
        Map<String, String> userParams = new HashMap<>();
        // The token is read from app storage with "" as the default, so without a stored token an
        // empty ut is sent.
        userParams.put("ut", MyApplication.getValueByKey("token", ""));
        userParams.put("identityTypeCode", MyApplication.IDENTITY_TYPE_CODE);
        OkHttpManager.postAsyn(Constants.GET_USER_INFO, new OkHttpManager.ResultCallback<NewUserInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("获取个人信息失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                // Server-reported failures only reach the base callback. Unlike updateUserInfo, no
                // toast is shown here.
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(NewUserInfo response) {
                // A null response or null data leaves the view unchanged.
                if (response != null && response.data != null) {
                    mMyPersonalInfoView.initUserInfo(response.data);
                }
            }


        }, userParams);
    }
    /**
     * 更新个人信息
     */
    @Override
    public void updateUserInfo(Map<String, Object> userParams) {

        // This writes ut into the caller's map, so the map must be mutable and will still hold the
        // token afterwards.
        userParams.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postJsonAsyn(Constants.UPDATE_USER_INFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("修改失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The response body is not checked here. The screen is told to finish first, and
                // then userInfo() fetches the profile again, so the refreshed data reaches the
                // view after finishActivity.
                mMyPersonalInfoView.finishActivity();
                userInfo();
            }
        }, userParams);
    }
}
