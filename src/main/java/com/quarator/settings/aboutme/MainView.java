/*
 * Callbacks the presenter uses to show a toast, a phone number, the code view, and delivered share
 * data.
 */
package com.quarator.settings.aboutme;

import com.quarator.settings.aboutme.bean.ShareBean;

public interface MainView {

    void showToast(String string);

    void showTelNum(String telNum);

    void showCodeView();

    void getShareBean(ShareBean shareBean);
}
