/*
 * Builds the personal-center tab. On view creation it wires click listeners, fills four icon grids
 * (orders, common functions, special functions, partner tools) from PersonalCommonBean lists, and
 * starts PersonalPresenter requests. The presenter's results are written into the screen by the
 * PersonalInfoView callbacks further down, which set texts, counts and visibility. onResume either
 * resets every user field to a logged-out state or fetches user info again. Most taps first check
 * MyApplication.getIsLogin() and send guests to login; the rest open native screens via
 * JumpUtils.ToActivity or web pages built on MyApplication.H5URL or parentUrl. An EventBus
 * subscription keeps the unread-message badge in step with the stored message count.
 */
package com.main.bbc.kotlin

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarator.base.BaseHomeFragment
import com.quarator.base.MyApplication
import com.quarator.base.Operation
import com.quarator.bean.CommissionBean
import com.quarator.eventbus.EventMessage
import com.quarator.utils.GlideUtil
import com.quarator.utils.JumpUtils
import com.quarator.utils.ToastUtils
import com.quarator.utils.UiUtils
import com.quarator.utils.statusbar.StatusBarUtil
import com.elrazo.supplychain.R
import com.main.bbc.bean.AccountBean
import com.main.bbc.bean.GrowthDetailBean
import com.main.bbc.bean.MyOrderEntity
import com.main.bbc.bean.PersonAccountBean
import com.main.bbc.bean.PersonDetailBean
import com.main.bbc.bean.PersonalCommonBean
import com.main.bbc.bean.UserDetailBean
import com.main.bbc.personalCenter.PersonalCommonAdapter
import com.main.bbc.personalCenter.PersonalInfoView
import com.main.bbc.personalCenter.PersonalPresenter
import com.main.bbc.utils.MeiQiaServicesUtils
import com.main.bbc.utils.MyGridLayoutManager
import kotlinx.android.synthetic.main.fragment_personal_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.net.URLEncoder

/**
 * Serves as its own click listener for the header and summary views and as the PersonalInfoView
 * handed to PersonalPresenter. Every callback writes straight into the synthetic view properties
 * of fragment_personal_new, so callbacks must arrive while the view exists.
 */
class PersonalFragmentKT : BaseHomeFragment(), PersonalInfoView, View.OnClickListener {

    /**
     * Holds the last switch value passed to isSwitcherGiftCard, where 1 means the two card tiles
     * were appended to specialDates.
     */
    private var isSwitchGiftCard: Int = 0
    /**
     * Built on first access, which happens in doBusiness from onViewCreated. It is constructed
     * with this fragment as its view, so its callbacks land in the override methods below.
     */
    private val mPresenter: PersonalPresenter by lazy { getPresenter() }
    /**
     * Field rather than local because setOrderSummary refreshes it after writing counts into
     * ordersDates.
     */
    private var mOrdersAdapter: PersonalCommonAdapter? = null
    /**
     * Backing list for the order grid. setOrderSummary mutates these same bean objects in place,
     * so the list must be the one the adapter was built with.
     */
    private val ordersDates = ArrayList<PersonalCommonBean>()
    /**
     * Field so isSwitcherGiftCard can notify it after appending tiles. It is non-null once
     * initSpecialFunction has run.
     */
    private var mSpecialDatesAdapter: PersonalCommonAdapter? = null
    /**
     * Starts with two tiles from initSpecialFunction and may grow by two in isSwitcherGiftCard.
     */
    private val specialDates = ArrayList<PersonalCommonBean>()
    /**
     * Stays empty until showPartnerView supplies an id. Partner grid taps read the value at tap
     * time, so a tap before that callback sends an empty id.
     */
    private var partnerId = ""

    override fun isPersonalPage(): Boolean {
        return true
    }

    /**
     * Binds a new presenter to this view; only the lazy mPresenter delegate calls it.
     */
    private fun getPresenter(): PersonalPresenter {
        return PersonalPresenter(this)
    }

    override fun initPresenter() {

    }

