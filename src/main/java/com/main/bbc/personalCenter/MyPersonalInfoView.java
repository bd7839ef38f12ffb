/*
 * Callbacks a personal-info screen implements to receive an avatar path, close itself and show
 * loaded user data.
 */
package com.main.bbc.personalCenter;

import com.main.bbc.bean.NewUserInfo;

public interface MyPersonalInfoView {
    /**
     * 获取头像地址
     * @param photoPath
     */
    void getPhotoPath(String photoPath);
    /*** 关闭页面*/
    void finishActivity();
    /***初始化用户信息*/
    void initUserInfo(NewUserInfo.DataBean data);
}
