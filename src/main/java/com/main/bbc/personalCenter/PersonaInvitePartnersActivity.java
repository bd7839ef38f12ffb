/*
 * Invite screen with two kinds of link: a register page path that carries the partner id as
 * parentId, and an H5 earnings-page URL built on MyApplication.THIRD_H5URL. Tapping a card row
 * stores the link and asks the presenter for a code image. The presenter answers through
 * showInviteSunCodeView or showInviteQrCodeView, which open one reused card popup showing that
 * image. Tapping an invite row instead opens a new share popup for the same link. personaInviteUrl
 * is state shared between onClick, the callbacks and shareInvit, so it always holds the link of
 * the latest tap.
 */
package com.main.bbc.personalCenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.elrazo.supplychain.R;
import com.main.bbc.views.MyBusinessCardPopupWindow;

import share.SharePopupWindow;

public class PersonaInvitePartnersActivity extends BaseActivity implements View.OnClickListener, PersonaInvitePartnersView {
    private TextView tv_name;
    private RelativeLayout rl_big_back, rl_invite_user, rl_invite_user_busness;
    private LinearLayout ll_personal_invit, ll_mycard_user, ll_mycard_bussness;

    private SharePopupWindow shareindow;
    /**
     * This is passed to SharePopupWindow as its first type argument. It is separate from the
     * per-call shareType, which is 0 for the register link and 1 for the H5 link.
     */
    int ShareType = 22;

    private PersonaInvitePartnersPresenter mPresenter;
    private String partnerID, personaInviteUrl, linkPathName;


    @Override
    public void initPresenter() {
        mPresenter = new PersonaInvitePartnersImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_invitepartners;
    }

    @Override
    public void initView(View view) {
        ll_personal_invit = findViewById(R.id.ll_personal_invit);
        tv_name = findViewById(com.quarator.share.R.id.tv_name);
        tv_name.setText("邀请");

        rl_big_back = findViewById(com.quarator.share.R.id.rl_big_back);
        rl_big_back.setOnClickListener(this);

        rl_invite_user = findViewById(R.id.rl_invite_user);
        rl_invite_user.setOnClickListener(this);

        rl_invite_user_busness = findViewById(R.id.rl_invite_user_busness);
        rl_invite_user_busness.setOnClickListener(this);


        ll_mycard_user = findViewById(R.id.ll_mycard_user);
        ll_mycard_user.setOnClickListener(this);
        ll_mycard_bussness = findViewById(R.id.ll_mycard_bussness);
        ll_mycard_bussness.setOnClickListener(this);


    }

    private void shareInvit(int shareType) {
        // The old popup is dismissed and dropped before a new one is built, so repeated taps leave
        // only one share window on screen.
        if (shareindow != null) {
            shareindow.dismiss();
            shareindow = null;
        }
        shareindow = new SharePopupWindow(getContext(), ShareType, shareType, personaInviteUrl, partnerID);
        shareindow.showAtLocation(ll_personal_invit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }


    @Override
    public void doBusiness(Context mContext) {
        // partnerID is read here, and every link built in onClick embeds it; if the extra is
        // missing, string concatenation writes the text "null" into the link.
        partnerID = getIntent().getStringExtra("partnerID");
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_mycard_user) {//邀请名片
            personaInviteUrl = "pages/register/register?parentId=" + partnerID;
            linkPathName = personaInviteUrl;
            mPresenter.getSunCode(personaInviteUrl);

        } else if (v.getId() == R.id.ll_mycard_bussness) {//创业名片
            personaInviteUrl = MyApplication.THIRD_H5URL + "/agent/indexNoFilter/hhrProceedsPage?partnerID=" + partnerID;
            linkPathName = personaInviteUrl;
            mPresenter.getQRCode(personaInviteUrl);

        } else if (v.getId() == R.id.rl_invite_user_busness) {
            personaInviteUrl = MyApplication.THIRD_H5URL + "/agent/indexNoFilter/hhrProceedsPage?partnerID=" + partnerID;
            shareInvit(1);
        } else if (v.getId() == R.id.rl_invite_user) {
            personaInviteUrl = "pages/register/register?parentId=" + partnerID;
            shareInvit(0);
        } else if (v.getId() == com.quarator.share.R.id.rl_big_back) {
            finish();
        }


    }

    MyBusinessCardPopupWindow showPosterPopwindow;

    /**
     * The card popup is created once and refreshed with new data on later calls. Status 0 comes
     * from the mini-program code callback and 1 from the H5 one. The window is dimmed to half
     * alpha while the popup shows, and the dismiss listener restores it to 1.0.
     */
    private void showMyCardPopupWindows(int status, String inviteUrl, String inviteCode) {
        if (showPosterPopwindow == null) {
            showPosterPopwindow = new MyBusinessCardPopupWindow(mContext, status, inviteUrl, inviteCode);
        } else {
            showPosterPopwindow.setRefreshData(status, inviteUrl, inviteCode);
        }
        setBackgroundAlpha(0.5f);
        showPosterPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // This guard keeps showAtLocation from being called on a popup that is already visible.
        if (!showPosterPopwindow.isShowing()) {
            showPosterPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Alpha applies to the whole activity window, so 0.5 fades the entire page behind the popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void showInviteSunCodeView(String inviteCode) {
        showMyCardPopupWindows(0, personaInviteUrl, inviteCode);
    }

    @Override
    public void showInviteQrCodeView(String inviteCode) {

        showMyCardPopupWindows(1, personaInviteUrl, inviteCode);
    }
}