    /**
     * onCreateView inflates this layout, so it also decides which synthetic view properties exist.
     */
    override fun bindLayout(): Int {
        return R.layout.fragment_personal_new
    }

    /**
     * Inflates without attaching to the container, as a fragment must, and hands the root to the
     * base class through setmContextView before returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(bindLayout(), container, false)
        setmContextView(rootView)
        return rootView
    }

    /**
     * Order matters: status-bar padding and initView need the inflated views, and grids and
     * adapters are built before doBusiness starts presenter requests. That way callbacks such as
     * setOrderSummary and isSwitcherGiftCard find ordersDates, specialDates and their adapters
     * ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setPaddingSmart(activity, myRe)
        initView(view)
        mBaseOperation = Operation(activity)
        initFailed()
        initPresenter()
        doBusiness(activity)
    }

    /**
     * Every tappable header and summary view routes to onClick. The distribution-related blocks
     * start hidden; some are revealed later by isSwitcherAgent or isDistributor.
     */
    override fun initView(view: View) {
        img_personal_head.setOnClickListener(this)
        tv_personal_name.setOnClickListener(this)
        tv_personal_login.setOnClickListener(this)
        tv_personal_register.setOnClickListener(this)
        tv_growth_value.setOnClickListener(this)
        img_personal_setting.setOnClickListener(this)
        img_personal_message.setOnClickListener(this)
        ll_signed.setOnClickListener(this)
        tv_personal_coupon.setOnClickListener(this)
        tv_personal_coupon2.setOnClickListener(this)
        tv_personal_integral2.setOnClickListener(this)
        tv_personal_integral.setOnClickListener(this)
        tv_personal_more_order.setOnClickListener(this)
        tv_personal_commission.setOnClickListener(this)
        commission_mount_tv1.setOnClickListener(this)
        ll_personal_carfholder.setOnClickListener(this)
        ll_personal_equitycard.setOnClickListener(this)
        framment_personal_invite_distribution_ll.setOnClickListener(this)
        framment_personal_income_details_ll.setOnClickListener(this)
        framment_personal_recommends_product_ll.setOnClickListener(this)
        tv_certification_status.setOnClickListener(this)
        fragment_personal_new_to_distribution_center.setOnClickListener(this)
        fragment_personal_new_to_distribution_center_image_right.visibility = View.GONE
        fragment_personal_is_distribution_true.visibility = View.GONE
        fragment_personal_ll_for_apple_distributor.visibility = View.GONE
        fragment_personal_apple_distributor.setOnClickListener(this)
        initOrders()
        initCommonFunction()
        initSpecialFunction()
        initPartnerFunction()
    }

    /**
     * Clearing first keeps a repeated call from duplicating tiles. Each bean carries icon, label,
     * a count starting at 0, and a click id that the adapter passes back to the listener.
     * setOrderSummary later fills the counts by matching click ids, not positions.
     */
    private fun initOrders() {
        ordersDates.clear()
        ordersDates.add(PersonalCommonBean(R.drawable.pending_payment, resources.getString(R.string.pending_payment), 0, R.id.personal_pending_payment))
        ordersDates.add(PersonalCommonBean(R.drawable.shipped, resources.getString(R.string.be_delivered), 0, R.id.personal_shipped))
        ordersDates.add(PersonalCommonBean(R.drawable.received, resources.getString(R.string.pending_receipt), 0, R.id.personal_received))
        ordersDates.add(PersonalCommonBean(R.drawable.refund, resources.getString(R.string.for_a_refund), 0, R.id.personal_refund))
        mOrdersAdapter = PersonalCommonAdapter(ordersDates)
        rv_orders.layoutManager = MyGridLayoutManager(activity, 4)
        rv_orders.adapter = mOrdersAdapter
        // Logged-out taps go to the login screen and stop there; only logged-in taps reach the id
        // mapping.
        mOrdersAdapter!!.setMyOnClickListener {
            if (!MyApplication.getIsLogin()) {
                JumpUtils.ToActivity("login")
                return@setMyOnClickListener
            }
            // The first three tiles open the same order-list page and differ only in the t query
            // value. The refund tile opens the after-sale list instead.
            when (it) {
                R.id.personal_pending_payment -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=" + 1010)
                R.id.personal_shipped -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=" + 1050)
                R.id.personal_received -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html?t=" + 1060)
                R.id.personal_refund -> JumpUtils.linkJump(MyApplication.H5URL + "/my/aftersale-list.html")
            }
        }
    }

