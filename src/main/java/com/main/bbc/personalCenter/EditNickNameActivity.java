/*
 * Lets the user edit their nickname. initView pre-fills the field from the "nikeName" intent extra
 * and checks the input when save is tapped. If the input passes, updateUserInfo posts it together
 * with the stored token. The activity closes only after the server reports success; errors and
 * failures show a toast and leave the screen open so the user can try again.
 */
package com.main.bbc.personalCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.elrazo.supplychain.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditNickNameActivity extends BaseActivity {


    private EditText mEditTextName;
    private ImageView backIcon;
    private String nikeName;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    public void initView(View view) {
        mEditTextName = (EditText) view.findViewById(R.id.activity_edit_nickname_edit_name);
        backIcon = (ImageView) view.findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra may be absent; setText runs only for a non-empty value, so the field then
        // stays blank.
        nikeName = getIntent().getStringExtra("nikeName");
        if (!StringUtils.isEmpty(nikeName)) {
            mEditTextName.setText(nikeName);
        }

        view.findViewById(R.id.activity_edit_nickname_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEditTextName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length is counted in Java chars with no trimming, so "abc" (3) is rejected, a
                // 20-char name passes and 21 fails, and spaces count toward the limit.
                if (name.length() < 4 || name.length() > 20) {
                    Toast.makeText(getContext(), "请输入4-20个字符", Toast.LENGTH_SHORT).show();
                    return;
                }

                updateUserInfo(name);

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    public void updateUserInfo(String nickName) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("nickname", nickName);

        // onError covers transport failures and onFailed shows the server's message before
        // deferring to the base callback. Only onResponse finishes the activity, so the user stays
        // on this screen until the save succeeds.
        OkHttpManager.postJsonAsyn(Constants.UPDATE_USER_INFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("保存失败，请检查网络");
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }


            @Override
            public void onResponse(BaseRequestBean response) {
                // The success text comes from the base module's resources rather than this app's
                // R.
                Toast.makeText(getContext(), com.quarator.R.string.save_success, Toast.LENGTH_SHORT).show();
                finish();

            }
        }, params);

    }
}
