/*
 * Lets the user pick chat rounds to roll back, spend back-track prop cards (prop type 2) on them,
 * and get more cards by paying or by watching a reward video. Launch extras fill the bot and
 * session fields and the row list. initViews then asks the server for the card state, whose reply
 * switches between a use button and a get button and is kept for the supply dialog. The supply
 * dialog, the shop web page and the payment flow report back through EventBus events, which are
 * filtered by a prop type stored in Pref and lead to a fresh card check. A successful roll-back
 * posts an event for the chat page and finishes this screen.
 */
package com.chat.qsai.business.main.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.ad.AdConfigUtils
import com.chat.qsai.business.main.ad.AdManager
import com.chat.qsai.business.main.ad.AdToolUtils
import com.chat.qsai.business.main.ad.AiRewardVideoAdvert
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.databinding.MainActivityBackTrackChatBinding
import com.chat.qsai.business.main.model.BackTrackChatItemDataBean
import com.chat.qsai.business.main.model.CancelMsgBean
import com.chat.qsai.business.main.model.CheckByUsePropsBean
import com.chat.qsai.business.main.model.CommonEventDataOutBean
import com.chat.qsai.business.main.model.CostPropsBean
import com.chat.qsai.business.main.model.ObtainPropsByAdV2Bean
import com.chat.qsai.business.main.utils.BackTrackChatItemListAdapter
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.SupplyListAdapter
import com.chat.qsai.business.main.utils.VerticalSpaceItemDecoration
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.pay.CreateOrderEventBean
import com.chat.qsai.foundation.pay.GetSupplySuccessEventBean
import com.chat.qsai.foundation.pay.GoodInfoBean
import com.chat.qsai.foundation.pay.ShopItemInfoBean
import com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.library.kit.widget.StatusBarFillView
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.MXHybridActivityLauncher
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.BackTrackCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppActivityOnDestoryEvent

import java.io.IOException

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity whose state (roll-back selection, last card-state reply, shop item being bought, reward
 * flag) is shared by the click handler, the network callbacks, the EventBus subscribers and the ad
 * listener below.
 */
class BackTrackChatActivity:InfiniteActivity<MainActivityBackTrackChatBinding>() {

    /**
     * Serves both as the log tag and as the fromActivity marker handed to the shop web page. The
     * page-destroy subscriber acts only on events that carry this same value, so changing it
     * changes that routing.
     */
    val TAG = "BackTrackChatActivity"
    /**
     * Assigned to this activity in initViews before anything else uses it. Dialog inflation, the
     * adapters and the color lookups in dealUIByBgShowType all read it.
     */
    private lateinit var mContext:Context
    /**
     * Holds the roll-back rows. Its dataList is walked by dealCheckStatus, useBackTrackCard and
     * getBottomDataPosition.
     */
    private lateinit var backTrackChatItemListAdapter:BackTrackChatItemListAdapter

    /**
     * Chapter number from the launch intent, defaulting to 1. It is used only in tracking calls
     * and in the shop URL.
     */
    private var currentChapterNum = 1
    /**
     * The most recently built supply dialog. Each showSupplyDialog call replaces it, and it is
     * dismissed by closeGameDialogs, by its close icon and by the supply-success dialog event.
     */
    private var supplyDialog: AlertDialog? = null
    /**
     * Last card-state body stored by the check or cost request. The get-card click passes it to
     * showSupplyDialog. The code here makes the get button visible only while handling such a
     * reply, and only after storing this bean.
     */
    private lateinit var mCommonEventDataOutBean:CommonEventDataOutBean
    /**
     * Shop item last tapped in the supply dialog. The order, payment and supply tracking calls are
     * skipped while it is null.
     */
    private var currentOperateShopitem:ShopItemInfoBean? = null

    /**
     * 监听看激励广告结果的标志
     */
    private var showWordGameBackTrackRewardVideoResultFlag = false

    /**
     * Rebuilt every time showSupplyDialog builds a new dialog.
     */
    lateinit var supplyListAdapter: SupplyListAdapter

    /**
     * Sets up the status bar before super.onCreate. It then exposes this activity to the layout
     * binding and records the current default night mode, which onPause and onDestroy reapply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(
            this, false,
            true
        )
        super.onCreate(savedInstanceState)
        // Gives the layout binding this activity, which is how layout clicks can reach
        // onViewClick.
        binding?.backTrackChatActivity = this
        // Captures the process-wide default night mode so it can be restored after
        // dealUIByBgShowType changes it.
        currentDefaultNightMode = AppCompatDelegate.getDefaultNightMode()
    }

    override fun provideLayoutResID() = R.layout.main_activity_back_track_chat

    override var immersionFlag: Boolean = true

    /**
     * Reads the launch extras, styles the screen, fills and scrolls the list, and starts a silent
     * card check. botId defaults to 0 and maxCancelMsgRounds defaults to 3 when the extras are
     * absent.
     */
    override fun initViews() {
        botId = intent.getLongExtra("botId",0)
        botName = intent.getStringExtra("botName")
        sessionId = intent.getStringExtra("sessionId")
        sessionType = intent.getStringExtra("sessionType")
        currentChapterNum = intent.getIntExtra("currentChapterNum",1)
        // Shown in the tip text below and nowhere else in this class.
        maxCancelMsgRounds = intent.getIntExtra("maxCancelMsgRounds",3)
        bgShowType = intent.getIntExtra("bgShowType",1)
        bgImageUrl = intent.getStringExtra("bgImageUrl")
        val bundle = intent.getBundleExtra("backTrackChatItemListBundle")
        // The intent must carry a bundle holding a serialized ArrayList under
        // backTrackChatItemList. A missing bundle makes the left side null, and this non-null cast
        // then throws. The element type is not checked by the cast.
        val backTrackChatItemList = bundle?.getSerializable("backTrackChatItemList") as ArrayList<BackTrackChatItemDataBean>
        Log.d(TAG,"backTrackChatItemList.size:"+backTrackChatItemList.size)
        // Must be set before dealUIByBgShowType, which resolves colors through mContext.
        mContext = this

        //处理UI
        dealUIByBgShowType(bgShowType)
        // Puts the round cap from the intent into the tip, for example 3 gives the same sentence
        // with 3 in it.
        findViewById<TextView>(R.id.tip_tv).text = "最多回溯${maxCancelMsgRounds}轮对话"
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // stackFromEnd lays rows out from the bottom, so a list shorter than the view sits against
        // its lower edge.
        linearLayoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.back_track_rv).layoutManager = linearLayoutManager
        backTrackChatItemListAdapter = BackTrackChatItemListAdapter(mContext)