    /**
     * Partner grid with a local list and adapter, since nothing updates these tiles later. Unlike
     * the other grids, its listener has no login check.
     */
    private fun initPartnerFunction() {
        val partnerDates = ArrayList<PersonalCommonBean>()
        partnerDates.add(PersonalCommonBean(R.drawable.icon_partner_invitation, resources.getString(R.string.txt_new_partners_yq), 0, R.id.personal_partners_invitation))
        partnerDates.add(PersonalCommonBean(R.drawable.icon_partner_recommendation, resources.getString(R.string.txt_partners_tjhh), 0, R.id.personal_partners_recommend))
        partnerDates.add(PersonalCommonBean(R.drawable.icon_partners_tx, resources.getString(R.string.txt_partners_jsc), 0, R.id.personal_partners_cockpit))
        partnerDates.add(PersonalCommonBean(R.drawable.icon_jiashicang, resources.getString(R.string.txt_partners_tx), 0, R.id.personal_partners_withdrawal))
        val mPartnerAdapter = PersonalCommonAdapter(partnerDates)
        rv_partner_list.layoutManager = MyGridLayoutManager(activity, 4)
        rv_partner_list.adapter = mPartnerAdapter
        mPartnerAdapter.setMyOnClickListener {
            when (it) {
                // The invitation screen receives partnerId in a bundle under "partnerID". The
                // three web targets receive it as a partnerId query parameter through
                // ToWebActivity, each with its own fixed title string.
                R.id.personal_partners_invitation -> {
                    val bundlesInvitation = Bundle()
                    bundlesInvitation.putString("partnerID", partnerId)
                    JumpUtils.ToActivity("personalPartner", bundlesInvitation)
                }
                R.id.personal_partners_recommend-> {
                    JumpUtils.ToWebActivity(MyApplication.parentUrl + "/agent/indexNoFilter/accurateRecommend#/?partnerId=$partnerId", 5, -1, "\u63a8\u8350\u597d\u8d27")
                }

                R.id.personal_partners_cockpit-> {
                    JumpUtils.ToWebActivity(MyApplication.parentUrl + "/agent/indexNoFilter/hhrProceedsPageHL#/partnerCockpitIndex/in?partnerId=$partnerId", 5, -1, "\u9a7e\u9a76\u8231")
                }

                R.id.personal_partners_withdrawal-> {
                    JumpUtils.ToWebActivity(MyApplication.parentUrl + "/crm/web/crmApp/crmApp.html#/myPerformance?partnerId=$partnerId", 5, -1, "\u63d0\u73b0")
                }

            }
        }
    }

