package com.quarator.check.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.GlideUtil;

/**
 * 看大图（route show_image，extra url）：整屏显示图片，点一下关闭。
 */
public class ShowImageViewActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_show_image;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        GlideUtil.display(this, getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_image));
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
