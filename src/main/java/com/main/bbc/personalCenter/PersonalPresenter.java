/*
 * Loads the personal-center data from several HTTP endpoints and pushes each result into a
 * PersonalInfoView. getUserInfo is the entry point: it posts the token and, when the reply carries
 * user info, stores the user id and mobile in app storage and then starts ten follow-up requests.
 * Some of those requests read the stored values back, so they depend on that write coming first.
 * Each callback updates its own part of the view independently, so the order in which results
 * reach the view is not fixed. The two switch checks are not started by getUserInfo and must be
 * called separately.
 */
package com.main.bbc.personalCenter;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.QueryCerificationInfo;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.CheckSwitchUtil;
import com.quarator.utils.ToastUtils;
import com.main.bbc.bean.AccountBean;
import com.main.bbc.bean.GrowthDetailBean;
import com.main.bbc.bean.LevelDetailBean;
import com.main.bbc.bean.MyOrderEntity;
import com.main.bbc.bean.PartnerInfoByPhoneBean;
import com.main.bbc.bean.PersonAccountBean;
import com.main.bbc.bean.PersonDetailBean;
import com.main.bbc.bean.RoleBean;
import com.main.bbc.bean.UserDetailBean;
import com.main.bbc.bean.UserInterestsCardNumBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class PersonalPresenter {

    /**
     * Set once in the constructor and used by every callback, so it must be non-null before any
     * request is started.
     */
    private PersonalInfoView mView;

    public PersonalPresenter(PersonalInfoView mView) {
        this.mView = mView;
    }

    /**
     * The loading indicator shown here is hidden in all three callbacks, so it cannot stay visible
     * whether the call errors, fails or succeeds.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("identityTypeCode", MyApplication.IDENTITY_TYPE_CODE);
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.USER_INFO, new OkHttpManager.ResultCallback<UserDetailBean>() {

            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
                mView.hideLoading();
            }

            @Override
            public void onResponse(UserDetailBean response) {
                mView.hideLoading();
                // If any link in this chain is missing, nothing is stored and no follow-up request
                // runs; the view only has its loading hidden.
                if (response != null && response.getData() != null && response.getData().getUserInfo() != null) {
                    // Stored before the follow-up calls because getCommissionAccount,
                    // queryGrowthDetail and getDetailGrow read "bc_userId", and
                    // getPartnerInfoByPhone reads "mobile", from storage.
                    MyApplication.putValueByKey("bc_userId",
                            response.getData().getUserInfo().getUserId());
                    MyApplication.putValueByKey("mobile",
                            response.getData().getUserInfo().getMobile());
                    mView.initUserInfo(response.getData().getUserInfo());
                    // These calls all start at once without waiting for each other; their
                    // responses may arrive in any order.
                    getAccountDetail();
                    queryRoles();
                    queryGrowthDetail();
                    getCommissionAccount();
                    getOrderSummary();
                    getUserInterestsCardNum();
                    getLevelDetail();
                    getDetailGrow();
                    getUserCertification();
                    getPartnerInfoByPhone();
                }
            }
        }, params);
    }

    /**
     * Posts an empty JSON body. An error leaves the view untouched, so the previous account data
     * stays on screen.
     */
    public void getAccountDetail() {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mall-api.example/api/my/accountSummary";
        OkHttpManager.postJsonAsyn(url, new OkHttpManager.ResultCallback<AccountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AccountBean accountBean) {
                mView.setAccount(accountBean);
            }

        }, params);
    }

    /**
     * Sends the stored user id as entityId. The view is only updated when the reply has data, and
     * an error hides the shared loading indicator.
     */
    public void queryGrowthDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("entityId", MyApplication.getValueByKey("bc_userId", ""));
        String grouwthUrl = "/crm-web/growth/getAccount.do";
        String url = "https://mall-api.example" + grouwthUrl;
        OkHttpManager.postJsonAsyn(url, new OkHttpManager.ResultCallback<GrowthDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(GrowthDetailBean response) {
                if (response.getData() != null) {
                    mView.setGrowthDetail(response);
                }
            }
        }, params);
    }

    public void getOrderSummary() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderStatus", "");
        params.put("orderType", "");
        params.put("sysSource", "");
        // Loading is hidden on error, on failure and on response.
        mView.showLoading();
        OkHttpManager.postJsonAsyn("https://mall-api.example/oms-api/order/so/my/summary",
                new OkHttpManager.ResultCallback<MyOrderEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(String errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onResponse(MyOrderEntity response) {
                        mView.hideLoading();
                        // Unlike most handlers here, the order summary is forwarded without
                        // checking the code or the data, so the view has to handle whatever the
                        // bean holds.
                        mView.setOrderSummary(response);
                    }
                }, params);
    }

    /**
     * Form post with no parameters. A reply with code "0" and at least one role reveals the
     * commission view and loads the person account; any other reply changes nothing.
     */
    public void queryRoles() {
        Map<String, String> params = new HashMap<>();
        String wholesUrl = "/agent-web/api/queryRoles.do";
        OkHttpManager.postAsyn("https://mall-api.example" + wholesUrl, new OkHttpManager.ResultCallback<RoleBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(RoleBean response) {
                // The constant is on the left, so a null code simply fails the check.
                if ("0".equals(response.code) && (response.getData() != null)
                        && response.getData().size() > 0) {
                    personInfo();
                    mView.showCommissionView();
                }
            }
        }, params);
    }

    /**
     * Only started from queryRoles once roles are confirmed. The account reply is passed to the
     * view unchanged.
     */
    public void personInfo() {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("accountType", "2");
        OkHttpManager
                .postJsonAsyn("https://mall-api.example/back-finance-web/api/personAccount/info.do",
                        new OkHttpManager.ResultCallback<PersonAccountBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                mView.hideLoading();
                            }

                            @Override
                            public void onFailed(String errorCode, String msg) {
                                super.onFailed(errorCode, msg);
                            }

                            @Override
                            public void onResponse(PersonAccountBean response) {
                                mView.setPersonAccount(response);
                            }
                        }, mapParam);

    }

    public void getUserInterestsCardNum() {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("ut", MyApplication.getString("token", ""));

        OkHttpManager
                .postJsonAsyn("https://mall-api.example/crm-web/userInterestsCard/getUserInterestsCardNum.do",
                        new OkHttpManager.ResultCallback<UserInterestsCardNumBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                mView.hideLoading();
                            }

                            @Override
                            public void onFailed(String errorCode, String msg) {
                                super.onFailed(errorCode, msg);
                            }

                            @Override
                            public void onResponse(UserInterestsCardNumBean response) {
                                // Only the data part of the reply goes to the view.
                                mView.setUserInterestsCardNum(response.getData());
                            }
                        }, mapParam);
    }

    /**
     * 获取用户等级，根据成长值
     */
    public void getLevelDetail() {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("ut", MyApplication.getString("token", ""));

        OkHttpManager.postJsonAsyn(Constants.LEVEL_DETAIL,
                new OkHttpManager.ResultCallback<LevelDetailBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(String errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                    }

                    @Override
                    public void onResponse(LevelDetailBean response) {
                        // The view receives the level name and the growth value as two separate
                        // arguments, and only when data is present.
                        if (response.getData() != null) {
                            mView.setUserLevelDetail(response.getData().getLevelName(),
                                    response.getData().getGrowthValue());

                        }
                    }
                }, mapParam);
    }


    /**
     * 判断是否为分销商
     */
    public void getCommissionAccount() {
        // Sends the token and the stored user id. Every parsed reply calls isDistributor: with the
        // bean when the code is "0" and data exists, otherwise with null.
        Map<String, Object> mapParams = new HashMap<>();

        mapParams.put("ut", MyApplication.getValueByKey("token", ""));
        mapParams.put("userId", MyApplication.getValueByKey("bc_userId", ""));

        OkHttpManager.postJsonAsyn("https://mall-api.example/ouser-web/userAccount/getCommissionAccount",
                new OkHttpManager.ResultCallback<CommissionBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onResponse(CommissionBean commissionBean) {
                        if (commissionBean.code.equals("0") && commissionBean.data != null) {
                            // The commission flag is also kept in app storage, so it can be read
                            // later without repeating this request.
                            MyApplication.putValueByKey("USER_IS_DISTRIBUTOR",
                                    commissionBean.data.isCommission);
                            mView.isDistributor(commissionBean);
                        } else {
                            mView.isDistributor(null);
                        }
                    }

                    // Both failure overloads show the server message as a short toast.
                    @Override
                    public void onFailed(String errorCode, String json, String msg) {
                        super.onFailed(errorCode, json, msg);
                        ToastUtils.showShort(msg);
                    }
                }, mapParams);
    }

    /**
     * 检查是否是代理商版本
     */
    public void getAgentSwitcherBoolean() {
        // Reports 1 to the view when the check says available and 0 otherwise.
        CheckSwitchUtil.chekSwitchAgentAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                mView.isSwitcherAgent(1);
            }

            @Override
            public void onUnAvailable() {
                mView.isSwitcherAgent(0);
            }
        });
    }

    /**
     * 检查是否是礼品卡版本
     */
    public void getgiftCardSwitcherBoolean() {
        // Same pattern as the agent check: 1 for available, 0 for unavailable.
        CheckSwitchUtil.chekSwitchGiftCardAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                mView.isSwitcherGiftCard(1);
            }

            @Override
            public void onUnAvailable() {
                mView.isSwitcherGiftCard(0);
            }
        });
    }

    /**
     * Posts the stored user id. Here the code is compared as a number (0) rather than as the
     * string "0" used elsewhere, and the view is updated only when data is present.
     */
    public void getDetailGrow() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("userId", MyApplication.getValueByKey("bc_userId", ""));

        OkHttpManager.postJsonAsyn("https://mall-api.example/crm-web/api/userInfo/getDetail.do",
                new OkHttpManager.ResultCallback<PersonDetailBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onResponse(PersonDetailBean commissionBean) {
                        if (commissionBean.getCode() == 0 && commissionBean.getData() != null) {
                            mView.setGrowthDetailInfo(commissionBean.getData());
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String json, String msg) {
                        super.onFailed(errorCode, json, msg);
                        ToastUtils.showShort(msg);
                    }
                }, mapParams);


    }

    /**
     * 获取用户实名认证的状态
     */
    public void getUserCertification() {
        // GET with an empty parameter map. Errors and failures are ignored, so the certification
        // entry keeps its previous state.
        Map<String, String> params = new HashMap<>();

        OkHttpManager
                .getAsyn(Constants.CHECK_CERIFICATION_INFO, params,
                        new OkHttpManager.ResultCallback<QueryCerificationInfo>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onFailed(String errorCode, String msg) {

                            }

                            @Override
                            public void onResponse(QueryCerificationInfo response) {

                                if (response.code.equals("0") && response.getData() != null) {
                                    // Four keys in app storage are written before the view is told
                                    // the status, so anything reading them after the view update
                                    // sees the new values.
                                    MyApplication.putValueByKey("certification_is_add",
                                            response.getData().isCertification());
                                    MyApplication.putValueByKey("authentication_can_use",
                                            response.getData().isCanUse());
                                    MyApplication.putValueByKey("authentication_status",
                                            response.getData().getCertificationStatus());
                                    MyApplication
                                            .putValueByKey("authentication_status_data",
                                                    response.getData().toString());
                                    mView.setCertificationEntry(
                                            response.getData().getCertificationStatus());
                                }
                            }
                        });
    }

    /**
     * Called only from getUserInfo, after "mobile" has been stored; the mobile is appended as the
     * last path segment of the URL.
     */
    private void getPartnerInfoByPhone() {

        String mobile = MyApplication.getValueByKey("mobile", "");

        String url = Constants.GET_PARTNER_IN_BY_PHONE + "/" + mobile;
        com.quarator.okhttputils.OkHttpManager
                .getAsyn(url, new com.quarator.okhttputils.OkHttpManager.ResultCallback<PartnerInfoByPhoneBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(PartnerInfoByPhoneBean response) {
                        // Code "0" with data shows the partner view with the copartner id. Code
                        // "0" without data hides it. Any other reply also hides it and, when a
                        // response object exists, shows its message as a toast.
                        if (response != null && response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                mView.showPartnerView(response.getData().getCopartnerId());
                            } else {
                                mView.hidePartnerView();
                            }
                        } else {
                            mView.hidePartnerView();
                            if (response != null) {
                                ToastUtils.showShort(response.getMessage());
                            }

                        }
                    }
                });
    }


}