    /**
     * Common-function grid built from a local list and adapter, since nothing outside this method
     * changes these tiles. Like the order grid, guests are sent to login before any id is matched.
     */
    private fun initCommonFunction() {
        val commonDates = ArrayList<PersonalCommonBean>()
        commonDates.add(PersonalCommonBean(R.drawable.personal_location, resources.getString(R.string.shipping_address), 0, R.id.personal_location))
        commonDates.add(PersonalCommonBean(R.drawable.collection, resources.getString(com.quarator.R.string.collection), 0, R.id.personal_collection))
        commonDates.add(PersonalCommonBean(R.drawable.evaluation, resources.getString(R.string.my_evaluation), 0, R.id.personal_evaluation))
        commonDates.add(PersonalCommonBean(R.drawable.footmark, resources.getString(R.string.footprint), 0, R.id.personal_footmark))
        commonDates.add(PersonalCommonBean(R.drawable.icon_customer_service, resources.getString(R.string.customer_s), 0, R.id.personal_my_customer))
        commonDates.add(PersonalCommonBean(R.drawable.icon_personal_partner, resources.getString(R.string.txt_personal_partner), 0, R.id.personal_partner))
        commonDates.add(PersonalCommonBean(R.drawable.icon_personal_withdrawal, resources.getString(R.string.txt_topersonal_to_withdrawal), 0, R.id.personal_to_withdrawal))
        commonDates.add(PersonalCommonBean(R.drawable.icon_personal_mynopaylist, resources.getString(R.string.txt_topersonal_nopaypage), 0, R.id.personal_to_nopaylist))
        // This tile and the next use literal labels rather than string resources.
        commonDates.add(PersonalCommonBean(R.drawable.add_order, "\u5f53\u65e5\u52a0\u5355", 0, R.id.personal_add_order))
        commonDates.add(
                PersonalCommonBean(R.drawable.sjfn, "\u767e\u95ee\u767e\u7b54", 0, R.id.personal_merchant_power))

        val mCommonAdapter = PersonalCommonAdapter(commonDates)
        rv_common_function.layoutManager = MyGridLayoutManager(activity, 4)
        rv_common_function.adapter = mCommonAdapter
        mCommonAdapter.setMyOnClickListener {
            if (!MyApplication.getIsLogin()) {
                JumpUtils.ToActivity("login")
                return@setMyOnClickListener
            }
            when (it) {
                R.id.personal_location -> JumpUtils.ToActivity("address_manager")
                R.id.personal_collection -> JumpUtils.linkJump(MyApplication.H5URL + "/my/collect.html")
                R.id.personal_evaluation -> JumpUtils.linkJump(MyApplication.H5URL + "/evaluate/evaluate.html")
                R.id.personal_footmark -> JumpUtils.linkJump(MyApplication.H5URL + "/my/footprint.html")
                R.id.personal_qes_and_aws -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-answer.html")
                // Customer service opens through startCustomerService rather than a page jump.
                R.id.personal_my_customer ->
                    startCustomerService()
                // Builds the partner sign-up URL from the stored bc_userId and nickname. The
                // nickname is URL-encoded as UTF-8 so spaces or non-ASCII characters survive as a
                // query value; the user id is inserted as stored.
                R.id.personal_partner -> JumpUtils.ToWebActivity("${MyApplication.parentUrl}/agent/indexNoFilter/hhrBecomePartnerPage?hlPersonId=${MyApplication.getValueByKey("bc_userId", "")}&inviterName=${URLEncoder.encode(MyApplication.getValueByKey("nickname", ""), "UTF-8")}&fromPlatform=App", 5, -1, "\u5408\u4f19\u4eba")
                R.id.personal_to_withdrawal -> JumpUtils.ToActivity("personalWithdrawal")
                // The stored token travels as the ut query parameter of the admin H5 page.
                R.id.personal_to_nopaylist -> JumpUtils.linkJump(MyApplication.THIRD_H5URL_ADMIN + "/crm-h5/#/orderManagement/mineCoping?ut=${MyApplication.getValueByKey("token", "")}")
                R.id.personal_add_order -> {
                    JumpUtils.linkJump(MyApplication.H5URL + "/club-h5/#/pages/addSingle/chooseOrder?ut=${MyApplication.getString("token", "")}")
                }
                R.id.personal_merchant_power -> {
                    JumpUtils.ToActivity("PERSONAL_MERCHANT_POWER")
                }
                R.id.personal_special_interest -> JumpUtils.linkJump(MyApplication.H5URL + "/membership-equity/vip-card-area.html")
            }
        }
    }

    /**
     * Hands the stored token, together with this fragment's context, to the customer-service
     * helper, which performs the rest of the launch.
     */
    private fun startCustomerService() {
        MeiQiaServicesUtils.setCustomizedId(MyApplication.getValueByKey("token", ""), context)

    }

