/*
 * Builds the personal-center screen: a header with avatar, name and counters, a five-slot order
 * strip, two icon grids and a distribution-commission panel. Most taps open a web page built from
 * MyApplication.H5URL plus a path; a few open native screens by name through JumpUtils.
 * PersonalPresenter fetches the account data and calls back through the PersonalInfoView methods,
 * which write the results into the views. onResume picks the state: logged out, it resets every
 * view to placeholders itself; logged in, it asks the presenter to reload. ordersDatas is shared
 * by initOrders, which fills it, and setOrderSummary, which writes badge counts into it.
 */
package com.main.bbc.personalCenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseFragment;
import com.quarator.base.MyApplication;
import com.quarator.bean.CommissionBean;
import com.quarator.eventbus.EventMessage;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.CircleImageView;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.AccountBean;
import com.main.bbc.bean.GrowthDetailBean;
import com.main.bbc.bean.MyOrderEntity;
import com.main.bbc.bean.PersonAccountBean;
import com.main.bbc.bean.PersonDetailBean;
import com.main.bbc.bean.PersonalCommonBean;
import com.main.bbc.bean.UserDetailBean;
import com.main.bbc.utils.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the header and distribution views and as the view side of
 * PersonalPresenter, so each callback below only updates widgets and holds no other state.
 */
public class PersonalNewFragment extends BaseFragment implements View.OnClickListener, PersonalInfoView {
    private CircleImageView mImgPersonalHead;
    private ImageView mImgPersonalSetting;
    private ImageView mImgPersonalMessage;
    private TextView mTvMsg;
    private TextView mTvPersonalCoupon;
    private TextView tv_personal_coupon2;
    private TextView mTvPersonalIntegral;
    private TextView tv_personal_integral2;
    private TextView mTvPersonalMoreOrder;
    private RecyclerView rv_orders;
    /**
     * Kept as a field, unlike the two grid adapters, because setOrderSummary must call
     * notifyDataSetChanged on it after the counts change.
     */
    private PersonalCommonAdapter mOrdersAdapter;
    /**
     * Holds the five order entries in display order; each entry's click id is the key that both
     * the click switch and setOrderSummary use to find it.
     */
    private List<PersonalCommonBean> ordersDatas = new ArrayList<>();
    private RecyclerView rv_common_function;
    private RecyclerView rv_special_function;
    private TextView mTvPersonalName;
    private TextView mPersonalCarfholder;
    private TextView mPersonalCarfholder2;
    private LinearLayout mPersonalEquityCard;
    private TextView mPersonalMember;
    private TextView mPersonalPart;
    private LinearLayout mCarfholderLayout;
    private LinearLayout mLlPersonalCommission;
    private TextView mTvPersonalCommission;
    private TextView mCommissionMountTv;
    private TextView mCommissionMountTv1;
    private RelativeLayout mClCommission;
    private LinearLayout mLlSigned;
    private TextView tv_growth_value;
    private LinearLayout mInviteDistributionLL;
    private LinearLayout mIncomeDetailsLl;
    private LinearLayout mRecommendsProductLl;
    private ImageView mRecommendsProductImg;
    private ImageView mIncomeImg;
    private ImageView mReportCenterImg;
    private View view_personal_commission;
    /**
     * Created in initPresenter with this fragment as its view; doBusiness and onResume call
     * getUserInfo on it, so it must exist before either runs.
     */
    PersonalPresenter mPresenter;
    private LinearLayout mDistributionCenter;
    private ImageView mDistributionCenterImageRight;
    private LinearLayout mLLCommissionTrue;
    private TextView mTotalCommission;
    private LinearLayout mLlAppleDistributor;
    private TextView mTvAppleDistributor;
    private TextView mTvApplyMsgToast;

    @Override
    public void initPresenter() {
        // The presenter reports back through the PersonalInfoView methods of this fragment, such
        // as initUserInfo, setAccount and isDistributor.
        mPresenter = new PersonalPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_personal_new;
    }