        // Flips the tapped row, then lets dealCheckStatus spread the change to other rows. A full
        // notifyDataSetChanged follows because rows other than the tapped one may have changed.
        backTrackChatItemListAdapter.setOnItemClickListener(object : BackTrackChatItemListAdapter.OnItemClickListener{
            override fun onCheckChangeClick(position: Int) {
                // A null row from the adapter ends the handler without changing anything.
                val backTrackChatItemDataBean: BackTrackChatItemDataBean = backTrackChatItemListAdapter.getData(position)?:return
                if (!backTrackChatItemDataBean.isChecked){
                    backTrackChatItemDataBean.isChecked = true
                    dealCheckStatus(position,true)
                }else{
                    backTrackChatItemDataBean.isChecked = false
                    dealCheckStatus(position,false)
                }
                backTrackChatItemListAdapter.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.back_track_rv).adapter = backTrackChatItemListAdapter
        // Hands the list from the intent to the adapter and redraws it. The later passes read the
        // adapter's dataList for this list.
        backTrackChatItemListAdapter.setData(backTrackChatItemList)
        backTrackChatItemListAdapter.notifyDataSetChanged()

        //滚动到底部
        scrollToBottom()

        //检测道具卡数量
        checkGameCardUse(2,false)
    }

    /**
     * Spreads a toggle so that the checked rows run from some index to the end. Checking position
     * p checks every later row. Unchecking p unchecks every earlier row. Rows on the far side keep
     * their state. Starting from an empty selection or a suffix, the selection therefore stays a
     * suffix. Example with 5 rows: checking 2 leaves rows 2, 3 and 4 checked. Unchecking 3 then
     * clears rows 0 to 3 and leaves only 4 checked.
     */
    fun dealCheckStatus(position:Int, currentCheckFlag: Boolean){
        // Index of the first checked row found in the second pass, or -1 while none has been seen.
        var topPos = -1
        backTrackChatItemListAdapter.dataList.forEachIndexed { index, item ->
            if (currentCheckFlag){
                // Only rows after the tapped one are forced on; the tapped row itself was already
                // set by the caller.
                if (index > position){
                    Log.d("==debug","BackTrackChatActivity index > pos:  index:$index"+"pos:$position")
                    // dataList holds nullable elements, so each one is asserted non-null here.
                    item!!.isChecked = true
                }
            }else{
                // Only rows before the tapped one are forced off, so rows after it stay checked.
                if (index < position){
                    Log.d("==debug","BackTrackChatActivity index < pos:  index:$index"+"pos:$position")
                    item!!.isChecked = false
                }
            }
        }
        // Runs after the first pass so that the top flag reflects the final check states. Only the
        // first checked row gets isTopCheckedFlag true. With nothing checked, every flag ends
        // false. Example: rows 2, 3 and 4 checked give the flag to 2 only.
        backTrackChatItemListAdapter.dataList.forEachIndexed { index, item ->
            item as BackTrackChatItemDataBean
            if (item.isChecked){
                // The first checked row seen records its index, and later checked rows fall to the
                // else branch.
                if (topPos == -1){
                    topPos = index
                    item.isTopCheckedFlag = true
                }else{
                    item.isTopCheckedFlag = false
                }
            }else{
                item.isTopCheckedFlag = false
            }
        }
    }

    /**
     * Filled from the intent in initViews, defaulting to 0. The many botId!! uses below depend on
     * initViews having run.
     */
    private var botId: Long? = null
    private var botName: String?  = ""
    /**
     * getStringExtra returns null for a missing extra. The tracking calls assert sessionId!! and
     * sessionType!!, so they throw when the intent lacks these strings.
     */
    private var sessionId:String? = ""
    private var sessionType:String? = ""
    private var maxCancelMsgRounds = 3
    private var bgShowType = 1
    /**
     * Background image URL loaded by Glide for background types 2, 3 and 4.
     */
    private var bgImageUrl: String? = ""

    /**
     * Default night mode in force at onCreate, or -1 until then.
     */
    private var currentDefaultNightMode:Int = -1

    /**
     * Dismisses the last built supply dialog if there is one. It is called at the start of each
     * card check, so a check that reopens the dialog replaces the old one rather than stacking a
     * second.
     */
    private fun closeGameDialogs(){
        if (supplyDialog != null){
            supplyDialog?.dismiss()
        }
    }

    /**
     * 检测回溯道具卡数是否足够，并切换使用/获取回溯卡的按钮
     */
    private fun checkGameCardUse(propType:Int,needTryShowSupplyDialog:Boolean) {
        // Closes any supply dialog, then POSTs propsId and wordGameId to the check endpoint. On
        // code 0 the body is stored in mCommonEventDataOutBean. eventType 10 shows the use button;
        // 20 shows the get button and, when needTryShowSupplyDialog is true, opens the supply
        // dialog at once. Both write the needed and owned counts, and other eventTypes change no
        // view. A non-zero code toasts the server message, and a transport failure is only logged.
        closeGameDialogs()
        val request = HttpWrapper()
        val params = HashMap<String, Any>()
        params["propsId"] = propType
        params["wordGameId"] = botId!!
        request.requestWithArray(HttpWrapper.URL_CHECK_BY_USER_PROPS, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.d("===debug","获取结果失败")
            }

            override fun onResponse(call: Call, response: String) {
                // Gson returns null for an empty reply, which falls through to the toast branch.
                val checkByUsePropsBean = Gson().fromJson(response,CheckByUsePropsBean::class.java)
                if (checkByUsePropsBean != null && checkByUsePropsBean.code == 0){
                    Log.d("===debug","获取结果成功:$response")
                    val eventType = checkByUsePropsBean.body.eventType
                    val commonEventDataOutBean = checkByUsePropsBean.body
                    // Stored for every successful reply, whatever its eventType, so a later
                    // get-card click uses the newest counts and item list.
                    mCommonEventDataOutBean = commonEventDataOutBean
                    when(eventType){
                        10 -> {
                            //道具卡足够，可直接使用
                            findViewById<LinearLayout>(R.id.use_back_track_card_ll).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.get_back_track_card_ll).visibility = View.GONE
                            findViewById<TextView>(R.id.back_track_need_count_tv).text = "需要消耗${commonEventDataOutBean.eventData?.costNum}张回溯卡"
                            findViewById<TextView>(R.id.back_track_card_count_tv).text = "${commonEventDataOutBean.eventData?.ownNum}"
                        }
                        20 ->{
                            //不允许      立即获得道具卡
                            if (needTryShowSupplyDialog){
                                //加载到结果后马上弹出
                                showSupplyDialog(commonEventDataOutBean,2)
                            }
                            findViewById<LinearLayout>(R.id.use_back_track_card_ll).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.get_back_track_card_ll).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.back_track_need_count_tv).text = "需要消耗${commonEventDataOutBean.eventData?.costNum}张回溯卡"
                            findViewById<TextView>(R.id.back_track_card_count_tv).text = "${commonEventDataOutBean.eventData?.ownNum}"
                        }
                        else->{

                        }
                    }
                }else{
                    Log.d("===debug","获取结果失败:$response")
                    Toast.makeText(
                        this@BackTrackChatActivity,
                        checkByUsePropsBean?.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
    }

    /**
     * Collects every checked row as a question and answer id pair and asks the cost endpoint to
     * spend card type 2 on them. The answer id may be null when a row has no bot message.
     * eventType 0 posts BackTrackSuccess through EventBus and finishes the screen. 20 switches to
     * the get button with fresh counts. A non-zero code toasts the server message. Example: with
     * rows 3 and 4 of 5 checked, cancelMsgList holds two pairs in list order.
     */
    private fun useBackTrackCard() {
        val cancelMsgList:MutableList<CancelMsgBean> = mutableListOf()
        // Unlike dealCheckStatus, this cast rejects null elements with an exception.
        backTrackChatItemListAdapter.dataList.forEachIndexed { index, item ->
            item as BackTrackChatItemDataBean
            if (item.isChecked){
                val cancelMsgBean = CancelMsgBean()
                cancelMsgBean.questionId = item.userChatMsgEntity.messageId
                cancelMsgBean.answerId = item.botChatMsgEntity?.messageId
                cancelMsgList.add(cancelMsgBean)
            }
        }
        // An empty selection only shows a toast, and no request is sent.
        if (cancelMsgList.size == 0){
            Toast.makeText(
                this,
                "请至少勾选一个回溯内容",
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        val request = HttpWrapper()
        val params = HashMap<String, Any>()
        params["propsId"] = 2
        params["wordGameId"] = botId!!
        // The whole selection travels in one request, together with the fixed prop id 2.
        params["cancelMsgList"] = cancelMsgList
        request.requestWithArray(HttpWrapper.URL_COST_PROPS, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.d("===debug","使用回溯道具卡失败")
            }

            override fun onResponse(call: Call, response: String) {
                val costPropsBean = Gson().fromJson(response,CostPropsBean::class.java)
                if (costPropsBean != null && costPropsBean.code == 0){
                    Log.d("===debug","使用回溯道具卡成功:$response")
                    val eventType = costPropsBean.body.eventType
                    val commonEventDataOutBean = costPropsBean.body
                    // The body is kept even on the failure event 20, so the get button's supply
                    // dialog shows the counts from this reply.
                    mCommonEventDataOutBean = commonEventDataOutBean
                    when(eventType){

                        0 ->{
                            //回溯成功，通知聊天页并关闭当前页
                            val backTrackCallBackChatPageEventBean = BackTrackCallBackChatPageEventBean()
                            // The func string names the action for the receiver. The same event
                            // bean type also carries the background-music requests in the ad
                            // listener below.
                            backTrackCallBackChatPageEventBean.func = "BackTrackSuccess"
                            EventBus.getDefault().post(backTrackCallBackChatPageEventBean)
                            // Closes the picker right after posting, so nothing here touches views
                            // after a successful roll-back.
                            finish()
                        }

                       20 ->{
                            //不允许      立即获得道具卡
                            findViewById<LinearLayout>(R.id.use_back_track_card_ll).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.get_back_track_card_ll).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.back_track_need_count_tv).text = "需要消耗${commonEventDataOutBean.eventData?.costNum}张回溯卡"
                            findViewById<TextView>(R.id.back_track_card_count_tv).text = "${commonEventDataOutBean.eventData?.ownNum}"
                        }
                        else->{

                        }
                    }
                }else{
                    Log.d("===debug","使用回溯道具卡失败:$response")
                    Toast.makeText(
                        this@BackTrackChatActivity,
                        costPropsBean?.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
    }

    /**
     * Reacts to the shop web page closing. Only events whose fromActivity equals TAG and whose
     * gamePropId is 2 cause a card recheck, and funName decides whether the supply dialog may pop
     * up again. These values are the ones jumpToShopH5Page put into the launch params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(funcEvent: YYWebAppActivityOnDestoryEvent) {
        Log.d("===debug","BackTrackChatActivity 收到 商城h5页面销毁的回到event:${funcEvent.funName}--${funcEvent.fromActivity}--${funcEvent.gamePropId}")
        when(funcEvent.fromActivity){
            TAG->{
                when(funcEvent.gamePropId){
                    2 -> {
                        when(funcEvent.funName){
                            "onMallShopPageDestoryTryShowSupplyDialog"->{//尝试拉起补给弹窗
                                // gamePropId was matched against 2 just above, so the asserted
                                // value here is 2.
                                checkGameCardUse(funcEvent.gamePropId!!,true)
                            }
                            "onMallShopPageDestoryNotTryShowSupplyDialog"->{//不拉起补给弹窗
                                checkGameCardUse(funcEvent.gamePropId!!,false)
                            }
                        }
                    }
                }

            }
            else->{

            }
        }
    }

    /**
     * Forwards order and payment steps to YYTacker. This happens only while the stored prop type
     * is 2 and an item has been tapped in the supply dialog. funCName chooses the tracking call,
     * and names not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(getSupplySuccessEventBean: CreateOrderEventBean) {
        Log.d(TAG,"获取下单状态,支付状态，埋点上报")
        // The prop type written by showSupplyDialog. Events that arrive while another type is
        // stored are left alone.
        val currentOperateGameCardType = Pref.getNonClear().getIntValue("get_supply_success_call_back_prop_type",0)
        if (currentOperateGameCardType != 2){
            return
        }
        if (currentOperateShopitem == null){
            return
        }
        // Order events also carry channelType, and order results also carry orderId. Those extra
        // fields go to the matching calls in addition to the shared bot, session, chapter and item
        // fields.
        when(getSupplySuccessEventBean.funcName){
            "payChannelTypeDialogShowEvent" -> {
                YYTacker.onWordGamePayChannelTypeDialogImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price)
            }
            "payChannelTypeDialogPayBtnClickEvent"->{
                YYTacker.onWordGamePayChannelTypeDialogPayBtnClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price,getSupplySuccessEventBean.channelType)
            }
            "createOrderFailEvent"->{
                YYTacker.onWordGamecreateOrderFailImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price,getSupplySuccessEventBean.channelType)
            }
            "createOrderSuccessEvent"->{
                YYTacker.onWordGamecreateOrderSuccessImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price,getSupplySuccessEventBean.channelType,getSupplySuccessEventBean.orderId)
            }
            "orderPayFailEvent"->{
                YYTacker.onWordGamePayFailImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price,getSupplySuccessEventBean.channelType,getSupplySuccessEventBean.orderId)
            }
            "orderPaySuccessEvent"->{
                YYTacker.onWordGamePaySuccessImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price,getSupplySuccessEventBean.channelType,getSupplySuccessEventBean.orderId)
            }
            else -> {}
        }
    }

    /**
     * Passes the callback type to shopWechatPayCallback only when all three hold: funcName is
     * wechatPayEvent, the stored pay source type is 1, and the stored prop type is 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(weChatPayCallbackEventBean:WeChatPayCallbackEventBean) {
        Log.d("===debug","BackTrackChatActivity 收到 微信支付 回调")
        if (weChatPayCallbackEventBean.funcName.equals("wechatPayEvent") && Pref.getNonClear().getIntValue("pay_source_type",0) == 1){
            if (Pref.getNonClear().getIntValue("get_supply_success_call_back_prop_type",0) != 2){
                return
            }
            shopWechatPayCallback(weChatPayCallbackEventBean.type)
        }
    }

    /**
     * 获取补给成功后，重新检测回溯道具卡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(getSupplySuccessEventBean:GetSupplySuccessEventBean) {
        // getSupplySuccessEvent tracks the confirm click and rechecks cards with the supply dialog
        // allowed to reopen. getSupplySuccessDialogShowEvent dismisses the supply dialog and
        // tracks the impression. Both branches depend on the stored prop type being 2.
        Log.d(TAG,"获取补给成功 更新状态")
        val currentOperateGameCardType = Pref.getNonClear().getIntValue("get_supply_success_call_back_prop_type",0)
        if (currentOperateGameCardType != 2){
            return
        }
        if (getSupplySuccessEventBean.funcName.equals("getSupplySuccessEvent")){
            if (currentOperateShopitem != null){
                YYTacker.onWordGameGetSupplySuccessDialogConfimBtnClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price)
            }
            if (currentOperateGameCardType == 2){
                // checkGameCardUse first closes any supply dialog itself. It reopens the dialog
                // with new counts only if the server still answers eventType 20.
                checkGameCardUse(2,true)
            }
        } else if (getSupplySuccessEventBean.funcName.equals("getSupplySuccessDialogShowEvent")){
            //补给成功弹框展示时，关闭补给站弹框
            if (supplyDialog != null){
                supplyDialog!!.dismiss()
            }
            if (currentOperateShopitem != null){
                YYTacker.onWordGameGetSupplySuccessDialogImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,currentOperateGameCardType,currentOperateShopitem!!.itemId,currentOperateShopitem!!.itemDesc,currentOperateShopitem!!.price)
            }
        }
    }

    /**
     * Asks the server to grant the prop after an ad. On code 0 with at least one goods entry, it
     * shows the first entry through showGetSupplySuccessDialog, with 0 as the second argument. A
     * non-zero code toasts the server message, and a transport failure is only logged. It is
     * called after a rewarded ad is closed, and also when the reward ad fails to load for slot 11.
     */
    private fun getGameCardByAd(propType:Int) {
        val request = HttpWrapper()
        val params = HashMap<String, Any>()
        params["propsId"] = propType
        params["wordGameId"] = botId!!
        request.requestWithArray(HttpWrapper.URL_OBTAIN_PROPS_BY_AD_V2, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.d("===debug","看广告获取回溯道具卡失败")
            }

            override fun onResponse(call: Call, response: String) {
                val obtainPropsByAdV2Bean = Gson().fromJson(response,ObtainPropsByAdV2Bean::class.java)
                if (obtainPropsByAdV2Bean != null && obtainPropsByAdV2Bean.code == 0){
                    Log.d("===debug","看广告获取回溯道具卡成功:$response")
                    // A missing or empty goodsInfo list shows no dialog, even on code 0.
                    if (obtainPropsByAdV2Bean.body?.goodsInfo != null && obtainPropsByAdV2Bean.body.goodsInfo.size > 0){
                        val goodsInfo: GoodInfoBean = obtainPropsByAdV2Bean.body.goodsInfo[0]
                        //展示领取成功弹窗
                        showGetSupplySuccessDialog(goodsInfo,0)
                    }
                }else{
                    Log.d("===debug","看广告获取回溯道具卡失败:$response")

                    Toast.makeText(
                        this@BackTrackChatActivity,
                        obtainPropsByAdV2Bean?.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
    }



    /**
     * setDefaultNightMode is process-wide, so leaving this screen reapplies the mode captured in
     * onCreate, undoing the change from dealUIByBgShowType.
     */
    override fun onPause() {
        super.onPause()
        Log.d("==debug","BackTrackChatActivity 生命周期：onPause,并执行AppCompatDelegate.setDefaultNightMode")
        AppCompatDelegate.setDefaultNightMode(currentDefaultNightMode)
    }
    /**
     * Repeats the restore from onPause for the case where the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("==debug","BackTrackChatActivity 生命周期：onDestroy，AppCompatDelegate.setDefaultNightMode")
        AppCompatDelegate.setDefaultNightMode(currentDefaultNightMode)
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Click entry point reached through the layout binding. Clicks are dropped while
     * FastClickJudge.isFastDoubleClick() returns true, and ids not listed are ignored. Cancel
     * tracks and finishes. The card count opens the shop page without asking for the supply dialog
     * on return. Use tracks and spends cards. Get opens the supply dialog from the last stored
     * reply.
     */
    fun onViewClick(view:View){
        if (!FastClickJudge.isFastDoubleClick()) {
            when(view.id){
                R.id.cancel_tv -> {
                    YYTacker.onWordGameBackTrackCancelClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum)
                    finish()
                }
                R.id.back_track_card_count_tv -> {
                    //打开商城H5
                    jumpToShopH5Page(2,true,false)
                }
                R.id.use_back_track_card_ll -> {//使用回溯卡
                    YYTacker.onWordGameUseBackTrackCardClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum)
                    useBackTrackCard()
                }
                R.id.get_back_track_card_ll -> {//获得回溯卡
                    YYTacker.onWordGameGetBackTrackCardClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum)
                    showSupplyDialog(mCommonEventDataOutBean,2)
                }
            }
        }
    }

    /**
     * First stores propType in Pref, so later pay and supply events for it are accepted, then
     * builds a dialog listing eventData.itemInfo. Tapping an item records it as
     * currentOperateShopitem. obtainType 1 shows loading and, for prop 2, loads reward ad slot 11,
     * sub-slot 1. Any other obtainType tracks and opens showShopPayDialog. The more row opens the
     * shop page and asks for the supply dialog on return.
     */
    private fun showSupplyDialog(commonEventDataOutBean: CommonEventDataOutBean,propType:Int){
        YYTacker.onWordGamePropShopDialogImpression(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,propType)
        Pref.getNonClear().putIntValue("get_supply_success_call_back_prop_type",propType)
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.main_supply_dialog, null, false)
        supplyDialog = AlertDialog.Builder(mContext, R.style.main_theme_dialog)
            .setView(dialogView)
            .create()
        // Outside taps and the back key cannot dismiss it. Only the close icon, closeGameDialogs
        // or the supply-success event close it.
        supplyDialog!!.setCanceledOnTouchOutside(false)
        supplyDialog!!.setCancelable(false)
        val close_iv = dialogView.findViewById<ImageView>(R.id.close_iv)
        val top_tip_tv = dialogView.findViewById<TextView>(R.id.top_tip_tv)
        val has_count_tv = dialogView.findViewById<TextView>(R.id.has_count_tv)
        val more_ll = dialogView.findViewById<LinearLayout>(R.id.more_ll)
        val supply_rv = dialogView.findViewById<RecyclerView>(R.id.supply_rv)
        top_tip_tv.text = "补给站"
        // Only prop type 2 fills the owned count; other types keep whatever text the layout holds.
        if (propType == 2){
            has_count_tv.text = "拥有回溯卡：${commonEventDataOutBean.eventData.ownNum}"
        }
        supply_rv.layoutManager = LinearLayoutManager(mContext)
        val verticalSpaceHeight = resources.getDimensionPixelSize(R.dimen.vertical_space_height_dp_6)
        // A new dialog view is inflated on each call, so this decoration is added once per
        // RecyclerView.
        supply_rv.addItemDecoration(VerticalSpaceItemDecoration(verticalSpaceHeight))
        supplyListAdapter = SupplyListAdapter(mContext)
        supplyListAdapter.setOnItemClickListener(object : SupplyListAdapter.OnItemClickListener {
            override fun onItemClick(shopItemInfoBean: ShopItemInfoBean) {
                currentOperateShopitem = shopItemInfoBean
                Log.d("===debug","点击商品按钮类型："+shopItemInfoBean.obtainType)
                if (shopItemInfoBean.obtainType == 1){//去看激励广告
                    Log.d("===debug","去看激励广告")
                    showLoadingNoDelay()
                    YYTacker.onWordGamePropShopDialogAdBtnClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,propType)
                    when(propType){
                        2 ->{//回溯道具卡
                            // For other prop types loading is shown but no ad load starts here.
                            loadRewardVideoAd(11, 1)
                        }
                        else->{

                        }
                    }
                }else{//去支付购买
                    Log.d("===debug","唤起支付弹窗")
                    YYTacker.onWordGamePropShopDialogPayBtnClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,propType,shopItemInfoBean.itemId,shopItemInfoBean.itemDesc,shopItemInfoBean.price)
                    showShopPayDialog(shopItemInfoBean)
                }
            }
        })
        supply_rv.adapter = supplyListAdapter
        // The cast requires itemInfo to be an ArrayList at runtime.
        supplyListAdapter.setData(commonEventDataOutBean.eventData.itemInfo as ArrayList<ShopItemInfoBean>)
        supplyListAdapter.notifyDataSetChanged()
        close_iv.setOnClickListener {
            supplyDialog!!.dismiss()
            YYTacker.onWordGamePropShopDialogCloseBtnClick(botId!!.toString(),sessionId!!,sessionType!!,currentChapterNum,propType)
        }
        more_ll.setOnClickListener {
            jumpToShopH5Page(propType,true,true)
        }
        supplyDialog!!.show()
        // The width is set after show(), once the window's attributes exist, and is 290 dp
        // converted to pixels by IconFontUtil.dip2px.
        val attributes = supplyDialog!!.window?.attributes
        if (null != attributes) {
            attributes.width = IconFontUtil.dip2px(mContext, 290f)
        }
        supplyDialog!!.window?.attributes = attributes
    }

    /**
     * Builds the shop URL from AppManager.getHost() plus the bot, session, prop type and chapter.
     * Only botName is URL-encoded. The funName, fromActivity and gamePropId set here come back in
     * the page-destroy event handled by onEvent. Example: needTryShowSupplyDialog false yields
     * onMallShopPageDestoryNotTryShowSupplyDialog, which leads to a silent recheck.
     */
    private fun jumpToShopH5Page(propType: Int,needOnDestroyCallback: Boolean,needTryShowSupplyDialog: Boolean){
        val funName:String
        val host = AppManager.getHost()
        // Falls back to the default shown when no status-bar color has been stored.
        val shopStatusBarBackgroundColor:String = Pref.getNonClear().getStringValue("shopStatusBarBackgroundColor", "#FFBEBE")
        val shopUrl = "${host}mall/shop?botId=${botId!!}&botName=${Uri.encode(botName)}&sessionId=${sessionId}&sessionType=${sessionType}&propsType=${propType}&chapterNum=${currentChapterNum}"
        funName = if (needTryShowSupplyDialog) {
            "onMallShopPageDestoryTryShowSupplyDialog"
        } else {
            "onMallShopPageDestoryNotTryShowSupplyDialog"
        }
        val launchParam = YYHybridLaunchParams()
        launchParam.url = shopUrl
        launchParam.title = ""
        launchParam.navigationStyle = "safe-area"
        launchParam.openType = "present"
        launchParam.statusBarBackgroundColor = shopStatusBarBackgroundColor
        //设置侧滑关闭容器参数
        launchParam.animPro = 1.0f
        launchParam.funName = funName
        // TAG ties the page's destroy event back to this activity's subscriber.
        launchParam.fromActivity = TAG
        launchParam.gamePropId = propType
        launchParam.isNeedOnDestroyCallback = needOnDestroyCallback
        YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, launchParam)
    }

