package com.chat.qsai.business.main.chat.controller

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatGroupBotListItemBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.views.ChatGroupBotListAdapter
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMManager
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupNoticeInfoBean
import com.chat.qsai.business.main.model.GroupToDoInfoBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.utils.SoftHideKeyBoardUtil
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.business.main.view.PermissionTipsDialog
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.v2.V2TIMMessage
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

// Group chat screen: nested refresh handler and countdown timers, state fields,
// accessors, start-up and the invite tip.
class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {
    private var mYYWebAppAudioResultEvent: YYWebAppAudioResultEvent? = null
    private var answerChatMsgEntity: ChatMsgEntity? = null
    private var query: String? = null
    private var sessionId: String? = null
    private var path: String? = null
    private var content: String? = null
    private var url: String? = null
    private var botId: String? = null

    lateinit var chatAdapter: GroupChatAdapter
    private val pageSize = 20
    private var maxUserCount = 0
    private var groupUserCount = 0
    private var isAudio = false
    private var chatGroupBotPos = -1
    private var groupType = "1"
    private var supportRecommendAnswer = false
    private var supportDialog = false

    val rxPermissions = RxPermissions(this)
    private var isShowUnLogin = false
    private var isShowPhoneCall = false
    private var isShowPresetQuestion = false
    private var isShowTextSend = false
    private var lastMemoryId = 0L
    private var pageStartTime: Long? = null
    private var pageEndTime: Long? = null

    private lateinit var lastSendChatMsgEntity: ChatMsgEntity
    private var hasGotoLoign = false

    private var editLayoutView: View? = null
    private var editConversationPopupWindow: PopupWindow? = null
    private var ratingBarView: View? = null
    private var editConversationOkTv: TextView? = null
    private var editConversationTimeCountDown: EditConversationGuideStartTimeCountDown? = null
    private var groupBotClickRecoverTimeCountDown: GroupBotClickRecoverTimeCountDown? = null
    private var groupBotClickByOtherRecoverTimeCountDown: GroupBotClickByOtherRecoverTimeCountDown? =
        null
    /**
     * Each set holds a message id once, so repeated scrolling over the same message adds nothing
     * new.
     */
    private var impressionContinueAnswerButtonMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionAiResponseButtonMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionRetryButtonMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionChangeQuestionMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionStarScoreMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionFollowQuestionMessageIds: MutableSet<String> = mutableSetOf()
    private var oldChatDataSize: Int = 0
    private var overNotPrimeSendLimitFlag: Boolean = false
    private var continueWords: String? = null
    var isOwner = false
    private var permissionTipsDialog: PermissionTipsDialog? = null

    private var refreshCounter = 0