    /**
     * Caches every widget and routes taps on them to onClick; the distribution panel starts in the
     * "not a distributor" state until isDistributor says otherwise.
     */
    @Override
    public void initView(View view) {
        mImgPersonalHead = view.findViewById(R.id.img_personal_head);
        mImgPersonalHead.setOnClickListener(this);
        mTvPersonalName = view.findViewById(R.id.tv_personal_name);
        mTvPersonalName.setOnClickListener(this);
        tv_growth_value = view.findViewById(R.id.tv_growth_value);
        tv_growth_value.setOnClickListener(this);
        mImgPersonalSetting = view.findViewById(R.id.img_personal_setting);
        mImgPersonalSetting.setOnClickListener(this);
        mImgPersonalMessage = view.findViewById(R.id.img_personal_message);
        mImgPersonalMessage.setOnClickListener(this);
        // Looked up with the R class of the com.quarator.pay module rather than this app's R;
        // setMessageNum later shows or hides this badge.
        mTvMsg = view.findViewById(com.quarator.pay.R.id.tv_msg);

        mLlSigned = view.findViewById(R.id.ll_signed);
        mLlSigned.setOnClickListener(this);

        mTvPersonalCoupon = view.findViewById(R.id.tv_personal_coupon);
        tv_personal_coupon2 = view.findViewById(R.id.tv_personal_coupon2);
        // Both the number and its label open the coupon list, so each is wired to the same case in
        // onClick.
        tv_personal_coupon2.setOnClickListener(this);
        mTvPersonalCoupon.setOnClickListener(this);
        mTvPersonalIntegral = view.findViewById(R.id.tv_personal_integral);
        tv_personal_integral2 = view.findViewById(R.id.tv_personal_integral2);
        tv_personal_integral2.setOnClickListener(this);
        mTvPersonalIntegral.setOnClickListener(this);
        mTvPersonalMoreOrder = view.findViewById(R.id.tv_personal_more_order);
        mTvPersonalMoreOrder.setOnClickListener(this);
        mLlPersonalCommission = view.findViewById(R.id.ll_personal_commission);
        mTvPersonalCommission = view.findViewById(R.id.tv_personal_commission);
        mTvPersonalCommission.setOnClickListener(this);
        mCommissionMountTv1 = view.findViewById(R.id.commission_mount_tv);
        mCommissionMountTv1.setOnClickListener(this);

        rv_orders = view.findViewById(R.id.rv_orders);

        rv_common_function = view.findViewById(R.id.rv_common_function);

        rv_special_function = view.findViewById(R.id.rv_special_function);


        mPersonalCarfholder = view.findViewById(R.id.tv_personal_carfholder);
        mPersonalCarfholder2 = view.findViewById(R.id.tv_personal_carfholder2);
        mCarfholderLayout = view.findViewById(R.id.ll_personal_carfholder);
        mCarfholderLayout.setOnClickListener(this);
        mPersonalMember = view.findViewById(R.id.tv_personal_member);
        mPersonalPart = view.findViewById(R.id.tv_personal_part);
        mPersonalEquityCard = view.findViewById(R.id.ll_personal_equity_card);
        mPersonalEquityCard.setOnClickListener(this);

        view_personal_commission = view.findViewById(R.id.view_personal_commission);

        mInviteDistributionLL = view.findViewById(R.id.distribution_invite_friends);
        mInviteDistributionLL.setOnClickListener(this);
        mIncomeDetailsLl = view.findViewById(R.id.distribution_income_detail);
        mIncomeDetailsLl.setOnClickListener(this);
        mRecommendsProductLl = view.findViewById(R.id.recommend_produts);
        mRecommendsProductLl.setOnClickListener(this);
        mDistributionCenter = view.findViewById(R.id.distribution_center);
        mDistributionCenter.setOnClickListener(this);
        mDistributionCenterImageRight = view.findViewById(R.id.arrow_right);
        // The arrow and the commission block stay hidden until isDistributor reports a
        // distributor; onResume hides them again on logout.
        mDistributionCenterImageRight.setVisibility(View.GONE);
        mLLCommissionTrue = view.findViewById(R.id.commission_true_ll);
        mLLCommissionTrue.setVisibility(View.GONE);
        mTotalCommission = view.findViewById(R.id.total_commission);
        //未成为分销商初始状态
        mLlAppleDistributor = view.findViewById(R.id.not_distributor_ll);
        mLlAppleDistributor.setVisibility(View.VISIBLE);
        mTvAppleDistributor = view.findViewById(R.id.apply_for_distributor);
        mTvAppleDistributor.setOnClickListener(this);
        mTvApplyMsgToast = view.findViewById(R.id.apply_for_distributor_msg);


        // The three grids are built only after their RecyclerViews are found above, since each
        // init method sets a layout manager and adapter on them.
        initOrders();
        initCommonFunction();
        initSpecialFunction();

    }