    /**
     * Starts the special grid with two tiles. The list and adapter are fields because
     * isSwitcherGiftCard may append two more and refresh this same adapter.
     */
    private fun initSpecialFunction() {
        specialDates.clear()
        specialDates.add(PersonalCommonBean(R.drawable.regiment, resources.getString(R.string.group), 0, R.id.personal_regiment))
        specialDates.add(PersonalCommonBean(R.drawable.lucky_draw, resources.getString(R.string.lucky_draw), 0, R.id.personal_lucky_draw))
        mSpecialDatesAdapter = PersonalCommonAdapter(specialDates)
        rv_special_function.layoutManager = MyGridLayoutManager(activity, 4)
        rv_special_function.adapter = mSpecialDatesAdapter
        mSpecialDatesAdapter!!.setMyOnClickListener {
            if (!MyApplication.getIsLogin()) {
                JumpUtils.ToActivity("login")
                return@setMyOnClickListener
            }
            when (it) {
                R.id.personal_coupon_code -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-proCode.html")
                R.id.personal_regiment -> JumpUtils.linkJump(MyApplication.H5URL + "/group/my-group.html")
                R.id.personal_lucky_draw -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-awards.html")
                R.id.personal_trial_center -> JumpUtils.linkJump(MyApplication.H5URL + "/trial/trial-center.html")
                R.id.personal_my_gift_card -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-giftCard.html")
                R.id.personal_my_delivery_card -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-pickupCard.html")
                R.id.personal_bargaining_list -> JumpUtils.linkJump(MyApplication.H5URL + "/cut/my-bargain.html")
            }
        }
    }

    /**
     * Registers with EventBus only when not yet registered, since greenrobot EventBus throws on a
     * second registration of the same subscriber. It then requests user info, shows the badge from
     * the cached count, and requests the agent and gift-card switches.
     */
    override fun doBusiness(mContext: Context?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mPresenter.getUserInfo()
        setMessageNum(MyApplication.getMesageCount())
        mPresenter.getAgentSwitcherBoolean()
        mPresenter.getgiftCardSwitcherBoolean()
    }

    /**
     * Badge rule: zero or negative hides the badge, 1 to 99 shows the number, and anything above
     * 99 shows the othermore string. For example, 5 shows "5" and 100 shows the overflow text.
     */
    private fun setMessageNum(number: Int) {
        if (number > 0) {
            if (number > 99)
                tv_msg.text = resources.getString(com.quarator.pay.R.string.othermore)
            else
                tv_msg.text = number.toString()
            tv_msg.visibility = View.VISIBLE
        } else {
            tv_msg.visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the tab. When logged out, every user-specific field is reset to
     * placeholders, the badge, sign-in and partner areas are hidden, and setOrderSummary receives
     * an empty MyOrderEntity so the order counts reset. When logged in, user info is fetched again
     * and the badge recomputed, so changes made on other screens appear here.
     */
    override fun onResume() {
        super.onResume()
        if (!MyApplication.getIsLogin()) {
            // context is non-null here because onResume only runs while the fragment is attached.
            img_personal_head.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.blue_member_code_head_default))
            tv_personal_part.visibility = View.GONE
            tv_growth_value.visibility = View.GONE
            tv_personal_member.text = ""
            tv_personal_part.text = ""
            tv_personal_coupon.text = "- -"
            tv_personal_integral.text = "- -"
            tv_personal_carfholder.text = "- -"
            tv_personal_commission.text = "- -"
            ll_signed.visibility = View.GONE
            ll_personal_commission.visibility = View.GONE
            ll_signed.visibility = View.GONE
            tv_msg.visibility = View.GONE
            tv_personal_name.text = ""
            ll_login_register.visibility = View.VISIBLE
            fragment_personal_new_to_distribution_center_image_right.visibility = View.GONE
            fragment_personal_is_distribution_true.visibility = View.GONE
            fragment_personal_ll_for_apple_distributor.visibility = View.GONE
            fragment_personal_total_commission_tv.text = "0"
            fragment_personal_new_msg_toast.text = getString(R.string.not_distribution_partner)
            fragment_personal_apple_distributor.text = getString(R.string.immediately)
            setOrderSummary(MyOrderEntity(MyOrderEntity.DataEntity()))
            tv_certification_status.visibility = View.GONE
            rl_show_partner.visibility = View.GONE
        } else {
            mPresenter.getUserInfo()
            tv_growth_value.visibility = View.VISIBLE
            ll_login_register.visibility = View.GONE
            setMessageNum(MyApplication.getMesageCount())
            fragment_personal_new_msg_toast.text = getString(R.string.not_distribution_partner)
            fragment_personal_apple_distributor.text = getString(R.string.immediately)
        }
    }

