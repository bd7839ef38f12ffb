/*
 * View callbacks the union-login presenter calls: loading from BaseView, success, alias, the
 * phone-binding hand-off and closing.
 */
package com.quarator.login.loginfragment.smslogin;

import android.content.Context;

import com.quarator.base.BaseView;

public interface SmsLoginFragmentView extends BaseView {
    void finishActivity();
    void loginSuccess();
    void setAlias(String alias);
    void toBindThirdPlatform(String unionloginId);
    Context getClassContext();
}
