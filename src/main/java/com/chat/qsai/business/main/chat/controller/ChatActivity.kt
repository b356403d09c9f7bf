package com.chat.qsai.business.main.chat.controller

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.daltelio.baselibrary.yytacker.YYTacker
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.AiResponseEventBean
import com.chat.qsai.business.main.chat.model.AnswerMessageBeans
import com.chat.qsai.business.main.chat.model.AnswerStartMessageBean
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.chat.model.ChatItemLongPressEventBean
import com.chat.qsai.business.main.chat.model.ChatItemLongPressIconBean
import com.chat.qsai.business.main.chat.model.GuideQuestionBean
import com.chat.qsai.business.main.chat.model.MemoryMessageBeans
import com.chat.qsai.business.main.chat.utils.BgMusicMediaPlayerManager
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.chat.utils.WordsOutputManager
import com.chat.qsai.business.main.chat.viewmodel.EventSourceViewModel
import com.chat.qsai.business.main.chat.views.ChatItemLongPressPopupWindowAdapter
import com.chat.qsai.business.main.databinding.MainActivityChatBinding
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.sse.EventHandler
import com.chat.qsai.business.main.sse.EventSource
import com.chat.qsai.business.main.sse.MessageEvent
import com.chat.qsai.business.main.utils.AppUtils
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.KeyBoardUtil
import com.chat.qsai.business.main.utils.SoftHideKeyBoardUtil
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.jsbridge.basefunchandler.AppCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.BackTrackCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.ChatSettingCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.stream.Collectors

// Single chat with a bot: history, questions sent over the SSE stream, the answer typed out by
// WordsOutputManager, and the answer actions its pages ask the host for.
class ChatActivity : InfiniteActivity<MainActivityChatBinding>(), WordsOutputManager.OnWordsListener {
    val TAG = "ChatActivity"

    lateinit var chatAdapter: ChatAdapter

    /**
     * A LinkedHashMap keeps the insertion order of the @-mentioned bots.
     */
    var chatGroupBotAtMap = LinkedHashMap<String, Int>()

    private var url: String? = null
    private var path: String? = null
    private var botId: String? = null
    private var botName: String? = null
    private var sessionId: String? = null
    private var sessionType: String? = null
    private var inputType: String? = null
    private var botInfo: ChatHistoryBean.BotInfo? = null
    private val pageSize = 20
    private var pageNo = 1
    private var lastMessageId = ""
    private var lastMemoryId = 0L
    private var continueWords: String? = null
    private var changeChatBackground = false
    override var immersionFlag: Boolean = true

    /** The SSE stream of the answer being received, and the row (parent of the answer pages) it fills. */
    private var eventSource: EventSource? = null
    private var answerChatMsgEntity: ChatMsgEntity? = null

    /** answer-end has arrived while the typewriter may still be typing. */
    private var streamEndFlag = false
    private var refreshListHandler: RefreshListHandler? = null

    /**
     * Built on the main thread in onCreate; the weak reference drops messages for a finished
     * activity.
     */
    private class RefreshListHandler(activity: ChatActivity) : Handler() {
        private val mWeakReference: WeakReference<ChatActivity?> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            mWeakReference.get()?.refreshListForHandle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)
        Log.d("===debug", "ChatActivity onCreate")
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
        botName = uri.getQueryParameter("botName")
        sessionType = uri.getQueryParameter("sessionType")
        inputType = uri.getQueryParameter("inputType")
        sessionId = uri.getQueryParameter("sessionId")
        initNavBar()
        binding.chatActivityRoot.setOnClickListener { KeyBoardUtil.hideKeyBoard(this) }

        val linearLayoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom of the screen.
        linearLayoutManager.stackFromEnd = true
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rv.layoutManager = linearLayoutManager
        chatAdapter = ChatAdapter(this, botId)
        binding.rv.adapter = chatAdapter
        // Pulling past the top loads earlier history.
        chatAdapter.upFetchModule.setOnUpFetchListener { getData() }
        chatAdapter.upFetchModule.isUpFetchEnable = true

