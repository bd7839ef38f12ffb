/*
 * Declares the about-me presenter's actions: fetching a phone number, a code bitmap and share
 * data, and sharing a ShareBean to three platforms through an Activity.
 */
package com.quarator.settings.aboutme;

import android.app.Activity;

import com.quarator.settings.aboutme.bean.ShareBean;

public interface MainPresenter {

    void getTelNum();

    void getCodeBitmap();

    void getShare();

    void shareToWeChat(ShareBean shareBean, Activity activity);

    void shareToQQ(ShareBean shareBean, Activity activity);

    void shareToWeibo(ShareBean shareBean, Activity activity);
}
