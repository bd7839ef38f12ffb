package com.quarator.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.quarator.R;
import com.quarator.base.FuncBean;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;

import java.util.List;

/**
 * 首页广告弹窗（新人活动 type 0 / 注册送券 type 1）：显示第一条广告的图片，点图片按广告链接跳转并关闭，
 * 点关闭按钮关闭。
 */
public class TPDialog extends Dialog {

    public TPDialog(Context context, final List<FuncBean.Data.AdSource> ads, int theme, int type) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tp);
        ImageView image = (ImageView) findViewById(R.id.iv_tp_ad);
        if (ads != null && ads.size() > 0) {
            GlideUtil.display(context, image, ads.get(0).imageUrl);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ads != null && ads.size() > 0) {
                    JumpUtils.toActivity(ads.get(0));
                }
                dismiss();
            }
        });
        findViewById(R.id.iv_tp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
