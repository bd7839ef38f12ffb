/*
 * Callbacks that receive the picture URL of a fetched invite code, one for each code type.
 */
package com.main.bbc.personalCenter;

import com.quarator.base.BaseView;

public interface PersonaInvitePartnersView extends BaseView {
    /**
     * 显示小程序分享二维码图片
     * @param inviteCode
     */
    void showInviteSunCodeView(String inviteCode);

    /**
     * 显示H5分享二维码图片
     */
    void showInviteQrCodeView(String inviteCode);
}
