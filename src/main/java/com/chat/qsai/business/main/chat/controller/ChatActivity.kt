/*
 * Drives one chat screen from its url. initViews reads botId and the session from the url, then
 * getData and dealHisData page the history in, newest page first, putting each older page above
 * the rows already shown. EventBus handlers turn page and chat bar events into sends, reloads,
 * navigation and tracking. A send adds a user row and an empty answer row, and startAnswer opens
 * the stream. dealAnswerEvent handles the stream's events on the main thread and feeds text to
 * WordsOutputManager, whose onWords and onWordsEnd callbacks fill the row. answerChatMsgEntity
 * marks the single live answer; redraws go through refreshItem, which batches full refreshes
 * through RefreshListHandler.
 */
package com.chat.qsai.business.main.chat.controller

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.AiAdvertCloseBtnClickBean
import com.chat.qsai.business.main.chat.model.AiAdvertDealBean
import com.chat.qsai.business.main.chat.model.AiAdvertRewardLLClickBean
import com.chat.qsai.business.main.chat.model.AiResponseAudioEventBean
import com.chat.qsai.business.main.chat.model.AiResponseButtonEventBean
import com.chat.qsai.business.main.chat.model.AiResponseEventBean
import com.chat.qsai.business.main.chat.model.AnswerMessageBeans
import com.chat.qsai.business.main.chat.model.AnswerStartMessageBean
import com.chat.qsai.business.main.chat.model.BotCourseOverEventBean
import com.chat.qsai.business.main.chat.model.ChangeQuestionEventBean
import com.chat.qsai.business.main.chat.model.ChapterOpenInfoBean
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.chat.model.ChatItemLongPressEventBean
import com.chat.qsai.business.main.chat.model.ChatItemLongPressIconBean
import com.chat.qsai.business.main.chat.model.EditConversationEventBean
import com.chat.qsai.business.main.chat.model.FollowQuestionShowEventBean
import com.chat.qsai.business.main.chat.model.GuideQuestionBean
import com.chat.qsai.business.main.chat.model.LiteratureEventBean
import com.chat.qsai.business.main.chat.model.MemoryMessageBeans
import com.chat.qsai.business.main.chat.model.PhotoClickInfoBean
import com.chat.qsai.business.main.chat.model.PhotoRetryClickInfoBean
import com.chat.qsai.business.main.chat.model.PhotoSaveClickBean
import com.chat.qsai.business.main.chat.model.RatingScoreShowEventBean
import com.chat.qsai.business.main.chat.model.ReportButtonEventBean
import com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean
import com.chat.qsai.business.main.chat.model.ShowVipEntryBean
import com.chat.qsai.business.main.chat.model.UserGuideEventBean
import com.chat.qsai.business.main.chat.utils.BgMusicMediaPlayerManager
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.chat.utils.PropTypeConstant
import com.chat.qsai.business.main.chat.utils.WordsOutputManager
import com.chat.qsai.business.main.chat.viewmodel.EventSourceViewModel
import com.chat.qsai.business.main.chat.views.ChatItemLongPressPopupWindowAdapter
import com.chat.qsai.business.main.chat.views.LiteratureAdapter
import com.chat.qsai.business.main.databinding.MainActivityChatBinding
import com.chat.qsai.business.main.model.BackTrackChatItemDataBean
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupChatChangeEventBean
import com.chat.qsai.business.main.model.MiniChatMsgEntity
import com.chat.qsai.business.main.sse.EventHandler
import com.chat.qsai.business.main.sse.EventSource
import com.chat.qsai.business.main.sse.MessageEvent
import com.chat.qsai.business.main.utils.AppUtils
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.KeyBoardUtil
import com.chat.qsai.business.main.utils.SoftHideKeyBoardUtil
import com.chat.qsai.business.main.view.PermissionTipsDialog
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.pay.CreateOrderEventBean
import com.chat.qsai.foundation.pay.GetSupplySuccessEventBean
import com.chat.qsai.foundation.pay.PaySuccessEventBean
import com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.permissionx.guolindev.PermissionX
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.RightItems
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.AppCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.BackTrackCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.BotAvatarPageBean
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeChatTypeEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.ChatMemoryEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.ChatSettingCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallShowEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.TextSendImpressionEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAiAssistResponseEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppActivityOnDestoryEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event
import com.yy.android.yywebview.webview.eventbean.StoryH5PageCallBackChatPageEventBean
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.stream.Collectors

// Single chat with a bot: history, questions sent over the SSE stream, the answer typed out by
// WordsOutputManager, and the answer actions its pages ask the host for.
class ChatActivity : InfiniteActivity<MainActivityChatBinding>(), WordsOutputManager.OnWordsListener {
    /**
     * Log tag for the answer stream, the interrupt request and the events this page only logs.
     */
    val TAG = "ChatActivity"

    /**
     * Set in initViews. getData, called at the end of onCreate, already reads it, so it must be
     * assigned by then; onDestroy checks isInitialized before destroying it.
     */
    lateinit var chatAdapter: ChatAdapter

    /**
     * A LinkedHashMap keeps the insertion order of the @-mentioned bots.
     */
    var chatGroupBotAtMap = LinkedHashMap<String, Int>()

    /**
     * The chat url from the intent. botId and the query values come from it, and goPhoneCall
     * appends "&pageType=CommunicationActivity" to it.
     */
    private var url: String? = null
    private var path: String? = null
    /**
     * The url's last path segment, sent as a string in the requests; goBackTrackPage parses it
     * with toLong.
     */
    private var botId: String? = null
    /**
     * Taken from the url's query first, then replaced by botInfo.botName on each history page.
     */
    private var botName: String? = null
    /**
     * Comes from the url's query until the first history page, whose botInfo.sessionId replaces
     * it. Requests leave it out while it is empty.
     */
    private var sessionId: String? = null
    /**
     * Sent as "1" wherever it is null or empty.
     */
    private var sessionType: String? = null
    /**
     * Only "voice" has an effect: the chat bar opens once the first history page is shown.
     */
    private var inputType: String? = null
    /**
     * Null until the first history page arrives, and each later page replaces it. Handlers that
     * need it do nothing while it is null.
     */
    private var botInfo: ChatHistoryBean.BotInfo? = null
    private val pageSize = 20
    /**
     * 1 asks for the newest page. dealHisData raises it after each page it accepts and uses the
     * value 1 to choose the first-page steps; reloadHistory sets it back to 1.
     */
    private var pageNo = 1
    /**
     * Paging cursor: the first record of the last accepted page, so the next request asks for
     * messages before it. An empty value asks for the newest page.
     */
    private var lastMessageId = ""
    /**
     * The highest memoryId seen in the history or the stream; each send, retry and regeneration
     * passes it along.
     */
    private var lastMemoryId = 0L
    /**
     * The bot's continue words from the history, sent in place of typed text when the chat bar
     * sends with type "continue".
     */
    private var continueWords: String? = null
    /**
     * Set by a chat background event and read by onResume, so the reload happens when the user
     * comes back to this screen.
     */
    private var changeChatBackground = false
    override var immersionFlag: Boolean = true

    /**
     * Used only by the microphone tips dialog's confirm button.
     */
    val rxPermissions = RxPermissions(this)
    /**
     * Kept between requests so that a second request reuses the same dialog.
     */
    private var permissionTipsDialog: PermissionTipsDialog? = null
    /**
     * Limits the call icon impression to one report per activity.
     */
    private var isShowPhoneCall = false
    /**
     * Limits the text send button impression to one report per activity.
     */
    private var isShowTextSend = false
    // 记录展示次数防止当页面自动刷新时同一个页面内会多次打点
    private var impressionRetryButtonMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * The same once-per-messageId rule, for the change-question impression.
     */
    private var impressionChangeQuestionMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * The same once-per-messageId rule, for the star score impression.
     */
    private var impressionStarScoreMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * The edit bar that a page reported through EditConversationEventBean. The edit guide is
     * placed over it and does nothing while it is null.
     */
    private var editLayoutView: View? = null
    private var editConversationPopupWindow: PopupWindow? = null
    /**
     * The rating bar that a page reported. The rating guide is placed against it and does nothing
     * while it is null.
     */
    private var ratingBarView: View? = null
    /**
     * The guide's OK label; the countdown writes the seconds left into it.
     */
    private var editConversationOkTv: TextView? = null
    /**
     * Cancelled before a new one starts and in onDestroy, so at most one runs.
     */
    private var editConversationTimeCountDown: EditConversationGuideStartTimeCountDown? = null

    /** The SSE stream of the answer being received, and the row (parent of the answer pages) it fills. */
    private var eventSource: EventSource? = null
    /**
     * Non-null only while an answer is live. Stream events and typewriter callbacks for any other
     * row are dropped, and answer end, error, stop and onDestroy set it back to null.
     */
    private var answerChatMsgEntity: ChatMsgEntity? = null

    /** answer-end has arrived while the typewriter may still be typing. */
    private var streamEndFlag = false
    /**
     * Batches full list refreshes for refreshItem; onDestroy removes its pending messages.
     */
    private var refreshListHandler: RefreshListHandler? = null

    /**
     * Built on the main thread in onCreate; the weak reference drops messages for a finished
     * activity.
     */
    private class RefreshListHandler(activity: ChatActivity) : Handler() {
        /**
         * Holds the activity weakly, so a queued message does not keep a finished screen alive.
         */
        private val mWeakReference: WeakReference<ChatActivity?> = WeakReference(activity)