    /**
     * Unregisters when the view goes away, because the subscriber writes to views. The
     * isRegistered guard makes the repeat in onDestroy a no-op when this has already run.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only flag 1004 is handled. The badge is redrawn from the count stored in MyApplication, not
     * from data carried by the event.
     */
    @Subscribe
    fun onEventMainThread(event: EventMessage) {
        if (event.flag == 1004) {
            setMessageNum(MyApplication.getMesageCount())
        }
    }

    /**
     * Guests can only reach login or register: the register view has its own target and every
     * other view falls back to login. For logged-in users, each listed view id maps to a page, and
     * any unlisted id shows a short toast.
     */
    override fun onClick(v: View?) {
        if (!MyApplication.getIsLogin()) {
            when (v!!.id) {
                R.id.tv_personal_login -> JumpUtils.ToActivity("login")
                R.id.tv_personal_register -> JumpUtils.ToActivity("register_first")
                else -> JumpUtils.ToActivity("login")
            }
            return
        }
        when (v!!.id) {
            // The avatar and the name share one target, as do each pair of coupon, integral and
            // commission views below.
            R.id.img_personal_head, R.id.tv_personal_name -> JumpUtils.linkJump(MyApplication.H5URL + "/setting/personal.html")
            R.id.tv_personal_coupon, R.id.tv_personal_coupon2 -> JumpUtils.linkJump(MyApplication.H5URL + "/my/coupons-list.html")
            R.id.tv_personal_integral, R.id.tv_personal_integral2 -> JumpUtils.linkJump(MyApplication.H5URL + "/my/integral.html")
            R.id.tv_growth_value -> JumpUtils.linkJump(MyApplication.H5URL + "/my/growth-record.html")
            R.id.tv_personal_more_order -> JumpUtils.linkJump(MyApplication.H5URL + "/my/my-order.html")
            R.id.img_personal_message -> JumpUtils.linkJump(MyApplication.H5URL + "/message/message-center.html")
            R.id.tv_certification_status -> {
                jumpToCertification()
            }
            R.id.ll_signed -> JumpUtils.linkJump(MyApplication.H5URL + "/community/my-signIn.html")
            R.id.img_personal_setting -> JumpUtils.linkJump(MyApplication.H5URL + "/setting/setting.html?from=home")
            R.id.ll_personal_equitycard -> JumpUtils.linkJump(MyApplication.H5URL + "/membership-equity/vip-level.html")
            R.id.ll_personal_carfholder -> JumpUtils.linkJump(MyApplication.H5URL + "/membership-equity/card-bag.html")
            R.id.commission_mount_tv1, R.id.tv_personal_commission -> JumpUtils.linkJump(MyApplication.H5URL + "/distribution/my-income.html")
            R.id.fragment_personal_new_to_distribution_center -> JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/index.html")
            R.id.fragment_personal_apple_distributor -> JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/apply/index.html")
            R.id.framment_personal_invite_distribution_ll -> JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/invitation/index.html")
            R.id.framment_personal_income_details_ll -> JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/income/index.html")
            R.id.framment_personal_recommends_product_ll -> JumpUtils.linkJump(MyApplication.H5URL + "/distribution-center/promotion-product/index.html")
            else -> ToastUtils.showShort(getString(com.quarator.R.string.waite_code))
        }
    }

