/*
 * Screen where the user picks a consultation type, writes a consultation about one product, and
 * posts it to the server. doBusiness reads the product id from the launching intent and requests
 * the type list. Only a successful, non-empty reply creates the ChooseConsultWindow, so the type
 * chooser does nothing until that reply arrives. The window reports a pick through chooseConsult,
 * which stores the numeric type and shows its label. The publish button checks the label and the
 * question text before insertNewConsult sends content, product id and type.
 */
package com.main.bbc.productDetail;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.elrazo.supplychain.R;
import com.main.bbc.productDetail.productbean.ConsultTypeBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class PublishConsultActivity extends BaseActivity implements View.OnClickListener, ChooseConsultWindow.ChooseConsultListener {


    protected RelativeLayout rl_big_back;
    protected TextView tv_name;
    protected TextView tv_choose_consult_type;
    protected TextView tv_publish;
    protected EditText et_write_question;


    /**
     * Both are refreshed from the screen on each publish tap rather than kept in step while the
     * user types.
     */
    protected String consultType;
    protected String content;
    protected String merchantProductId;
    protected String goodsImage;
    protected String goodsName;

    protected ChooseConsultWindow chooseConsultWindow;
    /**
     * Numeric type sent to the server; chooseConsult overwrites it with the picked value plus one.
     */
    protected int type = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_consult;
    }

    @Override
    public void initView(View view) {
        rl_big_back = view.findViewById(com.quarator.share.R.id.rl_big_back);
        tv_name = view.findViewById(com.quarator.share.R.id.tv_name);
        tv_choose_consult_type = view.findViewById(R.id.tv_choose_consult_type);
        et_write_question = view.findViewById(R.id.et_write_question);
        tv_publish = view.findViewById(R.id.tv_publish);
        tv_name.setText(R.string.publish_consult);
        rl_big_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        tv_choose_consult_type.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // insertNewConsult sends this product id as is; a missing extra gives null.
        merchantProductId = getIntent().getStringExtra("merchantProductId");
        goodsImage = getIntent().getStringExtra("goodsImage");
        goodsName = getIntent().getStringExtra("goodsName");


        // Asks for page 1 with up to 100 entries, so the chooser gets at most 100 types from this
        // single request.
        getConsultTypeList("1", "100");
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
            consultType = tv_choose_consult_type.getText().toString().trim();
            content = et_write_question.getText().toString().trim();
            // If the chooser label still reads the placeholder string, no type was picked, because
            // chooseConsult is the only code here that changes that label.
            if (consultType.equals(getString(R.string.please_select_consult_type))) {
                ToastUtils.showLongToast(getString(R.string.please_select_consult_type));
            } else if (StringUtils.isEmpty(content)) {
                ToastUtils.showLongToast(getString(R.string.input_question_content));
            } else {
                insertNewConsult(content, merchantProductId, type);
            }
        } else if (v.getId() == R.id.tv_choose_consult_type) {

            // The window stays null until getConsultTypeList receives a successful, non-empty
            // list, so earlier taps are ignored; the isShowing check avoids showing it again while
            // it is open.
            if (chooseConsultWindow != null) {
                if (!chooseConsultWindow.isShowing()) {
                    chooseConsultWindow.showButton();
                }
            }


        }

    }

    private void getConsultTypeList(String currentPage, String itemsPerPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("itemsPerPage", itemsPerPage);
        OkHttpManager.postJsonAsyn(Constants.GET_CONSULT_TYPE_LIST, new OkHttpManager.ResultCallback<ConsultTypeBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a transport failure the toast shows the request's own text rather than a
                // message string.
                ToastUtils.showToast(request.toString());
            }

            @Override
            public void onResponse(ConsultTypeBean response) {

                // The chooser is built only when the code is "0" and the list has at least one
                // entry; a later response of this kind replaces any earlier window.
                if (response != null && response.getCode().equals("0") && response.getData() != null && response.getData().getListObj() != null && response.getData().getListObj().size() > 0) {
                    chooseConsultWindow = new ChooseConsultWindow(getContext(), response.getData().getListObj());
                    chooseConsultWindow.setChooseConsultListener(PublishConsultActivity.this);
                } else if (response != null && response.getCode().equals("0") && response.isSuccess()) {
                    ToastUtils.showToast(getString(R.string.txt_releas));
                } else {
                    ToastUtils.showToast(response.getMessage().toString());
                }
            }
        }, params);
    }

    private void insertNewConsult(String content, String merchantProductId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("merchantProductId", merchantProductId);
        // The type travels as a string, so 2 is sent as "2".
        params.put("type", String.valueOf(type));
        OkHttpManager.postJsonAsyn(Constants.INSERT_NEW_CONSULT, new OkHttpManager.ResultCallback<BaseRequestBean>() {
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

                // The screen closes only on code "0". Other responses show a generic retry toast.
                // On a network failure onError shows the same toast and the screen stays open.
                if (requestBean != null && requestBean.code.equals("0")) {
                    finish();
                } else {
                    ToastUtils.showLongToast("请求出错，请稍后重试");
                }
            }
        }, params);
    }

    @Override
    public void chooseConsult(String content, int type) {
        // The value from the window is offset by one before it is stored: a reported 0 becomes
        // type 1, and 2 becomes 3.
        this.type = type + 1;
        tv_choose_consult_type.setText(content);
    }
}