        /**
         * Every message does the same full refresh; refreshItem sends only message 1.
         */
        override fun handleMessage(msg: Message) {
            mWeakReference.get()?.refreshListForHandle()
        }
    }

    /**
     * Counts the edit-conversation guide down. Each tick shows the seconds left on the OK label,
     * and the finish closes the guide and its mask.
     */
    inner class EditConversationGuideStartTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            editConversationPopupWindow?.dismiss()
            binding.chatActivityMaskView.visibility = View.GONE
        }

        /**
         * Rounds up: a tick with 4998 ms left shows 5s and one with 998 ms shows 1s, so a 5 s
         * countdown reads 5 down to 1.
         */
        override fun onTick(millisUntilFinished: Long) {
            editConversationOkTv?.text = "好的 (${millisUntilFinished / 1000 + 1}s)"
        }
    }

    /**
     * The status bar is set before super.onCreate, and RefreshListHandler is built on the main
     * thread before anything can call refreshItem. WordsOutputManager takes this activity as its
     * words listener and is reset before the first history page is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)
        Log.d("===debug", "ChatActivity onCreate")
        // Gives the layout this activity, whose onViewClick the layout's clickable views call.
        binding?.chatActivity = this
        SoftHideKeyBoardUtil.assistActivity(this)
        refreshListHandler = RefreshListHandler(this)
        WordsOutputManager.getInstance().init(this, this)
        WordsOutputManager.getInstance().reset()
        getData()
    }

    override fun provideLayoutResID(): Int = R.layout.main_activity_chat

    override fun initViews() {
        Log.d("===debug", "ChatActivity initViews")
        binding.chatBar.chatBarEditText()?.hint = ""
        // Typed text is capped at 200 characters.
        binding.chatBar.chatBarEditText()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        // "_url" first, "shortcut_url" only when "_url" is empty.
        url = intent.getStringExtra("_url")
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("shortcut_url")
        }
        val uri = Uri.parse(url)
        path = uri.path
        // botId is the last path segment: "/book/123" gives "123".
        botId = path!!.substring(path!!.lastIndexOf("/") + 1)
        // Each query value is null when the url does not have it.
        botName = uri.getQueryParameter("botName")
        sessionType = uri.getQueryParameter("sessionType")
        inputType = uri.getQueryParameter("inputType")
        sessionId = uri.getQueryParameter("sessionId")
        initNavBar()
        // A tap on empty space hides the keyboard.
        binding.chatActivityRoot.setOnClickListener { KeyBoardUtil.hideKeyBoard(this) }

        val linearLayoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom of the screen.
        linearLayoutManager.stackFromEnd = true
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rv.layoutManager = linearLayoutManager
        // The adapter gets botId from the url, before any history has loaded.
        chatAdapter = ChatAdapter(this, botId)
        binding.rv.adapter = chatAdapter
        // Pulling past the top loads earlier history.
        chatAdapter.upFetchModule.setOnUpFetchListener { getData() }
        // dealHisData turns this off at the oldest page, and reloadHistory turns it back on.
        chatAdapter.upFetchModule.isUpFetchEnable = true

        // When the player reports a message, that row is redrawn 500 ms later; a null message
        // changes nothing.
        MediaPlayerManager.getInstance().init(this, botId) { message ->
            if (message != null) {
                binding.rv.postDelayed({ refreshItem(message) }, 500)
            }
        }
        binding.replayIcon.typeface = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        // The stop button ends the live answer; with no live answer, stopReply does nothing.
        binding.stopReplyButton.setOnClickListener { stopReply() }
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The rating guide only appears when the last item is visible, the bot was created
                // by this user and the guide pref is still unset.
                if (linearLayoutManager.findLastVisibleItemPosition() == chatAdapter.itemCount - 1) {
                    if (!Pref.getNonClear().getBooleanValue("rating_bar_guide") && botInfo != null && botInfo!!.createByMyself) {
                        // showRatingBarGuideDialog writes the pref only once ratingBarView is set,
                        // so each scroll to the end tries again until a page has reported that
                        // view.
                        showRatingBarGuideDialog()
                    }
                }
            }
        })
        binding.chatBar.phoneCallIcon()?.setOnClickListener {
            // The voice call opens only when RECORD_AUDIO is granted. Otherwise the user is
            // offered the app settings, and cancel does nothing.
            PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.core_permission),
                        getString(R.string.core_permission_confirm_ok),
                        getString(R.string.core_permission_confirm_cancel)
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        goPhoneCall()
                    } else {
                        ThreeButtonDialogFragment.newInstance(
                            title = getString(R.string.core_permission_hint),
                            leftText = getString(R.string.core_permission_confirm_cancel),
                            rightText = getString(R.string.core_permission_confirm_ok),
                            leftColor = Color.parseColor("#222328"),
                            rightColor = Color.parseColor("#7081FF"),
                            onEvent = object : ThreeButtonDialogFragment.IDialogEvent {
                                override fun onRightClick(view: View?) {
                                    PermissionUtils.launchAppDetailsSettings()
                                }

                                override fun onLeftClick(view: View?) {

                                }
                            }
                        ).show(supportFragmentManager, "ThreeButtonDialogFragment")
                    }
                }
        }
    }

    /**
     * The voice call with the bot: its conversation page (pageType=CommunicationActivity) for a
     * logged-in user, else the one-key login screen.
     */
    private fun goPhoneCall() {
        // This activity's own PhoneCallClickEventBean handler records the click.
        EventBus.getDefault().post(PhoneCallClickEventBean().apply {
            funcName = "phoneCallClick"
        })
        // A positive stored login uid counts as logged in.
        if (Pref.getNonClear().getLongValue("login_uid") > 0) {
            YYWebApp.globalHybridActivityLauncher.pushWindow(
                this@ChatActivity,
                YYHybridLaunchParams().apply {
                    // The call page gets the chat url with its page type added as one more query
                    // parameter.
                    setUrl(this@ChatActivity.url!! + "&pageType=CommunicationActivity")
                    setTitle("")
                    setNavigationStyle("default")
                    setNavigationBarTextStyleWhite()
                })
        } else {
            // Started by action name, not by class.
            startActivity(Intent("com.chat.qsai.business.main.OneKeyLogin"))
        }
    }

    private fun initNavBar() {
        // The title set here from the url's query is replaced by the history's bot name once that
        // arrives.
        binding.navBar.navBarShow()
        if (botName != null) {
            binding.navBar.navBarTitleView()?.text = botName
        }
        binding.navBar.navBarBackView()?.setOnClickListener {
            // The back tap is tracked before the activity finishes.
            YYTacker.onChatClickBack(botId, sessionId, sessionType)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The chat background changed in its setting page: reload from the first page once.
        if (changeChatBackground) {
            // Cleared before the reload, so one background change causes one reload.
            changeChatBackground = false
            reloadHistory()
        }
    }

    override fun onDestroy() {
        // Words still queued for this screen find no answer to type into.
        answerChatMsgEntity = null
        // Closing the stream stops further events. Any events already queued for the main thread
        // are dropped by dealAnswerEvent, because answerChatMsgEntity is now null.
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        WordsOutputManager.getInstance().destroy()
        // Covers the case where initViews never assigned the adapter.
        if (this::chatAdapter.isInitialized) {
            chatAdapter.destroy()
        }
        // Background music is stopped, not paused, when the screen goes away.
        BgMusicMediaPlayerManager.getInstance(this).stop()
        // Drops a pending full refresh so that it does not run after destroy.
        refreshListHandler?.removeCallbacksAndMessages(null)
        editConversationTimeCountDown?.cancel()
        super.onDestroy()
    }

    /**
     * Starts the history over. The list is emptied, paging is re-enabled in case the oldest page
     * turned it off, and the cursor and page number are reset, so the next dealHisData runs its
     * first-page steps again.
     */
    private fun reloadHistory() {
        chatAdapter.setList(mutableListOf())
        chatAdapter.upFetchModule.isUpFetchEnable = true
        lastMessageId = ""
        pageNo = 1
        getData()
    }

    /**
     * Loads the next (older) page of history, before lastMessageId.
     */
    private fun getData() {
        // Marks a load as in progress; both callbacks clear it, whatever the outcome.
        chatAdapter.upFetchModule.isUpFetching = true
        val params: MutableMap<String, String> = HashMap()
        params["botId"] = botId.toString()
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = pageNo.toString()
        // Empty on the first page; after that, the oldest loaded message.
        params["lastMessageId"] = lastMessageId
        params["sessionType"] = if (TextUtils.isEmpty(sessionType)) "1" else sessionType!!
        // Left out until a session id is known.
        if (!TextUtils.isEmpty(sessionId)) {
            params["sessionId"] = sessionId!!
        }
        HttpWrapper().request(HttpWrapper.URL_CHAT_HISTORY, params, 0, true, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.e("===fail", "getData fail:" + e?.message)
                chatAdapter.upFetchModule.isUpFetching = false
                YYTacker.onChatHistoryTrackerSuccess(false)
            }

            // A null body clears the flag and changes nothing else.
            override fun onResponse(call: Call?, response: String?) {
                chatAdapter.upFetchModule.isUpFetching = false
                YYTacker.onChatHistoryTrackerSuccess(true)
                if (response != null) {
                    dealHisData(response)
                }
            }
        })
    }

    private fun dealHisData(hisData: String) {
        val historyBean = JSON.parseObject(hisData, ChatHistoryBean::class.java)
        // A failed response shows the server's message or a generic network error. It returns
        // before pageNo++, so the next pull asks for the same page again.
        if (historyBean == null || historyBean.code != 0 || historyBean.body == null) {
            Toast.makeText(this, historyBean?.message ?: "网络异常，请重试", Toast.LENGTH_SHORT).show()
            return
        }
        val body = historyBean.body
        botInfo = body.botInfo
        botName = body.botInfo.botName
        binding.navBar.navBarTitleView()?.text = botName
        // Each page replaces the session id with the server's value.
        sessionId = body.botInfo.sessionId.toString()
        continueWords = body.botInfo.continueWord
        chatAdapter.setBotInfo(body.botInfo)
        MediaPlayerManager.getInstance().setBotInfo(body.botInfo)
        // The call icon follows the bot's supportDialog on each page.
        setChatBarPhoneCallIcon(body.botInfo.supportDialog)

        // A page without records still updates the bot info and the paging state.
        val records = body.chatRecords ?: emptyList()
        if (records.isNotEmpty()) {
            // The first record becomes the cursor for the next, older page; an empty page keeps
            // the old cursor.
            lastMessageId = records[0].messageId
        }
        // Carried from record to record within this page, starting at 0, so a bot row that comes
        // before any memory record in the page gets 0.
        var memoryId = 0L
        for (chatMsgEntity in records) {
            chatMsgEntity.isHistory = true
            chatMsgEntity.sessionType = sessionType
            chatMsgEntity.allAnswers?.forEach { it.isHistory = true }
            // A bot message takes the id of its last memory record, or the one before it.
            if (chatMsgEntity.senderType == 2) {
                if (chatMsgEntity.memoryRecords != null && chatMsgEntity.memoryRecords.isNotEmpty()) {
                    // Example: a bot row whose memories end with id 7 takes 7, and a later bot row
                    // without memories also gets 7.
                    memoryId = chatMsgEntity.memoryRecords[chatMsgEntity.memoryRecords.size - 1].memoryId
                    if (memoryId > lastMemoryId) lastMemoryId = memoryId
                }
                chatMsgEntity.lastMemoryId = memoryId
            }
        }
        // Older pages go above the rows already shown.
        chatAdapter.addData(0, records)
        if (!body.hasNext) {
            // The oldest page: preset questions, then the dialogue background, go on top.
            val demoQuestions = body.botInfo.demoQuestions
            if (demoQuestions != null && demoQuestions.isNotEmpty()) {
                val question = ChatMsgEntity()
                question.demoQuestions = demoQuestions
                question.senderType = 3
                // Both special rows are inserted at index 0, so the background row, added second,
                // ends up above the questions: background, then questions, then history.
                chatAdapter.addData(0, question)
            }
            if (!TextUtils.isEmpty(body.botInfo.chatBg)) {
                val bg = ChatMsgEntity()
                bg.senderType = 4
                bg.content = body.botInfo.chatBg
                chatAdapter.addData(0, bg)
            }
            // No older page exists, so pulling up stops loading.
            chatAdapter.upFetchModule.isUpFetchEnable = false
        }
        chatAdapter.notifyDataSetChanged()
        if (pageNo == 1) {
            showBackground(body.botInfo)
            setNavBarRightIcon()
            // On the first page the list jumps to the newest message.
            smoothScrollToBottom()
            // When opened with voice input, the chat bar starts open.
            if (TextUtils.equals(inputType, "voice")) {
                binding.chatBar.openCharBar()
            }
        } else {
            // Keeps the view where it was: with 20 rows added above, position 20 is the row that
            // was at the top before.
            binding.rv.scrollToPosition(records.size)
        }
        // Raised only after a page has been accepted.
        pageNo++
    }

    /**
     * The nav bar's item on the right opens the chat settings (onEvent(RightItems)).
     */
    private fun setNavBarRightIcon() {
        // onEvent(RightItems) checks this func name before opening the settings.
        val rightItemChatMore = RightItems()
        rightItemChatMore.func = "onChatMoreClick"
        rightItemChatMore.icon = "&#xe72d"
        binding.navBar.navBarIconListViewShow(listOf(rightItemChatMore))
    }

    /**
     * 设置电话呼叫按钮是否被支持
     */
    private fun setChatBarPhoneCallIcon(showStatus: Boolean) {
        // Enabling the call button hides text send, and disabling it leaves text send as it was.
        if (showStatus) {
            binding.chatBar.hasPhoneCall(true)
            binding.chatBar.showPhoneCall()
            //同时隐藏文字发送
            binding.chatBar.hideTextSend()
        } else {
            binding.chatBar.hasPhoneCall(false)
            binding.chatBar.hidePhoneCall()
        }
    }

    /**
     * The background chosen on the chat background screen: 2 the bot's avatar, 3 an uploaded
     * image, 4 the bot's default image, 1 none.
     */
    private fun showBackground(info: ChatHistoryBean.BotInfo) {
        val img = backgroundImage(info)
        // The mask shows only when there is an image under it.
        binding.chatActivityBgMask.visibility = if (TextUtils.isEmpty(img)) View.GONE else View.VISIBLE
        // An empty image clears the previous one, which matters when a reload turns the background
        // off.
        if (TextUtils.isEmpty(img)) binding.chatActivityBg.setImageDrawable(null) else Glide.with(this).load(img).into(binding.chatActivityBg)
    }

    /**
     * Any other bgShowType, or no bot info yet, gives no image. goBackTrackPage passes the same
     * value along.
     */
    private fun backgroundImage(info: ChatHistoryBean.BotInfo?): String? = when (info?.bgShowType) {
        2 -> info.botAvatar
        3 -> info.chatBgImg
        4 -> info.chatDefaultBgImg
        else -> null
    }

    /**
     * Refreshes from the newest page and appends the rows the list lacks, keeping what is shown.
     */
    fun refreshHistoryDataNoCleanOldDataForGame(isNeedScrollToBottom: Boolean) {
        // Asks for the newest page without touching pageNo or lastMessageId, so paging up
        // continues from where it was.
        val params: MutableMap<String, String> = HashMap()
        params["botId"] = botId.toString()
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = "1"
        params["sessionType"] = if (TextUtils.isEmpty(sessionType)) "1" else sessionType!!
        if (!TextUtils.isEmpty(sessionId)) {
            params["sessionId"] = sessionId!!
        }
        HttpWrapper().request(HttpWrapper.URL_CHAT_HISTORY, params, 0, true, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.e("===fail", "refreshHistoryDataNoCleanOldDataForGame fail:" + e?.message)
            }

            override fun onResponse(call: Call?, response: String?) {
                val historyBean = JSON.parseObject(response, ChatHistoryBean::class.java)
                // Failures and error codes are ignored without notice.
                if (historyBean == null || historyBean.code != 0 || historyBean.body?.chatRecords == null) return
                for (record in historyBean.body.chatRecords) {
                    // Rows are matched by messageId; unknown ones are appended at the end of the
                    // list in response order.
                    if (getItemByMessageId(record.messageId) == null) {
                        record.sessionType = sessionType
                        chatAdapter.addData(record)
                    }
                }
                chatAdapter.notifyDataSetChanged()
                if (isNeedScrollToBottom) smoothScrollToBottom()
            }
        })
    }

    /**
     * The chat bar, the question lists and the answer pages all post this event to send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAppAudioResultEvent) {
        // Other funNames are ignored.
        when (event.funName) {
            "onChatBarSendText" -> {
                // "continue" sends the bot's continue words rather than the event content.
                val content = if ("continue" == event.type) {
                    // continueWords.toString() gives "null" when the history had no continue
                    // words, and the check below rejects that value.
                    continueWords.toString().trim()
                } else {
                    event.content.toString().trim()
                }
                // Blank text after trimming sends nothing.
                if (TextUtils.isEmpty(content) || "null" == content) {
                    return
                }
                // The type also decides whether the send counts as audio and whether it came from
                // the continue button.
                sendText(content, "audio" == event.type, "continue" == event.type)
            }
            "onChatBarSendTextRetry" -> {
                // content carries the row's position; the page set replySpeakingIndex to itself.
                val parent = getItem(event.content!!.toInt()) ?: return
                val answer = speakingAnswer(parent)
                val ask = getAskItemBefore(parent)
                // The page goes back to its typing state with its text cleared. Its messageId is
                // kept and sent, so the request names this answer.
                answer.msgStatus = -1
                answer.content = ""
                answer.spanContent = null
                // The question text comes from the nearest user row above; when there is none,
                // null is sent.
                startAnswer(parent, EventSourceViewModel.getChatMessageSendUrlForOnChatBarSendTextRetry(
                    ask?.content, botId, sessionId, parent.isAudio, answer.messageId, lastMemoryId, "", 0))
            }
            "onChatBarSendTextRebuild" -> {
                // The page list already holds the new, empty answer at replySpeakingIndex.
                val parent = getItem(event.content!!.toInt()) ?: return
                val ask = getAskItemBefore(parent)
                YYTacker.onChatSendTracker(botId, "regeneration", sessionId, sessionType)
                // A regeneration names the question by its messageId and the row by the row's own
                // messageId, with no question text.
                startAnswer(parent, EventSourceViewModel.getChatMessageSendUrlForOnChatBarSendTextRebuild(
                    "", botId, sessionId, parent.isAudio, "", ask?.messageId, lastMemoryId, "", 0, parent.messageId))
            }
        }
    }

    /**
     * Adds a user row and an empty bot row, then streams the answer into the bot row. The
     * ask-message-id event fills the user row's empty messageId, and the message-id event replaces
     * the bot row's "-1".
     */
    private fun sendText(content: String, isAudio: Boolean, fromContinueBtn: Boolean) {
        val ask = ChatMsgEntity()
        ask.chatAt = System.currentTimeMillis()
        ask.messageId = ""
        ask.content = content
        ask.contentType = 0
        ask.senderType = 1
        ask.sessionType = sessionType
        ask.isAudio = isAudio
        val answer = ChatMsgEntity()
        answer.chatAt = System.currentTimeMillis()
        answer.messageId = "-1"
        answer.content = ""
        answer.contentType = 0
        answer.senderType = 2
        answer.msgStatus = -1
        answer.sessionType = sessionType
        answer.isAudio = isAudio
        answer.replySpeakingIndex = 0
        answer.replySelectedIndex = 0
        // The user row must go above the answer, because getAskItemBefore finds the question by
        // looking upward.
        chatAdapter.addData(ask)
        chatAdapter.addData(answer)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottom()
        YYTacker.onChatSendTracker(botId, "self", sessionId, if (sessionType == null) "1" else sessionType)
        KeyBoardUtil.hideKeyBoard(this)
        // The current lastMemoryId goes along with the question.
        startAnswer(answer, EventSourceViewModel.getChatMessageSendUrlForOnChatBarSendText(
            content, botId, sessionId, isAudio, lastMemoryId, "", fromContinueBtn, 0, "", false, ""))
    }

    /**
     * Opens the answer stream for the row; its events arrive on the stream's thread and are
     * handled on the main thread.
     */
    private fun startAnswer(parent: ChatMsgEntity, streamUrl: String) {
        // Only one answer is live at a time. The previous stream is closed and the typewriter is
        // stopped and reset before this row takes over, so late events from the old stream no
        // longer match answerChatMsgEntity.
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        WordsOutputManager.getInstance().reset()
        answerChatMsgEntity = parent
        // dealSimulateContinueCommon does nothing until this stream's answer-end arrives.
        streamEndFlag = false
        // The chat bar stays disabled until hideStopReplayButton runs at the end, on error or on
        // stop.
        disableChatBarViews()
        val source = EventSource(streamUrl, HttpWrapper.getHeaders(), object : EventHandler {
            override fun onOpen() {
                Log.d(TAG, "answer stream open")
            }

            override fun onMessage(messageEvent: MessageEvent) {
                // Each event goes to the main thread together with the row it belongs to, so
                // dealAnswerEvent can check that the row is still the live answer.
                runOnUiThread { dealAnswerEvent(parent, messageEvent.event, messageEvent.data) }
            }

            override fun onError(exception: Exception) {
                Log.d(TAG, "answer stream error: $exception")
                runOnUiThread { dealAnswerError(parent, "网络异常，请重试") }
            }
        })
        // Stored before connect, so stopReply and onDestroy can close it while it is still
        // connecting.
        eventSource = source
        source.connect()
    }

    private fun dealAnswerEvent(parent: ChatMsgEntity, event: String, data: String) {
        // Drops events of a replaced, stopped or failed answer, and events of a finishing screen.
        // Example: after a retry on row B, events still arriving from row A's stream are ignored.
        if (parent !== answerChatMsgEntity || isFinishing) return
        Log.d(TAG, "answer event $event: $data")
        when (event) {
            EventSourceViewModel.YYSpeechSessionEventAskMessageId -> {
                // Fills the empty messageId that sendText gave the question; goBackTrackPage skips
                // user rows until it is set.
                getAskItemBefore(parent)?.messageId = data
            }
            // Example: a fresh sendText row has no pages, so the row itself is the answer and
            // takes the id in place of "-1". When the row has pages, the speaking page takes the
            // id, and so does the row if it has exactly one page.
            EventSourceViewModel.YYSpeechSessionEventMessageId -> {
                val answer = speakingAnswer(parent)
                answer.messageId = data
                if (answer !== parent && parent.allAnswers.size == 1) {
                    parent.messageId = data
                }
                if (answer === parent) parent.messageId = data
            }
            EventSourceViewModel.YYSpeechSessionEventMemory -> {
                // Memories are kept on the row, and the highest id becomes the one sent with the
                // next question.
                val memory = Gson().fromJson(data, MemoryMessageBeans::class.java)
                if (parent.memoryRecords == null) parent.memoryRecords = ArrayList()
                parent.memoryRecords.add(memory)
                parent.lastMemoryId = memory.memoryId
                if (memory.memoryId > lastMemoryId) lastMemoryId = memory.memoryId
            }
            EventSourceViewModel.YYSpeechSessionEventGuestQuestion -> {
                val question = Gson().fromJson(data, GuideQuestionBean::class.java)
                // A guide question with empty data is not passed on.
                if (!TextUtils.isEmpty(question?.data)) {
                    WordsOutputManager.getInstance().speak(question.data, 3)
                }
            }
            EventSourceViewModel.YYSpeechSessionEventAnswerStart -> {
                val bean = Gson().fromJson(data, AnswerStartMessageBean::class.java)
                if (!TextUtils.isEmpty(bean?.data)) {
                    WordsOutputManager.getInstance().speak(bean.data, 1)
                }
            }
            // The same as answer start, except that the text is in the text field.
            EventSourceViewModel.YYSpeechSessionEventAnswerStartV2 -> {
                val bean = Gson().fromJson(data, AnswerMessageBeans::class.java)
                if (!TextUtils.isEmpty(bean?.text)) {
                    WordsOutputManager.getInstance().speak(bean.text, 1)
                }
            }
            EventSourceViewModel.YYSpeechSessionEventAnswerEnd -> {
                // The answer stays live: the typewriter may still hold queued text, and only
                // onWordsEnd finishes the row.
                streamEndFlag = true
                WordsOutputManager.getInstance().speakEnd()
                WordsOutputManager.getInstance().speak("", 2)
            }
            EventSourceViewModel.YYSpeechSessionEventError -> {
                var message: String? = null
                try {
                    // A body that is not JSON, or has no message, falls back to the generic
                    // network error text.
                    message = Gson().fromJson(data, JsonObject::class.java)?.get("message")?.asString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dealAnswerError(parent, if (TextUtils.isEmpty(message)) "网络异常，请重试" else message!!)
            }
            EventSourceViewModel.YYSpeechSessionEventSessionEnd -> {
                // Only the stream is closed; typing and the live answer continue until onWordsEnd.
                eventSource?.close()
            }
        }
    }

    /**
     * The answer being received fails: its page shows the retry button (msgStatus 2).
     */
    private fun dealAnswerError(parent: ChatMsgEntity, message: String) {
        // Errors for a row that is no longer live are ignored, including a second error for the
        // same row.
        if (parent !== answerChatMsgEntity) return
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        answerChatMsgEntity = null
        val answer = speakingAnswer(parent)
        // The page gets status 2, and so does the row when it has pages.
        answer.msgStatus = 2
        if (answer !== parent) parent.msgStatus = 2
        // Also re-enables the chat bar.
        hideStopReplayButton()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        chatAdapter.notifyDataSetChanged()
    }

    /** The page of the row that receives the answer: allAnswers[replySpeakingIndex], or the row. */
    private fun speakingAnswer(parent: ChatMsgEntity): ChatMsgEntity {
        // A row without pages is its own answer.
        if (parent.allAnswers == null || parent.allAnswers.isEmpty()) return parent
        // An index outside the list falls back to the last page: replySpeakingIndex 5 with 3 pages
        // gives page 2.
        val index = if (parent.replySpeakingIndex in parent.allAnswers.indices) parent.replySpeakingIndex else parent.allAnswers.size - 1
        return parent.allAnswers[index]
    }

    private fun changeAnswerContent(charSequence: CharSequence?) {
        val parent = answerChatMsgEntity ?: return
        val answer = speakingAnswer(parent)
        // A page with msgStatus 1 keeps its content.
        if (answer.msgStatus == 1) return
        answer.spanContent = charSequence
        answer.content = charSequence.toString()
        // -1 keeps the page in its typing state until onWordsEnd.
        answer.msgStatus = -1
        // Each chunk redraws the row, and the full list refresh is batched behind it.
        refreshItem(parent)
    }

    override fun onWords(text: CharSequence?) {
        changeAnswerContent(text)
    }

    /**
     * A section is shown the same way as single words.
     */
    override fun onWordsSection(text: CharSequence?) {
        changeAnswerContent(text)
    }

    override fun onWordsEnd(contentAllString: String) {
        val parent = answerChatMsgEntity ?: return
        // Cleared first, so any later typewriter callback finds no live answer.
        answerChatMsgEntity = null
        hideStopReplayButton()
        val answer = speakingAnswer(parent)
        answer.contentType = 0
        if (answer.msgStatus != 1) {
            // An empty final text marks the page as failed (2), otherwise as done (0); a page with
            // status 1 keeps its status.
            answer.msgStatus = if (TextUtils.isEmpty(contentAllString)) 2 else 0
        }
        answer.content = contentAllString
        // The page renders the whole text again from content.
        answer.spanContent = null
        // When there are pages, the row mirrors the speaking page's status, text and questions;
        // the question list is shared, not copied.
        if (answer !== parent) {
            parent.msgStatus = answer.msgStatus
            parent.content = contentAllString
            parent.guideQuestion = answer.guideQuestion
        }
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottom()
    }

    override fun onQuestions(question: String) {
        val parent = answerChatMsgEntity ?: return
        val answer = speakingAnswer(parent)
        if (answer.guideQuestion == null) answer.guideQuestion = ArrayList()
        // Questions build up on the speaking page as the typewriter delivers them.
        answer.guideQuestion.add(question)
        refreshItem(parent)
    }

    override fun onOnceShowAllContenAndQuestions(markdownContent: String, allContentStringAfterSpeak: String, allQuestion: List<String>) {
        val parent = answerChatMsgEntity ?: return
        val answer = speakingAnswer(parent)
        // The questions are set before onWordsEnd, which copies them to the row. onWordsEnd still
        // finds the live answer, because it has not been cleared yet.
        answer.guideQuestion = ArrayList(allQuestion)
        onWordsEnd(allContentStringAfterSpeak)
    }

    /**
     * A tap on the answer being typed shows the rest of it at once, once the stream has ended.
     */
    fun dealSimulateContinueCommon() {
        if (answerChatMsgEntity != null && streamEndFlag) {
            WordsOutputManager.getInstance().onOnceShowAllContenAndQuestions()
        }
    }

    /**
     * Stops the answer being received: the stream is closed, typing stops where it is, and the
     * server keeps the answer up to that point.
     */
    private fun stopReply() {
        val parent = answerChatMsgEntity ?: return
        answerChatMsgEntity = null
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        val answer = speakingAnswer(parent)
        // The server keeps what the page shows: the typewriter's count may take in a character
        // whose onWords has not reached the page yet. The page renders it again from content.
        val offset = answer.content?.length ?: 0
        answer.spanContent = null
        // The page and the row are both marked as interrupted, and the offset is kept on the page.
        answer.interruptStatus = 1
        answer.interruptOffset = offset.toString()
        // A stop before any text arrived marks the page as failed, the same as an empty answer.
        answer.msgStatus = if (TextUtils.isEmpty(answer.content)) 2 else 0
        parent.interruptStatus = 1
        hideStopReplayButton()
        chatAdapter.notifyDataSetChanged()
        val params: MutableMap<String, String> = HashMap()
        params["botId"] = botId.toString()
        params["sessionId"] = sessionId.toString()
        params["messageId"] = answer.messageId
        params["interruptOffset"] = offset.toString()
        // The result is only logged; the page already shows the stopped state.
        HttpWrapper().request(HttpWrapper.URL_CHAT_INTERRUPT, params, 1, true, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d(TAG, "interrupt failed: " + e?.message)
            }

            override fun onResponse(call: Call?, body: String?) {
                Log.d(TAG, "interrupt: $body")
            }
        })
    }

    fun showStopReplyButton() {
        // The impression counts only when the button was hidden, so repeated calls while it is
        // shown do not count again.
        if (binding.stopReplyButton.visibility == View.GONE) {
            YYTacker.onChatImpressionStopReply(botId, sessionId, sessionType)
        }
        binding.stopReplyButton.visibility = View.VISIBLE
        disableChatBarViews()
    }

    fun hideStopReplayButton() {
        binding.stopReplyButton.visibility = View.GONE
        enableChatBarViews()
    }

    /**
     * disableChatBarViews switches the same four controls off.
     */
    private fun enableChatBarViews() {
        binding.chatBar.setEditEnable(true)
        binding.chatBar.setCharBtnEnable(true)
        binding.chatBar.setTextSentEnable(true)
        binding.chatBar.setPhoneCallEnable(true)
    }

    private fun disableChatBarViews() {
        binding.chatBar.setEditEnable(false)
        binding.chatBar.setCharBtnEnable(false)
        binding.chatBar.setTextSentEnable(false)
        binding.chatBar.setPhoneCallEnable(false)
    }

    /**
     * The last row is redrawn at once; the whole list follows 400 ms after the last call.
     */
    fun refreshItem(chatMsgEntity: ChatMsgEntity) {
        val pos = chatAdapter.getItemPosition(chatMsgEntity)
        // A row that is not in the list gets only the batched refresh.
        if (pos >= 0) {
            chatAdapter.notifyItemChanged(pos)
        }
        refreshListHandler?.let {
            // Each call pushes the refresh back: calls at 0, 100 and 200 ms lead to a single
            // refresh at 600 ms.
            it.removeMessages(1)
            it.sendEmptyMessageDelayed(1, 400L)
        }
    }

    private fun refreshListForHandle() {
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Jumps to the last row without animation, counting the adapter's headers.
     */
    private fun smoothScrollToBottom() {
        (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            chatAdapter.headerLayoutCount + chatAdapter.data.size - 1, Int.MIN_VALUE)
    }

    /**
     * Null for a position outside the list.
     */
    private fun getItem(pos: Int): ChatMsgEntity? = chatAdapter.data.getOrNull(pos)

    /**
     * The first row with exactly this messageId. A null id matches a null id, and "" matches every
     * row whose id is "".
     */
    private fun getItemByMessageId(messageId: String?): ChatMsgEntity? =
        chatAdapter.data.stream().filter { it.messageId == messageId }.collect(Collectors.toList()).firstOrNull()

    /** The user's message that the row answers: the nearest one above it. */
    private fun getAskItemBefore(parent: ChatMsgEntity): ChatMsgEntity? {
        // A row that is not in the list gives pos -1, so the loop does not run and null comes
        // back.
        val pos = chatAdapter.getItemPosition(parent)
        for (i in pos - 1 downTo 0) {
            if (chatAdapter.data[i].senderType == 1) return chatAdapter.data[i]
        }
        return null
    }

    fun copyText(text: String) {
        AppUtils.copyToClipboard(this, text)
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Lets the user rewrite the bot's answer; the server keeps the new text.
     */
    fun editChatMsgEntity(chatMsgEntity: ChatMsgEntity, position: Int) {
        val editText = EditText(this)
        editText.setText(chatMsgEntity.content)
        AlertDialog.Builder(this)
            .setView(editText)
            .setNegativeButton(R.string.core_permission_confirm_cancel, null)
            .setPositiveButton(R.string.mxwa_sure) { _, _ ->
                val content = editText.text.toString().trim()
                // Blank text after trimming sends nothing.
                if (TextUtils.isEmpty(content)) return@setPositiveButton
                val params: MutableMap<String, String> = HashMap()
                params["messageId"] = chatMsgEntity.messageId
                params["content"] = content
                HttpWrapper().request(HttpWrapper.URL_CHAT_REWRITE, params, 1, true, object : HttpWrapper.Callback {
                    override fun onFailure(call: Call?, e: IOException?) {
                        Toast.makeText(this@ChatActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onResponse(call: Call?, body: String?) {
                        val code = Gson().fromJson(body, JsonObject::class.java)?.get("code")?.asInt
                        // Only code 0 changes the row. Other codes leave it as it was without
                        // notice, and a transport failure shows a toast.
                        if (code == 0) {
                            chatMsgEntity.content = content
                            chatMsgEntity.spanContent = null
                            // The row is redrawn at the position the caller passed.
                            chatAdapter.notifyItemChanged(position)
                        }
                    }
                })
            }
            .show()
    }

    /**
     * Asks the server's report reasons, lets the user pick one and reports the message with it.
     */
    fun reportChatMsgEntity(chatMsgEntity: ChatMsgEntity, position: Int) {
        HttpWrapper().request(HttpWrapper.URL_GET_REPORT_REASON_TYPE, HashMap(), 0, true, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Toast.makeText(this@ChatActivity, "举报失败", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call?, body: String?) {
                // A response without a body array ends without showing a dialog.
                val reasons = Gson().fromJson(body, JsonObject::class.java)?.getAsJsonArray("body") ?: return
                val names = reasons.map { it.asJsonObject.get("name").asString }.toTypedArray()
                // lateinit because the item click, which can only run after create has returned,
                // hands the dialog to the callback.
                lateinit var dialog: AlertDialog
                dialog = AlertDialog.Builder(this@ChatActivity)
                    .setItems(names) { _, which ->
                        val params: MutableMap<String, String> = HashMap()
                        params["messageId"] = chatMsgEntity.messageId
                        params["sessionId"] = sessionId.toString()
                        // Indexes the same array the names came from, so the tapped name maps to
                        // its own reason type.
                        params["reasonType"] = reasons[which].asJsonObject.get("type").asString
                        HttpWrapper().request(HttpWrapper.URL_MESSAGE_REPORT, params, 1, true,
                            ReportChatMsgEntityCallback(this@ChatActivity, dialog, chatMsgEntity, position))
                    }
                    .create()
                dialog.show()
            }
        })
    }

    /**
     * Fades the view out over 500 ms, then sets it to GONE so it no longer takes up space.
     */
    fun startFadeOutAnimation(view: View) {
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
        })
        view.startAnimation(animation)
    }

    /**
     * Puts "@name " into the chat bar's input.
     */
    fun setAtSpan(name: String) {
        // Appended at the end of the text, not at the cursor.
        binding.chatBar.chatBarEditText()?.append("@$name ")
    }

    /**
     * The layout's clickable views (MainActivityChatBindingImpl); those of other features do nothing here.
     */
    fun onViewClick(view: View) {
        // Any other id does nothing.
        when (view.id) {
            R.id.child_close_iv, R.id.child_i_know_tv -> binding.mainActivityChildLayout.visibility = View.GONE
            R.id.group_invite_close_tv -> binding.groupInviteGroup.visibility = View.GONE
            R.id.back_track_rl -> goBackTrackPage()
        }
    }

    /**
     * The back-track page with the chat's last rounds (a question and the answer shown for it),
     * as many as the game lets be withdrawn (3 when its back-track card doesn't say).
     */
    private fun goBackTrackPage() {
        val backTrackProps = botInfo?.wordGame?.propsInfoList?.firstOrNull { it.propsId == PropTypeConstant.PROP_BACK_TRACK_CARD }
        val maxCancelMsgRounds = backTrackProps?.maxCancelMsgRounds ?: 3
        val rounds = ArrayList<BackTrackChatItemDataBean>()
        for (chatMsgEntity in chatAdapter.data) {
            // A user row opens a round only once its messageId is known.
            if (chatMsgEntity.senderType == 1 && !TextUtils.isEmpty(chatMsgEntity.messageId)) {
                val round = BackTrackChatItemDataBean()
                round.userChatMsgEntity = toMiniChatMsgEntity(chatMsgEntity, chatMsgEntity)
                rounds.add(round)
            } else if (chatMsgEntity.senderType == 2 && rounds.isNotEmpty() && rounds.last().botChatMsgEntity == null) {
                // The page the user selected; replySelectedIndex 4 with 2 pages is clamped to page
                // 1.
                val shown = if (chatMsgEntity.allAnswers.isNullOrEmpty()) chatMsgEntity
                else chatMsgEntity.allAnswers[chatMsgEntity.replySelectedIndex.coerceIn(0, chatMsgEntity.allAnswers.size - 1)]
                rounds.last().botChatMsgEntity = toMiniChatMsgEntity(chatMsgEntity, shown)
            }
        }
        // Keeps only the most recent rounds: with 5 rounds and a limit of 3, rounds 3 to 5 remain.
        // Copied into an ArrayList so it can go into the bundle as Serializable.
        val backTrackChatItemList = ArrayList(rounds.takeLast(maxCancelMsgRounds))
        val listBundle = Bundle()
        listBundle.putSerializable("backTrackChatItemList", backTrackChatItemList)
        val bundle = Bundle()
        bundle.putLong("botId", botId!!.toLong())
        bundle.putString("botName", botName)
        bundle.putString("sessionId", sessionId)
        bundle.putString("sessionType", if (TextUtils.isEmpty(sessionType)) "1" else sessionType)
        // The current chapter defaults to 1 when there is no game info.
        bundle.putInt("currentChapterNum", botInfo?.wordGame?.chapterNum ?: 1)
        bundle.putInt("maxCancelMsgRounds", maxCancelMsgRounds)
        bundle.putInt("bgShowType", botInfo?.bgShowType ?: 1)
        bundle.putString("bgImageUrl", backgroundImage(botInfo))
        // The list travels in its own nested bundle.
        bundle.putBundle("backTrackChatItemListBundle", listBundle)
        UrdUriRequest(this, "/backTrackChat").putExtras(bundle).start()
    }

    /** The row's id and kind with the text shown (for a bot row, its selected answer). */
    private fun toMiniChatMsgEntity(row: ChatMsgEntity, shown: ChatMsgEntity): MiniChatMsgEntity {
        val mini = MiniChatMsgEntity()
        mini.messageId = row.messageId
        mini.senderType = row.senderType
        mini.sessionType = row.sessionType
        mini.chatAt = row.chatAt
        mini.content = shown.content
        // Bot rows take this screen's bot name and avatar; user rows keep their own.
        mini.name = if (row.senderType == 2) botName else row.name
        mini.avatar = if (row.senderType == 2) botInfo?.botAvatar else row.avatar
        return mini
    }

    /**
     * A long press on an answer's text offers copy and translate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatItemLongPressEventBean) {
        val list = ArrayList<ChatItemLongPressIconBean>()
        list.add(ChatItemLongPressIconBean().apply { iconId = "copy"; icon = "&#xe6f0;"; iconContent = "复制" })
        list.add(ChatItemLongPressIconBean().apply { iconId = "translate"; icon = "&#xe6f1;"; iconContent = "翻译" })
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val adapter = ChatItemLongPressPopupWindowAdapter()
        recyclerView.adapter = adapter
        adapter.setData(list)
        val popupWindow = PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The listener gets the popup, the item list, the pressed text view and its row, so it can
        // act on the chosen item.
        adapter.setOnItemLongPressClickListener(ChatItemLongPressClickListener(popupWindow, list, this, event.tvView, event.chatMsgEntity))
        // The menu opens below the pressed text.
        popupWindow.showAsDropDown(event.tvView)
    }

    /**
     * Paging to another answer stops the answer audio being played.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiResponseEventBean) {
        // Stops only when the event asks for it and the player is not already stopped.
        if (event.stopPlay && MediaPlayerManager.getInstance().status != MediaPlayerManager.STATUS_STOPPED) {
            MediaPlayerManager.getInstance().stop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatBackgroundEventBean) {
        if (event.funcName == "chatBackgroundEvent") {
            changeChatBackground = true
        }
    }

    /**
     * From the chat setting page: the chat was reset (history reloads empty), the session was left
     * (the page closes), or the bot's background music was switched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatSettingCallBackChatPageEventBean) {
        when (event.func) {
            "resetChat" -> reloadHistory()
            "exit" -> finish()
            "openBgMusic" -> playBgMusic()
            "closeBgMusic" -> BgMusicMediaPlayerManager.getInstance(this).pause()
        }
    }

    /**
     * The app went to the background (music pauses) or came back (music goes on).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppCallBackChatPageEventBean) {
        when (event.func) {
            "onAppActivityResumeOpenBgMusicForChatPage" -> playBgMusic()
            "onAppActivityStoppedCloseBgMusicForChatPage" -> BgMusicMediaPlayerManager.getInstance(this).pause()
        }
    }

    /**
     * Back-tracking removed later messages: the history is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BackTrackCallBackChatPageEventBean) {
        if (event.func == "BackTrackSuccess") {
            reloadHistory()
        }
    }

    private fun playBgMusic() {
        // Nothing plays before the first history page has set botInfo, or when the bot's music is
        // off or has no url.
        val info = botInfo ?: return
        if (!info.openBgMusic || TextUtils.isEmpty(info.bgMusicUrl)) return
        val player = BgMusicMediaPlayerManager.getInstance(this)
        // The volume is set before playback starts.
        player.setMediaVolume(info.bgMusicVolume)
        player.startPlay(info.bgMusicUrl)
    }

    /**
     * Returns a fresh empty entity rather than null when the list is empty.
     */
    private fun getLastItem(): ChatMsgEntity {
        // Used for the call row's timestamp; with an empty list, a fresh entity's chatAt is used
        // for the comparison.
        return if (chatAdapter.data.size == 0) {
            ChatMsgEntity()
        } else {
            chatAdapter.data[chatAdapter.data.size - 1]
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAudioPlayFinishEvent) {
        if (event.funName == "onSpeechSynthesizerStop") {
            MediaPlayerManager.getInstance().stop()
            // 1 means AI response audio is playing. The button icon is reset to the play state
            // once playback stops.
            if (MediaPlayerManager.getInstance().isAiResponseAudioPlaying() == 1) {
                MediaPlayerManager.getInstance().stopAiResponsePlay()
                findViewById<ImageView>(R.id.ai_response_play_tv).setImageResource(R.mipmap.main_ai_response_play)
            }
        }
    }

    /**
     * An AI answer suggestion for the chat bar (sticky: the latest one reaches a chat opened
     * later). Empty content clears the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: YYWebAiAssistResponseEvent) {
        if (TextUtils.isEmpty(event.content)) {
            binding.aiResponseView.hideAiResponseView()
        } else if (event.showType == "aiAnswer") {
            binding.aiResponseView.hideAiResponseTip()
            binding.aiResponseView.setAiResponseContent(event.content)
            binding.aiResponseView.showAiResponseView()
        }
    }

    /**
     * A story page left the app for the Douyin app; the chat has nothing to change for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StoryH5PageCallBackChatPageEventBean) {
        Log.d(TAG, "story page: " + event.func)
    }

    /**
     * 群状态发生变化: types 1 and 2 reload the history from the first page, type 3 closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupChatChangeEventBean: GroupChatChangeEventBean) {
        // Other types are ignored.
        if (groupChatChangeEventBean.funcName.equals("groupChatChangeEventBean")) {
            if (groupChatChangeEventBean.type == 1 || groupChatChangeEventBean.type == 2) {
                reloadHistory()
            } else if (groupChatChangeEventBean.type == 3) {
                finish()
            }
        }
    }

    /**
     * VIP bought (type 1): the history is loaded again, without the send limit's reminder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(paySuccessEventBean: PaySuccessEventBean) {
        if (paySuccessEventBean.funcName.equals("paySuccessEvent") && paySuccessEventBean.type == 1) {
            reloadHistory()
        }
    }

    /**
     * Order and pay steps of the prop shop; this page sells no props, so it only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(createOrderEventBean: CreateOrderEventBean) {
        Log.d(TAG, "order: " + createOrderEventBean.funcName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(getSupplySuccessEventBean: GetSupplySuccessEventBean) {
        Log.d(TAG, "supply: " + getSupplySuccessEventBean.funcName)
    }

    /**
     * The nav bar's item: the chat settings with this chat's bot and session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RightItems) {
        // Only the page on top acts: the group chat's nav bar posts the same func.
        if (event.func == "onChatMoreClick" && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // A missing version type is sent as "prod".
            val versionType = if (TextUtils.isEmpty(botInfo?.versionType)) "prod" else botInfo?.versionType
            val params = YYHybridLaunchParams()
            params.url = AppManager.host + "chat/setting?botId=" + botId + "&sessionId=" + sessionId +
                    "&versionType=" + versionType + "&sessionType=" + (if (TextUtils.isEmpty(sessionType)) "1" else sessionType)
            params.title = "聊天设置"
            params.navigationStyle = "default"
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, params)
        }
    }

    /**
     * The chat bar or its hold-to-talk button lacks the microphone: the reason is shown, then the
     * system asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAppRequestPermissions) {
        // Other request codes, or an empty permission list, show nothing.
        if (event.permissions.isNotEmpty() && event.requestCode == 10001) {
            // From Android 13 (TIRAMISU) READ_MEDIA_AUDIO is requested. Older versions ask for
            // the external storage permissions instead.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // Any existing dialog is dismissed and reused, so at most one tips dialog exists.
            if (permissionTipsDialog != null) {
                // Dismissed before start so that the reused dialog is shown again.
                permissionTipsDialog!!.dismiss()
            } else {
                permissionTipsDialog = PermissionTipsDialog.newInstance()
            }
            permissionTipsDialog?.start(
                supportFragmentManager,
                "为了发送语音消息/语音聊天，需要访问您的麦克风（录音）权限，您如果拒绝开启，将无法使用上述功能。",
                "确定",
                ""
            )
            // The callback is set after start; confirm asks the system for the permissions chosen
            // above.
            permissionTipsDialog?.setCallback(object : PermissionTipsDialog.PermissionTipsCallback {
                override fun onConfirm(view: View) {
                    // requestEach emits one result per permission.
                    rxPermissions.requestEach(*permissions).subscribe { permission ->
                        // 用户拒绝且勾选了不再提醒时，提示到设置页授权
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showLong("请到应用设置页面授予录音、存储权限")
                        }
                    }
                }

                // Cancel only closes the dialog, without asking the system.
                override fun onCancel(view: View) {

                }
            })
        }
    }

    /**
     * The voice call ended: the call shows in the chat with its duration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebVoiceCallExitToH5Event) {
        if (event.funName == "onPhoneCallEnd") {
            YYTacker.onChatSendTracker(botId, "phone", sessionId, if (sessionType == null) "1" else sessionType)
            // 构造对象
            val bean = ChatMsgEntity()
            bean.senderType = 1
            bean.isAudio = true
            // toInt cuts the duration down to a whole number.
            bean.costTime = event.duration.toInt()
            bean.sessionType = sessionType
            // 为这条消息添加时间戳
            bean.chatAt = System.currentTimeMillis()
            // The builder gets the new row and the time of the previous last row, and its result
            // is appended.
            val stampEntities = ChatMsgBuild.buildAddTimeStampMessages(bean, getLastItem().chatAt)
            chatAdapter.addData(stampEntities)
            chatAdapter.notifyDataSetChanged()
            smoothScrollToBottom()
        }
    }

    /**
     * The AI answer's audio stopped (aiResponseAudioStop): its play button shows play again.
     * Reading the answer aloud (aiResponseAudio) needs speech synthesis this page doesn't have.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiResponseAudioEventBean) {
        // Any other funcName is only logged.
        if (event.funcName == "aiResponseAudioStop") {
            findViewById<ImageView>(R.id.ai_response_play_tv).setImageResource(R.mipmap.main_ai_response_play)
        } else {
            Log.d(TAG, "AI answer audio: " + event.funcName)
        }
    }

    /**
     * The pages emit no event for a single chat: the ones the group chat acts on name a group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAppEmitEvent) {
        Log.d(TAG, "page emit: " + event.params.event)
    }

    /**
     * A course's end view (next, other courses, restart); this page loads no course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotCourseOverEventBean) {
        Log.d(TAG, "course over: " + event.funcName + " " + event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserGuideEventBean) {
        if (event.funcName == "userGuide") {
            if (event.guideType == 1) { // 语音通话引导pop
                // The flag lives in the non-clear prefs and is written before the guide shows, so
                // the guide appears once, and only for a bot with supportDialog.
                val isShow = Pref.getNonClear().getBooleanValue("user_guide_call")
                if (botInfo != null && !isShow && botInfo!!.supportDialog) {
                    Pref.getNonClear().putBooleanValue("user_guide_call", true)
                    binding.userGuideEndView.showUserGuideEndView()
                }
            }
        }
    }

    /**
     * An answer's references: the laws it cites, by book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiteratureEventBean) {
        // Nothing opens without laws; the dialog's title is the event's text.
        if (event.funcName == "literatureFunc" && !event.laws.isNullOrEmpty()) {
            val recyclerView = RecyclerView(this)
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val adapter = LiteratureAdapter()
            recyclerView.adapter = adapter
            adapter.setData(event.laws)
            AlertDialog.Builder(this).setTitle(event.text).setView(recyclerView).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoneCallShowEventBean) {
        if (event.funcName == "phoneCall") {
            // isShowPhoneCall limits the call impression to one report per activity instance.
            if (event.iconVisible && !isShowPhoneCall) {
                isShowPhoneCall = true
                YYTacker.onChatImpressionCall(botId, sessionId, sessionType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoneCallClickEventBean) {
        // Counts the click that goPhoneCall posts.
        if (event.funcName == "phoneCallClick") {
            YYTacker.onChatClickCall(botId, sessionId, sessionType)
        }
    }

    /**
     * Shown follow-up questions; the tracker has no event for them, so they are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowQuestionShowEventBean) {
        Log.d(TAG, "follow questions shown: " + event.messageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RatingScoreShowEventBean) {
        if (event.funcName == "ratingScoreShow") {
            // Each messageId is reported once.
            if (!impressionStarScoreMessageIds.contains(event.messageId)) {
                impressionStarScoreMessageIds.add(event.messageId)
                YYTacker.onChatImpressionStarScore(botId, sessionId, sessionType)
            }
        } else if (event.funcName == "ratingScoreClick") {
            // Clicks are counted every time.
            YYTacker.onChatClickStarScore(botId, sessionId, sessionType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeQuestionEventBean) {
        if (TextUtils.equals(event.showName, "showChangeQuestion")) {
            if (!impressionChangeQuestionMessageIds.contains(event.messageId)) {
                impressionChangeQuestionMessageIds.add(event.messageId)
                YYTacker.onChatImpressionChangeQuestion(botId, sessionId, sessionType)
            }
        } else if (TextUtils.equals(event.clickName, "clickChangeQuestion")) {
            // Clicks are counted every time.
            YYTacker.onChatClickChangeQuestion(botId, sessionId, sessionType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RetryMessageButtonEventBean) {
        if (event.showName.equals("showRetryMessage")) {
            if (!impressionRetryButtonMessageIds.contains(event.messageId)) {
                impressionRetryButtonMessageIds.add(event.messageId)
                YYTacker.onChatImpressionRetryButton(botId, sessionId, sessionType)
            }
        }
    }

    /**
     * The AI answer button shown or tapped; the tracker has no event for it, so it is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiResponseButtonEventBean) {
        // Logs showName when it is present, otherwise clickName.
        Log.d(TAG, "AI answer button: " + (event.showName ?: event.clickName) + " " + event.messageId)
    }

    /**
     * The report button shown; the tracker has no event for it, so it is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportButtonEventBean) {
        Log.d(TAG, "report button: " + (event.showName ?: event.clickName) + " " + event.messageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeChatTypeEventBean) {
        if (event.funcName.equals("changeChatType")) {
            // Type 1 is tracked as text, and any other type as voice.
            if (event.chatType == 1) {
                YYTacker.onChatChangeToText(botId, sessionId, sessionType)
            } else {
                YYTacker.onChatChangeToVoice(botId, sessionId, sessionType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TextSendImpressionEventBean) {
        if (event.funcName.equals("showTextSend")) {
            // Logged at most once per activity instance.
            if (!isShowTextSend) {
                isShowTextSend = true
                YYTacker.onChatImpressionTextSendButton(botId, sessionId, sessionType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditConversationEventBean) {
        if (event.funcName == "editConversation") {
            // Stored for the edit guide, which is placed over this view.
            editLayoutView = event.view
        } else if (event.funcName == "ratingBarGuide") {
            // Stored for the rating guide, which is placed against this view.
            ratingBarView = event.view
        }
    }

    /**
     * The answer's memory note: a tap opens the memory list; the first time, a guide points at it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatMemoryEventBean) {
        if (event.funName == "ChatJumpToMemory") {
            val params = YYHybridLaunchParams()
            params.setInterceptBack(true)
            // The memory list is scoped by the session id as it stands now.
            params.setUrl(AppManager.getHost() + "book/memoryList?sessionId=" + sessionId)
            params.setTitle("记忆管理")
            params.setNavigationStyle("default")
            YYWebApp.globalHybridActivityLauncher.pushWindow(this, params)
        } else if (event.funName == "ChatMemoryBottomPosition" && !TextUtils.isEmpty(event.content)) {
            // Shown once, because the flag is set before the guide appears; empty content shows
            // nothing.
            if (!Pref.getNonClear().getBooleanValue("has_show_memory_guide")) {
                Pref.getNonClear().putBooleanValue("has_show_memory_guide", true)
                // The guide is placed using the event's screen y and the screen height.
                binding.chatMemoryGuideView.setChatMenuGuideContent(event.content!!, event.screenY, ScreenUtil.getScreenHeight(this))
                binding.chatMemoryGuideView.showChatMemoryGuideView()
            }
        }
    }

    /**
     * The WeChat result of a VIP purchase made from this page (pay source 0), while it is in
     * front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(weChatPayCallbackEventBean: WeChatPayCallbackEventBean) {
        // Acts only when pay_source_type is 0 and this screen is at least started.
        if (weChatPayCallbackEventBean.funcName.equals("wechatPayEvent") && Pref.getNonClear().getIntValue("pay_source_type", 0) == 0
            && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            wechatPayCallback(weChatPayCallbackEventBean.type)
        }
    }

    /**
     * A web page closed; only the prop shop pages this page doesn't open name a page to tell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(funcEvent: YYWebAppActivityOnDestoryEvent) {
        Log.d(TAG, "page closed: " + funcEvent.funName + " from " + funcEvent.fromActivity)
    }

    /**
     * An ad row's close: the row goes from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiAdvertDealBean) {
        if (event.funcName == "advertCloseEvent") {
            // An unknown messageId removes nothing.
            val item = getItemByMessageId(event.messageId) ?: return
            // Only a row whose senderType is 17 is removed.
            if (item.senderType == 17) {
                chatAdapter.remove(item)
            }
        }
    }

    /**
     * The native ad banner's reward button; no rewarded ad is offered here, so it is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiAdvertRewardLLClickBean) {
        Log.d(TAG, "ad banner: " + event.funcName)
    }

    /**
     * The native ad banner's close: the banner goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiAdvertCloseBtnClickBean) {
        if (event.funcName == "aiAdvertCloseBtnClickEvent") {
            // The banner's views are removed and its outer box is hidden.
            binding.nativeAdContainer.removeAllViews()
            binding.nativeAdContainerOutBox.visibility = View.GONE
        }
    }

    /**
     * The pay reminder shown (funcType 1) or its VIP button tapped (2, the row opens the VIP sheet
     * itself); the tracker has no event for it, so it is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowVipEntryBean) {
        Log.d(TAG, "VIP entry: " + event.funcName + " " + event.funcType)
    }

    /**
     * A plot chapter's "open" row: the chapter is opened and its rows come in from the history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChapterOpenInfoBean) {
        // An event without a plotId is ignored.
        if (event.funcName == "OnChatChatperOpen" && event.plotId != null) {
            val params: MutableMap<String, Any> = HashMap()
            params["plotId"] = event.plotId
            params["plotChapterNum"] = event.plotChapterNum
            HttpWrapper().requestWithArray(HttpWrapper.URL_OPEN_CHAPTER, params, 1, false, object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Toast.makeText(this@ChatActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    // Any response, whatever its code, merges in the newest history and scrolls to
                    // the bottom.
                    refreshHistoryDataNoCleanOldDataForGame(true)
                }
            })
        }
    }

    /**
     * A failed photo task's retry: the task is started again and the history shows its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoRetryClickInfoBean) {
        if (event.funcName == "OnPhotoRetryClick") {
            val params: MutableMap<String, Any> = HashMap()
            params["taskId"] = event.taskId
            HttpWrapper().requestWithArray(HttpWrapper.URL_COMPOSITE_TASK_RETRY, params, 1, false, object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Toast.makeText(this@ChatActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    // Any response reloads the whole history from the first page.
                    reloadHistory()
                }
            })
        }
    }

    /**
     * A photo in an answer opens full screen, where it can be saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoClickInfoBean) {
        if (event.funcName == "OnPhotoInfoClick" && !TextUtils.isEmpty(event.imgUrl)) {
            val parameters = Bundle()
            parameters.putInt("index", 0)
            // A one-image list, opened at index 0.
            parameters.putStringArrayList("imageList", arrayListOf(event.imgUrl))
            UrdUriRequest(this, "/photoPreviewAndSave").putExtras(parameters).start()
        }
    }

    /**
     * The full-screen photo's save tap; the tracker has no event for it, so it is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoSaveClickBean) {
        Log.d(TAG, "photo save: " + event.funcName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotAvatarPageBean) {
        // Only "botAvatarFunc" events open "/botAvatar", passing the image list and starting index
        // unchanged.
        if (event.funcName.equals("botAvatarFunc")) {
            val parameters = Bundle()
            parameters.putInt("index", event.index)
            parameters.putStringArrayList("imageList", event.imageList)
            UrdUriRequest(this, "/botAvatar").putExtras(parameters).start()
        }
    }

    /**
     * Shows the edit guide over the edit bar for up to 5 s, with a 1 s countdown on its OK label.
     * The popup is neither focusable nor closed by outside taps, so only the OK tap or the end of
     * the countdown closes it and its mask.
     */
    private fun showEditConversationGuideDialog() {
        if (editLayoutView != null) {
            // A countdown still running from an earlier guide is cancelled first.
            editConversationTimeCountDown?.cancel()
            editConversationTimeCountDown = EditConversationGuideStartTimeCountDown((5 * 1000).toLong(), 1000)
            editConversationTimeCountDown?.start()
            // The flag is set when the guide starts, so the rating guide's OK does not show it
            // again.
            Pref.getNonClear().putBooleanValue("has_show_edit_conversation_guide", true)
            binding.chatActivityMaskView.visibility = View.VISIBLE
            val editConversationGuideView: View =
                LayoutInflater.from(this).inflate(R.layout.main_edit_conversation_guide_view, null)
            editConversationPopupWindow = PopupWindow(WRAP_CONTENT, WRAP_CONTENT)
            editConversationPopupWindow!!.contentView = editConversationGuideView
            editConversationPopupWindow!!.setBackgroundDrawable(null)
            editConversationPopupWindow!!.isOutsideTouchable = false
            editConversationPopupWindow!!.isFocusable = false
            editConversationPopupWindow!!.update()
            // measure(0, 0) measures without limits, giving the guide's natural height before it
            // is shown.
            editConversationGuideView.measure(0, 0)

            val viewLocation = IntArray(2)
            // Example: with an edit bar at y 1500 that is 120 px high and a 400 px guide, the
            // guide goes to y 1220, so its bottom at 1620 meets the bar's bottom.
            val editConversationLayoutHeight = editConversationGuideView.measuredHeight
            val editConversationBarHeight = editLayoutView!!.measuredHeight
            editLayoutView!!.getLocationOnScreen(viewLocation)
            var offsetX = viewLocation[0]
            var offsetY = viewLocation[1]
            // Fall back to the visible rect when the on-screen location is not available yet
            if (viewLocation[0] == 0 || viewLocation[1] == 0) {
                val editBarLocation = Rect()
                editLayoutView!!.getGlobalVisibleRect(editBarLocation)
                offsetX = editBarLocation.left
                offsetY = editBarLocation.top
            }
            // Puts the guide's bottom edge on the edit bar's bottom edge.
            editConversationPopupWindow!!.showAtLocation(
                editLayoutView,
                Gravity.NO_GRAVITY,
                offsetX,
                offsetY - editConversationLayoutHeight + editConversationBarHeight
            )
            editConversationOkTv = editConversationGuideView.findViewById(R.id.edit_conversation_guide_view_time_tv)
            // A tap on OK closes the guide and its mask before the countdown ends.
            editConversationOkTv?.setOnClickListener {
                editConversationPopupWindow?.dismiss()
                binding.chatActivityMaskView.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing while ratingBarView is null. Otherwise the shown flag is saved before the popup
     * appears.
     */
    private fun showRatingBarGuideDialog() {
        if (ratingBarView != null) {
            Pref.getNonClear().putBooleanValue("rating_bar_guide", true)
            binding.chatActivityMaskView.visibility = View.VISIBLE
            val ratingBarGuideView: View =
                LayoutInflater.from(this).inflate(R.layout.main_rating_bar_guide_dialog, null)
            // Full screen width and natural height.
            val ratingBarGuidePopupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, WRAP_CONTENT)
            ratingBarGuidePopupWindow.contentView = ratingBarGuideView
            ratingBarGuidePopupWindow.setBackgroundDrawable(null)
            ratingBarGuidePopupWindow.isOutsideTouchable = false
            ratingBarGuidePopupWindow.isFocusable = false
            ratingBarGuidePopupWindow.update()
            // Measured without limits to get its natural size, which the centring and the vertical
            // offset use.
            ratingBarGuideView.measure(0, 0)
            val ratingBarGuideModeViewHeight = ratingBarGuideView.measuredHeight

            val viewLocation = IntArray(2)
            ratingBarView!!.getLocationOnScreen(viewLocation)
            val ratingBarHeight = ratingBarView!!.measuredHeight
            // Centres the guide horizontally on the screen.
            val offsetX: Int = (ScreenUtil.getScreenWidth(this) - ratingBarGuideView.measuredWidth) / 2
            // Example: with a 1080 px screen and a 900 px guide, offsetX is 90. A bar at y 1400
            // that is 80 px high, with a 500 px guide, gives y 940 before the dip2px term, so the
            // guide's bottom sits at the bar's middle and that term then moves it lower.
            ratingBarGuidePopupWindow.showAtLocation(
                ratingBarView,
                Gravity.NO_GRAVITY,
                offsetX,
                viewLocation[1] - ratingBarGuideModeViewHeight + ratingBarHeight / 2 + IconFontUtil.dip2px(this, 30f)
            )
            ratingBarGuideView.findViewById<TextView>(R.id.rating_bar_guide_dialog_ok_tv).setOnClickListener {
                // OK closes the guide and the mask, then may lead on to the edit guide.
                ratingBarGuidePopupWindow.dismiss()
                binding.chatActivityMaskView.visibility = View.GONE
                // The edit-conversation guide follows the rating guide only if it has never been
                // shown.
                if (!Pref.getNonClear().getBooleanValue("has_show_edit_conversation_guide")) {
                    showEditConversationGuideDialog()
                }
            }
        }
    }
}
