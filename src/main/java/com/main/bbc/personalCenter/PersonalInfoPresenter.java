/*
 * Presenter contract: update profile fields, upload a file, load user info.
 */
package com.main.bbc.personalCenter;

import java.util.Map;

public interface PersonalInfoPresenter {
    void updateUserInfo(Map<String, Object> param);
    void uploadFile(String path);
    void getUserInfo();

}
