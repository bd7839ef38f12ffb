/*
 * Callbacks a presenter uses on the forgotten-password screen: toasts, closing, a context and the
 * phone-check result.
 */
package com.quarator.login.loginfragment.forgertpasd;

import android.content.Context;

import com.quarator.base.BaseView;

public interface ForgetPsdSecondView extends BaseView {
    void showToast(String msg);
    void finishActivity();
    Context getClassContext();
    void chechPhoneCallBack();
}