    /**
     * For slot 11, clears the reward flag, then looks up the sub-slot config; without a config it
     * only hides loading. With one, it reuses the cached WMRewardAd for the slot or creates one,
     * attaches a listener, and shows the ad at once if ready, or else loads it and shows it on
     * load success. A background-music off event precedes each show, and an on event follows an
     * error or a close.
     */
    fun loadRewardVideoAd(adSlotId:Int,adSubSlotId:Int){
        Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd")
        if (adSlotId == 11){
            // Clears any reward left from an earlier play, so only a reward from this play can
            // trigger the grant on close.
            showWordGameBackTrackRewardVideoResultFlag = false
        }
        val adSubSlotConfig = AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)
        if (adSubSlotConfig != null){
            //已有广告配置，做拉取动作
            val postId = adSubSlotConfig.channelPostId
            Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd,已经有广告配置，做拉取动作,postId:$postId")
            val wmRewardAdRequest = WMRewardAdRequest(postId, StatUtil.getCid(), null)
            // A cached wrapper also supplies the aiRewardVideoAdvert that the play-start and
            // reward callbacks report.
            var aiRewardVideoAdvert: AiRewardVideoAdvert? = AdManager.getInstance().getRewardVideoAdData(adSlotId, adSubSlotId)
            var windRewardedVideoAd: WMRewardAd? = aiRewardVideoAdvert?.tbRewardVideoAd
            if (windRewardedVideoAd == null){
                // A new ad object is created with AdManager's main activity, while both show()
                // calls pass this activity.
                windRewardedVideoAd = WMRewardAd(AdManager.getInstance().mainActivity as Activity?, wmRewardAdRequest)
                Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd 不存在该广告位的广告对象，重新生成,postId:$postId")
            } else {
                Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd 存在该广告位的广告对象,postId:$postId")
            }
            // The listener is attached on every call. Its callbacks capture this call's adSlotId,
            // adSubSlotConfig and the local aiRewardVideoAdvert.
            windRewardedVideoAd!!.setRewardedAdListener(object : WMRewardAdListener {
                override fun onVideoAdLoadSuccess(placementId: String) {
                    //广告加载成功
                    Log.d(TAG,"BackTrackChatActivity.onVideoAdLoadSuccess")
                    //创建ai广告对象,并将当前广告代表的TBRewardVideoAdvert存起来，用于后续的播放等操作
                    aiRewardVideoAdvert = AdToolUtils.createAiRewardVideoAdvert(adSubSlotConfig, windRewardedVideoAd)
                    AdManager.getInstance().addRewardVideoAdData(aiRewardVideoAdvert)
                    hideLoading()
                    if (windRewardedVideoAd != null) {
                        //判断广告是否有效
                        Log.d(TAG,"BackTrackChatActivity.onVideoAdLoadSuccess,windRewardedVideoAd!!.checkValidAdCaches():${windRewardedVideoAd!!.checkValidAdCaches()}")
                        Log.d(TAG,"BackTrackChatActivity.onVideoAdLoadSuccess,windRewardedVideoAd!!.isReady():${windRewardedVideoAd!!.isReady()}")
                    }
                    if (windRewardedVideoAd != null) {
                        //判断广告是否ready
                        if (windRewardedVideoAd!!.isReady()) {
                            //关闭背景音乐
                            val backTrackCallBackChatPageEventBean = BackTrackCallBackChatPageEventBean()
                            backTrackCallBackChatPageEventBean.func = "closeBgMusicForChatPage"
                            EventBus.getDefault().post(backTrackCallBackChatPageEventBean)
                            //广告有效则展示广告
                            windRewardedVideoAd!!.show(this@BackTrackChatActivity, null)
                        }
                    }
                }

                override fun onVideoAdPlayStart(adInfo: AdInfo) {
                    //广告播放开始
                    Log.d(TAG,"BackTrackChatActivity.onVideoAdPlayStart")
                    // Depends on aiRewardVideoAdvert having been set, either from the AdManager
                    // cache or in onVideoAdLoadSuccess; a null value throws here.
                    val aiAdvert = aiRewardVideoAdvert!!

                    YYTacker.onTobidRewardVideoAdImpression(
                        aiAdvert.aId,
                        aiAdvert.adType,
                        aiAdvert.adPlatformType,
                        aiAdvert.adPlatformType,
                        aiAdvert.channelPostId,
                        aiAdvert.adSlotId,
                        aiAdvert.adSubSlotId,
                        botId.toString(),
                        1,
                        adInfo.getNetworkId(),
                        adInfo.getNetworkName(),
                        adInfo.getLoadId(),
                        adInfo.getGroupId(),
                        adInfo.getRuleId(),
                        adInfo.getAbFlag(),
                        sessionId,
                        sessionType!!,
                        adInfo.geteCPM(),
                        aiAdvert.taskId,
                        0

                    )
                }

                override fun onVideoAdPlayError(error: WindMillError, placementId: String) {
                    //广告播放出错
                    //打开背景音乐
                    val backTrackCallBackChatPageEventBean = BackTrackCallBackChatPageEventBean()
                    backTrackCallBackChatPageEventBean.func = "openBgMusicForChatPage"
                    EventBus.getDefault().post(backTrackCallBackChatPageEventBean)
                    Log.d(TAG,"BackTrackChatActivity.onVideoAdPlayError,error:$error")
                    hideLoading()
                }

                override fun onVideoAdLoadError(error: WindMillError, placementId: String) {
                    //广告加载失败
                    //打开背景音乐
                    val backTrackCallBackChatPageEventBean = BackTrackCallBackChatPageEventBean()
                    backTrackCallBackChatPageEventBean.func = "openBgMusicForChatPage"
                    EventBus.getDefault().post(backTrackCallBackChatPageEventBean)
                    Log.d(TAG,"BackTrackChatActivity.onVideoAdLoadError,error:$error")
                    hideLoading()
                    // For slot 11, a load error still calls getGameCardByAd(2), so the grant is
                    // requested without any playback.
                    if (adSlotId == 11){
                        getGameCardByAd(2)
                        showWordGameBackTrackRewardVideoResultFlag = false
                    }
                }

                override fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo) {
                    //展示广告达到激励条件回调
                    Log.d(TAG,"BackTrackChatActivity.onVideoRewarded,rewardInfo:$rewardInfo")
                    //上报激励事件
                    val aiAdvert = aiRewardVideoAdvert!!

                    YYTacker.onTobidAdImpression(
                        aiAdvert.aId,
                        aiAdvert.adType,
                        aiAdvert.adPlatformType,
                        aiAdvert.adPlatformType,
                        aiAdvert.channelPostId,
                        aiAdvert.adSlotId,
                        aiAdvert.adSubSlotId,
                        botId.toString(),
                        1,
                        adInfo.getNetworkId(),
                        adInfo.getNetworkName(),
                        adInfo.getLoadId(),
                        adInfo.getGroupId(),
                        adInfo.getRuleId(),
                        adInfo.getAbFlag(),
                        sessionId,
                        sessionType!!,
                        adInfo.geteCPM(),
                        aiAdvert.taskId,
                        0
                    )
                    // The flag is the only link between the reward and the close. Example: closing
                    // before the reward leaves it false and grants nothing. A reward followed by a
                    // close grants once and then clears the flag.
                    when(adSlotId){
                        11 -> {
                            showWordGameBackTrackRewardVideoResultFlag = true
                        }
                    }
                }

                override fun onVideoAdPlayEnd(adInfo: AdInfo) {
                    //广告播放完成
                    Log.d(TAG, "BackTrackChatActivity.onVideoAdPlayEnd")

                }

                override fun onVideoAdClicked(adInfo: AdInfo) {
                    //广告点击
                    Log.d(TAG, "BackTrackChatActivity.onVideoAdClicked")
                }

                override fun onVideoAdClosed(adInfo: AdInfo) {
                    //广告关闭
                    val backTrackCallBackChatPageEventBean = BackTrackCallBackChatPageEventBean()
                    backTrackCallBackChatPageEventBean.func = "openBgMusicForChatPage"
                    EventBus.getDefault().post(backTrackCallBackChatPageEventBean)
                    Log.d(TAG, "BackTrackChatActivity.onVideoAdClosed")
                    when(adSlotId){
                        11 -> {
                            // The flag is cleared after the request, so a repeated close callback
                            // cannot request the grant twice.
                            if (showWordGameBackTrackRewardVideoResultFlag){
                                getGameCardByAd(2)
                                showWordGameBackTrackRewardVideoResultFlag = false
                            }
                        }
                    }
                }
            })
            // Ready path: silence the music, hide loading, show the ad and return, skipping
            // loadAd. Showing then waits for the listener callbacks.
            if (windRewardedVideoAd != null) {
                if (windRewardedVideoAd!!.isReady()){
                    //关闭背景音乐
                    val backTrackCallBackChatPageEventBean = BackTrackCallBackChatPageEventBean()
                    backTrackCallBackChatPageEventBean.func = "closeBgMusicForChatPage"
                    EventBus.getDefault().post(backTrackCallBackChatPageEventBean)
                    Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd找到广告对象，并直接isReady直接展示")
                    hideLoading()
                    windRewardedVideoAd.show(this, null)
                    return
                }
            }
            Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd找到广告对象，还未ready，直接load一次")
            // Not ready: load the ad. onVideoAdLoadSuccess shows it if it is ready at that point;
            // otherwise only loading is hidden.
            windRewardedVideoAd!!.loadAd()
        }else{
            Log.d(TAG,"BackTrackChatActivity.loadRewardVideoAd,还没有拉到广告配置，不做拉取动作")
            hideLoading()
        }
    }

    /**
     * Type 1 follows the stored app_current_mode flag for night mode and clears the background
     * image and mask. Types 2, 3 and 4 force night mode, load bgImageUrl into the background view
     * and switch the status bar to light text. Both branches then apply the same color resources
     * to the title, tip, cancel text, counts and bottom bar. Any other type leaves the screen
     * unstyled here.
     */
    fun dealUIByBgShowType(bgShowType:Int){
        when(bgShowType){
            1 ->{
                //没有自定义背景图
                if (Pref.getNonClear().getBooleanValue("app_current_mode")){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                // Clears any image from an earlier call, so type 1 always shows the plain
                // background.
                findViewById<ImageView>(R.id.chat_activity_bg).setImageDrawable(null)
                findViewById<View>(R.id.chat_activity_bg_mask).visibility = View.GONE
                findViewById<TextView>(R.id.cancel_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_cancel_tv))
                findViewById<TextView>(R.id.title_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_title_tv))
                findViewById<TextView>(R.id.tip_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_tip_tv))
                findViewById<ConstraintLayout>(R.id.bottom_bar).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_back_track_bottom_bar))
                findViewById<TextView>(R.id.back_track_card_count_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_card_count_tv))
                findViewById<TextView>(R.id.back_track_need_count_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_card_count_tv))
            }
            2,3,4 ->{
                //有自定义背景图，切换为夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                Glide.with(this)
                    .asBitmap()
                    .load(bgImageUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The mask is shown only once the bitmap arrives, so a failed load
                            // leaves neither image nor mask.
                            findViewById<ImageView>(R.id.chat_activity_bg).setImageDrawable(BitmapDrawable(resource))
                            findViewById<View>(R.id.chat_activity_bg_mask).visibility = View.VISIBLE
                        }
                    })
                //自定义背景样式，将状态栏文字设置为亮色
                findViewById<StatusBarFillView>(R.id.back_track_chat_activity_status_bar).setStatusBarTextLight(this,true)
                findViewById<TextView>(R.id.cancel_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_cancel_tv))
                findViewById<TextView>(R.id.title_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_title_tv))
                findViewById<TextView>(R.id.tip_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_tip_tv))
                findViewById<ConstraintLayout>(R.id.bottom_bar).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_back_track_bottom_bar))
                findViewById<TextView>(R.id.back_track_card_count_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_card_count_tv))
                findViewById<TextView>(R.id.back_track_need_count_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_back_track_card_count_tv))
            }
        }
    }

    /**
     * Jumps to the last row. Int.MIN_VALUE equals LinearLayoutManager.INVALID_OFFSET, so no
     * explicit offset is applied and the row is aligned in the default way.
     */
    private fun scrollToBottom() {
        val layoutManager = findViewById<RecyclerView>(R.id.back_track_rv).layoutManager as LinearLayoutManager?
        // 将 RecyclerView 滚动到底部
        layoutManager!!.scrollToPositionWithOffset(getBottomDataPosition(), Int.MIN_VALUE)
    }

    /**
     * Last index of the list, for example 9 for 10 rows; an empty list gives -1.
     */
    private fun getBottomDataPosition(): Int {
        return backTrackChatItemListAdapter.dataList.size -1
    }
}
