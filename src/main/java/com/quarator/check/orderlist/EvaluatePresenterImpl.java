package com.quarator.check.orderlist;

import com.google.gson.Gson;
import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ImageUpload;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 评价：取订单的商品和已有评价（INIT_EVALUATE）、上传图片（ImageUpload）、提交评价（COMMIT_EVALUATE）、
 * 追评（ADDITIONAL_EVALUATE）、评价规则（H5）。
 */
public class EvaluatePresenterImpl implements EvaluatePresenter {

    private EvaluateView view;
    private String orderCode;

    public EvaluatePresenterImpl(EvaluateView view) {
        this.view = view;
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("orderCode", orderCode);
        return params;
    }

    @Override
    public void initEvaluate(String orderId) {
        orderCode = orderId;
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("orderCode", orderCode);
        OkHttpManager.getAsyn(Constants.INIT_EVALUATE, params, new OkHttpManager.ResultCallback<EvaluateBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(EvaluateBean response) {
                if (response != null && "0".equals(response.code)) view.showEvaluateInfo(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void submitAddtional(String content) {
        Map<String, Object> params = params();
        params.put("content", content);
        OkHttpManager.postJsonAsyn(Constants.ADDITIONAL_EVALUATE, commit(), params);
    }

    @Override
    public void upLoadPicture(final PhotoFileBean file, final int position) {
        String content;
        try {
            content = ImageUpload.encodeBase64File(new File(file.path));
        } catch (IOException e) {
            view.remove(file, position);
            return;
        }
        ImageUpload.uploadImgByOkHttp(MyApplication.BASE_URL + "/api/fileUpload/putStringWithForm.do", content, new ImageUpload.UploadListener() {
            @Override
            public void onSuccess(String result) {
                UpLoadBean bean = new Gson().fromJson(result, UpLoadBean.class);
                file.url = bean.data.url;
                view.upLoadResult(bean, file, position);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(error);
                view.remove(file, position);
            }
        });
    }

    @Override
    public void commiEvaluate(CommitEvaluateData data) {
        Map<String, Object> params = params();
        params.put("comments", data.comments);
        OkHttpManager.postJsonAsyn(Constants.COMMIT_EVALUATE, commit(), params);
    }

    private OkHttpManager.ResultCallback<BaseRequestBean> commit() {
        return new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                view.commitEvaluate(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        };
    }

    @Override
    public void evaluateRule() {
        view.skipToWeb(MyApplication.H5URL + "/my/evaluate-rule.html");
    }
}
