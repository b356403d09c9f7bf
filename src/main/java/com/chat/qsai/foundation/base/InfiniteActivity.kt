/*
 * Provides a base activity for data-bound screens: it sets up the window in onCreate, shows
 * debounced loading dialogs, and runs in-app payment flows for VIP membership, shop items and
 * payments started from an H5 page. The VIP and shop flows follow the same path. Data is fetched
 * through HttpWrapperNet, a bottom-sheet AlertDialog opens behind an isShow flag, and an order is
 * created on the server. The order string then goes either to Alipay, on a worker thread with the
 * result handed back through a main-thread Handler, or to WeChat Pay, whose result arrives later
 * through a public callback method. After a successful payment the order is reported as complete
 * and confirmed with the server. The selected product, price, channel and server order are kept in
 * fields so these later callbacks can read them, and the H5 flow makes no server calls but answers
 * the page through the stored CommonPayEventBean callback.
 */
package com.chat.qsai.foundation.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import club.daltelio.baselibrary.model.TraceInfo
import club.daltelio.baselibrary.view.IYYTrackView
import club.daltelio.baselibrary.yytacker.YYTacker

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.chat.qsai.foundation.R
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.net.HttpWrapperNet
import com.chat.qsai.foundation.pay.AuthResult
import com.chat.qsai.foundation.pay.CreateOrderEventBean
import com.chat.qsai.foundation.pay.GetSupplySuccessEventBean
import com.chat.qsai.foundation.pay.GoodInfoBean
import com.chat.qsai.foundation.pay.PayCancelRenewBean
import com.chat.qsai.foundation.pay.PayCancelRenewEventBean
import com.chat.qsai.foundation.pay.PayOrderInfoEnsureServerBean
import com.chat.qsai.foundation.pay.PayOrderInfoFromServerBean
import com.chat.qsai.foundation.pay.PayProductListAdapter
import com.chat.qsai.foundation.pay.PayProductListBean
import com.chat.qsai.foundation.pay.PayResult
import com.chat.qsai.foundation.pay.PaySuccessEventBean
import com.chat.qsai.foundation.pay.PayUserVipInfoBean
import com.chat.qsai.foundation.pay.ShopItemInfoBean
import com.chat.qsai.foundation.pay.WeChatPayNeedDataBean
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.yy.android.lib.context.BaseBindingActivity
import com.yy.android.lib.context.view.IBaseLoading
import com.yy.android.lib.context.view.dialog.BaseLoadingDialog
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.TextHandleUtils
import com.yy.android.library.kit.util.rxjava.ValueObserver
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.CommonPayEventBean
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

/**
 * Abstract base for screens bound through a ViewDataBinding subtype. It implements the tracking
 * view interface with getters that return null and the loading interface with a counter-guarded
 * dialog. It also holds every payment dialog, its selection state and the server order beans that
 * the asynchronous network and SDK callbacks read back later.
 */
