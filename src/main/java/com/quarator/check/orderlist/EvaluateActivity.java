package com.quarator.check.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价晒单（route shop_evaluate，extra orderCode）：已收货订单的每个商品打星、写评价、加图片（pic_choose，
 * 选好即上传）后提交；已评价的订单显示评价，可追评。标题右侧是评价规则。
 */
public class EvaluateActivity extends BaseActivity implements EvaluateView, View.OnClickListener {

    private EvaluatePresenter presenter;
    private LinearLayout llProducts;
    private EditText etAdditional;
    private EvaluateBean evaluate;
    private final List<PhotoFileBean> photos = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.evaluate_title);
        ((TextView) findViewById(R.id.tv_right_text)).setText(R.string.evaluate_rule);
        llProducts = findViewById(R.id.ll_products);
        etAdditional = findViewById(R.id.et_additional);
        for (int id : new int[]{R.id.rl_big_back, R.id.tv_right_text, R.id.tv_submit}) findViewById(id).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new EvaluatePresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.initEvaluate(getIntent().getStringExtra("orderCode"));
    }

    private boolean evaluated() {
        return evaluate.data.userMPCommentList != null && !evaluate.data.userMPCommentList.isEmpty();
    }

    @Override
    public void showEvaluateInfo(EvaluateBean evaluateBean) {
        evaluate = evaluateBean;
        llProducts.removeAllViews();
        for (int i = 0; i < evaluateBean.data.productList.size(); i++) {
            EvaluateBean.Product product = evaluateBean.data.productList.get(i);
            View block = LayoutInflater.from(this).inflate(R.layout.item_evaluate, llProducts, false);
            ((TextView) block.findViewById(R.id.tv_goods_name)).setText(product.mpName);
            final int index = i;
            block.findViewById(R.id.tv_add_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("select_mode", 1);
                    bundle.putInt("max_num", 3);
                    JumpUtils.ToActivityFoResult(JumpUtils.PIC_CHOOSE, bundle, 100 + index, EvaluateActivity.this);
                }
            });
            if (evaluated()) {
                AdditionalevaluteBean.UserComment.UserMPCommentListBean comment = evaluateBean.data.userMPCommentList.get(i);
                ((RatingBar) block.findViewById(R.id.rb_rate)).setRating(comment.rate);
                block.findViewById(R.id.rb_rate).setEnabled(false);
                ((TextView) block.findViewById(R.id.tv_comment)).setText(comment.content
                        + (comment.addtionalcontent == null ? "" : "\n" + getString(R.string.evaluate_additional_prefix) + comment.addtionalcontent));
                block.findViewById(R.id.et_content).setVisibility(View.GONE);
                block.findViewById(R.id.tv_add_picture).setVisibility(View.GONE);
            }
            llProducts.addView(block);
        }
        etAdditional.setVisibility(evaluated() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode < 100 || resultCode != RESULT_OK || data == null) return;
        List<String> paths = data.getStringArrayListExtra("picker_result");
        String mpId = evaluate.data.productList.get(requestCode - 100).mpId;
        for (String path : paths) {
            PhotoFileBean file = new PhotoFileBean(path, mpId);
            photos.add(file);
            presenter.upLoadPicture(file, requestCode - 100);
        }
    }

    @Override
    public void upLoadResult(UpLoadBean result, PhotoFileBean file, int position) {
        int count = 0;
        for (PhotoFileBean p : photos) if (p.mpId.equals(file.mpId) && p.url != null) count++;
        ((TextView) llProducts.getChildAt(position).findViewById(R.id.tv_pictures)).setText(getString(R.string.evaluate_pictures, count));
    }

    @Override
    public void remove(PhotoFileBean file, int position) {
        photos.remove(file);
    }

    @Override
    public void commitEvaluate(BaseRequestBean bean) {
        ToastUtils.showToast(bean.message);
        finish();
    }

    @Override
    public void skipToWeb(String url) {
        JumpUtils.ToWebActivity(url, 4, 0, getString(R.string.evaluate_rule));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_text) {
            presenter.evaluateRule();
        } else if (id == R.id.tv_submit && evaluate != null) {
            if (evaluated()) {
                presenter.submitAddtional(etAdditional.getText().toString().trim());
                return;
            }
            for (PhotoFileBean p : photos) if (p.url == null) {
                ToastUtils.showToast("图片上传中，请稍候");
                return;
            }
            CommitEvaluateData data = new CommitEvaluateData();
            data.orderCode = evaluate.data.orderCode;
            for (int i = 0; i < llProducts.getChildCount(); i++) {
                View block = llProducts.getChildAt(i);
                CommitEvaluateData.Comment comment = new CommitEvaluateData.Comment();
                comment.mpId = evaluate.data.productList.get(i).mpId;
                comment.rate = (int) ((RatingBar) block.findViewById(R.id.rb_rate)).getRating();
                comment.content = ((EditText) block.findViewById(R.id.et_content)).getText().toString().trim();
                for (PhotoFileBean p : photos) if (p.mpId.equals(comment.mpId) && p.url != null) comment.pictures.add(p.url);
                data.comments.add(comment);
            }
            presenter.commiEvaluate(data);
        } else if (id == R.id.rl_big_back) {
            finish();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
