/*
 * Screen that shows one question about a product, the product's image and name, and the answers
 * handed over by the launching screen. doBusiness takes everything from intent extras, including
 * the answers as a serialized list. It fills the header views and gives the same list to
 * QuestionDetailAdapter in a vertical RecyclerView. Tapping the product row opens the product
 * detail route for mpId; all the data shown comes from the intent.
 */
package com.main.bbc.productDetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.AskEveryBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener {


    protected RelativeLayout rl_big_back;
    protected TextView tv_name;
    protected ImageView iv_goods_icon;
    protected TextView tv_goods_name;
    protected RecyclerView rv_question_detail;
    protected TextView tv_ask;
    protected TextView tv_answer;


    protected String content;
    protected String merchantProductId;
    protected String goodsImage;
    protected String goodsName;
    protected LinearLayout linear_goods_info;
    /**
     * The same list object is given to the adapter; it comes from the "answerContent" extra.
     */
    protected List<AskEveryBean.DataBean.ListObjBeanX.ListObjBean> answerContentList;
    protected QuestionDetailAdapter questionDetailAdapter;
    protected String askContent;
    /**
     * Product id used for the product detail jump; it is kept apart from merchantProductId.
     */
    protected String mpId;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initView(View view) {
        rl_big_back = view.findViewById(com.quarator.share.R.id.rl_big_back);
        tv_name = view.findViewById(com.quarator.share.R.id.tv_name);
        iv_goods_icon = view.findViewById(R.id.iv_goods_icon);
        tv_goods_name = view.findViewById(com.quarator.pay.R.id.tv_goods_name);
        rv_question_detail = view.findViewById(R.id.rv_question_detail);
        tv_ask = view.findViewById(R.id.tv_ask);
        tv_answer = view.findViewById(R.id.tv_answer);
        linear_goods_info = view.findViewById(R.id.linear_goods_info);
        tv_name.setText(R.string.question_detail);
        rl_big_back.setOnClickListener(this);
        linear_goods_info.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        merchantProductId = getIntent().getStringExtra("merchantProductId");
        goodsImage = getIntent().getStringExtra("goodsImage");
        goodsName = getIntent().getStringExtra("goodsName");
        askContent = getIntent().getStringExtra("askContent");
        mpId = getIntent().getStringExtra("mpId");
        // The cast checks only that the extra is a List, not the type of its elements, so the
        // sender must put a Serializable list of these answer beans.
        answerContentList = (List<AskEveryBean.DataBean.ListObjBeanX.ListObjBean>) getIntent().getSerializableExtra("answerContent");

        if (!StringUtils.isEmpty(goodsImage)) {
            GlideUtil.display(this, iv_goods_icon, goodsImage);
        }
        if (!StringUtils.isEmpty(goodsName)) {
            tv_goods_name.setText(goodsName);
        }
        // The count is set only when the list arrived; with three answers the text contains 3.
        // With no list, the view keeps its inflated text.
        if (answerContentList != null) {
            tv_answer.setText("共" + answerContentList.size() + "个答案");
        }

        if (!StringUtils.isEmpty(askContent)) {
            tv_ask.setText(askContent);
        }

        questionDetailAdapter = new QuestionDetailAdapter(answerContentList);

        // Answers are laid out as a single vertical list.
        rv_question_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_question_detail.setAdapter(questionDetailAdapter);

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
        } else if (v.getId() == R.id.linear_goods_info) {
            Bundle b = new Bundle();
            // The id is passed under the key "sp_id", and its value is mpId, not
            // merchantProductId.
            b.putString("sp_id", mpId);
            JumpUtils.ToActivity("product_detail", b);
        }

    }

    /**
     * Posts a question for merchantProductId with isAnonymity "1" and closes the screen on code
     * "0". Any other reply shows a retry toast, and onError shows nothing.
     */
    private void publishQuestion(String content, String merchantProductId) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("merchantProductId", merchantProductId);
        params.put("isAnonymity", "1");
        OkHttpManager.postJsonAsyn(Constants.INSERT_NEWQA, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean requestBean) {

                if (requestBean != null && requestBean.code.equals("0")) {
                    finish();
                } else {
                    ToastUtils.showLongToast("请求出错，请稍后重试");
                }
            }
        }, params);
    }
}