abstract class InfiniteActivity<Binding : ViewDataBinding> : BaseBindingActivity<Binding>(), IYYTrackView,
    IBaseLoading {

    /**
     * Created lazily on the first showLoadingView and reused after that, only retitled and shown
     * again; hideLoading dismisses it but keeps the instance.
     */
    private var loadingDialog: BaseLoadingDialog? = null
    /**
     * Separate fixed-size spinner dialog, rebuilt from scratch on each showLoadingDataDialog call
     * after any previous one is dismissed.
     */
    private var loadingDataDialog: AlertDialog? = null

    // 原生支付弹窗
    private var payDialog: AlertDialog? = null
    /**
     * Set at the start of showPayDialog and cleared only by the dialog's dismiss listener, so a
     * second call while the sheet is open returns without building another one.
     */
    private var isShowPayDialog: Boolean = false
    /**
     * Guard for showUserVipInfoDialog, cleared by that dialog's dismiss listener.
     */
    private var isShowUserVipInfoDialog: Boolean = false
    /**
     * Guard for showCancelRenewDialog, cleared by that dialog's dismiss listener.
     */
    private var isShowCancelRenewDialog: Boolean = false
    /**
     * Backing list for the product RecyclerView. The item click listener indexes into it by
     * adapter position, so it must hold the same items in the same order as the adapter data.
     */
    private var payProductList: ArrayList<PayProductListBean.BodyBean> = arrayListOf()
    /**
     * Member info sheet. Payment success, payment failure and a successful renewal cancel all
     * dismiss it along with the pay sheet.
     */
    private var payUserVipInfoDialog: AlertDialog? = null
    /**
     * Null until showPayDialog has run. The pay button dereferences it with !!, and the VIP agree
     * dialog ticks it once the user accepts.
     */
    private var privacyCb: CheckBox? = null
    /**
     * Consent box of the shop pay sheet. Its initial state comes from the persisted agreementState
     * preference.
     */
    private var shopPrivacyCb: CheckBox? = null
    /**
     * Assigned in getVipProductListData before it calls showPayDialog. Reading it earlier throws
     * UninitializedPropertyAccessException, so showPayDialog must only be reached through that
     * request.
     */
    private lateinit var payProductListBean: PayProductListBean
    /**
     * Filled by getVipUserInfoData. The info sheet, the cancel-renew sheet and both pay buttons
     * read vipStatus and the renewal fields from it, so it must have loaded before any of these
     * runs.
     */
    private lateinit var payUserVipInfoBean: PayUserVipInfoBean
    /**
     * Channel sent with the VIP order. getPayOrderInfoData sends 1 to Alipay and any other value
     * to WeChat Pay. The product's default method or a radio click overwrites it.
     */
    private var payChannel: Int = 1
    /**
     * Channel for shop orders. It is reset to 2 (WeChat) every time showShopPayDialog builds a
     * sheet, and the row click listeners change it.
     */
    private var shopPayChannel: Int = 1
    /**
     * Last VIP create-order response. requestAliPay, requestWeChatPay, mHandler and
     * wechatPayCallback all take payOrderStr or payOrderId from it, so a newer order overwrites
     * what a late callback sees.
     */
    private var payOrderInfoFromServerBean: PayOrderInfoFromServerBean? = null
    /**
     * Shop counterpart of the order field above. It is read by the shop Alipay and WeChat paths,
     * mShopHandler and shopWechatPayCallback.
     */
    private var shopPayOrderInfoFromServerBean: PayOrderInfoFromServerBean? = null
    /**
     * Assigned only in showCancelRenewDialog. getCancelRenewData dismisses it on success, so that
     * dialog must have been built before a cancel request is sent.
     */
    private lateinit var payCancelRenewDialog: AlertDialog
    /**
     * Item id of the selected VIP product. It is set from the first product when the sheet opens
     * and then from each product click.
     */
    private var payItemId: Int = 0
    /**
     * Holds the selected product's itemName. It is passed to tracking and to the success dialog
     * text once the server confirms the order.
     */
    private var payProductType: String = ""
    /**
     * Price shown for the selection: the first-buy price when it is above zero, otherwise the item
     * price. getVipEnsurePayOrderInfoData reads it when the confirm response arrives.
     */
    private var productPriceType: Double = 0.0

    // app 商城原生支付弹窗
    private var shopPayDialog: AlertDialog? = null
    /**
     * Guard for showShopPayDialog, cleared by the shop sheet's dismiss listener.
     */
    private var isShowShopPayDialog: Boolean = false
    /**
     * Updated on every showShopPayDialog call, even when the guard returns early, so an already
     * open sheet pays for the most recently requested item.
     */
    private var shopPayItemId: Int = 0

    /**
     * Counts pending showLoading requests. Example: showLoading() makes it 1; after 500 ms
     * showLoadingView sees 1, resets it to 0 and shows the dialog. If hideLoading runs at 200 ms,
     * the count is 0 when the delay ends and nothing appears.
     */
    private var showLoadingTimes: Int = 0

    /**
     * Subclasses set this to true to skip the status-bar top padding. onCreate reads it, so the
     * value must be in place before super.onCreate runs.
     */
    open var immersionFlag = false

    /**
     * Number of confirm requests made for the current shop payment. It is reset to 0 before the
     * first request, incremented at the start of each one, and polling stops once it exceeds 5.
     */
    private var queryOrderStatusRetryCount = 0

    /**
     * Applies window policy first, then status-bar icon mode, then top padding, all after the
     * superclass has created the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 是否开启截屏录屏禁用功能
        if (Pref.getNonClear().getBooleanValue("useScreenSecureEnable")) {
            // The preference is read on every onCreate, so toggling it affects only activities
            // created after the change.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Compares the whole uiMode with the exact value night-yes plus normal type, without the
        // mask that getCurrentSystemMode applies, so any other combination of bits takes the light
        // branch.
        if (this.resources.configuration.uiMode == (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)) {
            StatusBarUtil.setDarkMode(this)
        } else {
            StatusBarUtil.setLightMode(this)
        }

        /**
         * 动态设置setContentView的顶部padding
         */
        if (!immersionFlag) {
            // Pads the first child of the content frame by the status-bar height so the layout
            // starts below the bar. A content view must already be attached here; with an empty
            // frame getChildAt(0) returns null and the setPadding call throws.
            val parent = this.window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT)
            if (parent != null) {
                (parent as ViewGroup)
                    .getChildAt(0)
                    .setPadding(
                        0, AndroidUtils.getStatusBarHeight(this), 0, 0
                    )
            }
        }
    }

    override fun setPageId(pageId: String?) {
        TODO("Not yet implemented")
    }

    override fun setPageUrl(pageUrl: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Zeroing the counter also cancels any showLoading still waiting out its delay, because
     * showLoadingView returns when it finds zero.
     */
    override fun hideLoading() {
        showLoadingTimes = 0
        loadingDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Still goes through the Rx pipeline, so the dialog appears on a later main-thread pass rather
     * than within this call.
     */
    fun showLoadingNoDelay() {
        showLoading(null, false, 0)
    }

    /**
     * The 500 ms delay means an operation that calls hideLoading within half a second never shows
     * the dialog at all.
     */
    fun showLoading() {
        showLoading(null, false, 500)
    }

    /**
     * Counts the request at once, then delivers title and cancelable through an Observable delayed
     * by delay ms and observed on the main thread, where showLoadingView decides whether to show.
     */
    override fun showLoading(title: String?, isCancelable: Boolean, delay: Int) {
        showLoadingTimes ++
        val data = LinkedHashMap<String, Any?>()
        data["title"] = title
        data["cancelable"] = isCancelable

        // Delaying and observing on AndroidSchedulers.mainThread lets callers on any thread
        // request loading while the dialog is touched only on the main thread.
        Observable.just(data)
            .delay(delay.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : ValueObserver<LinkedHashMap<String, Any?>>() {
                override fun onResult(extras: LinkedHashMap<String, Any?>?) {
                    extras?.let {
                        // The activity may have finished during the delay, so the dialog is shown
                        // only if it is still alive.
                        if (this@InfiniteActivity.isAlive()) {
                            // A missing or null cancelable entry falls back to false, meaning not
                            // cancelable.
                            showLoadingView(it["title"] as String?, it["cancelable"] as Boolean? ?: false)
                        }
                    }
                }
            })
    }

    /**
     *
     * @param title 加载描述
     * @param isCancelable 是否可以手动退出
     */
    private fun showLoadingView(title: String?, isCancelable: Boolean) {
        // Repeats the liveness check because the method can also be reached without the delayed
        // pipeline.
        if (this@InfiniteActivity.isAlive()) {
            // A hideLoading between request and delivery zeroed the counter, so the stale request
            // must not reopen the dialog.
            if (showLoadingTimes == 0) {
                return
            }
            // Consumes all pending requests at once. Example: two quick showLoading calls make the
            // count 2; the first delivery shows the dialog and zeros it, and the second delivery
            // returns.
            showLoadingTimes = 0

            // The first call builds the dialog with its title; later calls only retitle the
            // existing instance.
            if (loadingDialog == null) {
                loadingDialog = BaseLoadingDialog(this, title)
            } else {
                loadingDialog?.setLoadingTitle(title)
            }
            loadingDialog?.setCancelable(isCancelable)
            loadingDialog?.show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("===debug", "Infinite onConfigurationChanged")
        val currentNightMode = newConfig.uiMode
    }

    /**
     * Masks uiMode to its night bits, so the result is true whenever the current configuration is
     * night, whatever the UI type.
     */
    fun getCurrentSystemMode(): Boolean {
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * If app_system_mode is false the app follows the system; otherwise app_current_mode picks
     * forced night (true) or forced day (false). setDefaultNightMode applies app-wide, and
     * recreate rebuilds this activity so it takes the new mode at once.
     */
    fun setMode() {

        val appMode = Pref.getNonClear().getBooleanValue("app_current_mode")
        if (!Pref.getNonClear().getBooleanValue("app_system_mode")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            if (appMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        recreate()
    }

    /**
     * Runs the same preference lookup, night-mode selection and recreate as setMode.
     */
    fun setConfigurationMode() {

        val appMode = Pref.getNonClear().getBooleanValue("app_current_mode")
        if (!Pref.getNonClear().getBooleanValue("app_system_mode")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            if (appMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        recreate()
    }

    /**
     * Shows a transparent, non-dimming 110 dp square spinner that a touch outside cannot dismiss.
     */
    @SuppressLint("InflateParams")
    fun showLoadingDataDialog() {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.loading_data_dialog, null, false)

        // Dismisses and drops any previous instance so that only one such dialog is ever on
        // screen.
        if (loadingDataDialog != null) {
            loadingDataDialog?.dismiss()
            loadingDataDialog = null
        }

        loadingDataDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        loadingDataDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDataDialog?.setCanceledOnTouchOutside(false)
        loadingDataDialog?.show()

        // Size is applied after show(). At a density of 3.0 each side is 110 * 3 + 0.5 = 330.5,
        // truncated to 330 px.
        val params = loadingDataDialog?.window?.attributes
        params?.width = dipTopx(this, 110f)
        params?.height = dipTopx(this, 110f)
        loadingDataDialog?.window?.attributes = params
        // A dim amount of 0 keeps the screen behind undarkened.
        loadingDataDialog?.window?.setDimAmount(0f)
    }

    /**
     * Dismisses without clearing the field; the next showLoadingDataDialog replaces it.
     */
    fun hideLoadingDataDialog() {
        loadingDataDialog?.dismiss()
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 300 dp at density
     * 2.75 is 825.0 + 0.5 = 825.5, giving 825; 1.5 dp at density 1.5 is 2.25 + 0.5 = 2.75, giving
     * 2.
     */
    open fun dipTopx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Builds the VIP bottom sheet from payProductListBean, which getVipProductListData must have
     * assigned. The first product is preselected, clicking a product updates price, name, note and
     * the available channels, and the pay button either asks for consent or creates the order.
     */
    fun showPayDialog() {
        // Returns while a sheet is already open, so repeated product-list responses do not stack
        // sheets.
        if (isShowPayDialog) {
            return
        }
        isShowPayDialog = true
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_pay_dialog, null, false)

        // Uses the dialog style from the webapp module, as the other bottom sheets do.
        payDialog = AlertDialog.Builder(this, com.yy.android.webapp.R.style.share_theme_dialog).setView(v).create()
        payDialog?.setCanceledOnTouchOutside(false)

        val payDialogCloseTv = v.findViewById<TextView>(R.id.pay_dialog_close_tv)

        val payDialogTipTv = v.findViewById<TextView>(R.id.pay_dialog_tip_tv)

        // Kept in a field so showVipPayAgreeDialog can tick the same checkbox after the user
        // agrees.
        privacyCb = v.findViewById(R.id.pay_dialog_privacy_cb)
        val payDialogPayWeChatCb = v.findViewById<RadioButton>(R.id.pay_dialog_pay_wechat_cb)
        val payDialogPayAliCb = v.findViewById<RadioButton>(R.id.pay_dialog_pay_ali_cb)

        val payDialogPayClMoneyTv = v.findViewById<TextView>(R.id.pay_dialog_pay_cl_money_tv)
        val payDialogPayClTypeTv = v.findViewById<TextView>(R.id.pay_dialog_pay_cl_type_tv)

        val payDialogPayClPayTv = v.findViewById<TextView>(R.id.pay_dialog_pay_cl_pay_tv)
        val payDialogRv = v.findViewById<RecyclerView>(R.id.pay_dialog_rv)

        val payDialogPayAliGroup = v.findViewById<View>(R.id.pay_dialog_pay_ali_group)
        val payDialogPayWeChatGroup = v.findViewById<View>(R.id.pay_dialog_pay_wechat_group)

        val payDialogPrivacyMiddleTv = v.findViewById<TextView>(R.id.pay_dialog_privacy_middle_tv)

        // Products scroll horizontally in a single row.
        payDialogRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val payProductListAdapter = PayProductListAdapter()
        payDialogRv.adapter = payProductListAdapter

        // Refills the shared list from the latest response so that click positions map to these
        // products.
        payProductList.clear()
        payProductList.addAll(payProductListBean.body)
        payProductListAdapter.setData(payProductList)
        // 切换商品时刷新价格、名称、提示及可用支付方式
        payProductListAdapter.setOnProductItemClickListener(
            object : PayProductListAdapter.onProductItemClickListener {
                // Re-derives everything shown for the tapped product; the initial selection below
                // repeats the same steps for index 0.
                override fun onProductItemClick(position: Int) {
                    val product = payProductList[position]
                    // The first-buy price wins when above zero. With firstBuyPrice 9.9 and
                    // itemPrice 30.0 the sheet shows "9.9" and productPriceType becomes 9.9; with
                    // firstBuyPrice 0.0 it shows "30.0".
                    if (product.firstBuyPrice > 0 && !TextUtils.isEmpty("${product.firstBuyPrice}")) {
                        payDialogPayClMoneyTv.text = "${product.firstBuyPrice}"
                        productPriceType = product.firstBuyPrice
                    } else {
                        payDialogPayClMoneyTv.text = "${product.itemPrice}"
                        productPriceType = product.itemPrice
                    }
                    payDialogPayClTypeTv.text = product.itemName
                    // An empty postscript hides the note as INVISIBLE, which keeps its space so
                    // the layout does not shift between products.
                    if (!TextUtils.isEmpty(product.postscript)) {
                        payDialogTipTv.text = product.postscript
                        payDialogTipTv.visibility = View.VISIBLE
                    } else {
                        payDialogTipTv.visibility = View.INVISIBLE
                    }

                    // Records the id and name that the pay button and the later success dialog
                    // use.
                    payItemId = product.itemId
                    payProductType = product.itemName

                    // Hides both channel rows, then shows only those listed in itemPays: channel 1
                    // shows the Alipay row and channel 2 shows the WeChat row.
                    payDialogPayAliGroup.visibility = View.GONE
                    payDialogPayWeChatGroup.visibility = View.INVISIBLE

                    for (itemPay in product.itemPays) {
                        when (itemPay.payChannel) {
                            1 -> {
                                payDialogPayAliGroup.visibility = View.VISIBLE
                            }

                            2 -> {
                                payDialogPayWeChatGroup.visibility = View.VISIBLE
                            }
                        }

                        // A default entry checks its button and sets payChannel. If several
                        // entries are default, the last one wins; if none is, the previous radio
                        // state and payChannel remain.
                        if (itemPay.isDefaultPayMethod) {
                            when (itemPay.payChannel) {
                                1 -> {
                                    payDialogPayAliCb.isChecked = true
                                    payDialogPayWeChatCb.isChecked = false
                                    payChannel = 1
                                }

                                2 -> {
                                    payDialogPayWeChatCb.isChecked = true
                                    payDialogPayAliCb.isChecked = false
                                    payChannel = 2
                                }
                            }
                        }
                    }
                }
            }
        )

        // With an empty list nothing is preselected, so the price text and payItemId keep whatever
        // they held before.
        if (payProductList.size > 0) {
            val itemPayList = payProductList[0].itemPays
            val firstBuyPrice = payProductList[0].firstBuyPrice
            if (payProductList[0].firstBuyPrice > 0 && !TextUtils.isEmpty("${payProductList[0].firstBuyPrice}")) {
                payDialogPayClMoneyTv.text = "${payProductList[0].firstBuyPrice}"
                productPriceType = payProductList[0].firstBuyPrice
            } else {
                payDialogPayClMoneyTv.text = "${payProductList[0].itemPrice}"
                productPriceType = payProductList[0].itemPrice
            }
            payDialogPayClTypeTv.text = payProductList[0].itemName
            if (!TextUtils.isEmpty(payProductList[0].postscript)) {
                payDialogTipTv.text = payProductList[0].postscript
                payDialogTipTv.visibility = View.VISIBLE
            } else {
                payDialogTipTv.visibility = View.INVISIBLE
            }

            payItemId = payProductList[0].itemId
            payProductType = payProductList[0].itemName

            payDialogPayAliGroup.visibility = View.GONE
            payDialogPayWeChatGroup.visibility = View.INVISIBLE

            for (itemPay in itemPayList) {
                when (itemPay.payChannel) {
                    1 -> {
                        payDialogPayAliGroup.visibility = View.VISIBLE
                    }

                    2 -> {
                        payDialogPayWeChatGroup.visibility = View.VISIBLE
                    }
                }

                if (itemPay.isDefaultPayMethod) {
                    when (itemPay.payChannel) {
                        1 -> {
                            payDialogPayAliCb.isChecked = true
                            payDialogPayWeChatCb.isChecked = false
                            payChannel = 1
                        }

                        2 -> {
                            payDialogPayWeChatCb.isChecked = true
                            payDialogPayAliCb.isChecked = false
                            payChannel = 2
                        }
                    }
                }
            }
        }

        // 设置关闭图标
        val fontType = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        // The close control draws its glyph from the bundled icon font, so it needs this typeface
        // to render.
        payDialogCloseTv.typeface = fontType

        payDialogCloseTv.setOnClickListener {
            payDialog?.dismiss()
        }
        // Each click sets both buttons and payChannel together, so the two choices stay exclusive
        // and payChannel always matches the checked button.
        payDialogPayWeChatCb.setOnClickListener {
            payDialogPayWeChatCb.isChecked = true
            payDialogPayAliCb.isChecked = false
            payChannel = 2
        }
        payDialogPayAliCb.setOnClickListener {
            payDialogPayAliCb.isChecked = true
            payDialogPayWeChatCb.isChecked = false
            payChannel = 1
        }

        // Opens the member agreement page in the hybrid web container with back handling
        // intercepted.
        payDialogPrivacyMiddleTv.setOnClickListener {
            val mxParams = YYHybridLaunchParams()
            mxParams.setInterceptBack(true)
            mxParams.setUrl("${AppManager.getHost()}policy/prime-rules")
            mxParams.setTitle("会员协议")
            mxParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, mxParams)
        }
        // 点击支付按钮
        payDialogPayClPayTv.setOnClickListener {
            // Reads the amount back from the price TextView, so that text must parse as a Double.
            // Without consent, the agree dialog gets this amount and the product name.
            if (!privacyCb!!.isChecked) {
                showVipPayAgreeDialog(payDialogPayClMoneyTv.text.toString().toDouble(), payDialogPayClTypeTv.text.toString())
            } else {
                // The vipStatus check requires payUserVipInfoBean, which the getVipUserInfoData(1)
                // call made when the sheet opened is expected to have filled by the time of the
                // click. Both channel branches send the same request; if neither button is
                // checked, no order is made.
                val status = payUserVipInfoBean.body.vipStatus == 10
                val payAmount = payDialogPayClMoneyTv.text.toString().toDouble()
                val productType = payDialogPayClTypeTv.text.toString()
                if (payDialogPayWeChatCb.isChecked) {
                    getPayOrderInfoData(payItemId, payChannel, status, payAmount, productType)
                } else if (payDialogPayAliCb.isChecked) {
                    getPayOrderInfoData(payItemId, payChannel, status, payAmount, productType)
                }
            }
        }

        if (payDialog != null) {
            if (payDialog!!.isShowing) {
                payDialog!!.dismiss()
            }
        }
        // The sheet is shown before the user info request goes out; type 1 only stores the bean
        // and logs the impression.
        payDialog?.show()
        getVipUserInfoData(1)
        // Any dismissal, by the close glyph or after a payment result, clears the guard so the
        // sheet can open again.
        payDialog?.setOnDismissListener {
            isShowPayDialog = false
        }
        // Full width and bottom gravity make the dialog a bottom sheet; the attributes are applied
        // after show().
        val params = payDialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        payDialog?.window?.attributes = params
        payDialog?.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Asks for agreement when the pay button is pressed with the consent box unticked. Agreeing
     * ticks that box and creates the order straight away, using the amount and product name
     * captured when the pay button was pressed.
     */
    fun showVipPayAgreeDialog(payAmount: Double, productType: String) {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_pay_agree_dialog, null, false)

        val agreeDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        agreeDialog.setCanceledOnTouchOutside(false)
        agreeDialog.show()

        val payAgreeDialogCancelTv = v.findViewById<TextView>(R.id.pay_agree_dialog_cancel_tv)
        val payAgreeDialogAgreeTv = v.findViewById<TextView>(R.id.pay_agree_dialog_agree_tv)

        payAgreeDialogCancelTv.setOnClickListener {
            agreeDialog.dismiss()
        }

        payAgreeDialogAgreeTv.setOnClickListener {
            privacyCb?.isChecked = true
            agreeDialog.dismiss()
            // Reads the stored VIP status, as the pay button does, so the same tracking value goes
            // with the order.
            val status = payUserVipInfoBean.body.vipStatus == 10
            getPayOrderInfoData(payItemId, payChannel, status, payAmount, productType)
        }

        val params = agreeDialog.window?.attributes
        params?.width = dipTopx(this, 300f)
        agreeDialog.window?.attributes = params
    }

    @SuppressLint("SetTextI18n")
    fun showPaySuccessDialog(payChannel: Int, productPriceType: Double, payProductType: String, payOrderId: String) {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_pay_success_dialog, null, false)

        val successDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        successDialog.setCanceledOnTouchOutside(false)
        successDialog.show()

        YYTacker
            .onImpressionBuyVipSuccessDialog(payChannel, productPriceType, payProductType, payOrderId)

        val paySuccessDialogTipTv = v.findViewById<TextView>(R.id.pay_success_dialog_tip_tv)
        val paySuccessDialogOkTv = v.findViewById<TextView>(R.id.pay_success_dialog_ok_tv)

        // Inserts the purchased product name into the fixed message text.
        paySuccessDialogTipTv.text = "您已开通$payProductType，可享畅聊无对话限制"

        paySuccessDialogOkTv.setOnClickListener {
            successDialog.dismiss()
        }
        // Posts a PaySuccessEventBean with funcName paySuccessEvent and type 1 to the default
        // EventBus for any subscriber.
        successDialog.setOnDismissListener {
            val paySuccessEventBean = PaySuccessEventBean()
            paySuccessEventBean.funcName = "paySuccessEvent"
            paySuccessEventBean.type = 1
            EventBus.getDefault().post(paySuccessEventBean)
        }
        // Fixed 300 by 267 dp size, applied after show().
        val params = successDialog.window?.attributes
        params?.width = dipTopx(this, 300f)
        params?.height = dipTopx(this, 267f)
        successDialog.window?.attributes = params
    }

    /**
     * Reached from getVipUserInfoData with a type other than 1. It fills the sheet from
     * payUserVipInfoBean and the stored login avatar and nickname, and its buttons lead to the
     * order list, the cancel-renew sheet or a new product list.
     */
    fun showUserVipInfoDialog() {
        if (isShowUserVipInfoDialog) {
            return
        }
        isShowUserVipInfoDialog = true
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_pay_user_dialog, null, false)

        payUserVipInfoDialog = AlertDialog.Builder(this, com.yy.android.webapp.R.style.share_theme_dialog).setView(v).create()
        payUserVipInfoDialog?.setCanceledOnTouchOutside(false)

        val userDialogOrderTv = v.findViewById<TextView>(R.id.pay_user_dialog_order_tv)
        val userDialogCloseTv = v.findViewById<TextView>(R.id.pay_user_dialog_close_tv)
        val userDialogUserCl = v.findViewById<ConstraintLayout>(R.id.pay_user_dialog_user_cl)
        val userDialogAvatarIv = v.findViewById<CircleImageView>(R.id.pay_user_dialog_avatar_iv)
        val userDialogVipIv = v.findViewById<ImageView>(R.id.pay_user_dialog_vip_iv)
        val userDialogNicknameTv = v.findViewById<TextView>(R.id.pay_user_dialog_nickname_tv)
        val userDialogVipRenewTv = v.findViewById<TextView>(R.id.pay_user_dialog_vip_renew_tv)
        val userDialogVipRenewArrowTv = v.findViewById<TextView>(R.id.pay_user_dialog_vip_renew_arrow_tv)
        val userDialogVipStartTimeStartTv = v.findViewById<TextView>(R.id.pay_user_dialog_vip_start_time_start_tv)
        val userDialogVipStartTimeEndTv = v.findViewById<TextView>(R.id.pay_user_dialog_vip_start_time_end_tv)
        val userDialogLine = v.findViewById<View>(R.id.pay_user_dialog_line1)
        val userDialogVipEndTimeStartTv = v.findViewById<TextView>(R.id.pay_user_dialog_vip_end_time_start_tv)
        val userDialogVipEndTimeEndTv = v.findViewById<TextView>(R.id.pay_user_dialog_vip_end_time_end_tv)
        val userDialogRenewTv = v.findViewById<TextView>(R.id.pay_user_dialog_renew_tv)

        // 设置关闭图标
        val fontType = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        userDialogOrderTv.typeface = fontType
        userDialogCloseTv.typeface = fontType
        userDialogVipRenewArrowTv.typeface = fontType

        // The avatar is loaded only when a head icon URL is stored; otherwise the view keeps its
        // layout default.
        val userHeadIcon = Pref.getNonClear().getStringValue("login_head_icon")
        if (!TextUtils.isEmpty(userHeadIcon)) {
            Glide.with(this).load(userHeadIcon)
                .into(userDialogAvatarIv)
        }

        userDialogNicknameTv.text = Pref.getNonClear().getStringValue("login_display_nickname")

        // getFormatTime keeps only the part before the first space, and empty times leave the
        // layout text in place.
        if (!TextUtils.isEmpty(payUserVipInfoBean.body.openTime)) {
            userDialogVipStartTimeEndTv.text = getFormatTime(payUserVipInfoBean.body.openTime)
        }

        if (!TextUtils.isEmpty(payUserVipInfoBean.body.expireTime)) {
            userDialogVipEndTimeEndTv.text = getFormatTime(payUserVipInfoBean.body.expireTime)
        }

        // autoRenewal 1 shows the renewal status row whose taps lead to cancellation; any other
        // value shows the renew button, which fetches products and opens the pay sheet.
        val vipRenewBtnVisible = payUserVipInfoBean.body.autoRenewal
        if (payUserVipInfoBean.body.autoRenewal == 1) {
            userDialogRenewTv.visibility = View.GONE
            userDialogVipRenewTv.visibility = View.VISIBLE
            userDialogVipRenewArrowTv.visibility = View.VISIBLE
        } else {
            userDialogRenewTv.visibility = View.VISIBLE
            userDialogVipRenewTv.visibility = View.GONE
            userDialogVipRenewArrowTv.visibility = View.GONE
        }

        // vipStatus 10 selects the not-expired background, badge and colours; any other status
        // selects the expired set. Both branches style the same views, so a view added to one
        // branch needs adding to the other.
        if (payUserVipInfoBean.body.vipStatus == 10) {
            userDialogUserCl.setBackgroundResource(R.drawable.pay_user_vip_img_bg)
            userDialogVipIv.setImageResource(R.drawable.pay_user_vip_not_expired)
            userDialogVipStartTimeStartTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_not_expired_tv_color
                )
            )
            userDialogVipStartTimeEndTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_not_expired_tv_color
                )
            )
            userDialogVipEndTimeStartTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_not_expired_tv_color
                )
            )
            userDialogVipEndTimeEndTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_not_expired_tv_color
                )
            )
            userDialogVipStartTimeEndTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_not_expired_tv_color
                )
            )
            userDialogLine.setBackgroundColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_not_expired_tv_color
                )
            )
        } else {
            userDialogUserCl.setBackgroundResource(R.drawable.pay_user_vip_expire_img_bg)
            userDialogVipIv.setImageResource(R.drawable.pay_user_vip_expired)
            userDialogVipStartTimeStartTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_expired_tv_color
                )
            )
            userDialogVipStartTimeEndTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_expired_tv_color
                )
            )
            userDialogVipEndTimeStartTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_expired_tv_color
                )
            )
            userDialogVipEndTimeEndTv.setTextColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_expired_tv_color
                )
            )
            userDialogLine.setBackgroundColor(
                ContextCompat.getColor(
                    this@InfiniteActivity,
                    R.color.color_expired_tv_color
                )
            )
        }

        userDialogCloseTv.setOnClickListener {
            payUserVipInfoDialog?.dismiss()
        }

        // FastClickJudge drops rapid repeat taps so one gesture does not open the order page
        // twice.
        userDialogOrderTv.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                jumpToOrderList()
            }
        }

        userDialogVipRenewTv.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                showCancelRenewDialog()
            }
        }

        userDialogVipRenewArrowTv.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                showCancelRenewDialog()
            }
        }

        // Goes through getVipProductListData, which opens the pay sheet once the product list
        // arrives.
        userDialogRenewTv.setOnClickListener {
            if (!FastClickJudge.isFastDoubleClick()) {
                getVipProductListData()
            }
        }

        // The listener is attached before show(), so every later dismissal clears the guard.
        payUserVipInfoDialog?.setOnDismissListener {
            isShowUserVipInfoDialog = false
        }
        payUserVipInfoDialog?.show()
        val params = payUserVipInfoDialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        payUserVipInfoDialog?.window?.attributes = params
        payUserVipInfoDialog?.window?.setGravity(Gravity.BOTTOM)
    }

    @SuppressLint("SetTextI18n")
    fun showCancelRenewDialog() {
        if (isShowCancelRenewDialog) {
            return
        }
        isShowCancelRenewDialog = true
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_pay_user_cancel_renew_dialog, null, false)

        payCancelRenewDialog = AlertDialog.Builder(this, com.yy.android.webapp.R.style.share_theme_dialog).setView(v).create()
        payCancelRenewDialog.setCanceledOnTouchOutside(false)

        val userCancelRenewDialogOrderTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_dialog_order_tv)
        val userCancelRenewDialogCloseTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_dialog_close_tv)

        val userCancelRenewDialogTimeEndTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_dialog_time_end_tv)
        val userCancelRenewDialogMoneyEndTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_dialog_money_end_tv)
        val userCancelRenewDialogTypeEndTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_dialog_type_end_tv)

        val userCancelRenewDialogCancelTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_dialog_cancel_tv)

        // 设置关闭图标
        val fontType = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        userCancelRenewDialogOrderTv.typeface = fontType
        userCancelRenewDialogCloseTv.typeface = fontType

        // The date passes through getFormatTime, and the amount is shown after a yuan sign, so
        // 25.0 appears as "¥ 25.0".
        userCancelRenewDialogTimeEndTv.text = getFormatTime(payUserVipInfoBean.body.nextRenewalTime)
        userCancelRenewDialogMoneyEndTv.text = "¥ ${payUserVipInfoBean.body.nextRenewalAmount}"
        userCancelRenewDialogTypeEndTv.text = payUserVipInfoBean.body.payChannelDesc

        userCancelRenewDialogOrderTv.setOnClickListener {
            jumpToOrderList()
        }
        userCancelRenewDialogCloseTv.setOnClickListener {
            payCancelRenewDialog.dismiss()
        }

        // Cancelling first needs confirmation in a second dialog; this button does not call the
        // server itself.
        userCancelRenewDialogCancelTv.setOnClickListener {
            showCancelRenewAgreeDialog()
        }

        payCancelRenewDialog.setOnDismissListener {
            isShowCancelRenewDialog = false
        }
        payCancelRenewDialog.show()
        val params = payCancelRenewDialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        payCancelRenewDialog.window?.attributes = params
        payCancelRenewDialog.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Offers a single button that dismisses, starts the main screen by explicit package and class
     * name, and finishes this activity.
     */
    fun showServerErrorGoHomeDialog() {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_server_error_go_home_dialog, null, false)

        val goHomeDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        goHomeDialog.setCanceledOnTouchOutside(false)

        val goHomeSureTv = v.findViewById<TextView>(R.id.go_home_sure_tv)

        goHomeSureTv.setOnClickListener {
            goHomeDialog.dismiss()
            Intent().also {
                // The class is named as a string and resolved only at runtime, so renaming that
                // activity makes startActivity throw ActivityNotFoundException here.
                it.setClassName("com.chat.qsai", "com.chat.qsai.business.main.view.MainActivity")
                startActivity(it)
                finish()
            }
        }

        goHomeDialog.show()
        val params = goHomeDialog.window?.attributes
        params?.width = dipTopx(this, 300f)
        goHomeDialog.window?.attributes = params
    }

    /**
     * Confirms renewal cancellation. The view with id ..._cancel_tv sends getCancelRenewData and
     * closes the dialog, and ..._abort_tv only closes it.
     */
    fun showCancelRenewAgreeDialog() {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.foundation_pay_user_cancel_renew_agree_dialog, null, false)

        val agreeDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        agreeDialog.setCanceledOnTouchOutside(false)

        val payUserCancelRenewAgreeDialogCancelTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_agree_dialog_cancel_tv)
        val payUserCancelRenewAgreeDialogAbortTv = v.findViewById<TextView>(R.id.pay_user_cancel_renew_agree_dialog_abort_tv)

        payUserCancelRenewAgreeDialogCancelTv.setOnClickListener {
            getCancelRenewData()
            agreeDialog.dismiss()
        }

        payUserCancelRenewAgreeDialogAbortTv.setOnClickListener {
            agreeDialog.dismiss()
        }

        agreeDialog.show()
        val params = agreeDialog.window?.attributes
        params?.width = dipTopx(this, 300f)
        agreeDialog.window?.attributes = params
    }

    /**
     * Fetches the VIP product list with empty parameters. On code 0 it stores the bean and opens
     * the pay sheet. The callback shows a dialog directly, so it must be delivered on the main
     * thread.
     */
    fun getVipProductListData() {
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, String>()
        httpNet.request(
            HttpWrapperNet.URL_VIP_PRODUCT_LIST,
            params, 0, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.e("===fail", "get vip product list fail:" + e?.message)
            }

            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    // Assigns the lateinit bean before showPayDialog reads it. An empty response
                    // neither assigns nor logs anything.
                    payProductListBean = Gson().fromJson(response, PayProductListBean::class.java)
                    if (payProductListBean.code == 0) {
                        showPayDialog()
                    } else {
                        Log.d("===debug", "获取会员商品列表 失败")
                    }
                }
            }
        })
    }

    /**
     * Loads the member info for the stored login uid. With type 1 it only stores the bean and
     * records whether the pay-sheet impression came from a member with vipStatus 10; any other
     * type opens the member info sheet.
     */
    fun getVipUserInfoData(type: Int) {
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        val uid = Pref.getNonClear().getLongValue("login_uid")
        params["userId"] = uid
        httpNet.requestWithArray(
            HttpWrapperNet.URL_VIP_USER_INFO,
            params, 0, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.e("===fail", "get vip user info fail:" + e?.message)
            }

            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    // Stored in the field even when code is non-zero, so later readers see the
                    // newest response whatever its code.
                    payUserVipInfoBean = Gson().fromJson(response, PayUserVipInfoBean::class.java)
                    if (payUserVipInfoBean.code == 0) {
                        if (type == 1) {
                            if (payUserVipInfoBean.body.vipStatus == 10) {
                                YYTacker
                                    .onShowImpressionBuyVipDialog(true)
                            } else {
                                YYTacker
                                    .onShowImpressionBuyVipDialog(false)
                            }
                        } else {
                            showUserVipInfoDialog()
                        }
                    } else {
                        Log.d("===debug", "获取会员信息 失败")
                    }
                }
            }
        })
    }

    /**
     * Receives Alipay results for VIP orders from the worker thread in requestAliPay. Built while
     * the activity is constructed, it handles messages on the main looper, so dialogs and toasts
     * can be touched here.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak", "ShowToast")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // payV2 returns the raw result map, which PayResult wraps to expose the
                    // status.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // 支付宝返回此次支付结果
                    val aliPayResult = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both sheets close first. The completion report and the confirmation are
                        // then sent together, without waiting for each other, using the order id
                        // stored when the order was created.
                        payDialog?.dismiss()
                        payUserVipInfoDialog?.dismiss()
                        if (payOrderInfoFromServerBean != null) {
                            val payOrderId = payOrderInfoFromServerBean?.body!!.payOrderId
                            getVipCompletePayInfoData(payOrderId)
                            getVipEnsurePayOrderInfoData(payOrderId)
                        }
                    } else {
                        // Any status other than 9000, a cancel included, closes both sheets and
                        // shows the same failure toast.
                        payDialog?.dismiss()
                        payUserVipInfoDialog?.dismiss()
                        // 支付失败
                        Toast.makeText(this@InfiniteActivity, "支付宝支付失败", Toast.LENGTH_SHORT).show()
                    }
                }

                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    val resultCode = authResult.resultCode

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            resultCode,
                            "200"
                        )
                    ) {
                        Log.d("===debug", "签约 成功")
                    } else {
                        // 其他状态值则为授权失败
                        Log.d("===debug", "签约 失败")
                    }
                }
            }
        }
    }

    /**
     * 获取支付订单信息
     */
    private fun getPayOrderInfoData(
        itemId: Int,
        payChannel: Int,
        status: Boolean,
        payAmount: Double,
        productType: String
    ) {
        // Creates a VIP order for the given item and channel. On code 0 it logs two tracking
        // events with the order string, marks the source as VIP in preferences and starts Alipay
        // (channel 1) or WeChat Pay (any other). Other codes and network failures are only logged,
        // so the user sees nothing.
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["payChannel"] = payChannel
        httpNet.requestWithArray(
            HttpWrapperNet.URL_CREATE_PAY_ORDER,
            params, 1, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "支付前 请求订单 失败")
            }

            override fun onResponse(call: Call?, response: String?) {
                Log.d("===debug", "支付前 请求订单结果response：$response")
                if (!TextUtils.isEmpty(response)) {
                    // Stored before the code check because the payment starters and SDK callbacks
                    // read the order from this field rather than from a parameter.
                    payOrderInfoFromServerBean =
                        Gson().fromJson(response, PayOrderInfoFromServerBean::class.java)
                    if (payOrderInfoFromServerBean != null) {
                        // The tracking calls use payOrderStr!!, so a code-0 response without a
                        // body or order string throws here before payment starts.
                        if (payOrderInfoFromServerBean!!.code == 0) {
                            // 获取订单 成功 发起支付
                            YYTacker
                                .onClickBuyNowButton(
                                    status,
                                    payChannel,
                                    payAmount,
                                    productType,
                                    payOrderInfoFromServerBean?.body?.payOrderStr!!
                                )
                            YYTacker
                                .onCheckoutVipCreatePayOrder(
                                    payChannel,
                                    payAmount,
                                    productType,
                                    payOrderInfoFromServerBean?.body?.payOrderStr!!
                                )
                            // Writes 0 for VIP orders; getShopPayOrderInfoData writes 1 for shop
                            // orders before starting its payment.
                            Pref.getNonClear().putIntValue("pay_source_type", 0)
                            if (payChannel == 1) {
                                requestAliPay()
                            } else {
                                requestWeChatPay()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 支付后 发送订单完成请求
     */
    private fun getVipCompletePayInfoData(payOrderId: String) {
        // Reports a finished payment for the order id. Success and failure are only logged and
        // nothing else depends on the reply.
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        params["payOrderId"] = payOrderId
        httpNet.requestWithArray(
            HttpWrapperNet.URL_PAY_COMPLETE_ORDER,
            params, 1, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "支付后 请求订单完成 上报失败")
            }

            override fun onResponse(call: Call?, response: String?) {
                Log.d("===debug", "支付后 请求订单完成response:$response")
            }
        })
    }


    /**
     * 支付后 请求确认订单
     */
    private fun getVipEnsurePayOrderInfoData(payOrderId: String) {
        // Asks the server to confirm the order once. On code 0 it tracks the purchase and shows
        // the success dialog using the current payChannel, productPriceType and payProductType
        // fields, so a selection changed in the meantime would be reflected.
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        params["payOrderId"] = payOrderId
        httpNet.requestWithArray(
            HttpWrapperNet.URL_PAY_ENSURE_ORDER,
            params, 0, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "支付后 向服务端确认订单")
            }

            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, PayOrderInfoEnsureServerBean::class.java)
                    if (bean != null && bean.code == 0) {
                        YYTacker
                            .onPurchaseVipPayOrderBuySuccess(
                                payChannel,
                                productPriceType,
                                payProductType,
                                payOrderId
                            )
                        showPaySuccessDialog(payChannel, productPriceType, payProductType, payOrderId)
                    } else {
                        Log.d("===debug", "支付后 向服务端确认 失败")
                    }
                }
            }
        })
    }

    /**
     * 取消续费
     */
    private fun getCancelRenewData() {
        // Asks the server to stop auto renewal for the stored login uid. The result is reported in
        // toasts, and on success both member sheets close and an event is posted.
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        val uid = Pref.getNonClear().getLongValue("login_uid")
        params["userId"] = uid
        httpNet.requestWithArray(
            HttpWrapperNet.URL_VIP_PAY_CANCEL_RENEW,
            params, 0, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "取消续费 请求失败")
                Toast.makeText(this@InfiniteActivity, "取消续费失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, PayCancelRenewBean::class.java)
                    if (bean != null && bean.code == 0) {
                        // Success needs both code 0 and isBody true; either other case shows the
                        // same retry toast. An empty response shows nothing.
                        if (bean.isBody) {
                            Toast.makeText(this@InfiniteActivity, "取消续费成功", Toast.LENGTH_SHORT).show()
                            payCancelRenewDialog.dismiss()
                            payUserVipInfoDialog?.dismiss()
                            val payCancelRenewEventBean = PayCancelRenewEventBean()
                            payCancelRenewEventBean.funcName = "payCancelRenewEvent"
                            // Posts a PayCancelRenewEventBean with funcName payCancelRenewEvent to
                            // the default EventBus.
                            EventBus.getDefault().post(payCancelRenewEventBean)
                        } else {
                            Toast.makeText(this@InfiniteActivity, "取消续费失败，请稍后再试", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@InfiniteActivity, "取消续费失败，请稍后再试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Opens the order list page in the hybrid container; unlike the agreement pages it does not
     * intercept back.
     */
    private fun jumpToOrderList() {
        val mxParams = YYHybridLaunchParams()
        mxParams.setUrl("${AppManager.getHost()}orders")
        mxParams.setTitle("我的订单")
        mxParams.setNavigationStyle("default")
        YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, mxParams)
    }

    /**
     * 支付宝支付
     */
    private fun requestAliPay() {
        // Pays only for a stored order with code 0; code 58000005 shows the server message, and
        // other codes do nothing.
        if (payOrderInfoFromServerBean != null && payOrderInfoFromServerBean!!.code == 0) {
            // payV2 blocks until the Alipay flow ends, so it runs in a new thread, and its result
            // map travels to mHandler as SDK_PAY_FLAG.
            val payRunnable = Runnable {
                val alipay = PayTask(this@InfiniteActivity)
                val payResult = alipay.payV2(payOrderInfoFromServerBean?.body?.payOrderStr, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = payResult
                mHandler.sendMessage(msg)
            }
            // 必须异步调用
            Thread(payRunnable).start()
        } else if (payOrderInfoFromServerBean != null && payOrderInfoFromServerBean!!.code == 58000005) {
            Toast.makeText(this, payOrderInfoFromServerBean?.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 微信支付
     */
    private fun requestWeChatPay() {
        // payOrderStr holds the JSON fields that the WeChat PayReq needs. The request goes through
        // the application's WeChat API, and the result arrives later in wechatPayCallback.
        val gson = Gson()
        val weChatPayNeedDataBean = gson.fromJson(payOrderInfoFromServerBean?.body?.payOrderStr, WeChatPayNeedDataBean::class.java)
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = weChatPayNeedDataBean.partnerId
        request.prepayId = weChatPayNeedDataBean.prepayId
        // WeChat app payment expects the fixed package value "Sign=WXPay" rather than a value from
        // the server.
        request.packageValue = "Sign=WXPay"
        request.nonceStr = weChatPayNeedDataBean.nonceStr
        request.timeStamp = weChatPayNeedDataBean.timestamp
        request.sign = weChatPayNeedDataBean.sign
        (application as InfiniteApplication).weChatWxApi?.sendReq(request)
    }

    /**
     * Handles the WeChat result for VIP orders. Both sheets close whatever the result. Code 0
     * reports completion and confirms the stored order, -1 and -2 show toasts, and any other code
     * only closes the sheets.
     */
    fun wechatPayCallback(type: Int) {
        payDialog?.dismiss()
        payUserVipInfoDialog?.dismiss()
        when (type) {
            0 -> { // 支付成功

                if (payOrderInfoFromServerBean != null) {
                    val payOrderId = payOrderInfoFromServerBean!!.body!!.payOrderId
                    getVipCompletePayInfoData(payOrderId)
                    getVipEnsurePayOrderInfoData(payOrderInfoFromServerBean!!.body!!.payOrderId)
                }

            }
            -1 -> { // 错误
                Toast.makeText(this@InfiniteActivity, "微信支付出错", Toast.LENGTH_SHORT).show()
            }
            -2 -> { // 取消支付
                Toast.makeText(this@InfiniteActivity, "微信支付取消", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * SDK_PAY_FLAG is the Message.what for all three Alipay runnables; each posts to its own
     * handler, so the shared value does not mix results. The handlers compare it only when a
     * message arrives, after construction, so it is already 1 by then.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    /**
     * Keeps the first space-separated token when the string has at least one space, so a value
     * shaped like "yyyy-MM-dd HH:mm:ss" yields "yyyy-MM-dd". An empty string, or one without a
     * space, yields "".
     */
    private fun getFormatTime(time: String) : String {
        if (!TextUtils.isEmpty(time)) {
            val split = time.split(" ")
            if (split.size > 1) {
                return split[0]
            }
        }
        return ""
    }

    /**
     * 支付方式弹窗
     * @param item ShopItemInfoBean 待支付商品信息
     */
    fun showShopPayDialog(item: ShopItemInfoBean) {

        // Opens the shop payment sheet for an item, with WeChat preselected and consent ticked if
        // it was given before. The open event is posted on every call, before the guard, so
        // listeners see it even when the sheet is already showing.
        val createOrderEventBean = CreateOrderEventBean()
        createOrderEventBean.funcName = "payChannelTypeDialogShowEvent"
        EventBus.getDefault().post(createOrderEventBean)
        // Set before the guard so that a repeated call retargets an open sheet to the newer item.
        shopPayItemId = item.itemId
        if (isShowShopPayDialog) {
            return
        }

        isShowShopPayDialog = true

        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.new_pay_dialog, null, false)

        shopPayDialog = AlertDialog.Builder(this, com.yy.android.webapp.R.style.share_theme_dialog).setView(v).create()
        shopPayDialog?.setCanceledOnTouchOutside(false)

        val payDialogCloseTv = v.findViewById<TextView>(R.id.pay_dialog_close_tv)
        val payDialogMoneyTv = v.findViewById<TextView>(R.id.pay_dialog_money_tv)

        shopPrivacyCb = v.findViewById(R.id.pay_dialog_privacy_cb)
        val payDialogPayWeChatCb = v.findViewById<RadioButton>(R.id.pay_dialog_pay_wechat_cb)
        val payDialogAliCb = v.findViewById<RadioButton>(R.id.pay_dialog_pay_ali_cb)

        val payDialogPayTv = v.findViewById<TextView>(R.id.pay_dialog_pay_tv)

        val payDialogAliClType = v.findViewById<ConstraintLayout>(R.id.pay_dialog_pay_ali_cl)
        val payDialogWeChatClType = v.findViewById<ConstraintLayout>(R.id.pay_dialog_pay_wechat_cl)

        val payDialogPrivacyMiddleTv = v.findViewById<TextView>(R.id.pay_dialog_privacy_middle_tv)
        val payDialogPrivacyEndTv = v.findViewById<TextView>(R.id.pay_dialog_privacy_end_tv)

        // A freshly built sheet always starts on WeChat, whatever was picked last time.
        payDialogPayWeChatCb.isChecked = true
        payDialogAliCb.isChecked = false
        shopPayChannel = 2

        // agreementState 1 pre-ticks consent. The pay button and the agree dialog both persist 1,
        // so once given, consent stays ticked on later sheets.
        val agreementState = Pref.getNonClear().getIntValue("agreementState", 0)
        Log.d("===debug", "agreementState:$agreementState")
        shopPrivacyCb?.isChecked = agreementState == 1

        // 设置关闭图标
        val fontType = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        payDialogCloseTv.typeface = fontType

        // Shows the currency symbol, a space and the price, for example "¥ 6.0".
        payDialogMoneyTv.text = "${item.currencySymbol} " + item.price

        payDialogCloseTv.setOnClickListener {
            shopPayDialog?.dismiss()
        }

        // The whole row is the click target; each tap sets both buttons and shopPayChannel so they
        // stay consistent.
        payDialogWeChatClType.setOnClickListener {
            Log.d("===debug", "点击微信支付方式")
            payDialogPayWeChatCb.isChecked = true
            payDialogAliCb.isChecked = false
            shopPayChannel = 2
        }
        payDialogAliClType.setOnClickListener {
            Log.d("===debug", "点击支付宝支付方式")
            payDialogAliCb.isChecked = true
            payDialogPayWeChatCb.isChecked = false
            shopPayChannel = 1
        }

        // Opens the value-added service agreement page in the hybrid container with back
        // intercepted.
        payDialogPrivacyMiddleTv.setOnClickListener {
            val mxParams = YYHybridLaunchParams()
            mxParams.setInterceptBack(true)
            mxParams.setUrl("${AppManager.getHost()}policy/pay-privacy")
            mxParams.setTitle("增值服务协议")
            mxParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, mxParams)
        }

        // Opens the privacy policy page in the hybrid container with back intercepted.
        payDialogPrivacyEndTv.setOnClickListener {
            val mxParams = YYHybridLaunchParams()
            mxParams.setInterceptBack(true)
            mxParams.setUrl("${AppManager.getHost()}policy/privacy")
            mxParams.setTitle("隐私协议")
            mxParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, mxParams)
        }

        // 点击支付按钮
        payDialogPayTv.setOnClickListener {
            // The click event and chosen channel are posted before consent is checked, so even a
            // blocked attempt is reported.
            val createOrderEventBean = CreateOrderEventBean()
            createOrderEventBean.funcName = "payChannelTypeDialogPayBtnClickEvent"
            createOrderEventBean.channelType = shopPayChannel
            EventBus.getDefault().post(createOrderEventBean)
            if (!shopPrivacyCb!!.isChecked) { // 没勾选隐私协议 弹窗提示协议
                showShopPayAgreeDialog()
            } else { // 勾选隐私协议 请求订单
                // Persists consent so later sheets open with the box ticked; both channel branches
                // then create the same order.
                Pref.getNonClear().putIntValue("agreementState", 1)
                if (payDialogPayWeChatCb.isChecked) {
                    getShopPayOrderInfoData(shopPayItemId, shopPayChannel)
                } else if (payDialogAliCb.isChecked) {
                    getShopPayOrderInfoData(shopPayItemId, shopPayChannel)
                }
            }
        }

        if (shopPayDialog != null) {
            if (shopPayDialog!!.isShowing) {
                shopPayDialog!!.dismiss()
            }
        }
        shopPayDialog?.show()
        // Any dismissal, including after a payment result, clears the guard.
        shopPayDialog?.setOnDismissListener {
            isShowShopPayDialog = false
        }
        val params = shopPayDialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        shopPayDialog?.window?.attributes = params
        shopPayDialog?.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * @desc 支付协议弹窗
     */
    fun showShopPayAgreeDialog() {
        // Shop consent dialog with links to both policy pages. Agreeing persists consent, ticks
        // the sheet's box and creates the order for the current shopPayItemId and shopPayChannel.
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.new_pay_agree_dialog, null, false)

        val agreeDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        agreeDialog.setCanceledOnTouchOutside(false)
        agreeDialog.show()

        val payAgreeDialogMiddleTitleTv = v.findViewById<TextView>(R.id.pay_agree_dialog_middle_title_tv)
        val payAgreeDialogMiddleSecondTitleTv = v.findViewById<TextView>(R.id.pay_agree_dialog_middle_second_title_tv)
        val payAgreeDialogCancelTv = v.findViewById<TextView>(R.id.pay_agree_dialog_cancel_tv)
        val payAgreeDialogAgreeTv = v.findViewById<TextView>(R.id.pay_agree_dialog_agree_tv)

        payAgreeDialogMiddleTitleTv.setOnClickListener {
            val mxParams = YYHybridLaunchParams()
            mxParams.setInterceptBack(true)
            mxParams.setUrl("${AppManager.getHost()}policy/pay-privacy")
            mxParams.setTitle("增值服务协议")
            mxParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, mxParams)
        }

        payAgreeDialogMiddleSecondTitleTv.setOnClickListener {
            val mxParams = YYHybridLaunchParams()
            mxParams.setInterceptBack(true)
            mxParams.setUrl("${AppManager.getHost()}policy/privacy")
            mxParams.setTitle("隐私协议")
            mxParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, mxParams)
        }

        payAgreeDialogCancelTv.setOnClickListener {
            agreeDialog.dismiss()
        }

        payAgreeDialogAgreeTv.setOnClickListener {
            Pref.getNonClear().putIntValue("agreementState", 1)
            shopPrivacyCb?.isChecked = true
            agreeDialog.dismiss()
            getShopPayOrderInfoData(shopPayItemId, shopPayChannel)
        }

        val params = agreeDialog.window?.attributes
        params?.width = dipTopx(this, 300f)
        agreeDialog.window?.attributes = params
    }

    /**
     * 获取shop支付订单信息
     */
    private fun getShopPayOrderInfoData(itemId: Int, payChannel: Int) {
        // Creates a shop order with sourceType 1. On code 0 it posts createOrderSuccessEvent with
        // the order id and channel, marks the source as shop in preferences and starts Alipay
        // (channel 1) or WeChat Pay. A null bean or non-zero code shows the server message and
        // posts createOrderFailEvent; a network failure is only logged.
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["payChannel"] = payChannel
        params["sourceType"] = 1
        httpNet.requestWithArray(
            HttpWrapperNet.URL_CREATE_PAY_ORDER,
            params, 1, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "支付前 请求订单 失败")
            }

            override fun onResponse(call: Call?, response: String?) {
                Log.d("===debug", "支付前 请求订单结果response：$response")
                if (!TextUtils.isEmpty(response)) {
                    shopPayOrderInfoFromServerBean =
                        Gson().fromJson(response, PayOrderInfoFromServerBean::class.java)
                    if (shopPayOrderInfoFromServerBean != null && shopPayOrderInfoFromServerBean!!.code == 0) {
                        // 获取订单 成功 发起支付
                        val createOrderEventBean = CreateOrderEventBean()
                        createOrderEventBean.funcName = "createOrderSuccessEvent"
                        // payOrderId!! throws if a code-0 response has no body or order id, before
                        // any payment starts.
                        createOrderEventBean.orderId = shopPayOrderInfoFromServerBean?.body?.payOrderId!!
                        createOrderEventBean.channelType = payChannel
                        EventBus.getDefault().post(createOrderEventBean)
                        Pref.getNonClear().putIntValue("pay_source_type", 1)
                        if (payChannel == 1) {
                            requestShopAliPay()
                        } else {
                            requestShopWeChatPay()
                        }
                    } else {
                        Toast.makeText(
                            this@InfiniteActivity,
                            shopPayOrderInfoFromServerBean?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        val createOrderEventBean = CreateOrderEventBean()
                        createOrderEventBean.funcName = "createOrderFailEvent"
                        createOrderEventBean.channelType = payChannel
                        EventBus.getDefault().post(createOrderEventBean)
                    }
                }
            }
        })
    }

    /**
     * 支付宝支付 商城商品
     */
    private fun requestShopAliPay() {
        // The code check repeats that of the caller; when it fails, the server message is shown
        // instead.
        if (shopPayOrderInfoFromServerBean != null && shopPayOrderInfoFromServerBean!!.code == 0) {
            // payV2 blocks, so it runs in a new thread, and the result goes to mShopHandler, not
            // to the VIP handler.
            val payRunnable = Runnable {
                val jumpToBridge = PayTask(this@InfiniteActivity)
                val payResult = jumpToBridge.payV2(shopPayOrderInfoFromServerBean?.body?.payOrderStr, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = payResult
                mShopHandler.sendMessage(msg)
            }
            // 必须异步调用
            Thread(payRunnable).start()
        } else {
            Toast.makeText(this, shopPayOrderInfoFromServerBean?.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 微信支付 商城商品
     */
    private fun requestShopWeChatPay() {
        // Checks for WeChat first. A missing app gets a toast and no order is paid.
        if ((application as InfiniteApplication).isWxAppInstalledAndSupported()) {
            Log.d("===debug", "微信已安装，可以支付")
            // Gson returns null for a null string, so a missing payOrderStr skips the request
            // rather than building an empty one.
            val weChatPayNeedDataBean =
                Gson().fromJson(shopPayOrderInfoFromServerBean?.body?.payOrderStr, WeChatPayNeedDataBean::class.java)
            if (weChatPayNeedDataBean != null) {
                val request = PayReq()
                request.appId = "YOUR_WECHAT_APP_ID"
                request.partnerId = weChatPayNeedDataBean.partnerId
                request.prepayId = weChatPayNeedDataBean.prepayId
                request.packageValue = "Sign=WXPay"
                request.nonceStr = weChatPayNeedDataBean.nonceStr
                request.timeStamp = weChatPayNeedDataBean.timestamp
                request.sign = weChatPayNeedDataBean.sign
                (application as InfiniteApplication).weChatWxApi?.sendReq(request)
            }
        } else {
            // 微信未安装，不可以支付
            Log.d("===debug", "微信未安装，不可以支付，提示用户安装")
            Toast.makeText(this@InfiniteActivity, "请您先安装微信", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles Alipay results for shop orders on the main looper. The sheet always closes first.
     * Success posts orderPaySuccessEvent with channel 1, reports completion and starts
     * confirmation polling; failure posts orderPayFailEvent and shows a toast.
     */
    private val mShopHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak", "ShowToast")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    shopPayDialog?.dismiss()
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // 支付宝返回此次支付结果
                    val aliPayResult = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The event is built before the null check below and reads the order id
                        // with !!, so a missing stored order throws here.
                        val createOrderEventBean = CreateOrderEventBean()
                        createOrderEventBean.funcName = "orderPaySuccessEvent"
                        createOrderEventBean.orderId = shopPayOrderInfoFromServerBean?.body?.payOrderId!!
                        createOrderEventBean.channelType = 1
                        EventBus.getDefault().post(createOrderEventBean)
                        // 支付成功后上报服务端 按订单状态执行后续流程
                        if (shopPayOrderInfoFromServerBean != null) {
                            // 完成订单接口请求
                            val payOrderId = shopPayOrderInfoFromServerBean!!.body!!.payOrderId
                            getShopCompletePayInfoData(payOrderId)
                            // 轮询订单处理结果，直到成功或失败状态出现
                            queryOrderStatusRetryCount = 0
                            getShopEnsurePayOrderInfoData(payOrderId)
                        }
                    } else {
                        val createOrderEventBean = CreateOrderEventBean()
                        createOrderEventBean.funcName = "orderPayFailEvent"
                        createOrderEventBean.orderId = shopPayOrderInfoFromServerBean?.body?.payOrderId!!
                        createOrderEventBean.channelType = 1
                        EventBus.getDefault().post(createOrderEventBean)
                        // 支付失败
                        Toast.makeText(this@InfiniteActivity, "支付宝支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Handles the WeChat result for shop orders, mirroring mShopHandler with channelType 2. Code 0
     * reports, resets the retry count and polls; -1 and -2 post orderPayFailEvent with different
     * toasts; any other code only closes the sheet.
     */
    fun shopWechatPayCallback(type: Int) {

        Log.d("===debug", "收到shopWechatPayCallback回调type:$type")

        shopPayDialog?.dismiss()
        when (type) {
            0 -> { // 支付成功
                val createOrderEventBean = CreateOrderEventBean()
                createOrderEventBean.funcName = "orderPaySuccessEvent"
                createOrderEventBean.orderId = shopPayOrderInfoFromServerBean?.body?.payOrderId!!
                createOrderEventBean.channelType = 2
                EventBus.getDefault().post(createOrderEventBean)

                if (shopPayOrderInfoFromServerBean != null) {
                    val payOrderId = shopPayOrderInfoFromServerBean!!.body!!.payOrderId
                    getShopCompletePayInfoData(payOrderId)
                    // Each payment gets a fresh polling budget because the counter restarts here.
                    queryOrderStatusRetryCount = 0
                    getShopEnsurePayOrderInfoData(payOrderId)
                }
            }
            -1 -> { // 错误
                val createOrderEventBean = CreateOrderEventBean()
                createOrderEventBean.funcName = "orderPayFailEvent"
                createOrderEventBean.orderId = shopPayOrderInfoFromServerBean?.body?.payOrderId!!
                createOrderEventBean.channelType = 2
                EventBus.getDefault().post(createOrderEventBean)
                Toast.makeText(this@InfiniteActivity, "微信支付出错", Toast.LENGTH_SHORT).show()
            }
            -2 -> { // 取消支付
                val createOrderEventBean = CreateOrderEventBean()
                createOrderEventBean.funcName = "orderPayFailEvent"
                createOrderEventBean.orderId = shopPayOrderInfoFromServerBean?.body?.payOrderId!!
                createOrderEventBean.channelType = 2
                EventBus.getDefault().post(createOrderEventBean)
                Toast.makeText(this@InfiniteActivity, "微信支付取消", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 支付后 发送订单完成请求
     */
    private fun getShopCompletePayInfoData(payOrderId: String) {
        // Reports a finished shop payment. The reply is only logged and polling does not wait for
        // it.
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        params["payOrderId"] = payOrderId
        httpNet.requestWithArray(
            HttpWrapperNet.URL_PAY_COMPLETE_ORDER,
            params, 1, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "支付后 请求订单完成 上报失败")
            }

            override fun onResponse(call: Call?, response: String?) {
                Log.d("===debug", "支付后 请求订单完成response:$response")
            }
        })
    }

    /**
     * 支付后 请求确认订单
     */
    private fun getShopEnsurePayOrderInfoData(payOrderId: String) {
        // Polls the order status until it is final. Trace: calls 1 to 5 that see status 0 retry
        // after 2000 ms; the 6th call that sees 0 has a count of 6, which exceeds 5, so it stops
        // and shows the contact dialog, after about 10 s of waiting plus request time.
        queryOrderStatusRetryCount++
        showLoading("结果查询中", false, 0)
        val httpNet = HttpWrapperNet()
        val params = HashMap<String, Any>()
        params["payOrderId"] = payOrderId
        httpNet.requestWithArray(
            HttpWrapperNet.URL_PAY_ENSURE_ORDER,
            params, 0, false, object : HttpWrapperNet.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "支付后 向服务端确认订单")
                hideLoading()
            }

            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    Log.d("===debug", "支付后 向服务端确认订单：$response")
                    val bean = Gson().fromJson(response, PayOrderInfoEnsureServerBean::class.java)
                    // Status 1 closes loading and shows the first goods item. Status 2, a non-zero
                    // code or a null bean closes loading and shows the contact dialog.
                    if (bean != null && bean.code == 0) {
                        when (bean.body.orderStatus) {
                            0 -> { // 待处理
                                if (queryOrderStatusRetryCount > 5) {
                                    // 超时后提示联系客服
                                    hideLoading()
                                    showTipUserContactDialog()
                                } else {
                                    // Each retry is posted on the main looper after the previous
                                    // response, so there is never more than one request in flight
                                    // for the order.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        getShopEnsurePayOrderInfoData(payOrderId)
                                    }, 2000)
                                    Log.d("===debug", "这是测试轮询的日志")
                                }
                            }
                            1 -> { // 已完成 确认订单成功，显示领取成功弹窗
                                hideLoading()
                                val goodsInfo = bean.body?.goodsInfo
                                if (goodsInfo != null && goodsInfo.size > 0) {
                                    // The channel comes from the shopPayChannel field rather than
                                    // the paying handler, and an empty goods list closes loading
                                    // without any dialog.
                                    showGetSupplySuccessDialog(goodsInfo[0], shopPayChannel)
                                }
                            }
                            2 -> { // 失败
                                hideLoading()
                                showTipUserContactDialog()
                            }
                        }
                    } else {
                        hideLoading()
                        showTipUserContactDialog()
                        Log.d("===debug", "支付后 向服务端确认 失败")
                    }
                }
            }
        })
    }

    /**
     * 提示联系客服弹窗
     */
    fun showTipUserContactDialog() {
        // Offers a single confirm button that closes the dialog and copies the fixed support
        // e-mail string to the clipboard through TextHandleUtils, confirming with a toast.
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.new_tip_user_contact_dialog, null, false)

        val tipDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        tipDialog.setCanceledOnTouchOutside(false)
        tipDialog.show()

        val confirmTv = v.findViewById<TextView>(R.id.confirm_tv)
        confirmTv.setOnClickListener {
            tipDialog.dismiss()
            // 复制邮箱
            TextHandleUtils.copy(this@InfiniteActivity, "support@help.example")
            Toast.makeText(this@InfiniteActivity, "邮箱已复制", Toast.LENGTH_SHORT).show()
        }

        // Width of 300 dp, applied after show().
        val params = tipDialog.window?.attributes
        params?.width = dipTopx(this@InfiniteActivity, 300f)
        tipDialog.window?.attributes = params
    }

    /**
     * 领取优品淘商品成功弹窗
     * @param goodInfoBean GoodInfoBean 优品淘商品信息
     * @param channelType Int 支付渠道
     */
    @SuppressLint("InflateParams")
    fun showGetSupplySuccessDialog(goodInfoBean: GoodInfoBean, channelType: Int) {
        // Posts getSupplySuccessDialogShowEvent (type 1, with the paying channel) as soon as the
        // dialog is requested, then shows the goods icon and count.
        val getSupplySuccessEventBean = GetSupplySuccessEventBean()
        getSupplySuccessEventBean.funcName = "getSupplySuccessDialogShowEvent"
        getSupplySuccessEventBean.type = 1
        getSupplySuccessEventBean.channelType = channelType
        EventBus.getDefault().post(getSupplySuccessEventBean)

        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.main_get_supply_dialog, null, false)

        val getSuccessDialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(v).create()
        getSuccessDialog.setCanceledOnTouchOutside(false)
        getSuccessDialog.show()

        val productImgIv = v.findViewById<ImageView>(R.id.product_img_iv)
        val productCountTv = v.findViewById<TextView>(R.id.product_count_tv)
        val confirmTv = v.findViewById<TextView>(R.id.confirm_tv)

        Glide.with(this).load(goodInfoBean.icon)
            .into(productImgIv)
        // The count is prefixed with "x", so a quantity of 3 shows "x3".
        productCountTv.text = "x" + goodInfoBean.quantity

        // Posts getSupplySuccessEvent with the same type and channel before closing, so
        // subscribers hear about it only when confirm is tapped.
        confirmTv.setOnClickListener {
            val getSupplySuccessEventBean = GetSupplySuccessEventBean()
            getSupplySuccessEventBean.funcName = "getSupplySuccessEvent"
            getSupplySuccessEventBean.type = 1
            getSupplySuccessEventBean.channelType = channelType
            EventBus.getDefault().post(getSupplySuccessEventBean)
            getSuccessDialog.dismiss()
        }

        getSuccessDialog.setOnDismissListener {
        }

        val params = getSuccessDialog.window?.attributes
        params?.width = dipTopx(this@InfiniteActivity, 290f)
        getSuccessDialog.window?.attributes = params
    }

    /**
     * Set by requestShopH5AliPay and requestShopH5WeChatPay, and read by mShopH5Handler and
     * shopH5WechatPayCallback to answer the page. A result handled before either request throws
     * UninitializedPropertyAccessException, and a newer request replaces the callback that a late
     * result will answer.
     */
    private lateinit var commonPayEvent: CommonPayEventBean

    /**
     * Pays with the order string supplied by the page, without server calls here; the page handles
     * reporting after mShopH5Handler answers it.
     */
    fun requestShopH5AliPay(mCommonPayEvent: CommonPayEventBean) {
        this.commonPayEvent = mCommonPayEvent
        val payRunnable = Runnable {
            // payV2 blocks, so it runs in a new thread, and the result map goes to mShopH5Handler.
            val alipay = PayTask(this@InfiniteActivity)
            val payResult = alipay.payV2(mCommonPayEvent.payOrderStr, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = payResult
            mShopH5Handler.sendMessage(msg)
        }
        // 必须异步调用
        Thread(payRunnable).start()
    }

    /**
     * 支付宝支付 商城商品 以h5获取的数据为准
     */
    private val mShopH5Handler: Handler = object : Handler() {
        // Turns the Alipay result into a bridge reply for the stored H5 request. Both outcomes are
        // sent with buildSuccessResponseMsg, so the page tells them apart by result and error
        // rather than by message type.
        @SuppressLint("HandlerLeak", "ShowToast")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // 支付宝返回此次支付结果
                    val aliPayResult = payResult.result
                    val aliResultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(aliResultStatus, "9000")) {
                        // 回调h5 交由h5进行上报和处理
                        val resultMap = ArrayMap<String, Any>()
                        // The info map echoes the order string, id and channel from the page's own
                        // request so it can match the reply.
                        resultMap["result"] = true
                        val dataMap = ArrayMap<String, Any>()
                        dataMap["payOrderStr"] = commonPayEvent.payOrderStr
                        dataMap["payOrderId"] = commonPayEvent.payOrderId
                        dataMap["payChannel"] = commonPayEvent.payChannel
                        resultMap["info"] = dataMap
                        commonPayEvent.callback?.onResult(
                            YYJSBMsg.buildSuccessResponseMsg(
                                commonPayEvent.func!!, commonPayEvent.reqId, resultMap
                            )
                        )
                    } else {
                        // 回调h5失败 交由h5进行弹窗
                        val resultMap = ArrayMap<String, Any>()
                        resultMap["result"] = false
                        val dataMap = ArrayMap<String, Any>()
                        dataMap["payOrderStr"] = commonPayEvent.payOrderStr
                        dataMap["payOrderId"] = commonPayEvent.payOrderId
                        dataMap["payChannel"] = commonPayEvent.payChannel
                        resultMap["info"] = dataMap
                        val error = ArrayMap<String, Any>()
                        // The error code is the raw Alipay resultStatus string, passed through
                        // unchanged.
                        error["code"] = aliResultStatus
                        error["message"] = "支付失败"
                        resultMap["error"] = error
                        commonPayEvent.callback?.onResult(
                            YYJSBMsg.buildSuccessResponseMsg(
                                commonPayEvent.func!!, commonPayEvent.reqId, resultMap
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the request and sends the WeChat PayReq built from the page's order string; the
     * outcome arrives later in shopH5WechatPayCallback. Without WeChat installed the page is
     * answered at once with result false and an empty error code.
     */
    fun requestShopH5WeChatPay(mCommonPayEvent: CommonPayEventBean) {
        this.commonPayEvent = mCommonPayEvent
        if ((application as InfiniteApplication).isWxAppInstalledAndSupported()) {
            Log.d("===debug", "微信已安装，可以支付")
            // Gson returns null for a null order string, in which case no request is sent and the
            // page gets no reply from this method.
            val weChatPayNeedDataBean = Gson().fromJson(mCommonPayEvent.payOrderStr, WeChatPayNeedDataBean::class.java)
            if (weChatPayNeedDataBean != null) {
                val request = PayReq()
                request.appId = "YOUR_WECHAT_APP_ID"
                request.partnerId = weChatPayNeedDataBean.partnerId
                request.prepayId = weChatPayNeedDataBean.prepayId
                request.packageValue = "Sign=WXPay"
                request.nonceStr = weChatPayNeedDataBean.nonceStr
                request.timeStamp = weChatPayNeedDataBean.timestamp
                request.sign = weChatPayNeedDataBean.sign
                (application as InfiniteApplication).weChatWxApi?.sendReq(request)
            }
        } else {
            // 微信未安装，不可以支付
            Log.d("===debug", "微信未安装，不可以支付，提示用户安装，由h5去提示")
            // 回调h5失败 交由h5进行弹窗
            val resultMap = ArrayMap<String, Any>()
            resultMap["result"] = false
            val dataMap = ArrayMap<String, Any>()
            dataMap["payOrderStr"] = commonPayEvent.payOrderStr
            dataMap["payOrderId"] = commonPayEvent.payOrderId
            dataMap["payChannel"] = commonPayEvent.payChannel
            resultMap["info"] = dataMap
            val error = ArrayMap<String, Any>()
            error["code"] = ""
            error["message"] = "请您先安装微信"
            resultMap["error"] = error
            commonPayEvent.callback?.onResult(
                YYJSBMsg.buildSuccessResponseMsg(
                    commonPayEvent.func!!, commonPayEvent.reqId, resultMap
                )
            )
        }
    }

    /**
     * Maps the WeChat result code to a bridge reply for the stored H5 request. 0 gives result
     * true; -1 gives result false with an empty error code; -2 gives result false with code
     * "3000". Any other code sends no reply, so the page keeps waiting.
     */
    fun shopH5WechatPayCallback(type: Int) {
        // 回调h5 交由h5进行上报和处理
        val resultMap = ArrayMap<String, Any>()
        val dataMap = ArrayMap<String, Any>()
        val error = ArrayMap<String, Any>()
        when (type) {
            0 -> { // 支付成功
                resultMap["result"] = true
                dataMap["payOrderStr"] = commonPayEvent.payOrderStr
                dataMap["payOrderId"] = commonPayEvent.payOrderId
                dataMap["payChannel"] = commonPayEvent.payChannel
                resultMap["info"] = dataMap
                commonPayEvent.callback?.onResult(
                    YYJSBMsg.buildSuccessResponseMsg(
                        commonPayEvent.func!!, commonPayEvent.reqId, resultMap
                    )
                )
            }
            -1 -> { // 错误
                // 回调h5失败 交由h5进行弹窗
                resultMap["result"] = false
                dataMap["payOrderStr"] = commonPayEvent.payOrderStr
                dataMap["payOrderId"] = commonPayEvent.payOrderId
                dataMap["payChannel"] = commonPayEvent.payChannel
                resultMap["info"] = dataMap
                error["code"] = ""
                error["message"] = "支付出错"
                resultMap["error"] = error
                commonPayEvent.callback?.onResult(
                    YYJSBMsg.buildSuccessResponseMsg(
                        commonPayEvent.func!!, commonPayEvent.reqId, resultMap
                    )
                )
            }
            -2 -> { // 取消支付
                // 回调h5失败 交由h5进行弹窗
                resultMap["result"] = false
                dataMap["payOrderStr"] = commonPayEvent.payOrderStr
                dataMap["payOrderId"] = commonPayEvent.payOrderId
                dataMap["payChannel"] = commonPayEvent.payChannel
                resultMap["info"] = dataMap
                error["code"] = "3000"
                error["message"] = "支付取消"
                resultMap["error"] = error
                commonPayEvent.callback?.onResult(
                    YYJSBMsg.buildSuccessResponseMsg(
                        commonPayEvent.func!!, commonPayEvent.reqId, resultMap
                    )
                )
            }
        }
    }

    /**
     * All five tracking getters return null here. Kotlin override members stay open, so subclasses
     * can supply real page data.
     */
    override fun getFrom(): String? {
        return null
    }

    override fun getPageId(): String? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    override fun getPageUrl(): String? {
        return null
    }

    override fun getTraceInfo(): TraceInfo? {
        return null
    }

}
