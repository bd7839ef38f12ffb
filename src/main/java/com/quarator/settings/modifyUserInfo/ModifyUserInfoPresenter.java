/*
 * Declares the user-info actions: loading the profile, updating username, avatar URL and gender,
 * and uploading an image passed in as icon64.
 */
package com.quarator.settings.modifyUserInfo;

public interface ModifyUserInfoPresenter {
    void getUserInfo();
    void updateUserInfo(String username,String headPicUrl,String gender);
    void uploadFile(String icon64);
}
