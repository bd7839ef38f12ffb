/*
 * Screen where the user writes a question about one product and posts it to the server. doBusiness
 * takes the product id, image and name from the launching intent and shows the image and name when
 * present. initView wires a live character counter and the back and publish buttons. Publishing
 * trims the text and rejects empty input with a toast. Otherwise it sends the content and product
 * id through publishQuestion, which closes the screen on a code "0" reply.
 */
package com.main.bbc.productDetail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.elrazo.supplychain.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class PublishQuestionActivity extends BaseActivity implements View.OnClickListener {


    protected RelativeLayout rl_big_back;
    protected TextView tv_name;

    protected TextView tv_publish;
    protected ImageView iv_goods_icon;
    protected TextView tv_goods_name;
    protected EditText et_write_question;
    /**
     * Shows the current question length out of 100.
     */
    TextView tv_limit;

    protected String content;
    /**
     * Read from the intent in doBusiness and sent unchanged; it is null if the extra is absent.
     */
    protected String merchantProductId;
    protected String goodsImage;
    protected String goodsName;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_question;
    }

    @Override
    public void initView(View view) {
        rl_big_back = view.findViewById(com.quarator.share.R.id.rl_big_back);
        tv_name = view.findViewById(com.quarator.share.R.id.tv_name);
        iv_goods_icon = view.findViewById(R.id.iv_goods_icon);
        tv_goods_name = view.findViewById(com.quarator.pay.R.id.tv_goods_name);
        et_write_question = view.findViewById(R.id.et_write_question);
        tv_publish = view.findViewById(R.id.tv_publish);
        tv_limit = view.findViewById(R.id.tv_limit);
        tv_name.setText(R.string.publish_question);
        et_write_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Runs after every edit; 37 characters show "37/100". It only reports the count
                // and does not cut the text at 100.
                tv_limit.setText(et_write_question.length() + "/100");
            }
        });
        rl_big_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        merchantProductId = getIntent().getStringExtra("merchantProductId");
        goodsImage = getIntent().getStringExtra("goodsImage");
        goodsName = getIntent().getStringExtra("goodsName");
        // Image and name are optional extras; when either is missing or empty, its view is left as
        // inflated.
        if (!StringUtils.isEmpty(goodsImage)) {
            GlideUtil.display(this, iv_goods_icon, goodsImage);
        }
        if (!StringUtils.isEmpty(goodsName)) {
            tv_goods_name.setText(goodsName);
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.quarator.share.R.id.rl_big_back) {
            this.finish();
        } else if (v.getId() == R.id.tv_publish) {
            content = et_write_question.getText().toString().trim();
            // Trimming first means input made only of spaces counts as empty and is not sent.
            if (!StringUtils.isEmpty(content)) {
                publishQuestion(content, merchantProductId);
            } else {
                ToastUtils.showLongToast(getString(R.string.input_question_content));
            }
        }

    }

    private void publishQuestion(String content, String merchantProductId) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("merchantProductId", merchantProductId);
        // Every question from this screen is sent with isAnonymity "1"; nothing on the screen
        // changes it.
        params.put("isAnonymity", "1");
        OkHttpManager.postJsonAsyn(Constants.INSERT_NEWQA, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showLongToast("请求出错，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean requestBean) {

                // The screen closes only on code "0". On a network failure onError shows a message
                // and the screen stays open.
                if (requestBean != null && requestBean.code.equals("0")) {
                    finish();
                } else {
                    ToastUtils.showLongToast("请求出错，请稍后重试");
                }
            }
        }, params);
    }
}
