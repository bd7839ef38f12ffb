/*
 * Hosts an X5 WebView that shows the app's H5 pages and connects them to native screens and device
 * features. doBusiness configures the WebView and installs a WebViewClient that sorts every
 * navigation URL. http pages on the current or H5 host load in place, some URLs become native
 * routes, foreign hosts open in the browser, and custom-scheme URLs trigger actions such as locale
 * switch, logout, photo picking or sharing. Page commands arrive over EventBus as JsEventMessage,
 * filtered by tag, and are handled partly on an io thread and then on the main thread. Replies go
 * back through web_show.execJs. loadUrl, titleList and needRefresh carry state between these
 * paths, and setUserAgent rebuilds the session-bearing user agent whenever login or locale may
 * have changed.
 */
package com.main.bbc.kotlin

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alibaba.mobileim.channel.event.IWxCallback
import com.alibaba.mobileim.conversation.YWConversation
import com.alibaba.mobileim.conversation.YWMessage
import com.alibaba.wxlib.util.NetworkUtil
import com.quarator.AliServicePolicy
import com.quarator.Constants
import com.quarator.QiYuServicePolicy
import com.quarator.ServiceManager
import com.quarator.base.BaseActivity
import com.quarator.base.MyApplication
import com.quarator.data.EventbusMessage
import com.quarator.eventbus.EventMessage
import com.quarator.eventbus.JsEventMessage
import com.quarator.receiver.AlarmReceiver
import com.quarator.receiver.NotifyUtils
import com.quarator.receiver.RemmindReceiver
import com.quarator.retrofit.subscribers.ApiSubscriber
import com.quarator.retrofit.subscribers.SubscriberListener
import com.quarator.utils.BitmapUtil
import com.quarator.utils.FileUtils
import com.quarator.utils.GsonUtils
import com.quarator.utils.ImageUpload
import com.quarator.utils.JumpUtils
import com.quarator.utils.LocaleUtils
import com.quarator.utils.LocationManager
import com.quarator.utils.PermissionUtils
import com.quarator.utils.StringUtils
import com.quarator.utils.ToastUtils
import com.quarator.webactivity.JavaToH5Api
import com.quarator.webactivity.UrlBean
import com.google.gson.Gson
import com.elrazo.supplychain.R
import com.readystatesoftware.systembartint.SystemBarTintManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_web_kt.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

import share.ShareBean

open class WebActivityKT : BaseActivity() {
    /**
     * Controls the reload in resume: onActivityResult clears it after a photo pick so returning
     * from the picker keeps the page as it is; resume then sets it back to true, so only that one
     * resume is skipped.
     */
    private var needRefresh: Boolean = true
    /**
     * Captured in doBusiness; setUserAgent does nothing until it is set, so user-agent updates
     * sent before doBusiness are lost.
     */
    private var webSetting: WebSettings? = null
    /**
     * Address reloaded by pull-to-refresh, loadAgain and the refresh events. It is updated
     * whenever a link is loaded in place, and its host decides which http links stay inside the
     * WebView. Back handling also checks it for the group and pay-success pages.
     */
    private var loadUrl: String = ""
    /**
     * Last path segment of the finished page with its final five characters cut off; for a page
     * ending in "/article/42.html" this gives "42".
     */
    private var arcId = ""
    var isArcFlag = false
    private var isNeedCut: Int = 0
    private var title: String = ""
    /**
     * Set by the webViewBack command while loadUrl is a pay-success page; the next start of a
     * pay/pay.html page steps back once more and clears it, so the flag acts only once.
     */
    private var isBack: Boolean = false
    private var conversation: YWConversation? = null
    lateinit var msgList: List<YWMessage>
    /**
     * Identity hash of this activity, set in initView; JsEventMessage objects whose msgTag differs
     * are dropped, so each instance acts only on messages addressed to it.
     */
    private var tag: Int = 0

    /**
     * Values of the "showType" extra that pick the header layout in doBusiness; the default of -1
     * matches none of them and leaves the layout's header unchanged.
     */
    private val SEARCH_TITLE = 1
    private val CONTENT_TITLE = 2
    private val PIC_TITLE = 3
    private val NO_TITLE = 4
    private val CROP_PICTURE = 101
    /**
     * Request code shared by openPhotos and getCamera; onActivityResult only uploads results
     * carrying this code.
     */
    private val PICK_PHOTO = 100

    private var titleRes: Int = 0
    /**
     * Each distinct page URL is added once, after it finishes loading.
     */
    private val urls = ArrayList<String>()
    /**
     * Original user agent of the WebView, saved before any change, so setUserAgent always appends
     * to this base instead of stacking a new JSON block on each call.
     */
    private var userAgentString = ""

    private var locationManager: LocationManager? = null

    internal var tintManager: SystemBarTintManager? = null

    private var showType: Int = 0
    /**
     * Set when a refresh event carries an h5Url; from then on any page start whose URL lacks
     * "order-detail.html" finishes the activity.
     */
    private var backAndFinish = false
    /**
     * Intent extra "help": 2 hides the menu button, 1 changes how arcId is cut out of finished
     * URLs.
     */
    private var help = 0
    /**
     * Stack of page titles: onReceivedTitle pushes one per report, and each back step pops one and
     * shows the new top in tv_title.
     */
    var titleList: MutableList<String>? = ArrayList()
    /**
     * Set once a page has finished loading; until then resume does not call pageShow.
     */
    private var loadFinish = false

    override fun initPresenter() {}

    override fun bindLayout(): Int {
        return R.layout.activity_web_kt
    }

