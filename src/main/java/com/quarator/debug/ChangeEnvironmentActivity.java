/*
 * Lists the environments defined in four parallel string-array resources and lets the user switch
 * between them. initView loads the arrays through initData and builds one Environment per name. It
 * marks the environment whose base URL equals the application's current one, then hands the list
 * to EnvironmentListAdapter. A click on a row stores that environment on MyApplication, logs out,
 * shows a toast, and restarts the app by relaunching its launcher intent after 200 ms. The
 * remaining lifecycle hooks are empty.
 */
package com.quarator.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarator.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：切换环境
 */

public class ChangeEnvironmentActivity extends BaseActivity {

    protected RecyclerView mRecyclerView;
    protected List<Environment> mEnvironmentList;
    /**
     * These are parallel arrays filled by initData, and index i in each describes the same
     * environment. All four must have at least as many entries as names, or the loop in initView
     * throws.
     */
    protected String[] names;
    protected String[] baseUrls;
    protected String[] h5Urls;
    protected String[] companyIds;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_environment;
    }

    @Override
    public void initView(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // This must run before the loop, which reads the arrays it fills.
        initData();

        mEnvironmentList = new ArrayList<>();
        Environment currentEnvironment = MyApplication.getInstance().getCurrentEnvironment();
        for (int i = 0; i < names.length; i++) {
            Environment environment = new Environment();
            environment.setName(names[i]);
            environment.setBaseUrl(baseUrls[i]);
            environment.setH5Url(h5Urls[i]);
            environment.setCompanyId(companyIds[i]);

            // Selection compares base URLs only, so every row that shares the current
            // environment's base URL is marked as selected.
            if (environment.getBaseUrl().equals(currentEnvironment.getBaseUrl())) {
                environment.setSelected(true);
            } else {
                environment.setSelected(false);
            }
            mEnvironmentList.add(environment);
        }
        EnvironmentListAdapter adapter = new EnvironmentListAdapter(mContext, mEnvironmentList);
        adapter.setOnEnvironmentClickListener(new EnvironmentListAdapter.OnEnvironmentClickListener() {
            @Override
            public void onClick(Environment environment) {
                MyApplication.getInstance().setCurrentEnvironment(environment);
                // 设置了新的 Base_Url 后，重新登录
                MyApplication.logout();
                ToastUtils.showShort("设置成功");
                restartApp();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void restartApp() {
        mApplication.removeAll();
        // The Handler is created on the UI thread where the click arrives, so the delayed relaunch
        // also runs on that thread.
        final Handler mHandler = new Handler();// 主线程
        // The relaunch is posted 200 ms after removeAll rather than run at once.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(
                        getApplication().getPackageName());

                if (LaunchIntent != null) {
                    // 通常会是主Activity(在manifest中定义的LAUNCHER为通过
                    // ActionMAIN/CategoryLAUNCHER实现的Activity)的Intent
                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除当前的Activity容器
                }
                startActivity(LaunchIntent);
            }
        }, 200);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    protected void initData() {
        names = getResources().getStringArray(R.array.environment_name);
        baseUrls = getResources().getStringArray(R.array.environment_base_url);
        h5Urls = getResources().getStringArray(R.array.environment_h5_url);
        companyIds = getResources().getStringArray(R.array.environment_company_id);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }


}