    /**
     * Clears first, so running this again rebuilds the same five entries instead of appending a
     * second set. Each entry starts with a count of 0, and its last argument is the click id
     * handed back to the listener.
     */
    private void initOrders() {
        ordersDatas.clear();
        ordersDatas.add(new PersonalCommonBean(R.drawable.pending_payment, getResources().getString(R.string.pending_payment), 0, R.id.personal_pending_payment));
        ordersDatas.add(new PersonalCommonBean(R.drawable.shipped, getResources().getString(R.string.be_delivered), 0, R.id.personal_shipped));
        ordersDatas.add(new PersonalCommonBean(R.drawable.received, getResources().getString(R.string.pending_receipt), 0, R.id.personal_received));
        ordersDatas.add(new PersonalCommonBean(R.drawable.evaluated, getResources().getString(com.quarator.R.string.comment), 0, R.id.personal_evaluated));
        // The refund entry is filled from the isAfter field in setOrderSummary, not from an
        // un-prefixed one like the other four.
        ordersDatas.add(new PersonalCommonBean(R.drawable.refund, getResources().getString(R.string.refund_after_sale), 0, R.id.personal_refund));


        mOrdersAdapter = new PersonalCommonAdapter(ordersDatas);
        // Five columns for the five entries, so the strip fits on one row.
        rv_orders.setLayoutManager(new MyGridLayoutManager(getActivity(), 5));
        rv_orders.setAdapter(mOrdersAdapter);
        // Unlike onClick, this listener does not check login state; the web pages are opened
        // whether or not the user is logged in.
        mOrdersAdapter.setMyOnClickListener(new PersonalCommonAdapter.MyOnClickListener() {
            @Override
            public void OnClick(int clickId) {
                switch (clickId) {
                    case R.id.personal_evaluated://评价--全部订单待评价订单

                        // Each order tab opens the same order page and differs only in its t query
                        // value; the after-sale tab uses a separate list page instead.
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=1070");
                        break;
                    case R.id.personal_pending_payment://待付款
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=1010");
                        break;
                    case R.id.personal_received://待收货
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=1060");

                        break;
                    case R.id.personal_refund://退换货--售后列表
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/aftersale-list.html");

                        break;
                    case R.id.personal_shipped://待发货
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=1050");


                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * The adapter here is local because these six entries carry no counts and are never refreshed
     * after setup.
     */
    private void initCommonFunction() {
        List<PersonalCommonBean> commonDatas = new ArrayList<>();
        commonDatas.add(new PersonalCommonBean(R.drawable.personal_location, getResources().getString(R.string.shipping_address), 0, R.id.personal_location));
        commonDatas.add(new PersonalCommonBean(R.drawable.advice, getResources().getString(R.string.consultation), 0, R.id.personal_advice));
        commonDatas.add(new PersonalCommonBean(R.drawable.collection, getResources().getString(com.quarator.R.string.collection), 0, R.id.personal_collection));
        commonDatas.add(new PersonalCommonBean(R.drawable.evaluation, getResources().getString(R.string.my_evaluation), 0, R.id.personal_evaluation));
        commonDatas.add(new PersonalCommonBean(R.drawable.footmark, getResources().getString(R.string.footprint), 0, R.id.personal_footmark));
        commonDatas.add(new PersonalCommonBean(R.drawable.questions_and_answers, getResources().getString(R.string.question_answer), 0, R.id.personal_qes_and_aws));

        PersonalCommonAdapter mCommonAdapter = new PersonalCommonAdapter(commonDatas);
        // Six entries in four columns give two rows, four on the first and two on the second.
        rv_common_function.setLayoutManager(new MyGridLayoutManager(getActivity(), 4));
        rv_common_function.setAdapter(mCommonAdapter);
        // Each case maps one grid entry's click id to its web page; an id with no case falls to
        // default and does nothing.
        mCommonAdapter.setMyOnClickListener(new PersonalCommonAdapter.MyOnClickListener() {
            @Override
            public void OnClick(int clickId) {
                switch (clickId) {
                    case R.id.personal_location://收货地址
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/address-manage.html");
                        break;
                    case R.id.personal_advice://咨询
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-consult.html");

                        break;
                    case R.id.personal_collection://收藏
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/collect.html");

                        break;
                    case R.id.personal_qes_and_aws://问答
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-answer.html");
                        break;
                    case R.id.personal_footmark://足迹
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/footprint.html");
                        break;
                    case R.id.personal_evaluation://评论
                        JumpUtils.linkJump(MyApplication.H5URL + "/evaluate/evaluate.html");
                        break;
                    case R.id.personal_special_interest:
                        JumpUtils.linkJump(MyApplication.H5URL + "/membership-equity/vip-card-area.html");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Eight entries in four columns give two full rows of four.
     */
    private void initSpecialFunction() {
        List<PersonalCommonBean> specialDatas = new ArrayList<>();
        specialDatas.add(new PersonalCommonBean(R.drawable.bargaining_list, getResources().getString(R.string.bargain_list), 0, R.id.personal_bargaining_list));
        specialDatas.add(new PersonalCommonBean(R.drawable.regiment, getResources().getString(R.string.group), 0, R.id.personal_regiment));
        specialDatas.add(new PersonalCommonBean(R.drawable.lucky_draw, getResources().getString(R.string.lucky_draw), 0, R.id.personal_lucky_draw));
        specialDatas.add(new PersonalCommonBean(R.drawable.coupon_code, getResources().getString(R.string.my_coupon_code), 0, R.id.personal_coupon_code));
        specialDatas.add(new PersonalCommonBean(R.drawable.trial_center, getResources().getString(R.string.trial_center), 0, R.id.personal_trial_center));
        specialDatas.add(new PersonalCommonBean(R.drawable.bg_lagel, getResources().getString(R.string.rights_interests), 0, R.id.personal_special_interest));
        specialDatas.add(new PersonalCommonBean(R.drawable.lipinka_pic, getResources().getString(R.string.my_gift_g_card), 0, R.id.personal_my_gift_card));
        specialDatas.add(new PersonalCommonBean(R.drawable.tihuoka_pic, getResources().getString(R.string.my_delivery_card), 0, R.id.personal_my_delivery_card));

        PersonalCommonAdapter mSpecialDatasAdapter = new PersonalCommonAdapter(specialDatas);
        rv_special_function.setLayoutManager(new MyGridLayoutManager(getActivity(), 4));
        rv_special_function.setAdapter(mSpecialDatasAdapter);
        // Like the common grid, this listener skips the login check that onClick performs and goes
        // straight to the page.
        mSpecialDatasAdapter.setMyOnClickListener(new PersonalCommonAdapter.MyOnClickListener() {
            @Override
            public void OnClick(int clickId) {
                switch (clickId) {
                    case R.id.personal_bargaining_list:
                        JumpUtils.linkJump(MyApplication.H5URL + "/cut/my-bargain.html");
                        break;
                    case R.id.personal_regiment:
                        JumpUtils.linkJump(MyApplication.H5URL + "/group/my-group.html");
                        break;
                    case R.id.personal_lucky_draw:
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-awards.html");
                        break;
                    case R.id.personal_coupon_code:
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-proCode.html");
                        break;
                    case R.id.personal_trial_center:
                        JumpUtils.linkJump(MyApplication.H5URL + "/trial/trial-center.html");
                        break;
                    case R.id.personal_my_gift_card://我的礼品卡
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-giftCard.html");
                        break;
                    case R.id.personal_my_delivery_card://我的提货卡
                        JumpUtils.linkJump(MyApplication.H5URL + "/my/my-pickupCard.html");
                        break;

                    default:
                        break;
                }

            }
        });
    }

    /**
     * Loads the user data and draws the message badge from the count already held by
     * MyApplication, without waiting for an event.
     */
    @Override
    public void doBusiness(Context mContext) {
        mPresenter.getUserInfo();
        //消息数
        setMessageNum(MyApplication.getMesageCount(), mTvMsg);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged out, every number is replaced by "- -" or 0.00 and the distribution panel is put
        // back to its apply state, so nothing from a previous session stays on screen.
        if (!MyApplication.getIsLogin()) {
            mImgPersonalHead.setImageDrawable(ContextCompat.getDrawable(getContext(), com.quarator.R.drawable.member_code_head_default));
            mTvPersonalName.setText(getResources().getString(R.string.log_in_register));

            tv_growth_value.setVisibility(View.GONE);

            mTvPersonalCoupon.setText("- -");
            mTvPersonalIntegral.setText("- -");
            mPersonalCarfholder.setText("- -");
            mTvPersonalCommission.setText("- -");

            mLlSigned.setVisibility(View.GONE);

            // Fills both level labels with the generic member text; the empty second argument is
            // the level name.
            setUserLevelDetail(getResources().getString(com.quarator.R.string.com_vip), "");
            //消息数
            mTvMsg.setVisibility(View.GONE);
            //分销中心
            mDistributionCenterImageRight.setVisibility(View.GONE);
            mLLCommissionTrue.setVisibility(View.GONE);
            mLlAppleDistributor.setVisibility(View.VISIBLE);
            mTotalCommission.setText("0.00");
            mTvApplyMsgToast.setText(getString(R.string.login_can_get_commission));
            mTvAppleDistributor.setText(getString(R.string.login_now));
            // Passes an entity with a freshly created DataEntity, so setOrderSummary runs its
            // usual path and each order badge takes whatever values that new data object holds.
            setOrderSummary(new MyOrderEntity(new MyOrderEntity.DataEntity()));
        } else {

            // Logged in, the presenter reloads the data and its callbacks overwrite the views, so
            // any placeholders set during a logged-out pass get replaced.
            mPresenter.getUserInfo();
            //消息数
            setMessageNum(MyApplication.getMesageCount(), mTvMsg);
            // Only the prompt texts are set here; which distribution panel is visible is left to
            // isDistributor once the presenter reports.
            mTvApplyMsgToast.setText(getString(R.string.not_distribution_partner));
            mTvAppleDistributor.setText(getString(R.string.immediately));


        }
    }


    /**
     * Shows the badge only for a positive count, and caps the text: 7 shows "7", 150 shows the
     * othermore string, while 0 or a negative count hides it. The parameter shadows the field of
     * the same name.
     */
    private void setMessageNum(int messageCount, TextView mTvMsg) {
        if (messageCount > 0) {
            if (messageCount > 99) {
                mTvMsg.setText(com.quarator.pay.R.string.othermore);
            } else {
                mTvMsg.setText(messageCount + "");
            }
            mTvMsg.setVisibility(View.VISIBLE);
        } else {
            mTvMsg.setVisibility(View.GONE);
        }

    }

    /**
     * Receives EventBus posts; only flag 1004 is handled, by redrawing the badge from
     * MyApplication's stored count, and any other flag is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        switch (event.flag) {
            // message count changed
            case 1004:
                setMessageNum(MyApplication.getMesageCount(), mTvMsg);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Any tap while logged out opens the login screen and returns before the switch, which is
        // why the logged-out apply button can read "login now".
        if (!MyApplication.getIsLogin()) {
            JumpUtils.ToActivity("login");
            return;
        }
        // Several ids share one case when a value and its label should open the same page, as with
        // commission, coupon and integral.
        switch (v.getId()) {
            case R.id.tv_personal_commission:
            case R.id.commission_mount_tv:
                JumpUtils.linkJump(MyApplication.H5URL + "/distribution/my-income.html");
                break;
            // The avatar and the name both open the native profile screen by name rather than a
            // web page.
            case R.id.img_personal_head:
            case R.id.tv_personal_name:
                JumpUtils.ToActivity("personal_info");
                break;
            case R.id.tv_growth_value:
                JumpUtils.linkJump(MyApplication.H5URL + "/my/growth-record.html");

                break;
            case R.id.img_personal_setting:
                JumpUtils.linkJump(MyApplication.H5URL + "/setting/setting.html?from=home");

                break;
            case R.id.img_personal_message:
                JumpUtils.linkJump(MyApplication.H5URL + "/message/message-center.html");

                break;
            case R.id.ll_signed:
                JumpUtils.linkJump(MyApplication.H5URL + "/community/my-signIn.html");
                break;
            case R.id.tv_personal_coupon:
            case R.id.tv_personal_coupon2:
                JumpUtils.linkJump(MyApplication.H5URL + "/my/coupons-list.html");

                break;
            case R.id.tv_personal_integral:
            case R.id.tv_personal_integral2:
                JumpUtils.linkJump(MyApplication.H5URL + "/my/integral.html");

                break;
            case R.id.ll_personal_carfholder:
                JumpUtils.linkJump(MyApplication.H5URL + "/membership-equity/card-bag.html");
                break;
            case R.id.tv_personal_more_order:
                JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html");
                break;

            case R.id.ll_personal_equity_card:
                JumpUtils.linkJump(MyApplication.H5URL + "/membership-equity/vip-level.html");
                break;
            case R.id.distribution_invite_friends:
                JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/invitation/index.html");
                break;
            case R.id.distribution_income_detail:
                JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/income/index.html");
                break;
            case R.id.recommend_produts:
                JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/promotion-product/index.html");
                break;
            case R.id.distribution_center:
                JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/index.html");
                break;
            case R.id.apply_for_distributor:
                JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/apply/index.html");
                break;
            // Any id that reaches here was given this listener but has no case, so the user just
            // gets a short toast.
            default:
                ToastUtils.showShort(getString(com.quarator.R.string.waite_code));
                break;

        }

    }


    /**
     * An empty picture URL leaves the current avatar in place, which is the default picture
     * onResume set for logged-out users.
     */
    @Override
    public void initUserInfo(UserDetailBean.DataBean.UserInfoBean userInfo) {
        if (!TextUtils.isEmpty(userInfo.getHeadPicUrl())) {
            GlideUtil.display(getContext(), userInfo.getHeadPicUrl()).into(mImgPersonalHead);
        }
        // Only a null nickname falls back to the phone number: "Hi,Anna" for a set nickname, "Hi,"
        // plus the mobile for a null one, while an empty nickname shows just "Hi,".
        mTvPersonalName.setText(userInfo.getNickname() == null ? "Hi," + userInfo.getMobile() : "Hi," + userInfo.getNickname());
        // The sign-in entry is hidden while logged out and comes back once user info arrives.
        mLlSigned.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAccount(AccountBean accountBean) {
        // Concatenating with "" turns the numeric counts into text, so a coupon count of 3 shows
        // as "3".
        mTvPersonalCoupon.setText(accountBean.getData().getUsableCouponNum() + "");
        mTvPersonalIntegral.setText(accountBean.getData().getPointBalance() + "");
    }

    @Override
    public void setPersonAccount(PersonAccountBean personAccountBean) {
        // The total income is shown as returned, with no formatting; yesterday's amount gets the
        // currency string appended.
        mTvPersonalCommission.setText(
                personAccountBean.getData().getTotalIncomeAmt()
        );
        mCommissionMountTv.setText(personAccountBean.getData().getYesTodayTotalIncomeAmt() + getResources().getString(com.quarator.R.string.dollars));
    }

    @Override
    public void setGrowthDetail(GrowthDetailBean growthDetailBean) {
        // Appends the balance directly to the growth-value label, so a balance of 120 shows as the
        // label text followed by 120.
        tv_growth_value.setText(getResources().getString(R.string.growth_value) + growthDetailBean.getData().getBalanceAmount());
    }

    /**
     * Left empty; the data passed here does not change any view.
     */
    @Override
    public void setGrowthDetailInfo(PersonDetailBean.PersonDetailBeanData personDetailBeanData) {

    }

    /**
     * Walks the five entries and picks each count by click id: with unPay 2 and unReceive 1, the
     * pending-payment badge becomes 2, the to-receive badge 1, and the others take their own
     * fields.
     */
    @Override
    public void setOrderSummary(MyOrderEntity myOrderEntity) {
        for (int i = 0; i < ordersDatas.size(); i++) {
            switch (ordersDatas.get(i).getClickId()) {
                case R.id.personal_evaluated://评价--全部订单待评价订单
                    ordersDatas.get(i).setNum(myOrderEntity.data.unEvaluate);
                    break;
                case R.id.personal_pending_payment://待付款
                    ordersDatas.get(i).setNum(myOrderEntity.data.unPay);
                    break;
                case R.id.personal_received://待收货
                    ordersDatas.get(i).setNum(myOrderEntity.data.unReceive);
                    break;
                case R.id.personal_refund:
                    ordersDatas.get(i).setNum(myOrderEntity.data.isAfter);
                    break;
                case R.id.personal_shipped:
                    ordersDatas.get(i).setNum(myOrderEntity.data.unDelivery);
                    break;
                default:
                    break;
            }
        }
        // One full refresh after the loop redraws all five badges at once instead of notifying
        // each position.
        mOrdersAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the personal commission row and its divider and hides the separate commission block.
     */
    @Override
    public void showCommissionView() {
        //个人中心佣金

        mLlPersonalCommission.setVisibility(View.VISIBLE);
        view_personal_commission.setVisibility(View.VISIBLE);
        mClCommission.setVisibility(View.GONE);
    }

    /**
     * Left empty, so partner data never changes the screen.
     */
    @Override
    public void showPartnerView(String partnerId) {


    }

    /**
     * Also empty; hiding the partner view has no effect here.
     */
    @Override
    public void hidePartnerView() {


    }

    @Override
    public void setUserInterestsCardNum(int cardNum) {
        // The "" prefix turns the count into text, so 4 cards shows as "4".
        mPersonalCarfholder.setText("" + cardNum);
    }

    @Override
    public void setCertificationEntry(int realNameAuditStatus) {

    }

    @Override
    public void setUserLevelDetail(String levelUpPrompt, String userLevelName) {
        // Both labels receive levelUpPrompt; the level-name argument is not written to any view.
        mPersonalMember.setText(levelUpPrompt);
        mPersonalPart.setText(levelUpPrompt);
    }

    @Override
    public void isDistributor(CommissionBean commissionBean) {
        // The flag decides which of the two distribution panels is visible, and the arrow into the
        // distribution center appears only for a distributor.
        if (commissionBean.data.isCommission) {
            //已是分销商
            mLlAppleDistributor.setVisibility(View.GONE);
            mLLCommissionTrue.setVisibility(View.VISIBLE);
            mDistributionCenterImageRight.setVisibility(View.VISIBLE);
            // The same balance, passed through UiUtils.getDoubleForDouble, goes into both the
            // header commission field and the panel total.
            mTvPersonalCommission.setText(UiUtils.getDoubleForDouble(commissionBean.data.balanceAmount));
            mTotalCommission.setText(UiUtils.getDoubleForDouble(commissionBean.data.balanceAmount));
        } else {
            //未成为分销商
            mLlAppleDistributor.setVisibility(View.VISIBLE);
            mLLCommissionTrue.setVisibility(View.GONE);
            mDistributionCenterImageRight.setVisibility(View.GONE);
            // For a non-distributor only the header value is reset to "0"; the panel total keeps
            // its text, which onResume sets to 0.00 on logout.
            mTvPersonalCommission.setText("0");
        }
    }

    @Override
    public void isSwitcherGiftCard(int isUse) {

    }

    @Override
    public void isSwitcherAgent(int isUse) {


    }

}
