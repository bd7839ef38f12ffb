/*
 * Callbacks a personal-center screen implements to show user details, balances, points and
 * coupons, order summary, level and growth data, and certification state. They also decide which
 * role-based sections appear (partner, distributor, agent, gift card, commission).
 */
package com.main.bbc.personalCenter;

import com.quarator.base.BaseView;
import com.quarator.bean.CommissionBean;
import com.main.bbc.bean.AccountBean;
import com.main.bbc.bean.GrowthDetailBean;
import com.main.bbc.bean.MyOrderEntity;
import com.main.bbc.bean.PersonAccountBean;
import com.main.bbc.bean.PersonDetailBean;
import com.main.bbc.bean.UserDetailBean;

public interface PersonalInfoView extends BaseView {

    //用户名
    void initUserInfo(UserDetailBean.DataBean.UserInfoBean userInfoBean);

    //账户余额，积分，优惠券,身份类型
    void setAccount(AccountBean accountBean);

    /**
     * Shows the partner section with the given user name. hidePartnerView is its counterpart.
     */
    void showPartnerView(String userName);

    void hidePartnerView();

    //等级信息
    void setUserLevelDetail(String memberLevelAlias, String nextMemberLevelAlias);


    //佣金身份
    void isDistributor(CommissionBean commissionBean);
    //代理身份
    void isSwitcherAgent(int switchSAgent);
    //礼品卡身份
    void isSwitcherGiftCard(int switchGiftCard);
    //订单
    void setOrderSummary(MyOrderEntity myOrderEntity);
    //优惠金额，欠款，爱心卡
    void setPersonAccount(PersonAccountBean personAccountBean);
    //用户认证状态
    void setCertificationEntry(int certificationEntry);

    /**
     * Growth data arrives through two separate methods, either as a GrowthDetailBean or as
     * PersonDetailBean data.
     */
    void setGrowthDetail(GrowthDetailBean growthDetailBeanData);
    void setGrowthDetailInfo(PersonDetailBean.PersonDetailBeanData data);

    void setUserInterestsCardNum(int interestsCardNum);

    void showCommissionView();
}