    /**
     * Opens the certification screen with pageType 1 in its bundle.
     */
    private fun jumpToCertification() {
        val bundle = Bundle()
        bundle.putInt("pageType", 1)
        JumpUtils.ToActivity("certifiction_info", bundle)
    }

    /**
     * A null bean changes nothing. The two nickname checks are exclusive, so exactly one greeting
     * is set: the mobile number when nickname is null, otherwise the nickname. The avatar is
     * loaded only when headPicUrl is non-null, so the image already shown stays otherwise.
     */
    override fun initUserInfo(data: UserDetailBean.DataBean.UserInfoBean?) {
        if (data != null) {
            if (data.nickname == null) {
                tv_personal_name.text = "Hi, " + data.mobile
            }
            val nickName = data.nickname
            if (nickName != null) {
                tv_personal_name.text = "Hi,$nickName"
            }
            ll_signed.visibility = View.VISIBLE
            if (data.headPicUrl != null) {
                GlideUtil.display(context, data.headPicUrl).into(img_personal_head)
            }
        }
    }

    /**
     * Only the value 1 shows the commission row, its divider and the arrow on the distribution
     * entry; any other value hides them. Both branches hide the apply-for-distributor block and
     * the distribution-center entry.
     */
    override fun isSwitcherAgent(ishow: Int) {
        if (ishow == 1) {
            fragment_personal_ll_for_apple_distributor.visibility = View.GONE
            fragment_personal_new_to_distribution_center_image_right.visibility = View.VISIBLE
            ll_personal_commission.visibility = View.VISIBLE
            view_personal_commission.visibility = View.VISIBLE
            fragment_personal_new_to_distribution_center.visibility = View.GONE
        } else {
            fragment_personal_ll_for_apple_distributor.visibility = View.GONE
            fragment_personal_new_to_distribution_center_image_right.visibility = View.GONE
            ll_personal_commission.visibility = View.GONE
            view_personal_commission.visibility = View.GONE
            fragment_personal_new_to_distribution_center.visibility = View.GONE
        }
    }

    /**
     * A null account leaves the previous texts, such as the placeholders set in onResume.
     * Prefixing "" turns the numeric fields into strings.
     */
    override fun setAccount(account: AccountBean?) {
        if (account != null) {
            tv_personal_coupon.text = "" + account.data.usableCouponNum
            tv_personal_integral.text = "" + account.data.pointBalance
        }
    }

    /**
     * Requires a non-null bean, since the !! throws otherwise; the total income is shown as given.
     */
    override fun setPersonAccount(personAccount: PersonAccountBean?) {
        tv_personal_commission.text = personAccount!!.data.totalIncomeAmt
    }

    /**
     * The text is the growth_value label followed directly by balanceAmount. For example, a
     * balance of 120 is appended right after the label.
     */
    override fun setGrowthDetail(growthDetail: GrowthDetailBean?) {
        tv_growth_value.text = resources.getString(R.string.growth_value) + growthDetail!!.data.balanceAmount
    }

    /**
     * Walks ordersDates and writes each tile's count from the field matching its click id, so tile
     * order does not matter. For example, unPay 3 puts 3 on the pending-payment tile. orderEntity
     * is only dereferenced when a bean matches. The ?. skips the refresh if initOrders has not
     * created the adapter.
     */
    override fun setOrderSummary(orderEntity: MyOrderEntity?) {
        for (i in 0 until ordersDates.size) {
            when (ordersDates[i].clickId) {
                R.id.personal_pending_payment -> ordersDates[i].num = orderEntity!!.data.unPay
                R.id.personal_received -> ordersDates[i].num = orderEntity!!.data.unReceive
                R.id.personal_evaluated -> ordersDates[i].num = orderEntity!!.data.unEvaluate
                R.id.personal_shipped -> ordersDates[i].num = orderEntity!!.data.unDelivery
                R.id.personal_refund -> ordersDates[i].num = orderEntity!!.data.isAfter
            }
        }
        mOrdersAdapter?.notifyDataSetChanged()
    }

