/*
 * Screen for changing the account phone number. initView looks up the layout's views and makes
 * this activity the click listener on two of them. onClick then sends a tap on the change-number
 * row to the screen registered under the key "change_phone" through JumpUtils.
 */
package com.main.bbc.personalCenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;
import com.elrazo.supplychain.R;

public class ChangePhoneNumerAcitivty extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinearLayoutChangeNumber;
    private TextView     mTextviewRelationService;
    private LinearLayout ll_connect_service;


    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    public void initView(View view) {
        mLinearLayoutChangeNumber = (LinearLayout) view.findViewById(R.id.activity_change_phone_ll_change_number);
        mLinearLayoutChangeNumber.setOnClickListener(this);
        mTextviewRelationService = (TextView) view.findViewById(R.id.activity_change_phone_number_textview_relation_service);
        mTextviewRelationService.setOnClickListener(this);
        ll_connect_service = (LinearLayout) view.findViewById(R.id.ll_connect_service);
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

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields stored in initView, so onClick depends
        // on initView having run first; the early return keeps a handled tap from reaching the
        // later checks.
        if (v.equals(mLinearLayoutChangeNumber)) {
            JumpUtils.ToActivity("change_phone");
            return;
        }

        if (v.equals(mTextviewRelationService)) {

        }

    }
}