        MediaPlayerManager.getInstance().init(this, botId) { message ->
            if (message != null) {
                binding.rv.postDelayed({ refreshItem(message) }, 500)
            }
        }
        binding.replayIcon.typeface = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        binding.stopReplyButton.setOnClickListener { stopReply() }
    }

    private fun initNavBar() {
        binding.navBar.navBarShow()
        if (botName != null) {
            binding.navBar.navBarTitleView()?.text = botName
        }
        binding.navBar.navBarBackView()?.setOnClickListener {
            YYTacker.onChatClickBack(botId, sessionId, sessionType)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The chat background changed in its setting page: reload from the first page once.
        if (changeChatBackground) {
            changeChatBackground = false
            reloadHistory()
        }
    }

    override fun onDestroy() {
        // Words still queued for this screen find no answer to type into.
        answerChatMsgEntity = null
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        WordsOutputManager.getInstance().destroy()
        if (this::chatAdapter.isInitialized) {
            chatAdapter.destroy()
        }
        BgMusicMediaPlayerManager.getInstance(this).stop()
        refreshListHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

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
        chatAdapter.upFetchModule.isUpFetching = true
        val params: MutableMap<String, String> = HashMap()
        params["botId"] = botId.toString()
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = pageNo.toString()
        params["lastMessageId"] = lastMessageId
        params["sessionType"] = if (TextUtils.isEmpty(sessionType)) "1" else sessionType!!
        if (!TextUtils.isEmpty(sessionId)) {
            params["sessionId"] = sessionId!!
        }
        HttpWrapper().request(HttpWrapper.URL_CHAT_HISTORY, params, 0, true, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Log.e("===fail", "getData fail:" + e?.message)
                chatAdapter.upFetchModule.isUpFetching = false
                YYTacker.onChatHistoryTrackerSuccess(false)
            }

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
        if (historyBean == null || historyBean.code != 0 || historyBean.body == null) {
            Toast.makeText(this, historyBean?.message ?: "网络异常，请重试", Toast.LENGTH_SHORT).show()
            return
        }
        val body = historyBean.body
        botInfo = body.botInfo
        botName = body.botInfo.botName
        binding.navBar.navBarTitleView()?.text = botName
        sessionId = body.botInfo.sessionId.toString()
        continueWords = body.botInfo.continueWord
        chatAdapter.setBotInfo(body.botInfo)
        MediaPlayerManager.getInstance().setBotInfo(body.botInfo)

        val records = body.chatRecords ?: emptyList()
        if (records.isNotEmpty()) {
            lastMessageId = records[0].messageId
        }
        var memoryId = 0L
        for (chatMsgEntity in records) {
            chatMsgEntity.isHistory = true
            chatMsgEntity.sessionType = sessionType
            chatMsgEntity.allAnswers?.forEach { it.isHistory = true }
            // A bot message takes the id of its last memory record, or the one before it.
            if (chatMsgEntity.senderType == 2) {
                if (chatMsgEntity.memoryRecords != null && chatMsgEntity.memoryRecords.isNotEmpty()) {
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
                chatAdapter.addData(0, question)
            }
            if (!TextUtils.isEmpty(body.botInfo.chatBg)) {
                val bg = ChatMsgEntity()
                bg.senderType = 4
                bg.content = body.botInfo.chatBg
                chatAdapter.addData(0, bg)
            }
            chatAdapter.upFetchModule.isUpFetchEnable = false
        }
        chatAdapter.notifyDataSetChanged()
        if (pageNo == 1) {
            showBackground(body.botInfo)
            smoothScrollToBottom()
            // When opened with voice input, the chat bar starts open.
            if (TextUtils.equals(inputType, "voice")) {
                binding.chatBar.openCharBar()
            }
        } else {
            binding.rv.scrollToPosition(records.size)
        }
        pageNo++
    }

    /**
     * The background chosen on the chat background screen: 2 the bot's avatar, 3 an uploaded
     * image, 4 the bot's default image, 1 none.
     */
    private fun showBackground(info: ChatHistoryBean.BotInfo) {
        val img = when (info.bgShowType) {
            2 -> info.botAvatar
            3 -> info.chatBgImg
            4 -> info.chatDefaultBgImg
            else -> null
        }
        binding.chatActivityBgMask.visibility = if (TextUtils.isEmpty(img)) View.GONE else View.VISIBLE
        if (TextUtils.isEmpty(img)) binding.chatActivityBg.setImageDrawable(null) else Glide.with(this).load(img).into(binding.chatActivityBg)
    }

    /**
     * Refreshes from the newest page and appends the rows the list lacks, keeping what is shown.
     */
    fun refreshHistoryDataNoCleanOldDataForGame(isNeedScrollToBottom: Boolean) {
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
                if (historyBean == null || historyBean.code != 0 || historyBean.body?.chatRecords == null) return
                for (record in historyBean.body.chatRecords) {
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
        when (event.funName) {
            "onChatBarSendText" -> {
                // "continue" sends the bot's continue words rather than the event content.
                val content = if ("continue" == event.type) {
                    continueWords.toString().trim()
                } else {
                    event.content.toString().trim()
                }
                // Blank text after trimming sends nothing.
                if (TextUtils.isEmpty(content) || "null" == content) {
                    return
                }
                sendText(content, "audio" == event.type, "continue" == event.type)
            }
            "onChatBarSendTextRetry" -> {
                // content carries the row's position; the page set replySpeakingIndex to itself.
                val parent = getItem(event.content!!.toInt()) ?: return
                val answer = speakingAnswer(parent)
                val ask = getAskItemBefore(parent)
                answer.msgStatus = -1
                answer.content = ""
                answer.spanContent = null
                startAnswer(parent, EventSourceViewModel.getChatMessageSendUrlForOnChatBarSendTextRetry(
                    ask?.content, botId, sessionId, parent.isAudio, answer.messageId, lastMemoryId, "", 0))
            }
            "onChatBarSendTextRebuild" -> {
                // The page list already holds the new, empty answer at replySpeakingIndex.
                val parent = getItem(event.content!!.toInt()) ?: return
                val ask = getAskItemBefore(parent)
                YYTacker.onChatSendTracker(botId, "regeneration", sessionId, sessionType)
                startAnswer(parent, EventSourceViewModel.getChatMessageSendUrlForOnChatBarSendTextRebuild(
                    "", botId, sessionId, parent.isAudio, "", ask?.messageId, lastMemoryId, "", 0, parent.messageId))
            }
        }
    }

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
        chatAdapter.addData(ask)
        chatAdapter.addData(answer)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottom()
        YYTacker.onChatSendTracker(botId, "self", sessionId, if (sessionType == null) "1" else sessionType)
        KeyBoardUtil.hideKeyBoard(this)
        startAnswer(answer, EventSourceViewModel.getChatMessageSendUrlForOnChatBarSendText(
            content, botId, sessionId, isAudio, lastMemoryId, "", fromContinueBtn, 0, "", false, ""))
    }

    /**
     * Opens the answer stream for the row; its events arrive on the stream's thread and are
     * handled on the main thread.
     */
    private fun startAnswer(parent: ChatMsgEntity, streamUrl: String) {
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        WordsOutputManager.getInstance().reset()
        answerChatMsgEntity = parent
        streamEndFlag = false
        disableChatBarViews()
        val source = EventSource(streamUrl, HttpWrapper.getHeaders(), object : EventHandler {
            override fun onOpen() {
                Log.d(TAG, "answer stream open")
            }

            override fun onMessage(messageEvent: MessageEvent) {
                runOnUiThread { dealAnswerEvent(parent, messageEvent.event, messageEvent.data) }
            }

            override fun onError(exception: Exception) {
                Log.d(TAG, "answer stream error: $exception")
                runOnUiThread { dealAnswerError(parent, "网络异常，请重试") }
            }
        })
        eventSource = source
        source.connect()
    }

    private fun dealAnswerEvent(parent: ChatMsgEntity, event: String, data: String) {
        if (parent !== answerChatMsgEntity || isFinishing) return
        Log.d(TAG, "answer event $event: $data")
        when (event) {
            EventSourceViewModel.YYSpeechSessionEventAskMessageId -> {
                getAskItemBefore(parent)?.messageId = data
            }
            EventSourceViewModel.YYSpeechSessionEventMessageId -> {
                val answer = speakingAnswer(parent)
                answer.messageId = data
                if (answer !== parent && parent.allAnswers.size == 1) {
                    parent.messageId = data
                }
                if (answer === parent) parent.messageId = data
            }
            EventSourceViewModel.YYSpeechSessionEventMemory -> {
                val memory = Gson().fromJson(data, MemoryMessageBeans::class.java)
                if (parent.memoryRecords == null) parent.memoryRecords = ArrayList()
                parent.memoryRecords.add(memory)
                parent.lastMemoryId = memory.memoryId
                if (memory.memoryId > lastMemoryId) lastMemoryId = memory.memoryId
            }
            EventSourceViewModel.YYSpeechSessionEventGuestQuestion -> {
                val question = Gson().fromJson(data, GuideQuestionBean::class.java)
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
            EventSourceViewModel.YYSpeechSessionEventAnswerStartV2 -> {
                val bean = Gson().fromJson(data, AnswerMessageBeans::class.java)
                if (!TextUtils.isEmpty(bean?.text)) {
                    WordsOutputManager.getInstance().speak(bean.text, 1)
                }
            }
            EventSourceViewModel.YYSpeechSessionEventAnswerEnd -> {
                streamEndFlag = true
                WordsOutputManager.getInstance().speakEnd()
                WordsOutputManager.getInstance().speak("", 2)
            }
            EventSourceViewModel.YYSpeechSessionEventError -> {
                var message: String? = null
                try {
                    message = Gson().fromJson(data, JsonObject::class.java)?.get("message")?.asString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dealAnswerError(parent, if (TextUtils.isEmpty(message)) "网络异常，请重试" else message!!)
            }
            EventSourceViewModel.YYSpeechSessionEventSessionEnd -> {
                eventSource?.close()
            }
        }
    }

    /**
     * The answer being received fails: its page shows the retry button (msgStatus 2).
     */
    private fun dealAnswerError(parent: ChatMsgEntity, message: String) {
        if (parent !== answerChatMsgEntity) return
        eventSource?.close()
        WordsOutputManager.getInstance().stopSpeak()
        answerChatMsgEntity = null
        val answer = speakingAnswer(parent)
        answer.msgStatus = 2
        if (answer !== parent) parent.msgStatus = 2
        hideStopReplayButton()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        chatAdapter.notifyDataSetChanged()
    }

    /** The page of the row that receives the answer: allAnswers[replySpeakingIndex], or the row. */
    private fun speakingAnswer(parent: ChatMsgEntity): ChatMsgEntity {
        if (parent.allAnswers == null || parent.allAnswers.isEmpty()) return parent
        val index = if (parent.replySpeakingIndex in parent.allAnswers.indices) parent.replySpeakingIndex else parent.allAnswers.size - 1
        return parent.allAnswers[index]
    }

    private fun changeAnswerContent(charSequence: CharSequence?) {
        val parent = answerChatMsgEntity ?: return
        val answer = speakingAnswer(parent)
        if (answer.msgStatus == 1) return
        answer.spanContent = charSequence
        answer.content = charSequence.toString()
        answer.msgStatus = -1
        refreshItem(parent)
    }

    override fun onWords(text: CharSequence?) {
        changeAnswerContent(text)
    }

    override fun onWordsSection(text: CharSequence?) {
        changeAnswerContent(text)
    }

    override fun onWordsEnd(contentAllString: String) {
        val parent = answerChatMsgEntity ?: return
        answerChatMsgEntity = null
        hideStopReplayButton()
        val answer = speakingAnswer(parent)
        answer.contentType = 0
        if (answer.msgStatus != 1) {
            answer.msgStatus = if (TextUtils.isEmpty(contentAllString)) 2 else 0
        }
        answer.content = contentAllString
        // The page renders the whole text again from content.
        answer.spanContent = null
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
        answer.guideQuestion.add(question)
        refreshItem(parent)
    }

    override fun onOnceShowAllContenAndQuestions(markdownContent: String, allContentStringAfterSpeak: String, allQuestion: List<String>) {
        val parent = answerChatMsgEntity ?: return
        val answer = speakingAnswer(parent)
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
        // What the page shows: the typing thread may be a step ahead, its words still queued for the screen.
        val offset = answer.content?.length ?: 0
        answer.interruptStatus = 1
        answer.interruptOffset = offset.toString()
        answer.msgStatus = if (TextUtils.isEmpty(answer.content)) 2 else 0
        parent.interruptStatus = 1
        hideStopReplayButton()
        chatAdapter.notifyDataSetChanged()
        val params: MutableMap<String, String> = HashMap()
        params["botId"] = botId.toString()
        params["sessionId"] = sessionId.toString()
        params["messageId"] = answer.messageId
        params["interruptOffset"] = offset.toString()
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

    private fun enableChatBarViews() {
        binding.chatBar.setEditEnable(true)
        binding.chatBar.setCharBtnEnable(true)
        binding.chatBar.setTextSentEnable(true)
    }

    private fun disableChatBarViews() {
        binding.chatBar.setEditEnable(false)
        binding.chatBar.setCharBtnEnable(false)
        binding.chatBar.setTextSentEnable(false)
    }

    /**
     * The last row is redrawn at once; the whole list follows 400 ms after the last call.
     */
    fun refreshItem(chatMsgEntity: ChatMsgEntity) {
        val pos = chatAdapter.getItemPosition(chatMsgEntity)
        if (pos >= 0) {
            chatAdapter.notifyItemChanged(pos)
        }
        refreshListHandler?.let {
            it.removeMessages(1)
            it.sendEmptyMessageDelayed(1, 400L)
        }
    }

    private fun refreshListForHandle() {
        chatAdapter.notifyDataSetChanged()
    }

    private fun smoothScrollToBottom() {
        (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            chatAdapter.headerLayoutCount + chatAdapter.data.size - 1, Int.MIN_VALUE)
    }

    private fun getItem(pos: Int): ChatMsgEntity? = chatAdapter.data.getOrNull(pos)

    private fun getItemByMessageId(messageId: String?): ChatMsgEntity? =
        chatAdapter.data.stream().filter { it.messageId == messageId }.collect(Collectors.toList()).firstOrNull()

    /** The user's message that the row answers: the nearest one above it. */
    private fun getAskItemBefore(parent: ChatMsgEntity): ChatMsgEntity? {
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
            .setPositiveButton(R.string.core_permission_confirm_ok) { _, _ ->
                val content = editText.text.toString().trim()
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
                        if (code == 0) {
                            chatMsgEntity.content = content
                            chatMsgEntity.spanContent = null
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
                val reasons = Gson().fromJson(body, JsonObject::class.java)?.getAsJsonArray("body") ?: return
                val names = reasons.map { it.asJsonObject.get("name").asString }.toTypedArray()
                lateinit var dialog: AlertDialog
                dialog = AlertDialog.Builder(this@ChatActivity)
                    .setItems(names) { _, which ->
                        val params: MutableMap<String, String> = HashMap()
                        params["messageId"] = chatMsgEntity.messageId
                        params["sessionId"] = sessionId.toString()
                        params["reasonType"] = reasons[which].asJsonObject.get("type").asString
                        HttpWrapper().request(HttpWrapper.URL_MESSAGE_REPORT, params, 1, true,
                            ReportChatMsgEntityCallback(this@ChatActivity, dialog, chatMsgEntity, position))
                    }
                    .create()
                dialog.show()
            }
        })
    }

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
        binding.chatBar.chatBarEditText()?.append("@$name ")
    }

    /**
     * The layout's clickable views (MainActivityChatBindingImpl); those of other features do nothing here.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.child_close_iv, R.id.child_i_know_tv -> binding.mainActivityChildLayout.visibility = View.GONE
            R.id.group_invite_close_tv -> binding.groupInviteGroup.visibility = View.GONE
        }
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
        adapter.setOnItemLongPressClickListener(ChatItemLongPressClickListener(popupWindow, list, this, event.tvView, event.chatMsgEntity))
        popupWindow.showAsDropDown(event.tvView)
    }

    /**
     * Paging to another answer stops the answer audio being played.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiResponseEventBean) {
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
        val info = botInfo ?: return
        if (!info.openBgMusic || TextUtils.isEmpty(info.bgMusicUrl)) return
        val player = BgMusicMediaPlayerManager.getInstance(this)
        player.setMediaVolume(info.bgMusicVolume)
        player.startPlay(info.bgMusicUrl)
    }
}