    /**
     * Sets up the status bar, takes the EventBus tag and registers with EventBus; destroy
     * unregisters. Without a network connection the failure view appears at once, and loadAgain
     * retries the load.
     */
    override fun initView(view: View?) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true)
        }
        tintManager = SystemBarTintManager(this)
        tintManager!!.setStatusBarTintEnabled(true)
        tintManager!!.setNavigationBarTintEnabled(true)
        tintManager!!.setTintColor(Color.parseColor("#FFFFFF"))
        // Must be assigned before any JsEventMessage arrives, because the subscriber compares
        // msgTag against it.
        tag = hashCode()
        EventBus.getDefault().register(this)

        showTop(web_show)

        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            setFailedMargins(0, 0, 0, 0)
            showFailed(true, 1)
        }
    }

    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags as they
     * are. Assigning attributes back to the window is the step that applies the change.
     */
    private fun setTranslucentStatus(on: Boolean) {
        val win = window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * The header back button mirrors onBackPressed: it steps the WebView back and pops titleList.
     * It shows the new top title only if one is left, and closes the activity when there is no
     * history.
     */
    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.share).setOnClickListener {
            getShareInfo()
        }
        findViewById<RelativeLayout>(R.id.rl_big_back).setOnClickListener({
            if (web_show.canGoBack()) {
                web_show.goBack()
                titleList?.let {
                    if (it.size > 0) {
                        it.removeAt(it.size - 1)
                        if (tv_title != null && it.size > 0) {
                            tv_title.text = it.get(it.size - 1)
                        }
                    }
                }
            } else {
                finish()
            }
        })
        // Pull-to-refresh reloads loadUrl rather than the WebView's current entry; onPageFinished
        // stops the spinner.
        refresh.setOnRefreshListener {
            web_show.loadUrl(loadUrl)
        }
        // Pull-to-refresh starts disabled, so the listener above only fires if something enables
        // it.
        refresh.isEnabled = false
    }

    /**
     * Calls the page's own getShareInfo() and hands the returned value, which evaluateJavascript
     * delivers JSON-encoded, to sharePlatform. Below KitKat the share button does nothing.
     */
    private fun getShareInfo() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            web_show.evaluateJavascript("getShareInfo()", object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    JavaToH5Api.sharePlatform(getContext(), value)
                }
            })
        }
    }

    /**
     * Answers the page's getMessageInfo command. It does nothing while conversation is null and
     * asks the message loader for one message. On success the page callback receives the
     * conversation's unread count, not the loaded messages; on error the page gets no reply.
     */
    private fun getMessageInfo(callback: String) {
        conversation?.let {
            msgList = it.messageLoader.loadMessage(1, object : IWxCallback {
                override fun onSuccess(vararg result: Any?) {
                    val p = JsEventMessage()
                    p.callback = callback
                    p.params = it.unreadCount.toString()
                    web_show.execJs(p)
                }

                override fun onError(code: Int, info: String?) {
                }

                override fun onProgress(progress: Int) {
                }
            })
        }
    }

    /**
     * Order matters here. Extras are read first, then the settings are made, and the base user
     * agent is saved before setUserAgent changes it. After the clients and header are set, loadUrl
     * is resolved, the session user agent is applied, the start page loads and cookies are synced.
     */
    override fun doBusiness(mContext: Context) {
        showType = intent.getIntExtra("showType", -1)
        help = intent.getIntExtra("help", -1)

        webSetting = web_show.settings
        // Read before any change so userAgentString holds the WebView's untouched default.
        userAgentString = webSetting!!.userAgentString
        webSetting!!.allowFileAccess = true
        webSetting!!.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting!!.setSupportZoom(true)
        webSetting!!.builtInZoomControls = true
        webSetting!!.useWideViewPort = true
        webSetting!!.setSupportMultipleWindows(false)
        webSetting!!.setAppCacheEnabled(true)
        webSetting!!.domStorageEnabled = true
        webSetting!!.javaScriptEnabled = true

        webSetting!!.setGeolocationEnabled(true)
        // App cache, databases and geolocation data each get a private app directory created by
        // getDir if missing.
        webSetting!!.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        val dir = this.getDir("appcache", Context.MODE_PRIVATE)
        webSetting!!.setAppCachePath(dir.path)
        val dir2 = this.getDir("databases", Context.MODE_PRIVATE)
        webSetting!!.databasePath = dir2.path
        // 设置定位的数据库路径
        val dir3 = this.getDir("geolocation", Context.MODE_PRIVATE)
        webSetting!!.setGeolocationDatabasePath(dir3.path)

        webSetting!!.pluginState = WebSettings.PluginState.ON_DEMAND

        // With LOAD_NO_CACHE every load, including reloads from resume and events, goes to the
        // network.
        webSetting!!.cacheMode = WebSettings.LOAD_NO_CACHE

        // In shouldOverrideUrlLoading, returning true stops the WebView from loading the URL
        // itself. Branches that want the page shown call loadUrl themselves and store the URL in
        // loadUrl so later refreshes target it. Checks run in order on substrings, so the first
        // match wins. An http URL containing "login" anywhere is handled as a login link before
        // the host check is reached.
        web_show.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (MyApplication.isDebuggable()) {
                    Log.e("webView", "url: ${url!!}")
                }

                // Any URL starting with "tel" goes to the system through ACTION_VIEW, which opens
                // the dialer.
                if (url!!.startsWith("tel")) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    this@WebActivityKT.startActivity(intent)
                } else if (url.startsWith("http")) {
                    // http branch: known page paths map to native screens or in-place loads, and
                    // only URLs matching none of them reach the host check.
                    if (url.contains("/my/home.html")) {
                        JumpUtils.toHomeUserCenterPage()
                    } else if(url.contains("store/search.html")){
                        // Search pages open in a new web activity rather than replacing the
                        // current page.
                        JumpUtils.ToWebActivity(MyApplication.gainContext(),url)
                    }else if (url.contains("store/index.html")) {
                        // Store and cut pages replace the current page and become the new loadUrl.
                        loadUrl = url
                        web_show.loadUrl(loadUrl)
                        return false
                    } else if (url.contains("cut/index.html")) {
                        loadUrl = url
                        web_show.loadUrl(loadUrl)
                        return false
                    } else if (url.contains("login")) {
                        // When already logged in nothing happens, because the method falls through
                        // to return true and the link is not loaded.
                        if (!MyApplication.getIsLogin()) {//未登录登录
                            JumpUtils.ToActivity("login")
                            finish()
                        }
                    } else if (url.contains("addressManager")) {
                        JumpUtils.ToActivity("address_manager")
                    } else if (url.contains("d.eastmoney.cn")) {
                        // Opens the app-store listing of a fixed package through goToMarket.
                        goToMarket(mContext, "com.eastmoney.android.berlin")
                    } else if (url.contains(Constants.PRODUCT_DETAILS)) {
                        // The itemId query value is passed on as "sp_id" to the native product
                        // detail screen; a missing parameter passes null.
                        val itemId = Uri.parse(url).getQueryParameter("itemId")
                        val bundle = Bundle()
                        bundle.putString("sp_id", itemId)
                        JumpUtils.ToActivity("product_detail", bundle)
                    } else if (url.contains("/setting/setting.html")) {
                        // When logged in, the current page is reloaded instead of opening the
                        // settings URL; otherwise the login screen opens.
                        if (MyApplication.getIsLogin()) {
                            web_show.reload()
                            return false
                        }
                        JumpUtils.ToActivity("login")
                    } else if (Uri.parse(url).host !in listOf(Uri.parse(loadUrl).host, Uri.parse(MyApplication.H5URL).host)) {
                        // 站外链接交给浏览器：本页的 User-Agent 带着令牌、手机号和用户 id
                        this@WebActivityKT.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } else {
                        // Reached only for http links on the host of loadUrl or of H5URL; they
                        // load in place and become the new loadUrl.
                        loadUrl = url
                        web_show.loadUrl(loadUrl)
                        return false
                    }
                } else if (url.contains("zh_CN")) {
                    LocaleUtils.updateLocale(getContext(), LocaleUtils.LOCALE_CHINESE)
                    setUserAgent()
                    switchLanguage()
                } else if (url.contains("en_US")) {
                    LocaleUtils.updateLocale(getContext(), LocaleUtils.LOCALE_ENGLISH)
                    setUserAgent()
                    switchLanguage()
                } else if (url.contains("logout")) {    //退出登录
                    MyApplication.putValueByKey("token", "")
                    MyApplication.putValueByKey("loginState", false)
                    MyApplication.putValueByKey("bc_userId", "")
                    FileUtils.clearAllCache(getContext()!!)
                    finish()
                } else if (url.contains("logoff")) {
                    MyApplication.logout()
                    finish()
                    JumpUtils.toHomePage()
                } else if (url.contains("goback")) {    //回上一页
                    finish()
                } else if (url.contains("picchoose")) {   //选择图片
                    openPhotos(1)
                } else if (url.contains("://goMine")) {    //页面跳转
                    JumpUtils.toHomeUserCenterPage()
                } else if (url.contains("://home")) {    //页面跳转
                    JumpUtils.toHomePage()
                } else if (url.contains("://shoppingCart")) {    //页面跳转
                    JumpUtils.toHomeShopcartPage()
                } else if (url.contains("://category")) {    //页面跳转
                    JumpUtils.toHomeClassifyPage()
                } else if (url.contains("://addressManager")) {    //页面跳转
                    if (MyApplication.getIsLogin()) {
                        JumpUtils.ToActivity("address_manager")
                    } else {
                        JumpUtils.ToActivity("login")
                    }
                } else if (url.contains("share")) {   //分享
                    // Parses the link into a UrlBean and builds a ShareBean from it.
                    val urlBean = JumpUtils.getUrlBean(url)
                    share(urlBean)
                } else if (url.contains("addCartSuccess")) {  //加入购物车
                    // Flag 10 is also handled by this activity's own EventbusMessage subscriber,
                    // which reloads loadUrl, and by any other registered subscriber.
                    val msg = EventbusMessage()
                    msg.flag = 10
                    EventBus.getDefault().post(msg)
                } else if (url.contains("shoppingCar")) {  //购物车
                    JumpUtils.ToActivity("shopping_cart")
                } else if (url.contains("prodcf://pay") && url.contains("activityId")) {
                    val body = Uri.parse(url).getQueryParameter("body")//获取参数
                    try {
                        if (!TextUtils.isEmpty(body)) {
                            val jsonObject = JSONObject(body)
                            val bundle = Bundle()
                            val iterator = jsonObject.keys()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                val value = jsonObject.getString(key)
                                bundle.putString(key, value)
                            }
                            bundle.putBoolean("isHtml",true)
                            // 此处跳转到h5页面
                            Log.d(TAG, "initView: ===key"+bundle)
                            JumpUtils.ToWebActivity(mContext, MyApplication.H5URL+"/my/address-chose.html?scene=trail&mpId="+bundle.getString("mpId")+"&activityId="+bundle.getString("activityId"))
                            return true
                        }
                    }catch (e:Exception){
                    }
                } else {
                    // Any other URL goes to the native router. When it is a pay link opened from
                    // the pay page, the WebView also steps back one entry.
                    JumpUtils.ToActivity(url)
                    if (url.contains("://pay") && loadUrl.contains("pay/pay.html")) {
                        view!!.goBack()
                    }
                }

                return true
            }

            // Runs before every page load. backAndFinish closes the activity on any page other
            // than an order detail, and isBack skips back over the pay page once.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (backAndFinish && !url.contains("order-detail.html")) {
                    finish()
                }
                if (url.contains("pay/pay.html") && isBack){
                    view.goBack()
                    isBack = false
                }
                super.onPageStarted(view, url, favicon)
            }

            // Sends the resend message so a POST page being reloaded is submitted again without
            // asking the user.
            override fun onFormResubmission(view: WebView?, dontResend: Message, resend: Message?) {
                resend!!.sendToTarget()
                super.onFormResubmission(view, dontResend, resend)
            }

            // Hides the progress bar and picks the status-bar tint by page. It marks loading as
            // finished, stops the refresh spinner and records the URL. It also derives arcId: with
            // help other than 1, only "/article/" URLs set it, and ".../article/42.html" gives
            // "42". With help 1 every URL's last segment minus five characters is taken, and a
            // segment of five characters or fewer gives "".
            override fun onPageFinished(view: WebView?, url: String?) {
                if (progress.visibility == View.VISIBLE) {
                    progress.visibility = View.GONE
                }
                // Two pages use the status drawable from the pay module; all others get the
                // default colour.
                if (url!!.contains("/placeChannel/index.html")) {
                    tintManager!!.setStatusBarTintResource(com.quarator.pay.R.drawable.status)
                }else if (url.contains("/my/my-income.html")){
                    tintManager!!.setStatusBarTintResource(com.quarator.pay.R.drawable.status)
                } else {
                    setDefaultStatusBarColor()
                }

                super.onPageFinished(view, url)
                loadFinish = true
                refresh.isRefreshing = false
                if (!urls.contains(url)) {
                    urls.add(url)
                }
                if (help != 1) {
                    if (url.contains("/article/")) {
                        isArcFlag = true
                        arcId = url.substring(url.lastIndexOf("/") + 1, url.length - 5)
                    } else {
                        isArcFlag = false
                    }
                } else {
                    arcId = url.substringAfterLast("/").dropLast(5)
                }
            }

            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
                sslErrorHandler.cancel()// 证书校验失败时不继续加载
            }
        }

        web_show.webChromeClient = object : WebChromeClient() {
            // Shows the alert text as a toast, then leaves the result to the default handling.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                ToastUtils.showShort(message)
                return super.onJsAlert(view, url, message, result)
            }

            // Every reported title is pushed, empty ones included, but only a non-empty title
            // replaces the header text.
            override fun onReceivedTitle(view: WebView?, title: String) {
                titleList?.let {
                    it.add(title)
                    if (!StringUtils.isEmpty(title) && tv_title != null) {
                        tv_title.text = title
                        tv_title.visibility = View.VISIBLE
                    }
                }
                super.onReceivedTitle(view, title)
            }

            // At 100 the bar is hidden; any other value just updates its progress.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    progress.visibility = View.GONE
                } else {
                    progress.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }


        if (help == 2) {
            iv_menu_more.visibility = View.GONE
        }
        // Header layout by showType: search bar, text title from "titleContent", image title from
        // "titleRes", or no header at all.
        if (showType == SEARCH_TITLE) {
            findViewById<RelativeLayout>(R.id.rl_search).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
        } else if (showType == CONTENT_TITLE) {
            title = intent.getStringExtra("titleContent")
            tv_title.text = title
            findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
            tv_title.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_title).visibility = View.GONE
        } else if (showType == PIC_TITLE) {
            titleRes = intent.getIntExtra("titleRes", -1)
            findViewById<ImageView>(R.id.iv_title).setImageResource(titleRes)
            findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_title).visibility = View.VISIBLE
            tv_title.visibility = View.GONE
        } else if (showType == NO_TITLE) {
            findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
        }

        // The start address comes straight from "loadUrl" or, failing that, from a router URL.
        // That URL is decoded once and its "body" query value is parsed as JSON into a UrlBean
        // whose url field is used. Any failure along the way, such as a missing extra or bad JSON,
        // closes the activity before anything loads.
        if (intent.getStringExtra("loadUrl") != null) {
            loadUrl = intent.getStringExtra("loadUrl")
            if (MyApplication.isDebuggable()) {
                Log.i("csy", "loadUrl 1 = $loadUrl")
            }
        } else {
            var url = intent.getStringExtra("key_and_activity_router_url")
            try {
                url = URLDecoder.decode(url, "utf-8")
                val urlBody = Uri.parse(url).getQueryParameter("body")
                val urlBean = Gson().fromJson(urlBody, UrlBean::class.java)
                loadUrl = urlBean.url
            } catch (e: Exception) {
                finish()
                return
            }
        }
        // Applied before the first load so the first request already carries the session fields.
        setUserAgent()
        // Pages whose address contains "zhibo" need a login. Nickname, phone, URL-encoded avatar
        // and token are appended with "&", so they join an existing query string. If UTF-8
        // encoding throws, the same list is appended without the avatar.
        if (loadUrl.contains("zhibo")) {
            if (MyApplication.getValueByKey("loginState", false)) {
                findViewById<ImageView>(R.id.share).visibility = View.VISIBLE
                try {
                    loadUrl = loadUrl + "&nickname=" + MyApplication.getString("nickname", "") +
                            "&mobile=" + MyApplication.getString("loginPhone", "") +
                            "&avatar=" + URLEncoder.encode(MyApplication.getString("headPicUrl", ""), "UTF-8") +
                            "&ut=" + MyApplication.getString("token", "")
                } catch (e: UnsupportedEncodingException) {
                    loadUrl = loadUrl + "&nickname=" + MyApplication.getString("nickname", "") +
                            "&mobile=" + MyApplication.getString("loginPhone", "") +
                            "&ut=" + MyApplication.getString("token", "")
                    e.printStackTrace()
                }
            } else {
                // Not logged in: the login screen opens and this activity is asked to finish.
                JumpUtils.ToActivity("login")
                finish()
            }
        }
        web_show.loadUrl(loadUrl)
        // Cookies are synced after the load has been started.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }


    /**
     * Device models whose name contains either of the two listed words get a grey status bar;
     * every other model gets white.
     */
    private fun setDefaultStatusBarColor() {
        if (android.os.Build.MODEL.uppercase().contains("OPPO")
                || android.os.Build.MODEL.uppercase().contains("LENOVO")) {
            tintManager!!.setStatusBarTintColor(Color.parseColor("#B0B0B0"))
        } else {
            tintManager!!.setStatusBarTintColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Each return to the screen runs pageShow once a page has loaded, then reloads unless a photo
     * pick just ended. It also rebuilds the user agent so login or locale changes made elsewhere
     * reach later requests.
     */
    override fun resume() {
        if (loadFinish) {
            web_show.pageShow()
        }
        if (needRefresh) {
            web_show.reload()
        } else {
            needRefresh = true
        }
        setUserAgent()
    }

    /**
     * Pairs with the register call in initView and stops any location request started by
     * getLocation.
     */
    override fun destroy() {
        EventBus.getDefault().unregister(this)
        locationManager?.stopLocation()
    }

    /**
     * System back goes through WebView history first and pops the title stack to match; with no
     * history it leaves the activity.
     */
    override fun onBackPressed() {
        if (web_show.canGoBack()) {
            web_show.goBack()
            titleList?.let {
                if (it.size > 0) {
                    it.removeAt(it.size - 1)
                    if (tv_title != null && titleList != null) {
                        tv_title.text = it.get(it.size - 1)
                    }
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Requests storage and camera permission together; RxPermissions emits true only if all three
     * are granted. The picker then opens with camera shown, select mode 1 and up to num images,
     * and its result arrives in onActivityResult under PICK_PHOTO.
     */
    private fun openPhotos(num: Int) {
        val rxPermission = RxPermissions(this)
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        val bundle = Bundle()
                        bundle.putBoolean("is_show_camera", true)
                        bundle.putInt("select_mode", 1)
                        bundle.putInt("max_num", num)
                        JumpUtils.ToActivityFoResult("pic_choose", bundle, PICK_PHOTO, this@WebActivityKT)
                    } else {
                        ToastUtils.showShort("为了更好的使用体验，请开启相机和读取存储卡权限!")
                    }
                }
    }

    /**
     * Only a successful pick is handled, and only the first returned path is uploaded. needRefresh
     * is cleared even when the list is empty, so the following resume does not reload the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_PHOTO && Activity.RESULT_OK == resultCode) {
            val exist = data?.getStringArrayListExtra("picker_result")
            if (exist != null && exist.size > 0) {
                uploadingPhotos(exist.get(0)!!)
            }
            needRefresh = false
        }
    }

    /**
     * Compresses the chosen image, and stops with a toast if the compressed file is missing. The
     * file is sent as a base64 JPEG data URL to the upload endpoint. The server's reply is passed
     * to the page's uploadPhoto function, and the loading indicator is hidden on success, failure
     * and exceptions.
     */
    private fun uploadingPhotos(path: String?) {
        showLoading()
        val cutPicPath = BitmapUtil.compressImage(path)
        val file = File(cutPicPath!!)
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在")
            hideLoading()
            return
        }
        try {
            val url = MyApplication.BASE_URL + "/api/fileUpload/putStringWithForm.do"
            val imageBase64 = ImageUpload.encodeBase64File(file)
            val uploadImg = "data:image/jpeg;base64,$imageBase64"
            ImageUpload.uploadImgByOkHttp(url, uploadImg, object : ImageUpload.UploadListener {
                override fun onSuccess(result: String?) {
                    hideLoading()
                    val p = JsEventMessage()
                    p.function = "uploadPhoto"
                    p.params = result
                    web_show.execJs(p)
                }

                override fun onFailed(error: String?) {
                    hideLoading()
                    ToastUtils.showShort(error)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
        }
    }

    /**
     * Rebuilds the user agent from the saved base plus a JSON block of session values read at call
     * time: token, version, session and device ids, area code, locale, merchant ids, user id and
     * phone. The result looks like the base string followed by --[{...}]--. HashMap gives no key
     * order, so the order inside the JSON can vary.
     */
    fun setUserAgent() {
        val hashMap = HashMap<String, String>()
        hashMap.put("company", "company")
        hashMap.put("appName", "b2c")
        hashMap.put("platform", "android")
        hashMap.put("ut", MyApplication.getValueByKey("token", ""))
        hashMap.put("version", MyApplication.VERSION_NAME)
        hashMap.put("sessionId", MyApplication.getSessionId())
        hashMap.put("deviceId", MyApplication.getDeviceId_2())
        hashMap.put("areaCode", MyApplication.getValueByKey("areaCode", ""))
        hashMap.put("locale", if (LocaleUtils.isEN(getContext())) "en_US" else "zh_CN")
        hashMap.put("merchantIds", MyApplication.getValueByKey("merchantIds", ""))
        hashMap.put("userId",MyApplication.getString("bc_userId",""))
        hashMap.put("mobile",MyApplication.getString("loginPhone",""))
        val gson = Gson()
        if (webSetting != null) {
            webSetting!!.userAgentString = userAgentString + "--[" + gson.toJson(hashMap) + "]--"
        }
    }

    /**
     * Copies the link fields into a ShareBean: url becomes linkUrl, description becomes content,
     * pic becomes sharePicUrl, and the title is kept.
     */
    fun share(bean: UrlBean) {
        val shareBean = ShareBean()
        val data = ShareBean.Data()
        data.linkUrl = bean.url
        data.content = bean.description
        data.title = bean.title
        data.sharePicUrl = bean.pic
        shareBean.data = data
    }

    @Subscribe
    fun onEventMainThread(eventMessage: EventMessage) {
        if (eventMessage.flag == 1000) {
            setUserAgent()
            web_show.loadUrl(loadUrl)
        }
        if (eventMessage.flag == 1000 && !StringUtils.isEmpty(eventMessage.h5Url)) {
            backAndFinish = true;
            web_show.loadUrl(eventMessage.h5Url)
        }
    }

    /**
     * Flag 10 is posted by the addCartSuccess link and reloads the current page.
     */
    @Subscribe
    fun onEventMainThread(msg: EventbusMessage) {
        if (msg.flag == 10) {
            web_show.loadUrl(loadUrl)
        }
    }

    /**
     * Commands from the page for this activity only. The map step runs on an io thread and fills
     * results that need no UI: cache size, clearing cache, version name and third-party binding.
     * onNext then runs on the main thread and performs everything that touches views, activities
     * or alarms, replying through execJs where the page expects an answer.
     */
    @Subscribe
    fun onEventMainThread(jsMsg: JsEventMessage) {
        Log.e("sub", "JsEventMessage=" + GsonUtils.buildGson().toJson(jsMsg))
        if (jsMsg.msgTag != tag) return
        Observable.just(jsMsg)
                .map(object : Function<JsEventMessage, JsEventMessage> {
                    override fun apply(cmd: JsEventMessage): JsEventMessage {
                        when (cmd.function) {
                            "getCache" -> {
                                try {
                                    // The cache size replaces params; if reading it fails, params
                                    // keeps what the page sent.
                                    cmd.params = FileUtils.getTotalCacheSize(getContext()!!)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                            "clearCache" -> FileUtils.clearAllCache(getContext()!!)
                            "getVersionName" -> cmd.params = MyApplication.VERSION_NAME
                            "bindThirdPlatformQQ" -> {    //绑定第三方平台——QQ
                                JavaToH5Api.bindThird(getContext(), "bindThirdPlatformQQ")
                            }

                            "bindThirdPlatformWX" -> {    //绑定第三方平台——微信
                                JavaToH5Api.bindThird(getContext(), "bindThirdPlatformWX")
                            }
                        }
                        return cmd
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSubscriber(object : SubscriberListener<JsEventMessage>() {
                    // Dispatches on the command name. Names with no branch of their own, including
                    // getCache, clearCache and getVersionName, reach the last else. There params
                    // that are not JSON are sent back to the page unchanged.
                    override fun onNext(cmd: JsEventMessage) {
                        if (cmd.function == "useGiftCard") {
                            try {
                                // params must be JSON with a giftCardCode; the order confirmation
                                // screen opens with business type 111 and that code.
                                val jsonObject = JSONObject(cmd.params)
                                val bundle = Bundle()
                                bundle.putInt("businessType", 111)
                                bundle.putString("giftCardCode", jsonObject.getString("giftCardCode"))
                                JumpUtils.ToActivity("order_confirm", bundle)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (cmd.function == "share") { // 分享
                            // Params containing the text "platform" name a target platform and go
                            // to sharePlatform; others open the general share.
                            if (cmd.params.contains("platform")) {
                                JavaToH5Api.sharePlatform(getContext(), cmd.params)
                            } else {
                                JavaToH5Api.share(getContext(), cmd.params)
                            }
                        } else if (cmd.function == "getCamera" || cmd.function == "uploadPhoto") { //调起相机
                            // Both names open the picker; the chosen image returns through
                            // onActivityResult and uploadingPhotos, which calls the page's
                            // uploadPhoto with the server reply.
                            getCamera()
                        } else if (cmd.function == "getLocation") { // 获取定位
                            var callBack = cmd.callback
                            getLocation(callBack)
                        } else if (cmd.function == "pageRefresh") {
                            // Posted to EventBus rather than handled here, so every subscriber,
                            // this activity included, reloads.
                            val msg = EventMessage()
                            msg.flag = 1000
                            EventBus.getDefault().post(msg)
                        } else if (cmd.function == "webViewBack") { //返回
                            try {
                                // Empty params count as {}. forceBack 1 closes the activity.
                                // Otherwise the WebView steps back and pops titleList, except on a
                                // group index page, which closes instead. When there is no history
                                // the activity closes as well.
                                val param = if (TextUtils.isEmpty(cmd.params)) JSONObject() else JSONObject(cmd.params)
                                val isBack = param.optInt("forceBack")
                                if (isBack == 1) {
                                    finish()
                                } else {
                                    if (web_show.canGoBack()) {
                                        if (loadUrl.contains("group/index.html")) {
                                            finish()
                                        } else {
                                            if (loadUrl.contains("/pay-success.html")){
                                                // Marks that the page being left is pay-success, so
                                                // if the back step lands on pay/pay.html,
                                                // onPageStarted steps back once more.
                                                this@WebActivityKT.isBack = true
                                            }
                                            web_show.goBack()
                                            titleList?.let {
                                                if (it.size > 0) {
                                                    it.removeAt(it.size - 1)
                                                    if (tv_title != null && titleList != null) {
                                                        tv_title.text = it.get(it.size - 1)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        finish()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (cmd.function == "hiddenHead") {
                            try {
                                // isHidden 1 hides the whole header; any other value, or a missing
                                // key, calls showTitle.
                                val param = JSONObject(cmd.params)
                                val isBack = param.optInt("isHidden")
                                if (isBack == 1) {
                                    hideTitle()
                                } else {
                                    showTitle()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (cmd.function == "navigate") {
                            JavaToH5Api.navigate(mContext, cmd.params)
                        } else if (cmd.function == "getMessageInfo") {
                            var callBack = cmd.callback
                            getMessageInfo(callBack)
                        } else if (cmd.function == "cmsShare") {
                            JavaToH5Api.share(mContext, cmd.params)
                        } else if (cmd.function == "callcustomservice") {
                            // The stored "service_toggle" picks the customer-service policy: "0",
                            // which is also the default, uses AliServicePolicy, and any other
                            // value uses QiYuServicePolicy.
                            var isAli = MyApplication.getString("service_toggle", "0")
                            if (isAli == "0") {
                                ServiceManager().doPolicy(AliServicePolicy(), getContext())
                            } else {
                                ServiceManager().doPolicy(QiYuServicePolicy(), getContext())
                            }
                        } else if (cmd.function == "getAreaCode") { // 定位城市
                            // Replies with the stored area code, or "" if none is stored.
                            cmd.params = MyApplication.getValueByKey("areaCode", "")
                            web_show.execJs(cmd)
                        } else if (cmd.function == "setAlarm") {    //设置日程提醒
                            try {
                                // firetime is read as milliseconds: getTime turns it into local
                                // HH, mm and ss, and only hour and minute reach pendingNotify. A
                                // firetime at local 08:30:00 schedules 8 and 30. On success the
                                // command is echoed and alarm is stored as 1; any failure is
                                // dropped with no reply to the page.
                                val jsonObject = JSONObject(cmd.params)
                                val firetime = jsonObject.optLong("firetime")
                                val linkurl = jsonObject.optString("linkurl")
                                val firemessage = jsonObject.optString("firemessage")
                                NotifyUtils.pendingNotify(getContext(), AlarmReceiver::class.java, Integer.parseInt(getTime(firetime)[0]), Integer.parseInt(getTime(firetime)[1]), linkurl, firemessage)
                                web_show.execJs(cmd)
                                //如果设置通知成功 本地记录设置状态
                                MyApplication.putValueByKey("alarm", 1)
                            } catch (e: Exception) {
                            }

                        } else if (cmd.function == "cancelAlarm") { // 取消本地通知
                            // Cancels the AlarmReceiver notification, echoes the command and
                            // stores alarm as 0.
                            NotifyUtils.cancelAlarm(getContext(), AlarmReceiver::class.java)
                            web_show.execJs(cmd)
                            MyApplication.putValueByKey("alarm", 0)
                        } else if (cmd.function == "alarmState") { //判断通知
                            // Replies "1" if a reminder was recorded by setAlarm and "0"
                            // otherwise, including when none was ever set.
                            if (MyApplication.getValueByKey("alarm", 0) == 0) {
                                cmd.params = "0"
                                web_show.execJs(cmd)
                            } else {
                                cmd.params = "1"
                                web_show.execJs(cmd)
                            }
                        } else if (cmd.function == "goBackHome") {
                            JumpUtils.ToActivity("main")
                        } else if (cmd.function == "setStatusBarColor"){
                        } else if (cmd.function == "purchase") {
                            try {
                                // Builds a reminder broadcast for RemmindReceiver. mpid and
                                // firename both write the "id" extra, and firename is written
                                // second, so it wins when both are present.
                                val jsonObject: JSONObject = JSONObject(cmd.params)
                                val mpid: String = jsonObject.optString("mpid")
                                val fireTime: Long = jsonObject.optLong("firetime")
                                val cancel = jsonObject.optString("cancel")
                                val fireName = jsonObject.optString("firename")
                                val fireMessage = jsonObject.optString("firemessage")
                                val linkUrl: String = jsonObject.optString("linkurl")
                                var alarmMgr: AlarmManager? = this@WebActivityKT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                //定时任务
                                val intent: Intent? = Intent(getContext(), RemmindReceiver::class.java)
                                if (!TextUtils.isEmpty(mpid)) {
                                    intent?.putExtra("id", mpid)
                                }
                                if (!TextUtils.isEmpty(fireName)) {
                                    intent?.putExtra("id", fireName)
                                }
                                if (!TextUtils.isEmpty(fireMessage)) {
                                    intent?.putExtra("mes", fireMessage)
                                }
                                if (!TextUtils.isEmpty(linkUrl)) {
                                    intent?.putExtra("url", linkUrl)
                                }
                                // Request code 0 with FLAG_UPDATE_CURRENT yields the same
                                // PendingIntent for every purchase reminder, so each new one
                                // replaces the extras and alarm of the previous one.
                                val pi = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                                //是否勾选日程不提醒
                                if (TextUtils.isEmpty(cancel)) {
                                    val calendar = Calendar.getInstance()
                                    calendar.setTimeInMillis(fireTime)
                                    alarmMgr?.set(AlarmManager.RTC_WAKEUP, fireTime * 1000, pi)
                                } else {
                                    alarmMgr?.cancel(pi)
                                }
                            } catch (exception: Exception) {
                            }
                        } else if (cmd.function == "poster") {
                            // The params JSON is passed whole; savePoster pulls the image out of
                            // it.
                            val json = cmd.params
                            savePoster("确定保存二维码海报？", json)
                        } else {
                            // Default branch for JSON params with a firename: the numeric firename
                            // is the request code, so each named reminder has its own
                            // PendingIntent. A non-empty linkurl schedules it at firetime in
                            // seconds, an empty one cancels it. With flags 0, an existing
                            // PendingIntent for that code keeps its earlier extras. JSON without
                            // firename is echoed back, and other exceptions, such as a firename
                            // that is not a number, are dropped with no reply.
                            try {
                                val jsonObject: JSONObject = JSONObject(cmd.params)
                                val fireTime: Long = jsonObject.optLong("firetime")
                                val fireName: String = jsonObject.optString("firename")
                                val fireMessage: String = jsonObject.optString("firemessage")
                                val linkUrl: String = jsonObject.optString("linkurl")
                                if (!TextUtils.isEmpty(fireName)) {
                                    val alarmMgr: AlarmManager? = this@WebActivityKT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                    //定时任务
                                    val intent: Intent? = Intent(getContext(), RemmindReceiver::class.java)
                                    if (!TextUtils.isEmpty(fireMessage)) {
                                        intent?.putExtra("mes", fireMessage)
                                    }
                                    if (!TextUtils.isEmpty(linkUrl)) {
                                        intent?.putExtra("url", linkUrl)
                                    }
                                    val pi = PendingIntent.getBroadcast(getContext(), Integer.parseInt(fireName), intent, 0)
                                    val calendar = Calendar.getInstance()
                                    calendar.setTimeInMillis(fireTime)
                                    if (!TextUtils.isEmpty(linkUrl)) {
                                        alarmMgr?.set(AlarmManager.RTC_WAKEUP, fireTime * 1000, pi)
                                    } else {
                                        alarmMgr?.cancel(pi)
                                    }
                                } else {
                                    web_show.execJs(cmd)
                                }
                            } catch (exception: JSONException) {
                                web_show.execJs(cmd) // 结果不是 JSON（getVersionName、getCache 在上面 map 里已填好）：回给页面
                            } catch (exception: Exception) {

                            }

                        }
                    }
                }))

    }

    /**
     * Starts a one-shot location request and replaces locationManager, so destroy stops the latest
     * one. The page callback receives JSON with city, latitude and longitude; latitude is read
     * from the lan field. A null location sends no reply at all.
     */
    fun getLocation(callback: String) {
        locationManager = LocationManager(getContext())
        locationManager?.setOnceLocation(true)?.setLocationListener(object : LocationManager.LocationListener {
            override fun onLocationChanged(location: LocationManager.MapLocation?) {
                if (location == null) {
                    return
                }
                val hashMap = java.util.HashMap<String, String>()
                val city = location!!.city
                hashMap.put("city", city!!)
                hashMap.put("latitude", "" + location.lan)
                hashMap.put("longitude", "" + location.lon)
                val p = JsEventMessage()
                p.callback = callback
                val gson = Gson()
                p.params = gson.toJson(hashMap)
                web_show.execJs(p)
            }
        })?.startLocation(this)
    }

    /**
     * Hides the whole header. runOnUiThread runs the block at once when already on the UI thread,
     * as it is when called from onNext.
     */
    fun hideTitle() {
        getContext()!!.runOnUiThread(Runnable {
            findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
        })
    }

    /**
     * Shows the text title and hides the search bar and image title.
     */
    fun showTitle() {
        getContext()!!.runOnUiThread(Runnable {
            findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
            tv_title.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_title).visibility = View.GONE
        })
    }

    /**
     * Same permission check and picker as openPhotos with a limit of one image, again returning
     * through PICK_PHOTO.
     */
    private fun getCamera() {
        val rxPermission = RxPermissions(this)
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        val bundle = Bundle()
                        bundle.putBoolean("is_show_camera", true)
                        bundle.putInt("select_mode", 1)
                        bundle.putInt("max_num", 1)
                        JumpUtils.ToActivityFoResult("pic_choose", bundle, PICK_PHOTO, this@WebActivityKT)
                    } else {
                        ToastUtils.showShort("为了更好的使用体验，请开启相机和读取存储卡权限!")
                    }
                }
    }

    /**
     * Asks for storage permission; if granted, a dialog with the given title confirms the save. On
     * OK the "image" field is cut after its first comma to drop a data-URL prefix, or used whole
     * if there is none. It is decoded from base64 into a bitmap and inserted into the gallery as
     * "poster". Decode or insert failures are only logged, and a denial shows nothing.
     */
    private fun savePoster(title: String, json: String) {
        val list = ArrayList<String>()
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionUtils.checkPermission(this, *list.toTypedArray())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(granted: Boolean) {
                        if (!granted) {
                            return
                        }
                        AlertDialog.Builder(this@WebActivityKT)
                                .setMessage(title)
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                    try {
                                        // 海报图片以 base64 数据传入
                                        val image = JSONObject(json).optString("image").substringAfter(",")
                                        val bytes = Base64.decode(image, Base64.DEFAULT)
                                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                        MediaStore.Images.Media.insertImage(contentResolver, bitmap, "poster", null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                .show()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Retries after the failure view: with no network the failure view stays, otherwise it is
     * hidden and loadUrl loads again.
     */
    override fun loadAgain() {
        super.loadAgain()
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            setFailedMargins(0, 0, 0, 0)
            showFailed(true, 1)
        } else {//再次重新加载网页
            showFailed(false, 1)
            web_show.loadUrl(loadUrl)
        }
    }

    fun goToMarket(context: Context, packageName: String) {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Formats a millisecond time in the default time zone as HH:mm:ss and splits it, so a time at
     * local 08:30:00 gives ["08","30","00"].
     */
    fun getTime(time: Long): Array<String> {
        val d = Date(time)
        val sf = SimpleDateFormat("HH:mm:ss")
        return sf.format(d).split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }


    /**
     * Asks for storage permission but ignores the answer. Either way it calls removeAll on the
     * application instance and opens the main activity, so the app restarts under the locale just
     * saved.
     */
    private fun switchLanguage() {
        val rxPermissions = RxPermissions(getContext()!!)
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(aBoolean: Boolean) {
                        MyApplication.getInstance().removeAll()
                        JumpUtils.toMainActivity(getContext())
                    }

                })

    }

}
