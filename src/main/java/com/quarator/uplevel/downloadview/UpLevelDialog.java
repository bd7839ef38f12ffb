package com.quarator.uplevel.downloadview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarator.R;

/**
 * 升级提示框：标题、版本、更新内容；立即更新交给 startDialog（申请权限后下载），
 * 暂不更新 updataNo，关闭 activityfinish。强制升级时调用方隐藏后两个按钮。
 */
public class UpLevelDialog extends Dialog implements View.OnClickListener {

    public TextView tv_update_title, tv_update_version, tv_content, tv_updata, tv_updata_no, tv_cancel;
    private UpLevelBack upLevelBack;

    public interface UpLevelBack {
        void updataNo();

        void activityfinish();

        void startDialog();
    }

    public UpLevelDialog(Context context, String url) {
        super(context, R.style.UpLevelDialog);
        setContentView(R.layout.dialog_uplevel);
        setCanceledOnTouchOutside(false);
        tv_update_title = (TextView) findViewById(R.id.tv_update_title);
        tv_update_version = (TextView) findViewById(R.id.tv_update_version);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_updata = (TextView) findViewById(R.id.tv_updata);
        tv_updata_no = (TextView) findViewById(R.id.tv_updata_no);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_updata.setOnClickListener(this);
        tv_updata_no.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void setUpLevelBack(UpLevelBack upLevelBack) {
        this.upLevelBack = upLevelBack;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (upLevelBack == null) {
            return;
        }
        if (v.getId() == R.id.tv_updata) {
            upLevelBack.startDialog();
        } else if (v.getId() == R.id.tv_updata_no) {
            upLevelBack.updataNo();
        } else if (v.getId() == R.id.tv_cancel) {
            upLevelBack.activityfinish();
        }
    }
}