    /**
     * Reveals the commission row and divider; nothing in this method hides them again.
     */
    override fun showCommissionView() {
        ll_personal_commission.visibility = View.VISIBLE
        view_personal_commission.visibility = View.VISIBLE
    }

    /**
     * Shows the interests card count in the card-holder summary.
     */
    override fun setUserInterestsCardNum(cardNum: Int) {
        tv_personal_carfholder.text = cardNum.toString()
    }

    override fun setUserLevelDetail(userLevel: String?, growthValue: String?) {
        tv_personal_member.text = userLevel.toString()
    }

    /**
     * Counts as a distributor only when data.isCommission is exactly true; a null bean, null data
     * or false all take the else branch. In the true branch, balanceAmount is formatted by
     * UiUtils.getDoubleForDouble for both the commission summary and the total commission text.
     */
    override fun isDistributor(commissionBean: CommissionBean?) {
        if (commissionBean?.data?.isCommission == true) {
            fragment_personal_ll_for_apple_distributor.visibility = View.GONE
            fragment_personal_is_distribution_true.visibility = View.VISIBLE
            fragment_personal_new_to_distribution_center_image_right.visibility = View.VISIBLE
            tv_personal_commission.text = UiUtils.getDoubleForDouble(commissionBean.data.balanceAmount)
            fragment_personal_total_commission_tv.text = UiUtils.getDoubleForDouble(commissionBean.data.balanceAmount)
        } else {
            fragment_personal_ll_for_apple_distributor.visibility = View.GONE
            fragment_personal_is_distribution_true.visibility = View.GONE
            fragment_personal_new_to_distribution_center_image_right.visibility = View.GONE
            tv_personal_commission.text = "0"
        }
    }

    /**
     * Only the value 1 appends the gift-card and delivery-card tiles and refreshes the special
     * grid; other values leave the grid as it is. mSpecialDatesAdapter must already exist, which
     * initView guarantees before doBusiness runs.
     */
    override fun isSwitcherGiftCard(ishow: Int) {
        isSwitchGiftCard = ishow
        if (ishow == 1) {
            specialDates.add(PersonalCommonBean(R.drawable.lipinka_pic, resources.getString(R.string.my_gift_g_card), 0, R.id.personal_my_gift_card))
            specialDates.add(PersonalCommonBean(R.drawable.tihuoka_pic, resources.getString(R.string.my_delivery_card), 0, R.id.personal_my_delivery_card))
            mSpecialDatesAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Requires non-null data. The growth text is updated only when growthAccountInfo is present,
     * otherwise the previous text stays.
     */
    override fun setGrowthDetailInfo(data: PersonDetailBean.PersonDetailBeanData?) {
        if (data!!.growthAccountInfo != null) {
            tv_growth_value.text = resources.getString(R.string.growth_value) + data.growthAccountInfo.balanceAmount
        }
    }

    /**
     * The entry is made visible first, so the else branch is the only path that hides it. Statuses
     * 1, 2 and 3 each show a fixed label; any other value hides the entry.
     */
    override fun setCertificationEntry(certificationStatus: Int) {
        tv_certification_status.visibility = View.VISIBLE
        if (certificationStatus == 1) {
            tv_certification_status.text = "\u5f85\u5ba1\u6838"
        } else if (certificationStatus == 2) {
            tv_certification_status.text = "\u5ba1\u6838\u901a\u8fc7"
        } else if (certificationStatus == 3) {
            tv_certification_status.text = "\u5ba1\u6838\u4e0d\u901a\u8fc7"
        } else {
            tv_certification_status.visibility = View.GONE
        }

    }

    /**
     * Shows the partner area and stores the id that partner-grid taps send.
     */
    override fun showPartnerView(partnerIds: String) {
        rl_show_partner.visibility = View.VISIBLE
        partnerId = partnerIds
    }

    /**
     * Only hides the area; partnerId keeps its last value.
     */
    override fun hidePartnerView() {
        rl_show_partner.visibility = View.GONE
    }


}
