package com.quarator.scanhistory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.dao.DaoMaster;
import com.quarator.dao.ScanHistoryEntityDao;
import com.quarator.entity.ScanHistoryEntity;

import java.util.List;

/**
 * 扫描记录（路由 scan_history）：本机保存的扫码内容，最近的在前
 */
public class ScanHistoryActivity extends BaseActivity {

    BaseQuickAdapter<ScanHistoryEntity, BaseViewHolder> adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_scan_history;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.scan_history_title);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_scan_history);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ScanHistoryEntity, BaseViewHolder>(R.layout.item_scan_history) {
            @Override
            protected void convert(BaseViewHolder helper, ScanHistoryEntity item) {
                helper.setText(R.id.tv_scan_content, item.getContent());
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        List<ScanHistoryEntity> list = DaoMaster.open(this).getScanHistoryEntityDao().queryBuilder()
                .orderDesc(ScanHistoryEntityDao.Properties.Id).list();
        adapter.setNewData(list);
        findViewById(R.id.tv_scan_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