    val TAG = "GroupChatActivity"
    val TAGDEBUGWord = "TAGDEBUGWord"
    lateinit var botListAdapter: ChatGroupBotListAdapter
    private var botAvatar: String? = null
    private var botName: String? = null
    private var botInfo: ChatHistoryBean.BotInfo? = null
    private var changeChatBackground = false
    private var changeItemIndex = 0
    private var chatAdvancedMsgListener: IMManager.ChatAdvancedMsgListener? = null
    private var chatGroupBotId = 0
    private var chatSendCallback: IMManager.ChatSendCallback? = null
    var clickBotStrategy = 0
    var groupName: String? = null
    var groupAvatar: String? = null
    private var groupBotOperateShowPrefKey: String? = null
    private var groupNoticeInfoBean: GroupNoticeInfoBean? = null
    private var groupToDoInfoBean: GroupToDoInfoBean? = null
    private var hisMsgList: ArrayList<V2TIMMessage>? = null
    var isScroll = false
    var scrollX = 0f
    var scrollY = 0f
    private var mShowMemoryManageMenu = false
    private var newJoin = false
    private var refreshListHandler: RefreshListHandler? = null
    private var groupWordsOutputManagerMap: MutableMap<String, GroupWordsOutputManager> = HashMap()
    private var chatGroupBotListData: MutableList<ChatGroupBotListItemBean.BodyBean.BotsBean> =
        ArrayList()
    private var pageNo = 1
    private var lastMessageId = ""
    /**
     * A LinkedHashMap keeps the insertion order of the @-mentioned bots.
     */
    var chatGroupBotAtMap = LinkedHashMap<String, Int>()
    private var chatBarSpannableStringBuilder = SpannableStringBuilder()
    private var sttRecLang = "zh-CN"
    private var sessionType = "2"
    private var inputType = ""
    private var lastContent = ""
    private var selfControlCanClickBotFlag = true
    var currentUserId = ""
    private var creatorType = "system"
    override var immersionFlag: Boolean = true
    private var currentImSpeakingBotIds: MutableSet<String> = mutableSetOf()
    private var groupMemberListData: MutableList<MemberBean> = ArrayList()
    private var canClickBotFlag = true
    var canClickUserFlag = true
    private var aiResponseQuestionIndex = "0"
    /**
     * AndroidX requires activity-result launchers to be registered before the activity reaches
     * STARTED. A field initializer runs during construction, which satisfies that rule.
     */
    private var requestDataLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onRequestDataResult(result)
        }

    /**
     * True only when refreshCounter is a multiple of 4 (0, 4, 8, …), so a caller that increments
     * the counter passes about one call in four. This check never changes the counter.
     */
    private fun isLowFrequencyRefreshNeeded(): Boolean {
        // 降低刷新频率，只处理每第4次调用（25%频率）
        return refreshCounter % 4 == 0
    }

    /**
     * Because zero passes the modulo check, the first check after a reset always allows a refresh.
     */
    private fun resetRefreshCounter() {
        refreshCounter = 0
    }

    inner class EditConversationGuideStartTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Dismisses the guide popup and hides the mask that covered the screen while it was
         * showing.
         */
        override fun onFinish() {
            editConversationPopupWindow?.dismiss()
            findViewById<View>(R.id.chat_activity_mask_view).visibility = View.GONE
        }


        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 1 is added to round up. With 4500 ms left the label
            // reads 5s, with 200 ms left it reads 1s, and it never shows 0s before onFinish.
            editConversationOkTv?.text = "好的 (${millisUntilFinished / 1000 + 1}s)"
        }
    }

    inner class GroupBotClickRecoverTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Bot clicks are re-enabled first, and then the timer is released through the activity's
         * cancel helper.
         */
        override fun onFinish() {
            enableBotClickRelatedViews()
            cancelGroupBotClickRecoverTimeCountDown()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    inner class GroupBotClickByOtherRecoverTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * The speaking-bot ids are cleared first, and then this timer is released.
         */
        override fun onFinish() {
            cleanAllCurrentImSpeakingBotIdsAndNotify()
            cancelGroupBotClickByOtherRecoverTimeCountDown()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so this must
     * be built on the main thread, as onCreate does. The weak reference keeps queued messages from
     * holding a finished activity. If the activity is gone, the message is dropped.
     */
    private class RefreshListHandler(activity: GroupChatActivity) : Handler() {
        private val mWeakReference: WeakReference<GroupChatActivity?> =
            WeakReference<GroupChatActivity?>(activity)

        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            if (activity != null) {
                activity.refreshListForHandle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)

        Log.d("===debug", "ChatActivity onCreate")
        binding?.groupChatActivity = this

        SoftHideKeyBoardUtil.assistActivity(this)
        pageStartTime = System.currentTimeMillis()

        markExpBot()

        refreshListHandler = RefreshListHandler(this)

        initGroupIm()

        // Cached history is stored per session under this key. A null or empty string skips
        // replay.
        val logString = Pref.getNonClear().getStringValue("history_chat_list_$sessionId")
        if (!TextUtils.isEmpty(logString)) {
            dealHisData(logString, false)
        }
    }

    /**
     * The tip appears at most once per day, because the day key holds a flag. It appears at most 3
     * times in total and only for a logged-in user (uid > 0). For example, a stored count of 2
     * shows the tip and saves 3, so it never shows again.
     */
    fun dealGroupInviteTipViews() {
        var currUid = Pref.getNonClear().getLongValue("login_uid")
        var showKey = "groupInviteTipShow" + TimeUtils.getDay()
        var show = Pref.getNonClear().getBooleanValue(showKey, false)
        val groupInviteTipShowCountKey = "groupInviteTipShowCount"
        val groupInviteTipShowCount =
            Pref.getNonClear().getIntValue(groupInviteTipShowCountKey, 0) //统计浮标累计出现的次数
        // The day flag and the total are written only when the tip is actually shown, so days
        // without a login do not use up a showing.
        if (groupInviteTipShowCount < 3 && currUid > 0L && !show) { //用户已登录且对应日期key的值为false，改为true
            findViewById<Group>(R.id.group_invite_group).visibility = View.VISIBLE
            Pref.getNonClear().putBooleanValue(showKey, true)
            Pref.getNonClear().putIntValue(
                groupInviteTipShowCountKey,
                groupInviteTipShowCount + 1
            )
        }
    }
}
