/*
 * Runs a group chat screen: it parses bot and session ids from a launch URL, pages chat history
 * over HTTP into GroupChatAdapter, and appends live IM custom messages as they arrive. Streamed
 * bot replies pass through one GroupWordsOutputManager per message id, whose callbacks write text
 * into list entries and ask for throttled, debounced refreshes. Bot picking is gated by
 * clickBotStrategy, selfControlCanClickBotFlag and the set of speaking bots, and 30-second timers
 * reopen it. IM messages that arrive before server history sets botInfo are buffered and replayed
 * afterwards. Main-thread EventBus subscribers connect web pages and chat bar actions to sends,
 * tracking and dialogs.
 */
package com.chat.qsai.business.main.chat.controller

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChangeQuestionEventBean
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.chat.model.ChatGroupBotListItemBean
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.chat.model.EditConversationEventBean
import com.chat.qsai.business.main.chat.model.GroupSendBackResponseBean
import com.chat.qsai.business.main.chat.model.IMCloudCustomDataBean
import com.chat.qsai.business.main.chat.model.MarkExpBotBean
import com.chat.qsai.business.main.chat.model.OperatorMemberBean
import com.chat.qsai.business.main.chat.model.RatingScoreShowEventBean
import com.chat.qsai.business.main.chat.model.RecordInfoBean
import com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean
import com.chat.qsai.business.main.chat.model.UserGuideEventBean
import com.chat.qsai.business.main.chat.model.UserGuideGroupBotClickEventBean
import com.chat.qsai.business.main.chat.pushreceiver.oempush.PushJumpUrlBean
import com.chat.qsai.business.main.chat.pushreceiver.utils.BrandUtil
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.chat.utils.NetworkUtil
import com.chat.qsai.business.main.chat.utils.keyboard.GlobalLayoutListener
import com.chat.qsai.business.main.chat.views.ChatGroupBotListAdapter
import com.chat.qsai.business.main.chat.views.ChatGroupBotListDialogAdapter
import com.chat.qsai.business.main.chat.views.UserGuideEndView
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMManager
import com.chat.qsai.business.main.im.IMMsgUtil
import com.chat.qsai.business.main.model.ChangeGroupchatNickNameBean
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupChatChangeEventBean
import com.chat.qsai.business.main.model.GroupMemberInfoBean
import com.chat.qsai.business.main.model.GroupNoticeInfoBean
import com.chat.qsai.business.main.model.GroupToDoInfoBean
import com.chat.qsai.business.main.model.GroupchatSettingResultBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.sse.WafException
import com.chat.qsai.business.main.utils.CountDealUtils
import com.chat.qsai.business.main.utils.DisplayUtils
import com.chat.qsai.business.main.utils.GroupChatInviteGuideDialog
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.KeyBoardUtil
import com.chat.qsai.business.main.utils.SoftHideKeyBoardUtil
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.business.main.view.AuthAndChildCheckDialog
import com.chat.qsai.business.main.view.AuthNameActivity
import com.chat.qsai.business.main.view.ChildModeSettingActivity
import com.chat.qsai.business.main.view.GroupInviteMxActivity
import com.chat.qsai.business.main.view.OneKeyLoginActivity
import com.chat.qsai.business.main.view.PermissionTipsDialog
import com.chat.qsai.business.main.view.WafDialog
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.permissionx.guolindev.PermissionX
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.v2.V2TIMMessage
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.library.kit.widget.StatusBarFillView
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.RightItems
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar
import com.yy.android.webapp.jsbridge.basefunchandler.BotAvatarPageBean
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeChatTypeEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.GroupChatLoginEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.GroupInviteCallGroupChatFinishEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallShowEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.TextSendImpressionEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebNewMessageToH5Event
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.TcSpeechManage
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.stream.Collectors
import kotlinx.android.synthetic.main.main_activity_group_chat.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Group chat screen: nested refresh handler and countdown timers, state fields,
// accessors, start-up and the invite tip.
/**
 *
 * 群聊主页面
 */
class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {
    /**
     * Overwritten by every YYWebAppAudioResultEvent this activity receives, before the network
     * check runs, so it always holds the latest one even when that send was turned into an offline
     * failure entry.
     */
    private var mYYWebAppAudioResultEvent: YYWebAppAudioResultEvent? = null
    /**
     * The list entry that a retry or regenerate acts on. It is looked up by adapter data position,
     * taken from the event's content string, so a stale position picks a different entry or
     * throws.
     */
    private var answerChatMsgEntity: ChatMsgEntity? = null
    /**
     * Query part of the launch URL, read once in initViews.
     */
    private var query: String? = null
    /**
     * Starts as the URL's sessionId parameter and is replaced by botInfo.sessionId from each
     * history response. onResume clears it to "" after a fresh login so the history request omits
     * it. receiveMsg drops IM messages whose groupID differs from it, and most request builders
     * dereference it with !!, so it must be set before they run.
     */
    private var sessionId: String? = null//群聊会话id
    /**
     * Path of the launch URL. Its last segment after the final "/" becomes botId, e.g. "/book/42"
     * gives "42".
     */
    private var path: String? = null
    /**
     * Trimmed text of the last chat-bar send, or continueWords for a "continue" send. A retry
     * sends this same text again as the content parameter.
     */
    private var content: String? = null
    /**
     * Launch URL, taken in order from an offline push jumpTo, then the "_url" extra, then the
     * "shortcut_url" extra. The phone call entry reuses it with "&pageType=CommunicationActivity"
     * appended, so it is expected to already carry a query string.
     */
    private var url: String? = null
    /**
     * Last path segment of url. markExpBot converts it with toInt and the invite flow with toLong,
     * so a non-numeric segment throws there.
     */
    private var botId: String? = null

    /**
     * Set in initViews. Everything that touches it, including markExpBot, which onCreate calls,
     * requires initViews to have run first, or the lateinit access throws.
     */
    lateinit var chatAdapter: GroupChatAdapter
    /**
     * Page size sent with every history request; pageNo and lastMessageId choose which page.
     */
    private val pageSize = 20
    /**
     * Group capacity from history. 0 makes dealGroupInviteClick return at once, and groupUserCount
     * >= maxUserCount greys the invite icon.
     */
    private var maxUserCount = 0
    /**
     * Current member count, first from history and then from each group info response. Paired with
     * maxUserCount for the invite icon colour and the invite limit.
     */
    private var groupUserCount = 0
    /**
     * True when the last chat-bar send had type "audio"; passed to sendMsg as needReplyAudio.
     */
    private var isAudio = false
    private var chatGroupBotPos = -1
    /**
     * Group type from history botInfo, passed to the adapter. It defaults to "1" until the first
     * history page is parsed.
     */
    private var groupType = "1"
    /**
     * Copied onto every history entry and onto each of its allAnswers in dealHisData.
     */
    private var supportRecommendAnswer = false //是否支持推荐回答
    /**
     * Chooses in dealHisData whether the chat bar shows the phone call icon.
     */
    private var supportDialog = false //是否支持语音通话

    /**
     * Used only in the pre-permission tips dialog, to request audio and storage permissions one at
     * a time.
     */
    val rxPermissions = RxPermissions(this)
    private var isShowUnLogin = false
    /**
     * One-shot guard, so the call icon impression is tracked at most once per activity instance.
     */
    private var isShowPhoneCall = false
    /**
     * Also one-shot: the preset question impression fires only on the first history page without
     * hasNext.
     */
    private var isShowPresetQuestion = false //是否展示预设问题的上报
    /**
     * One-shot guard for the text send button impression.
     */
    private var isShowTextSend = false
    /**
     * 本次 Activity 中获取的 最新的一条聊天 memoryId
     */
    private var lastMemoryId = 0L
    /**
     * Set in onCreate. onDestroy reports pageEndTime minus this as the stay time, e.g. 1000 and
     * 61000 give 60000 ms.
     */
    private var pageStartTime: Long? = null
    /**
     * Filled only in onDestroy, just before the stay-time tracking call.
     */
    private var pageEndTime: Long? = null

    /**
     * The user message entry built for the latest chat-bar send. It carries the localTempMessageId
     * that dealSendCallbackMsg uses to find it again.
     */
    private lateinit var lastSendChatMsgEntity: ChatMsgEntity
    /**
     * Stops onResume from launching login twice. The first resume without a login launches it, and
     * a later resume still without a login finishes the activity.
     */
    private var hasGotoLoign = false

    /**
     * Anchor view for the edit-conversation guide, delivered by EditConversationEventBean. While
     * it is null the guide is never shown.
     */
    private var editLayoutView: View? = null
    /**
     * Popup of the edit-conversation guide. It is dismissed by its own button or by the 5-second
     * countdown.
     */
    private var editConversationPopupWindow: PopupWindow? = null
    /**
     * Anchor view for the rating bar guide, delivered by EditConversationEventBean with funcName
     * "ratingBarGuide".
     */
    private var ratingBarView: View? = null
    /**
     * Button in the edit guide popup. The countdown rewrites its label each second, and tapping it
     * closes the guide early.
     */
    private var editConversationOkTv: TextView? = null
    /**
     * Running 5-second countdown of the edit guide. It is cancelled before a new one starts and in
     * onDestroy.
     */
    private var editConversationTimeCountDown: EditConversationGuideStartTimeCountDown? = null
    /**
     * 30-second fallback that turns bot picking back on if this user's own bot request never
     * reports an end.
     */
    private var groupBotClickRecoverTimeCountDown: GroupBotClickRecoverTimeCountDown? = null
    /**
     * 30-second fallback that empties currentImSpeakingBotIds if other bots' replies never report
     * an end.
     */
    private var groupBotClickByOtherRecoverTimeCountDown: GroupBotClickByOtherRecoverTimeCountDown? =
        null
    private var impressionContinueAnswerButtonMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionAiResponseButtonMessageIds: MutableSet<String> = mutableSetOf()
    // 记录展示次数防止当String页面自动刷新时同一个页面内会多次打点
    private var impressionRetryButtonMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * Message ids whose change-question button impression was already tracked, so each id is
     * reported once.
     */
    private var impressionChangeQuestionMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * Message ids whose star score impression was already tracked; a repeated show of the same
     * message is ignored.
     */
    private var impressionStarScoreMessageIds: MutableSet<String> = mutableSetOf()
    private var impressionFollowQuestionMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * List size after the previous page was added. Loading an older page of 20 into a list of 40
     * gives size 60, and the list then scrolls to 60 - 40 = 20, the first entry shown before the
     * load.
     */
    private var oldChatDataSize: Int = 0
    /**
     * 是否超出了非会员发送次数限制
     */
    private var overNotPrimeSendLimitFlag: Boolean = false
    /**
     * Continuation text from history botInfo. A "continue" send uses this text instead of the
     * event's content.
     */
    private var continueWords: String? = null
    /**
     * 是否群主
     */
    var isOwner = false
    /**
     * Kept between permission requests. A visible instance is dismissed and then started again
     * rather than stacked.
     */
    private var permissionTipsDialog: PermissionTipsDialog? = null

    /**
     * Counts refreshItem calls since the last direct refresh. isLowFrequencyRefreshNeeded reads it
     * and resetRefreshCounter sets it back to zero.
     */
    private var refreshCounter = 0

    val TAG = "GroupChatActivity"
    val TAGDEBUGWord = "TAGDEBUGWord"
    /**
     * Adapter of the horizontal bot strip, created in initViews. Its data is the server bot list
     * plus a trailing "随机" item with id -1.
     */
    lateinit var botListAdapter: ChatGroupBotListAdapter
    /**
     * Bot avatar from history. An empty value is normalised to "" before it reaches the nav bar.
     */
    private var botAvatar: String? = null
    private var botName: String? = null
    //机器人信息
    private var botInfo: ChatHistoryBean.BotInfo? = null
    /**
     * Set by ChatBackgroundEventBean. The next logged-in onResume reloads history from page 1 once
     * and clears it.
     */
    private var changeChatBackground = false
    private var changeItemIndex = 0
    /**
     * Registered with IMManager in initGroupIm and removed in onDestroy, so IM callbacks stop when
     * the screen is gone.
     */
    private var chatAdvancedMsgListener: IMManager.ChatAdvancedMsgListener? = null
    private var chatGroupBotId = 0
    /**
     * Passed to every IMManager.sendMessage. onDestroy clears it, and sendMsg dereferences it with
     * !!.
     */
    private var chatSendCallback: IMManager.ChatSendCallback? = null
    /**
     * Bot click rule from group info. 0 gates clicks only by this user's own flag, 1 blocks every
     * click while any bot is speaking, and any other value blocks only a bot that is itself
     * speaking.
     */
    var clickBotStrategy = 0
    /**
     * Group name from group info, shown in the nav bar and passed to the invite screen.
     */
    var groupName: String? = null
    var groupAvatar: String? = null
    /**
     * Preference key per botId that remembers whether the bot strip is expanded; it reads as true
     * when never written.
     */
    private var groupBotOperateShowPrefKey: String? = null
    /**
     * Latest notice from group info, or null when there is none. The notice detail dialog reads
     * it.
     */
    private var groupNoticeInfoBean: GroupNoticeInfoBean? = null
    private var groupToDoInfoBean: GroupToDoInfoBean? = null
    /**
     * IM messages received while botInfo was still null. They are replayed through receiveMsg
     * after the first server history page, and the list is then dropped.
     */
    private var hisMsgList: ArrayList<V2TIMMessage>? = null
    /**
     * True while the user drags the list. The touch listener consumes it once to take a fresh
     * scrollY, and an idle scroll state clears it.
     */
    var isScroll = false
    /**
     * Touch-down coordinates. An ACTION_UP within 5 px of them in both axes counts as a tap that
     * hides the keyboard.
     */
    var scrollX = 0f
    var scrollY = 0f
    /**
     * 是否支持记忆管理菜单
     */
    private var mShowMemoryManageMenu = false
    /**
     * From the URL's newJoin parameter. The first group info response that carries a notice shows
     * the notice dialog if this is true, and every response then clears it.
     */
    private var newJoin = false
    /**
     * Debouncer for full list refreshes. It is nulled in onDestroy, after which
     * refreshListNotifyDataSetChanged does nothing.
     */
    private var refreshListHandler: RefreshListHandler? = null
    /**
     * One streaming output manager per bot reply message id. All are destroyed in onDestroy, and
     * onceShowFromGroupWordsOutputManagerMap walks them after incoming IM messages.
     */
    private var groupWordsOutputManagerMap: MutableMap<String, GroupWordsOutputManager> = HashMap()
    /**
     * Bot list from the last bot list response, without the synthetic "随机" item. It feeds the
     * @-mention dialog.
     */
    private var chatGroupBotListData: MutableList<ChatGroupBotListItemBean.BodyBean.BotsBean> =
        ArrayList()
    //分页码
    private var pageNo = 1
    /**
     * messageId of the first record of the last server page, sent as the paging cursor. It is
     * reset to "" whenever history reloads from page 1.
     */
    private var lastMessageId = ""
    /**
     * @-mention texts drawn as image spans in the chat bar. Insertion order sets the index passed
     * to getSpanView, so the first key gets a different colour from the rest.
     */
    var chatGroupBotAtMap = LinkedHashMap<String, Int>()
    /**
     * Accumulates every mention appended through setAtSpan(replace), and is then written back into
     * the chat bar edit text.
     */
    private var chatBarSpannableStringBuilder = SpannableStringBuilder()
    /**
     * Speech recognition locale from history. dealHisData copies it into both speech managers for
     * normal and voice-call recognition.
     */
    private var sttRecLang: String? = "zh-CN"
    /**
     * From the URL's sessionType. When null, markExpBot sets it to "2", and the send and retry
     * paths set it to "1".
     */
    private var sessionType: String? = "2"
    /**
     * From the URL. "voice" opens the chat bar in voice mode in dealHisData and
     * dealUIByBgShowType, and is forwarded when opening a single-bot chat.
     */
    private var inputType: String? = ""
    private var lastContent = ""
    /**
     * Turned off when this user asks a bot to reply. It comes back when that reply reports end,
     * stop or error, when the send fails, or when the 30-second timer runs out.
     */
    private var selfControlCanClickBotFlag = true
    /**
     * Login uid as text. On a logged-in onResume, "" or "0" here means the user has just logged
     * in, and history is fully reloaded.
     */
    var currentUserId = ""
    /**
     * From group info; "system" hides the kick-out action in the bot dialog. It is also passed to
     * the invite screen.
     */
    private var creatorType: String? = "system"
    override var immersionFlag: Boolean = true
    /**
     * Ids of bots now streaming a reply. It is kept up to date only when clickBotStrategy is not
     * 0, and it decides click blocking and the tip text.
     */
    private var currentImSpeakingBotIds: MutableSet<String> = mutableSetOf()
    /**
     * Member list from group info. Its bot members are copied, pre-checked, into the invite
     * screen.
     */
    private var groupMemberListData: MutableList<MemberBean> = ArrayList()
    /**
     * Blocks a second bot info request while one is in flight. Both request outcomes set it back
     * to true.
     */
    private var canClickBotFlag = true
    /**
     * Same guard as canClickBotFlag, for user info requests.
     */
    var canClickUserFlag = true
    private var aiResponseQuestionIndex = "0"
    /**
     * Login result handler. RESULT_OK finishes this activity, and other results leave it to the
     * next onResume.
     */
    private var requestDataLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleRequestDataResult(result)
        }

    /**
     * The callers increment first and reset after a true result, so this holds on every fourth
     * call: counts 1, 2 and 3 are false, 4 is true and goes back to 0.
     */
    private fun isLowFrequencyRefreshNeeded(): Boolean {
        // 降低刷新频率，只处理每第4次调用（25%频率）
        return refreshCounter % 4 == 0
    }

    /**
     * Called right after a direct refresh, so the next three refreshItem calls skip it.
     */
    private fun resetRefreshCounter() {
        refreshCounter = 0
    }

    /**
     * Drives the edit-conversation guide: it counts the button label down each second and closes
     * the guide after the full time.
     */
    inner class EditConversationGuideStartTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Closes the guide and its dimming mask together; the manual button does the same.
         */
        override fun onFinish() {
            editConversationPopupWindow?.dismiss()
            findViewById<View>(R.id.chat_activity_mask_view).visibility = View.GONE
        }


        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 makes the whole-second label count down to 1 rather than 0. For example,
            // 4300 ms left gives 4 + 1 = "5s".
            editConversationOkTv?.text = "好的 (${millisUntilFinished / 1000 + 1}s)"
        }
    }

    /**
     * 倒计时结束后恢复智能体的点选
     */
    inner class GroupBotClickRecoverTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Runs 30 seconds after disableBotClickRelatedViews if no finishing IM event has turned
         * bot picking back on.
         */
        override fun onFinish() {
            enableBotClickRelatedViews()
            cancelGroupBotClickRecoverTimeCountDown()
        }

        /**
         * Only the finish matters; the 1-second ticks do nothing.
         */
        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * 倒计时结束后清空正在回答的智能体并通知刷新
     */
    inner class GroupBotClickByOtherRecoverTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Runs 30 seconds after the latest new speaking bot id was added, so a reply that never
         * reports end does not block clicks forever.
         */
        override fun onFinish() {
            cleanAllCurrentImSpeakingBotIdsAndNotify()
            cancelGroupBotClickByOtherRecoverTimeCountDown()
        }

        /**
         * Ticks do nothing; only the finish clears the set.
         */
        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * Holds the activity weakly, so a pending delayed message does not keep a destroyed screen
     * alive. Handler() binds to the Looper of the constructing thread, which is the main thread
     * because onCreate builds it.
     */
    private class RefreshListHandler(activity: GroupChatActivity) : Handler() {
        private val mWeakReference: WeakReference<GroupChatActivity?> =
            WeakReference<GroupChatActivity?>(activity)

        /**
         * Every message means "refresh the whole list"; when the activity has been collected, the
         * message is dropped.
         */
        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            if (activity != null) {
                activity.refreshListForHandle()
            }
        }
    }

    /**
     * Sets up the status bar and initialises IM before super.onCreate. markExpBot then reads
     * chatAdapter, so initViews must already have run. IM listeners are registered before the
     * cached history is drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        IMManager.instance.initIM(applicationContext)
        super.onCreate(savedInstanceState)

        Log.d("===debug", "ChatActivity onCreate")
        binding?.groupChatActivity = this

        SoftHideKeyBoardUtil.assistActivity(this)
        pageStartTime = System.currentTimeMillis()

        markExpBot()

        // Must exist before any IM message or streaming callback can call
        // refreshListNotifyDataSetChanged.
        refreshListHandler = RefreshListHandler(this)

        initGroupIm()

        // Shows the last server history saved for this session at once, while the markExpBot and
        // history requests are in flight. isFromServer false leaves pageNo at 1 and botInfo unset,
        // so the server page later clears and replaces these entries.
        val logString = Pref.getNonClear().getStringValue("history_chat_list_$sessionId")
        if (!TextUtils.isEmpty(logString)) {
            dealHisData(logString, false)
        }
    }

    /**
     * Shows the invite tip only for a logged-in user, at most once per day (the key includes
     * TimeUtils.getDay()) and at most three times in total. For example, a count of 2 with today's
     * key unset shows it and stores 3, and after that it never shows again.
     */
    fun dealGroupInviteTipViews() {
        var currUid = Pref.getNonClear().getLongValue("login_uid")
        var showKey = "groupInviteTipShow" + TimeUtils.getDay()
        var show = Pref.getNonClear().getBooleanValue(showKey, false)
        val groupInviteTipShowCountKey = "groupInviteTipShowCount"
        val groupInviteTipShowCount =
            Pref.getNonClear().getIntValue(groupInviteTipShowCountKey, 0) //统计浮标累计出现的次数
        if (groupInviteTipShowCount < 3 && currUid > 0L && !show) { //用户已登录且对应日期key的值为false，改为true
            findViewById<Group>(R.id.group_invite_group).visibility = View.VISIBLE
            Pref.getNonClear().putBooleanValue(showKey, true)
            Pref.getNonClear().putIntValue(
                groupInviteTipShowCountKey,
                groupInviteTipShowCount + 1
            )
        }
    }

    /**
     * Resolves the launch URL and derives the ids, then wires the list, scroll and keyboard
     * listeners, the chat bar buttons and the bot strip. Every later step reads botId, sessionId
     * and chatAdapter as set here.
     */
    override fun initViews() {
        Log.d("===debug", "ChatActivity initViews")
        chatBar.chatBarEditText()?.hint=""
        // Chat bar input is capped at 200 characters.
        val maxLengthFilter = InputFilter.LengthFilter(200)
        chatBar.chatBarEditText()?.filters = arrayOf(maxLengthFilter)
        currentUserId = Pref.getNonClear().getLongValue("login_uid").toString()
        Log.d("===debug", "群聊页面 initViews handleOfflineMessage ext:" + intent.getStringExtra("ext"))
        // Push extras are read only while IM is not yet logged in; otherwise this is "" and the
        // intent extras below supply the URL.
        url = handleOfflineMessage()
        Log.d("===debug", "群聊页面 initView after ")
        if (TextUtils.isEmpty(url)) {
            val shortcutUrl = intent.getStringExtra("shortcut_url")
            url = intent.getStringExtra("_url")
            // "shortcut_url" is used only when "_url" is empty.
            if (!TextUtils.isEmpty(shortcutUrl) && TextUtils.isEmpty(url)) {
                url = shortcutUrl
            }
        }
        // One of the three sources must give a URL: a null url fails in Uri.parse or in the path!!
        // below.
        path = Uri.parse(url).path
        query = Uri.parse(url).query
        val index = path?.lastIndexOf("/")
        // lastIndexOf gives -1 when there is no "/", so substring(0) then takes the whole path as
        // botId.
        botId = path!!.substring(index!! + 1)
        groupBotOperateShowPrefKey = "show_chat_group_bot_operate_bot_id" + botId
        botName = Uri.parse(url).getQueryParameter("botName")
        sessionType = Uri.parse(url).getQueryParameter("sessionType")
        inputType = Uri.parse(url).getQueryParameter("inputType")
        sessionId = Uri.parse(url).getQueryParameter("sessionId")
        // Any value other than a case-insensitive "true" parses to false.
        if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter("newJoin"))) {
            newJoin = java.lang.Boolean.parseBoolean(Uri.parse(url).getQueryParameter("newJoin"))
        }
        initNavBar()
        chat_activity_root.setOnClickListener {
            Log.d("===debug", "点击关闭软键盘")
            KeyBoardUtil.hideKeyBoard(this)
        }
        val linearLayoutManager = LinearLayoutManager(this)
        // stackFromEnd keeps a short history against the bottom. Change animations are then
        // switched off with zero duration, so the frequent per-item refreshes during streaming
        // redraw rows in place.
        linearLayoutManager.stackFromEnd = true
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rv.itemAnimator as SimpleItemAnimator).setChangeDuration(0)
        rv.layoutManager = linearLayoutManager
        chatAdapter = GroupChatAdapter(this, botId)
        rv.adapter = chatAdapter

        // Tap detection only: the listener returns false, so the RecyclerView still scrolls and
        // dispatches clicks normally.
        rv.setOnTouchListener { view, event ->
            if (isScroll) {
                // After a drag, the next touch event supplies the new reference y before the tap
                // check.
                scrollY = event?.y!!
                isScroll = false
            }
            if (view is RecyclerView) {
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    scrollX = event.x
                    scrollY = event.y
                }
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    // A lift within 5 px of the touch-down point in both axes counts as a tap on
                    // the list and closes the keyboard.
                    if (view.id != 0 && Math.abs(scrollX - event.x) <= 5 && Math.abs(scrollY - event.y) <= 5) {
                        KeyBoardUtil.hideKeyBoard(this)
                    }
                    // With an image background (bgShowType above 1), every lift sets isScroll so
                    // the next event re-bases scrollY.
                    if (botInfo != null && botInfo?.bgShowType!! > 1) {
                        isScroll = true
                    }
                }
            }
            false
        }

        // Reaching the top loads the next older page through getData; markExpBot and queryData
        // hold isUpFetching while requests run.
        chatAdapter.upFetchModule.setOnUpFetchListener {
            getData()
        }
        chatAdapter.upFetchModule.isUpFetchEnable = true

        // Audio playback reports the message it affects, and that row is refreshed 500 ms later.
        MediaPlayerManager.getInstance().init(this@GroupChatActivity, botId) { message ->
            if (message != null) {
                rv.postDelayed({
                    refreshItem(message)
                }, 500)
            }
        }
        replay_icon.typeface = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        //页面曝光埋点
        YYTacker.onGroupChatPageViewTracker(botId!!, sessionId, "2")
        //页面曝光埋点(只用于日志)
        YYTacker.onGroupChatPageViewLogTracker(botId!!, sessionId, "2")
        // Hides the new-message tip near the bottom and shows the rating guide once the last row
        // is visible. For image backgrounds it also keeps a running dy sum.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isScrolling = false
            var offsetY = 0
            var isScrollingOffsetY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (null == chatAdapter || chatAdapter.itemCount < 0) {
                    return
                }
                val last: Int = recyclerView.computeVerticalScrollOffset()
                val range: Int = recyclerView.computeVerticalScrollRange()
                val extent: Int = recyclerView.computeVerticalScrollExtent()
//               用 range-extent 可以容易的算出滑动
//              到底部的offset是多少 即用 range-extent的值 减去offset就是scrollYHeight的出现在底部距离
                Log.d(TAG, "onScrolled 触发的判断recyclerView滑动了offset:$last  ,range:$range  ,extent:$extent")
                // Remaining distance = range - extent - offset. For example, 5000 - 1800 - 2960 =
                // 240, which is within 250 px of the bottom, so the tip is hidden.
                if ((range - extent - last) <= 250) {
                    //说明接近底部了
                    new_message_tip_tv.visibility = View.GONE
                    Log.d(TAG, "距离底部不超过150，需要清掉有新的消息的按钮")
                }
                // The last adapter row is on screen.
                if (linearLayoutManager.findLastVisibleItemPosition() == chatAdapter.itemCount - 1) {
                    // Shown once per install (preference "rating_bar_guide"), and only for a bot
                    // the user created.
                    if (!Pref.getNonClear().getBooleanValue("rating_bar_guide") && botInfo != null && botInfo!!.createByMyself) {
                        showRatingBarGuideDialog()
                    }
                    // 判断是否有动态背景的bot
                    if (botInfo == null || botInfo?.bgShowType!! <= 1) {
                        return
                    }
                    // Records the dy at which this scroll burst began.
                    if (isScrolling.not()) {
                        isScrollingOffsetY = dy
                        isScrolling = true
                    }
                    offsetY += dy
                    // The sum resets once it drifts more than 100 px down or more than 50 px up
                    // from the burst's start.
                    if (offsetY - isScrollingOffsetY > 100) {
                        isScrolling = false
                        isScrollingOffsetY = 0
                        offsetY = 0
                    }
                    if (offsetY - isScrollingOffsetY < -50) {
                        isScrolling = false
                        isScrollingOffsetY = 0
                        offsetY = 0
                    }
                }
            }

            // Idle resets all drag tracking and scrollY. Dragging sets isScroll, which the touch
            // listener consumes.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScroll = false
                        isScrolling = false
                        offsetY = 0
                        isScrollingOffsetY = 0
                        //吸附状态 滚动静止了
                        scrollY = 0f
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //手动拖拽
                        isScroll = true
                    }
                }
            }
        })
        // When the keyboard opens, the list jumps to its last row and the AI tip text is hidden;
        // when the keyboard closes, the tip comes back.
        rv.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                rv
            ) { visible: Boolean, _: Int, _: Int, _: Int ->
                if (visible) {//软键盘弹起
                    smoothScrollToBottomNotJudge()
                    chatAiCreateTip.visibility = View.GONE
                } else {
                    chatAiCreateTip.visibility = View.VISIBLE
                }
            })

        // Toggles the bot strip. The tracking call then reports the new state, "1" for expanded
        // and "0" for collapsed.
        chatBar.botGroupFoldIcon()?.setOnClickListener {
            //展开收起群聊bot列表
            if (binding.chatGroupBotOperateOutLl.visibility == View.VISIBLE) {
                // This toggle is not saved to preferences; only a tap on the strip itself writes
                // groupBotOperateShowPrefKey.
                binding.chatGroupBotOperateOutLl.visibility = View.GONE
            } else {
                binding.chatGroupBotOperateOutLl.visibility = View.VISIBLE
            }
            //展开收起埋点
            if (binding.chatGroupBotOperateOutLl.visibility == View.VISIBLE) {
                YYTacker.onGroupBotMoreClick("1", botId!!, sessionId, "2")
            } else {
                YYTacker.onGroupBotMoreClick("0", botId!!, sessionId, "2")
            }
        }
        // When messaging is forbidden, it shows the forbidden view and a toast and stops.
        // Otherwise it may show a one-time bubble guide, then asks for the microphone permission,
        // and on grant opens the call page through the add button.
        chatBar.phoneCallIcon()?.setOnClickListener {
            if (binding.isMessageForbidden == true) {
                binding.chatForbidden.visibility = View.VISIBLE
                Toast.makeText(this,getString(R.string.owner_restrict_chat),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //是否使用通话  1代表可以点击  0代表不可以点击
            if (!Pref.getNonClear()
                    .getBooleanValue("call_guide", false) && binding.isAudioShow == 1
            ) {
                // Shown once per install (preference "call_guide"), and only when
                // binding.isAudioShow is 1.
                val bubbleDialog =
                    com.chat.qsai.foundation.widget.BubbleDialog(this@GroupChatActivity)
                bubbleDialog.anchorView = it
                bubbleDialog.offsetY = com.chat.qsai.foundation.util.PixUtil.dp2px(4f).toInt()
                bubbleDialog.setTextColor(Color.WHITE)
                bubbleDialog.setTextSize(14)
                bubbleDialog.setText(getString(R.string.you_can_make_a_call_now))
                bubbleDialog.setTextViewLayoutParams(
                    Constraints.LayoutParams(
                        Toolbar.LayoutParams.WRAP_CONTENT,
                        Constraints.LayoutParams.WRAP_CONTENT
                    )
                )
                bubbleDialog.pop()
                Pref.getNonClear().setBooleanValue("call_guide", true)
            }
            // When permission is refused permanently, PermissionX's settings dialog appears. A
            // refusal in the request callback shows a dialog whose right button opens app
            // settings.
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
                        //埋点
                        YYTacker.onGroupBotRecentContactsClick("1", botId!!)
                        // Reuses the add button's handler, which posts the click tracking event
                        // and opens the call page or login.
                        findViewById<View>(R.id.chat_group_bot_operate_add_ll).performClick()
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

        // The bot strip scrolls horizontally; getGroupBotData fills its data.
        val linearLayoutManagerBotList = LinearLayoutManager(this)
        linearLayoutManagerBotList.orientation = RecyclerView.HORIZONTAL
        chat_group_bot_rv.layoutManager = linearLayoutManagerBotList
        botListAdapter = ChatGroupBotListAdapter()
        chat_group_bot_rv.adapter = botListAdapter
        // Applies the click rule and then asks the selected bot, or a random one for id -1, to
        // reply. The request goes through this activity's own EventBus subscriber.
        botListAdapter.setOnBotItemClickListener(object : ChatGroupBotListAdapter.OnChatGroupBotClickListener {
            override fun onBotItemClick(pos: Int) {
                //点击了群聊的bot item
                if (TextUtils.equals(botListAdapter.getData()[pos].id.toString(), "-1")) {
                    // Tracking is sent before any gate, so blocked clicks are counted too. "1"
                    // marks the synthetic random item.
                    YYTacker.onGroupBotClick("1", botId!!, sessionId!!, "2")
                } else {
                    YYTacker.onGroupBotClick("0", botId!!, sessionId!!, "2")
                }
                // Blocked while this user's previous bot request is still open, whatever the
                // strategy.
                if (!selfControlCanClickBotFlag) {
                    return
                } else {
                    if (clickBotStrategy == 0) {
                        Log.d(
                            "onBotItemClick",
                            "可以点击，mClickBotStrategy=0,本机控制selfControlCanClickBotFlag true"
                        )
                    } else if (clickBotStrategy == 1) {
                        // Strategy 1: any bot speaking blocks every pick.
                        if (currentImSpeakingBotIds.size > 0) {
                            Log.d(
                                "onBotItemClick",
                                "不可以点击，mClickBotStrategy=1,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                            return
                        } else {
                            Log.d(
                                "onBotItemClick",
                                "可以点击，mClickBotStrategy=1,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                        }
                    } else {
                        // Other strategies: only the bot that is itself speaking is blocked, e.g.
                        // speaking {"7"} blocks 7 but allows 9.
                        if (currentImSpeakingBotIds.contains(botListAdapter.getData()[pos].id.toString())) {
                            Log.d(
                                "onBotItemClick",
                                "不可以点击，mClickBotStrategy=2,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                            return
                        } else {
                            Log.d(
                                "onBotItemClick",
                                "可以点击，mClickBotStrategy=2,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                        }
                    }
                }
                Log.d(TAG, "点击了item:${botListAdapter.getData()[pos].name}")
                // Posted to onEvent(YYWebAppAudioResultEvent), which sends the HTTP bot request
                // and disables further picks.
                val result = YYWebAppAudioResultEvent()
                result.content =
                    botListAdapter.getData()[pos].id.toString()
                result.funName = "onGroupBotClickSendText"
                EventBus.getDefault().post(result)
                smoothScrollToBottomNotJudge()
            }
        })
        // Tapping the strip hides it when shown and shows it when hidden, and stores the new state
        // per bot so getGroupBotData restores it.
        findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).visibility == View.VISIBLE) {
                Pref.getNonClear()
                    .putBooleanValue(groupBotOperateShowPrefKey, false)
                findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).visibility = View.GONE
            } else {
                Pref.getNonClear()
                    .putBooleanValue(groupBotOperateShowPrefKey, true)
                findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).visibility = View.VISIBLE
            }

        }
        // Posts the call click event, which onEvent(PhoneCallClickEventBean) tracks. A logged-in
        // user gets the call web page; otherwise the one-key login screen opens.
        findViewById<LinearLayout>(R.id.chat_group_bot_operate_add_ll).setOnClickListener {
            EventBus.getDefault().post(PhoneCallClickEventBean().apply {
                funcName = "phoneCallClick"
            })
            if (Pref.getNonClear().getLongValue("login_uid") > 0) {
                YYWebApp.globalHybridActivityLauncher.pushWindow(
                    this@GroupChatActivity,
                    YYHybridLaunchParams().apply {
                        setUrl(this@GroupChatActivity.url!! + "&pageType=CommunicationActivity")
                        setTitle("")
                        setNavigationStyle("default")
                        setNavigationBarTextStyleWhite()
                    })
            } else {
                startActivity(Intent("com.chat.qsai.business.main.OneKeyLogin"))
            }
        }
    }

    /**
     * Opens a bottom sheet of chatGroupBotListData at 82% of screen height, e.g. 2000 px gives
     * 1640 px. Picking a bot inserts an @-mention into the chat bar.
     */
    private fun showChatGroupBotListDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.main_chat_group_notice_list_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.share_theme_dialog).setView(view).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.main_chat_ai_response_bg)
        val iconFont = view.findViewById<TextView>(R.id.chat_group_bot_list_dialog_close_iv)
        iconFont.typeface = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        val recyclerView = view.findViewById<RecyclerView>(R.id.chat_group_notice_list_dialog_rv)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = ChatGroupBotListDialogAdapter()
        adapter.setData(chatGroupBotListData)
        recyclerView.adapter = adapter
        iconFont.setOnClickListener {
            dialog.dismiss()
        }
        adapter.setOnDialogBotItemClickListener(object :
            ChatGroupBotListDialogAdapter.OnDialogBotItemClickListener {
            // Opens the bot's detail page, empties the adapter, closes the dialog and tracks type
            // "3".
            fun onDelete(item: ChatGroupBotListItemBean.BodyBean.BotsBean) {
                goChatBotDetailPage(item.id)
                adapter.setData(emptyList())
                dialog.dismiss()
                YYTacker.onCharBotListClk(botId!!, sessionId, "3")
            }

            // Appends "@name " (with a trailing space) as a mention, empties the adapter and
            // closes the dialog, tracking type "2".
            override fun onDialogBotItemClick(pos: Int) {
                val item = adapter.getData()[pos]
                val replace = "@${item.name} "
                setAtSpan(replace)
                adapter.setData(emptyList())
                dialog.dismiss()
                YYTacker.onCharBotListClk(botId!!, sessionId, "2")
            }
        })
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = (ScreenUtil.getScreenHeight(this) * 0.82f).toInt()
        dialog.window?.attributes = params
        dialog.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * The bot's detail page, as the chat settings open it: host + "bot/info/<id>".
     */
    private fun goChatBotDetailPage(botId: Int) {
        val params = YYHybridLaunchParams()
        params.setUrl(AppManager.getHost() + "bot/info/" + botId)
        params.setNavigationStyle("default")
        YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, params)
    }

    /**
     * Appends the mention to chatBarSpannableStringBuilder. Each key of chatGroupBotAtMap is then
     * drawn as an image span at its first occurrence in the builder, and the builder replaces the
     * edit text with the cursor kept. The builder, not the current edit text, is the source, so
     * text typed since the last call is not carried over.
     */
    private fun setAtSpan(replace: String) {
        chatBarSpannableStringBuilder?.append(replace)
        val currentText = findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
            .chatBarEditText()?.text.toString()
        val currentTextStr = currentText + replace
        if (!TextUtils.isEmpty(currentTextStr)) {
            chatGroupBotAtMap.keys.forEachIndexed { index, s ->
                val view = getSpanView(this, s, index)
                if (view != null) {
                    val bgAtDrawable =
                        DisplayUtils.convertViewToDrawable(view).apply {
                            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                        }
                    val imageSpan = ImageSpan(bgAtDrawable)
                    if (chatBarSpannableStringBuilder != null) {
                        // indexOf looks only for the first occurrence, so a key that appears twice
                        // is drawn only there.
                        var startIndex = chatBarSpannableStringBuilder!!.indexOf(s).run {
                            if (this < 0) 0 else this
                        }
                        val endIndex = startIndex + s.length
                        chatBarSpannableStringBuilder?.setSpan(
                            imageSpan,
                            startIndex,
                            endIndex,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
                .chatBarEditText()
                ?.setTextKeepState(chatBarSpannableStringBuilder)
        } else {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
                .chatBarEditText()
                ?.setTextKeepState(currentTextStr)
        }
    }

    /**
     * Redraws mention spans over the text now in the chat bar, using the first occurrence of each
     * key, and leaves an empty chat bar untouched.
     */
    private fun setAtSpan() {
        val currentText = findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()
            ?.text.toString()
        val spannableString = SpannableString(currentText)
        if (!TextUtils.isEmpty(currentText)) {
            chatGroupBotAtMap.keys.forEachIndexed { index, s ->
                val view = getSpanView(this, s, index)
                if (view != null) {
                    val bgAtDrawable =
                        DisplayUtils.convertViewToDrawable(view).apply {
                            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                        }
                    val imageSpan = ImageSpan(bgAtDrawable)
                    var startIndex = currentText.indexOf(s).run {
                        if (this < 0) 0 else this
                    }
                    val endIndex = startIndex + s.length
                    spannableString.setSpan(
                        imageSpan,
                        startIndex,
                        endIndex,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
                .chatBarEditText()
                ?.setTextKeepState(spannableString)
        }
    }

    /**
     * Renders a mention as a single-line label of at most 10 ems, ellipsised, with 10 dp of side
     * padding. Index 0 takes color_5959fc and the other keys the regular chat text colour.
     */
    private fun getSpanView(context: Context, text: String, index: Int): View {
        val view = TextView(context).apply {
            this.text = text
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            maxEms = 10
            textSize = ScreenUtil.dp2Px(this@GroupChatActivity, 14).toFloat()
            if (index != 0) {
                setTextColor(getColor(R.color.color_bg_chat_tv_color))
            } else {
                setTextColor(getColor(R.color.color_5959fc))
            }
        }
        return FrameLayout(context).apply {
            setPadding(
                ScreenUtil.dp2Px(this@GroupChatActivity, 10),
                0,
                ScreenUtil.dp2Px(this@GroupChatActivity, 10),
                0
            )
            addView(view)
        }
    }

    /**
     * On an empty list it returns a fresh entry, so timestamp building compares against that
     * entry's default chatAt.
     */
    private fun getLastItem(): ChatMsgEntity {
        return if (chatAdapter.data.size == 0) {
            ChatMsgEntity()
        } else {
            chatAdapter.data[chatAdapter.data.size - 1]
        }
    }

    /**
     * Position is an adapter data index, not a RecyclerView position with headers; out-of-range
     * values throw.
     */
    private fun getItem(pos: Int): ChatMsgEntity = chatAdapter.data[pos]

    /**
     * Linear scan that returns the first entry with this exact messageId, or null. The tip
     * handlers check for an empty id before calling it.
     */
    private fun getItemByMessageId(messageId: String): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.messageId == messageId }.collect(Collectors.toList())
                .firstOrNull()
        }
        return null
    }

    /**
     * Finds the parent entry whose allAnswers list contains this child message id; it is used when
     * a streamed id belongs to one of several alternative answers.
     */
    private fun getFatherItemByChildMessageId(messageId: String): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream()
                .filter { it.allAnswers?.map { ch -> ch.messageId }?.contains(messageId) ?: false }
                .collect(Collectors.toList()).firstOrNull()
        }
        return null
    }

    /**
     * Matches the temporary UUID given to a user message at send time; dealSendCallbackMsg uses it
     * to update that entry.
     */
    private fun getAskItemByLocalTempMessageId(localTempMessageId: String): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.localTempMessageId == localTempMessageId }
                .collect(Collectors.toList()).firstOrNull()
        }
        return null
    }

    /**
     * senderType 1 is a user message, as built by the send paths; this returns the newest one or
     * null.
     */
    private fun getLastAskItem(): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.senderType == 1 }.collect(Collectors.toList()).lastOrNull()
        }
        return null
    }

    /**
     * senderType 2 marks a bot answer, as labelled in dealHisData; this returns the newest one or
     * null.
     */
    private fun getLastAnswer(): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.senderType == 2 }.collect(Collectors.toList()).lastOrNull()
        }
        return null
    }

    /**
     * Takes the last bot answer that has memory records and is not the final list row, and returns
     * its lastMemoryId, or 0 when none qualifies. For example, answers with ids 5 and 8, where 8
     * is the last row, give 5.
     */
    private fun getLastAnswerMemoryId(): Long {
        if (chatAdapter != null && chatAdapter.data != null) {
            val list = chatAdapter.data.stream().filter {
                it.senderType == 2 && it.memoryRecords?.size ?: 0 > 0 && !isLast(it)
            }.collect(Collectors.toList())
            if (list.isNotEmpty()) {
                return list.last().lastMemoryId
            }
        }
        return 0
    }

    /**
     * Compares the adapter position with the last data index; null or missing entries never count
     * as last.
     */
    private fun isLast(chatMsgEntity: ChatMsgEntity?): Boolean =
        chatAdapter.getItemPosition(chatMsgEntity) == (chatAdapter.data.size - 1)

    /**
     * Checks whether the message, or the parent holding it as an alternative answer, is the final
     * list row; unknown ids give false.
     */
    private fun judgeLastMessageByMessageId(messageId: String): Boolean {
        var message = getItemByMessageId(messageId)
        if (message == null) {
            message = getFatherItemByChildMessageId(messageId)
        }
        if (message != null) {
            return chatAdapter.getItemPosition(message) == (chatAdapter.data.size - 1)
        }
        return false
    }

    /**
     * Refreshes only the last data index, without adding headerLayoutCount.
     */
    private fun refreshLastItem() {
        chatAdapter.notifyItemChanged(chatAdapter.data.size - 1)
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.group_invite_btn -> {
                findViewById<Group>(R.id.group_invite_group).visibility = View.GONE
                dealGroupInviteClick()
                YYTacker.onCharInviteFromTipBtnClick(botId!!, sessionId, "2")
            }
            R.id.group_invite_close_tv -> {
                findViewById<Group>(R.id.group_invite_group).visibility = View.GONE
            }
            R.id.group_todo_tv -> {
                operateTodo(1)
                showGroupToDoDetailDialog()
            }
            R.id.group_todo_finish_btn -> {
                operateTodo(2)
            }
            R.id.click_rule_tip_icon_tv -> {
                showGroupClickBotRuleDialog()
            }
            R.id.new_message_tip_tv -> {
                smoothScrollToBottomNotJudge()
            } else -> {

            }
        }
    }

    /**
     * A logged-in user gets avatar, reload, auth check and IM login. A user who is not logged in
     * gets one login attempt and, on a later resume, the activity finishes.
     */
    override fun onResume() {
        super.onResume()
        val loginUid = Pref.getNonClear().getLongValue("login_uid")
        if (loginUid > 0) {
            chatAdapter.updateMeAvatar()
            // An empty or "0" id means the user logged in while on this screen. The list, cursor,
            // session and page are reset so history is fetched for the new account.
            if (TextUtils.isEmpty(currentUserId) || TextUtils.equals("0", currentUserId)) {
                currentUserId = loginUid.toString()
                chatAdapter.upFetchModule.isUpFetchEnable = true
                chatAdapter.setList(mutableListOf())
                lastMessageId = ""
                sessionId = ""
                pageNo = 1
                getData()
            }
            // A background change from settings needs the list rebuilt from page 1 with the new
            // background rows.
            if (changeChatBackground) {
                chatAdapter.setList(mutableListOf())
                chatAdapter.upFetchModule.isUpFetchEnable = true
                lastMessageId = ""
                pageNo = 1
                getData()
                changeChatBackground = false
            }
            // Runs on every logged-in resume, not just the first.
            queryAuth()
            if (!IMManager.instance.isLogin(loginUid.toString())) {
                IMManager.instance.imLogin(loginUid.toString())
            }
        } else {
            if (!hasGotoLoign) {
                val intent = Intent(this, OneKeyLoginActivity::class.java)
                intent.putExtra("isFromGroup", true)
                // The result callback finishes on RESULT_OK; hasGotoLoign makes the next resume
                // finish if the user came back still logged out.
                requestDataLauncher?.launch(intent)
                hasGotoLoign = true;
                return
            } else {
                this.finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing audio whenever the screen leaves the foreground.
        MediaPlayerManager.getInstance().stop()
    }

    //处理离线推送消息
    private fun handleOfflineMessage(): String {
        // A logged-in user whose IM session is not up yet is treated as coming from an offline
        // push, and the push extras give the jump URL.
        val loginUid = Pref.getNonClear().getLongValue("login_uid")
        return if (loginUid > 0L && !IMManager.instance.isLogin(loginUid.toString())) {
            handleBrandMessage()
        } else {
            //IM 业务层
            Log.d("===debug", "需要重新登录")
            // Reached when not logged in or when IM is already up. Only the not-logged-in case
            // logs IM in and reads push extras; an already logged-in IM returns "".
            val loginUid = Pref.getNonClear().getLongValue("login_uid")
            if (!IMManager.instance.isLogin(loginUid.toString())) {
                IMManager.instance.imLogin(loginUid.toString())
                return handleBrandMessage()
            }
            return ""
        }
    }

    /**
     * Returns the jumpTo of the push payload, or "" when none is found. An "ext" extra is parsed
     * directly; without it, only the isBrandXiaoMi branch can produce a URL.
     */
    private fun handleBrandMessage(): String {
        return run {
            var jumpUrl = ""
            val bundle = intent.extras
            val ext = bundle?.getString("ext")
            //1、获取离线消息 --- 非ext走厂商通道
            //ext和非ext走的通道不一样
            if (TextUtils.isEmpty(ext)) {
                when {
                    BrandUtil.isBrandXiaoMi() -> {
                        // The push message object is read by reflection: its getExtra() map must
                        // contain an "ext" JSON string.
                        val obj = bundle?.getSerializable("key_message")
                        if (obj != null) {
                            val cls: Class<*> = obj.javaClass
                            val method = cls.getMethod("getExtra")
                            val extMap = method.invoke(obj) as Map<*, *>?
                            val ext = extMap?.get("ext").toString()
                            Log.d("===debug", "login ext:$ext")
                            // A missing "ext" becomes the text "null", which Gson parses to null,
                            // so jumpUrl stays "".
                            val json = Gson().fromJson(ext, PushJumpUrlBean::class.java)
                            if (json != null) {
                                jumpUrl = json.jumpTo
                            }
                        }
                    }

                    // This branch only logs the bundle's keys and values and leaves jumpUrl as "".
                    BrandUtil.isBrandOppo() -> {
                        bundle?.keySet()?.forEach {
                            val value = bundle?.get(it)
                            Log.d("===debug", "OPPO 离线消息 key:" + it + "  value:" + value)
                            if (TextUtils.equals("entity", it)) {
                                Log.d("===debug", "OPPO 离线消息 entity:$value")
                            }
                        }
                    }
                }
            } else {
                val json = Gson().fromJson(ext, PushJumpUrlBean::class.java)
                if (json != null) {
                    jumpUrl = json.jumpTo
                }
            }
            jumpUrl
        }
    }

    /**
     * Styles the screen for a background type: 1 is the plain light theme, whose night mode
     * follows the "app_current_mode" preference; 2, 3 and 4 load an image and force night mode.
     * Any other value changes nothing, and botInfo with its botAvatar must be non-null.
     */
    fun dealUIByBgShowType(botInfo: ChatHistoryBean.BotInfo?, bgShowType: Int) {
        when (bgShowType) {
            1 -> {
                //默认样式
                findViewById<ConstraintLayout>(R.id.chat_activity_root).setBackgroundColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity,
                        R.color.color_chat_menu_dialog_bg
                    )
                )
                findViewById<ImageView>(R.id.chat_activity_bg).setImageDrawable(null)

                findViewById<ImageView>(R.id.chat_activity_bg_top_iv).visibility = View.GONE
                findViewById<ImageView>(R.id.chat_activity_bg_bottom_iv).visibility = View.GONE
                val mxHybridNavBarImgLeft =
                    findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBackView()
                mxHybridNavBarImgLeft?.setImageResource(R.mipmap.mxwa_web_default_back)

                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotAvatarShow(
                    this@GroupChatActivity,
                    botInfo?.botAvatar!!
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()?.text = botInfo?.botName
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotCreatorView()?.setTextColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity, R.color.color_9999a3
                    )
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotTitleArrowView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )
                // Voice input opens the chat bar and shows the keyboard icon, which switches back
                // to text; otherwise the voice icon is shown.
                if (TextUtils.equals(inputType, "voice")) {
                    //语音模式
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).openCharBar()
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_jianp)
                } else {
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_voice)
                }
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarRecordButton()
                    ?.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@GroupChatActivity,
                            R.drawable.mxwa_send_speech_btn_normal_style
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarRecordButton()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_chat_voice_tv
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_ai_response_enable
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()
                    ?.setBackgroundResource(R.drawable.mxwa_line_selector)

                findViewById<TextView>(R.id.chatAiCreateTip).background =
                    ContextCompat.getDrawable(
                        this@GroupChatActivity,
                        R.color.color_chat_ai_create_tip_tv_bg
                    )
                findViewById<TextView>(R.id.chatAiCreateTip).setTextColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity, R.color.color_chat_ai_create_tip_tv
                    )
                )

                // Only type 1 follows the user's stored theme choice.
                if (Pref.getNonClear().getBooleanValue("app_current_mode")) {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                }
            }

            2, 3, 4 -> {
                //頭像icon 背景icon 预设背景icon
                var avatarOrBgImg: String? = ""
                // Type 2 uses the bot avatar, 3 the custom chat background and 4 the preset
                // background as the full-screen image.
                if (bgShowType == 2) {
                    avatarOrBgImg = botInfo?.botAvatar
                }
                if (bgShowType == 3) {
                    avatarOrBgImg = botInfo?.chatBgImg
                }
                if (bgShowType == 4) {
                    avatarOrBgImg = botInfo?.chatDefaultBgImg
                }
                // Loads asynchronously; the list background becomes transparent only once the
                // bitmap is ready, so the image shows through.
                Glide.with(this@GroupChatActivity).asBitmap().load(avatarOrBgImg)
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap?>?
                        ) {
                            findViewById<LinearLayout>(R.id.rv_background).setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                            findViewById<ImageView>(R.id.chat_activity_bg).setImageDrawable(
                                BitmapDrawable(resource)
                            )
                        }
                    })
                findViewById<ImageView>(R.id.chat_activity_bg_top_iv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.chat_activity_bg_bottom_iv).visibility = View.VISIBLE
                val mxHybridNavBarImgLeft =
                    findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBackView()
                mxHybridNavBarImgLeft?.setImageResource(R.mipmap.mxwa_web_default_back)
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotAvatarShow(
                    this@GroupChatActivity, botInfo?.botAvatar!!
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()?.text =
                    botInfo?.botName
                findViewById<YYWADefaultContainerNavBar>(
                    R.id.navBar
                ).navBarBotCreatorView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity, R.color.color_c6c6cc
                        )
                    )
                findViewById<YYWADefaultContainerNavBar>(
                    R.id.navBar
                ).navBarBotTitleArrowView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )

                // The nav bar turns transparent and hides the bot avatar so the image runs under
                // it.
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotAvatarHide()
                //修改聊天框背景颜色，输入框颜色
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).background =
                    ContextCompat.getDrawable(this@GroupChatActivity, R.color.color_bg_chat)
                if (TextUtils.equals(inputType, "voice")) {
                    //语音模式
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).openCharBar()
                    findViewById<YYWADefaultContainerChatBar>(
                        R.id.chatBar
                    ).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_jianp)
                } else {
                    findViewById<YYWADefaultContainerChatBar>(
                        R.id.chatBar
                    ).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_voice)
                }
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarRecordButton()?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this@GroupChatActivity, R.drawable.mxwa_send_speech_btn_normal_style
                    )
                )
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarRecordButton()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity, R.color.color_bg_chat_voice_tv
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarEditText()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_ai_response_enable
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarEditText()
                    ?.setBackgroundResource(R.drawable.mxwa_line_selector)
                //设置状态栏 黑色 ->白色
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar)
                    .findViewById<StatusBarFillView>(R.id.mxHybridNavBarStatus)
                    .setStatusBarTextLight(this@GroupChatActivity, true)

                findViewById<TextView>(R.id.chatAiCreateTip).background =
                    ContextCompat.getDrawable(
                        this@GroupChatActivity, R.color.color_chat_ai_create_tip_tv_bg
                    )
                findViewById<TextView>(R.id.chatAiCreateTip).setTextColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity, R.color.color_chat_ai_create_tip_tv
                    )
                )

                // Image backgrounds always use night resources, whatever the stored theme
                // preference.
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            }
        }
    }

    /**
     * Re-applies background styling and redraws every row after a configuration change. botInfo
     * must already be set, or the !! throws.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dealUIByBgShowType(botInfo, botInfo?.bgShowType!!)
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the nav bar with the URL's bot name. Back tracks the click, opens "/main" and
     * finishes.
     */
    private fun initNavBar(){
            navBar.navBarShow()
            if (botName != null) {
            navBar.navBarTitleView()?.text = botName
        }
            navBar.navBarBackView()?.setOnClickListener {
            YYTacker.onChatClickBack(
                botId!!,
                sessionId,
                sessionType!!
            )
            UrdUriRequest(
                this,
                "/main"
            ).start()
            finish()
        }

    }

    /**
     * System back also routes to "/main" before finishing, like the nav bar back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        UrdUriRequest(
            this,
            "/main"
        ).start()
        finish()
    }

    /**
     * Reports that this bot page was viewed and stores the experiment values the server returns as
     * web cookies. It then loads history in every outcome except a WafException, which shows the
     * WAF dialog instead. isUpFetching stays true meanwhile so scrolling to the top cannot start a
     * parallel load.
     */
    private fun markExpBot() {
        chatAdapter.upFetchModule.isUpFetching = true
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> =
            HashMap()
        var markExpPageList: MutableList<JsonObject> =
            ArrayList()
        // A missing sessionType is defaulted to "2" here, before any history request runs.
        if (sessionType == null) {
            sessionType = "2"
        }
        // toInt throws NumberFormatException for a non-numeric botId.
        val botIdInt = botId?.toInt()
        val markExpJson = JsonObject()
        // One entry in markExpPageList: page kind 3 with this bot's id.
        markExpJson.addProperty("markExpPage", 3)
        markExpJson.addProperty("expPageId", botIdInt)
        markExpPageList.add(markExpJson)
        params["markExpPageList"] = markExpPageList
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MARK_EXP_BOT,
            params,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    chatAdapter.upFetchModule.isUpFetching = false
                    // On failure, missing cookies are seeded with "" and "[]" so web pages always
                    // find both keys.
                    val exps = Cookies.getCookieFromWeb("exps")
                    val experimentList = Cookies.getCookieFromWeb("experiment_list")
                    if (TextUtils.isEmpty(exps)) {
                        Cookies.putCookieToWeb("exps", "")
                    }
                    if (TextUtils.isEmpty(experimentList)) {
                        Cookies.putCookieToWeb("experiment_list", "[]")
                    }
                    if (e is WafException) {
                        val wafDialog = WafDialog.newInstance()
                        wafDialog.start(
                            this@GroupChatActivity,
                            e.msg
                        )
                    } else {
                        getData()
                    }
                }

                override fun onResponse(
                    call: Call?,
                    response: String?
                ) {
                    chatAdapter.upFetchModule.isUpFetching = false
                    if (!TextUtils.isEmpty(response)) {
                        val baseResponse =
                            Gson().fromJson(response, MarkExpBotBean::class.java)
                        if (baseResponse != null) {
                            var exps = baseResponse.body.exps
                            // Both values are URL-encoded before going into cookies; an empty exps
                            // is stored as "".
                            if (!TextUtils.isEmpty(exps)) {
                                exps = URLEncoder.encode(exps)
                                Cookies.putCookieToWeb("exps", exps)
                            } else {
                                Cookies.putCookieToWeb("exps", "")
                            }
                            val experimentList =
                                baseResponse.body.experimentList.toJsonString()
                            // An empty experiment list leaves the existing cookie untouched.
                            if (!TextUtils.isEmpty(experimentList)) {
                                val experimentListEncode =
                                    URLEncoder.encode(experimentList)
                                Cookies.putCookieToWeb(
                                    "experiment_list",
                                    experimentListEncode
                                )
                            }
                            getData()
                        } else {
                            // A body that does not parse gets the same cookie defaults as a
                            // network failure before history loads.
                            val exps = Cookies.getCookieFromWeb("exps")
                            val experimentList =
                                Cookies.getCookieFromWeb("experiment_list")
                            if (TextUtils.isEmpty(exps)) {
                                Cookies.putCookieToWeb("exps", "")
                            }
                            if (TextUtils.isEmpty(experimentList)) {
                                Cookies.putCookieToWeb("experiment_list", "[]")
                            }
                            getData()
                        }
                    } else {
                        val exps = Cookies.getCookieFromWeb("exps")
                        val experimentList =
                            Cookies.getCookieFromWeb("experiment_list")
                        if (TextUtils.isEmpty(exps)) {
                            Cookies.putCookieToWeb("exps", "")
                        }
                        if (TextUtils.isEmpty(experimentList)) {
                            Cookies.putCookieToWeb("experiment_list", "[]")
                        }
                        getData()
                    }
                }
            })
    }

    /**
     * Loads the group's bot list, with narration entries ("needNarration" = "1"), into the strip
     * and the mention dialog. A trailing "随机" item with id -1 lets the user ask without choosing a
     * bot. Failures are only logged, and the strip keeps its old contents.
     */
    private fun getGroupBotData(sessionId : String?){
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any?> = HashMap()
        params["sessionId"] = sessionId
        params["needNarration"] = "1"//是否返回群聊旁白数据：1返回
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_GROUP_BOT_LIST_DATA,
            params,
            0,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug","获取群聊bot列表失败")
                }
                   override fun onResponse(
                    call: Call?,
                    response: String?
                ) {
                    Log.d("===debug","获取群聊bot列表成功:"+response)
                    val baseResponse =
                        Gson().fromJson(response, ChatGroupBotListItemBean::class.java)
                    // A null parse (empty body) leaves the strip as it was.
                    if (baseResponse != null) {
                        //展示bot列表
                        chat_group_bot_rv.visibility = View.VISIBLE
                        //更新内存中的bot列表信息
                        chatGroupBotListData.clear()
                        // The dialog copy excludes the synthetic random item; only the strip copy
                        // gets it.
                        chatGroupBotListData.addAll(baseResponse.body.bots)

                        var tempListData : MutableList<ChatGroupBotListItemBean.BodyBean.BotsBean> = ArrayList()
                        tempListData.addAll(baseResponse.body.bots)

                        // 列表末尾追加一个"随机"选项
                        var botBean : ChatGroupBotListItemBean.BodyBean.BotsBean = ChatGroupBotListItemBean.BodyBean.BotsBean()
                        botBean.avatar = ""
                        botBean.id = -1
                        botBean.name = "随机"
                        tempListData.add(botBean)

                        botListAdapter.setData(tempListData)

                        // The strip's expanded state persists per bot and reads as expanded by
                        // default. The first expanded display on the device also plays the
                        // one-time click guide.
                        if(Pref.getNonClear().getBooleanValue(groupBotOperateShowPrefKey,true)){
                            chat_group_bot_operate_out_ll.visibility = View.VISIBLE
                            if(Pref.getNonClear().getBooleanValue("user_guide_group_bot_click") == false){
                                Pref.getNonClear().putBooleanValue("user_guide_group_bot_click",true)
                                user_guide_group_bot_click_view.showUserGuideGroupBotClickView()
                            }

                        }else{
                            chat_group_bot_operate_out_ll.visibility = View.GONE

                        }

                    }
                }
            })
    }

    /**
     * Entry point for loading history. It refreshes group info in parallel and fetches the page
     * chosen by pageNo and lastMessageId.
     */
    private fun getData() {
        changeItemIndex = 0
        updateGroupInfo()
        queryData("")
    }

    /**
     * Requests one history page. Both outcomes clear isUpFetching and fetch unread counts; a
     * success goes to dealHisData as server data. versionType is not sent.
     */
    private fun queryData(versionType: String?) {
        chatAdapter.upFetchModule.isUpFetching = true
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, String?> = HashMap()
        params["botId"] = botId.toString()
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = pageNo.toString()
        params["lastMessageId"] = lastMessageId
        // An empty or null sessionType is sent as "1".
        if (!TextUtils.isEmpty(sessionType)) {
            params["sessionType"] = sessionType.toString()
        } else {
            params["sessionType"] = "1"
        }
        // With no session id yet (for example right after login reset it), the parameter is left
        // out.
        if (!TextUtils.isEmpty(sessionId)) {
            params["sessionId"] = sessionId!!
        }
        httpWrapper.request(
            HttpWrapper.URL_CHAT_HISTORY,
            params,
            0,
            true,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("===fail", "getData fail:" + e.message)
                    chatAdapter.upFetchModule.isUpFetching = false
                    YYTacker.onChatHistoryTrackerSuccess(false)
                    getUnReadData()
                    // WAF failures additionally show the WAF dialog; other failures leave the list
                    // as it is.
                    if (e is WafException) {
                        val wafDialog = WafDialog.newInstance()
                        wafDialog.start(
                            this@GroupChatActivity,
                            e.msg
                        )
                    }
                }

                override fun onResponse(call: Call?, response: String?) {
                    Log.d(TAG, "getData response:$response")
                    chatAdapter.upFetchModule.isUpFetching = false
                    YYTacker.onChatHistoryTrackerSuccess(true)
                    getUnReadData()
                    if (response != null) {
                        dealHisData(response, true)
                    }
                }
            })
    }

    /**
     * Parses one history page, from the server or from the local cache, and prepends it to the
     * list. It refreshes bot and group state from botInfo and adds intro rows on the oldest page.
     * Only server pages set botInfo, cache the JSON, replay buffered IM messages and advance
     * pageNo.
     */
    private fun dealHisData(hisData: String, isFromServer: Boolean) {
        val historyBean = JSON.parseObject<ChatHistoryBean>(
            hisData,
            ChatHistoryBean::class.java
        )
        // For server data this code value opens the server error dialog and skips the page; cached
        // data never takes this path.
        if (historyBean.code == 193000700 && isFromServer) {
            //服务器出现问题
            Log.d(TAG, "服务负载过高，弹出弹窗提示用户回到首页")
          showServerErrorGoHomeDialog()
            return
        }

        isOwner = historyBean.body.botInfo.isOwner
        botName = historyBean.body.botInfo.botName
        botAvatar = historyBean.body.botInfo.botAvatar
        groupUserCount = historyBean.body.botInfo.userCount
        maxUserCount = historyBean.body.botInfo.maxUserCount
        chatAdapter.setUserCount(historyBean.body.botInfo.userCount)
        val createAccount = historyBean.body.botInfo.createAccount
        val mAssistantNums = historyBean.body.botInfo.botNums
        mShowMemoryManageMenu = historyBean.body.showMemoryManageMenu
        overNotPrimeSendLimitFlag = historyBean.body.botInfo.overNotPrimeSendLimitFlag
        supportRecommendAnswer = historyBean.body.botInfo.supportRecommendAnswer
        // The bot fold icon is always shown for group chat, and showing it also hides the text
        // send button.
        setChatBarBotGroupFoldIcon(true)
        supportDialog = historyBean.body.botInfo.supportDialog
        if (supportDialog) {
            setChatBarPhoneCallIcon(true)
        } else {
            setChatBarPhoneCallIcon(false)
        }
        if (TextUtils.equals(inputType, "voice")) {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).openCharBar()
        }
        groupType = historyBean.body.botInfo.groupType.toString() ?: "1"
        chatAdapter.setBotInfo(historyBean.body.botInfo)
        chatAdapter.setIsOwner(isOwner)
        chatAdapter.setGroupType(groupType)
        MediaPlayerManager.getInstance().setBotInfo(historyBean.body.botInfo)

        if (TextUtils.isEmpty(botAvatar)) {
            botAvatar = ""
        }

        setNavBarData(botName, botAvatar, createAccount, mAssistantNums)

        // The server's session id replaces the URL's, so later requests and the IM group filter
        // use it.
        sessionId = historyBean.body.botInfo.sessionId.toString()

        updateGroupInfo()

        continueWords = historyBean.body.botInfo.continueWord
        if (historyBean.body.chatRecords != null && historyBean.body.chatRecords.size > 0 && isFromServer) {
            lastMessageId = historyBean.body.chatRecords[0].messageId
            sendMessageReadInfo(
                sessionId!!,
                historyBean.body.chatRecords[historyBean.body.chatRecords.size - 1].messageId,
                true,
                true
            )
        }

        sttRecLang = historyBean.body.botInfo.sttRecLang
        TcSpeechManage.speechLocale = sttRecLang
        TcSpeechManage.voiceCallSpeechLocale = sttRecLang
        MicroSpeechManage.speechLocale = sttRecLang
        MicroSpeechManage.voiceCallSpeechLocale = sttRecLang

        if (isFromServer) {
            // On the first server page, the bot list is fetched and the cached entries drawn in
            // onCreate are cleared before this page is added.
            if (pageNo == 1) {
                //第一次拉取的时候，再去拉取数据
                getGroupBotData(historyBean.body.botInfo.sessionId.toString())
                chatAdapter?.data?.clear()
            }
        }

        // Merges chat records and system messages into one chat-time order.
        // ChatMsgBuild.buildAddTimeStampMessages then adds timestamp rows between them.
        val mList = ChatMsgBuild.buildChatMessagesMergeOrderByChatAt(
            historyBean.body.chatRecords ?: emptyList(),
            ChatMsgBuild.buildChatMessagesFromSystemMessages(
                (historyBean.body.systemMessages ?: emptyList()).toMutableList(),
                isOwner
            )
        )
        // Index of the first contentType 1 row in this page, or -1 when there is none; demo
        // questions and the background row are placed relative to it.
        var index = -1
        if (mList != null && mList.size > 0) {
            val mList2 = ChatMsgBuild.buildAddTimeStampMessages(mList)
            var memoryId: Long = 0
            for (chatMsgEntity in mList2) {
                chatMsgEntity.supportRecommendAnswer = supportRecommendAnswer
                // Alternative answers get the same recommend flag and history mark as their
                // parent.
                if (chatMsgEntity.allAnswers != null && chatMsgEntity.allAnswers.size > 0) {
                    val allAnswerNums = chatMsgEntity.allAnswers.size
                    for (y in 0 until allAnswerNums) {
                        chatMsgEntity.allAnswers[y].supportRecommendAnswer =
                            supportRecommendAnswer
                        chatMsgEntity.allAnswers[y].isHistory = true
                    }
                }
                //标记是来自于历史的消息
                chatMsgEntity.isHistory = true
                chatMsgEntity.sessionType = sessionType

                // Each bot answer carries the newest memory id seen so far in this page. For
                // example, answers with last records 7, none and 9 get 7, 7 and 9, and
                // lastMemoryId rises to 9 if it was lower.
                if (chatMsgEntity.senderType == 2) {
                    //AI机器人
                    //如果此条记忆中有 memoryList 列表，取 此列表中最后一条 memoryId
                    if (chatMsgEntity.memoryRecords != null && chatMsgEntity.memoryRecords.size > 0) {
                        memoryId =
                            chatMsgEntity.memoryRecords[chatMsgEntity.memoryRecords.size - 1].memoryId
                        chatMsgEntity.lastMemoryId = memoryId
                        if (memoryId > lastMemoryId) {
                            //更新 Activity中 保存的 最新 lastMemoryId
                            lastMemoryId = memoryId
                        }
                    } else {
                        //如果此条消息中没有 memoryList 列表，沿用之前取到的 memoryId
                        chatMsgEntity.lastMemoryId = memoryId
                    }
                }
            }
            // Older pages go at position 0, above what is already shown.
            chatAdapter?.addData(0, mList2)
            //找到第一条 contentType 为 1 的消息位置
            for (i in mList2.indices) {
                if (mList2[i].contentType == 1) {
                    index = i
                    break
                }
            }
        }
        // Only the oldest page (hasNext false) gets the intro rows. Demo questions become a
        // senderType 3 row just after the first contentType 1 row, or at 0 when none exists.
        if (!historyBean.body.hasNext && historyBean.body.botInfo.demoQuestions.size > 0) {
            if (!isShowPresetQuestion) {
                isShowPresetQuestion = true
                YYTacker.onChatImpressionPresetQuestion(botId!!)
            }
            val demoQuestions = historyBean.body.botInfo.demoQuestions
            val question = ChatMsgEntity()
            question.demoQuestions = demoQuestions
            question.senderType = 3
            chatAdapter?.addData(index + 1, question)
        }

        /**
         * 是否展示对话背景.
         */
        if (!historyBean.body.hasNext && !TextUtils.isEmpty(historyBean.body.botInfo.chatBg)) {
            // The chat background text becomes a senderType 4 row at the top when index is 0 or
            // -1, otherwise one row before index.
            val bg = ChatMsgEntity()
            bg.senderType = 4
            bg.content = historyBean.body.botInfo.chatBg
            if (index <= 0) {
                chatAdapter?.addData(0, bg)
            } else {
                chatAdapter?.addData(index - 1, bg)
            }
        }
        if (!historyBean.body.hasNext) {
            //添加 引导文案
            val guideStatementList = historyBean.body.botInfo.guideStatementReqList
            // Guide statements of item type 11 are shown as type 2 in group chat; all guides go to
            // the very top.
            if (guideStatementList != null && !guideStatementList.isEmpty()) {
                for (i in guideStatementList.indices) {
                    val statement = guideStatementList[i]
                    if (statement.itemType == 11) {
                        statement.setItemType(2)
                    }
                }
                val guides =
                    ChatMsgBuild.buildGuideListMessages(guideStatementList)
                if (!guides.isEmpty()) {
                    //群聊不需要判断顺序
                    chatAdapter!!.addData(0, guides)
                }
            }
            // Without an older page, pulling at the top stops requesting.
            chatAdapter!!.upFetchModule.isUpFetchEnable = false //不能再加载数据啦～
        }
        // 支持深色背景时强制使用夜间模式
        if (historyBean.body.botInfo.canDeepBg) {
            // Deep-background bots force night mode on any page, including cached ones.
            delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        val bgShowType: Int = historyBean.body.botInfo.bgShowType
        if (isFromServer) {
            // botInfo is taken only from server data; its groupStatus -1 (disbanded) and -2
            // (removed) each open the blocking leave dialog.
            botInfo = historyBean.body.botInfo
            if (botInfo != null) {
                if (botInfo?.groupStatus == -1) {
                    //群聊解散
                    val text = "群主已解散该群聊"
                    showDissolutionGroupDialog(text)
                } else if (botInfo?.groupStatus == -2) {
                    //人员被移除群聊
                    val text = "你已被移除了群聊"
                    showDissolutionGroupDialog(text)
                }
            }
        }
        // The first page applies the background styling and jumps to the bottom; older pages
        // instead keep the reading position below.
        if (pageNo == 1) {
            //根据背景展示类型进行处理
            dealUIByBgShowType(historyBean.body.botInfo, bgShowType)
            if (isFromServer) {
                // Caches the raw JSON per session, so the next onCreate can draw it before the
                // network answers.
                Pref.getNonClear().putStringValue("history_chat_list_$sessionId", hisData)
                // botInfo is now set, so replayed messages are processed instead of being buffered
                // again.
                if (hisMsgList != null) {
                    if (hisMsgList!!.size > 0) {
                        for (msg in hisMsgList!!) {
                            receiveMsg(msg)
                        }
                        hisMsgList = null
                    }
                }
            }
            smoothScrollToBottomNotJudge()
        }
        // The adapter is set again and then fully refreshed after every page.
        findViewById<RecyclerView>(R.id.rv).setAdapter(chatAdapter)
        chatAdapter?.notifyDataSetChanged()
        // After an older page, the list scrolls to the first previously shown row, or to the top
        // when the page was empty.
        if (pageNo > 1) {
            // 加载更多时，列表定位到指定位置
            if (historyBean.body.chatRecords != null && historyBean.body.chatRecords.size > 0) {
                //有数据显示到 定位到 插入了新数据的位置
                findViewById<RecyclerView>(R.id.rv).scrollToPosition(chatAdapter.data.size - oldChatDataSize)
            } else {
                //无数据的情况下 显示到 列表最顶
                findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            }
        }
        // Saved for the next page's position calculation.
        oldChatDataSize = chatAdapter.data.size
        // Cached pages leave pageNo alone, so the first server response is still treated as page
        // 1.
        if (isFromServer) {
            pageNo++
        }
    }

    /**
     * Builds the two nav bar icons, whose func names onEvent(RightItems) handles. The invite icon
     * turns grey once groupUserCount reaches maxUserCount.
     */
    private fun setNavBarRightIcon() {
        val rightItemsList: MutableList<RightItems> = ArrayList()
        //群聊邀请-----开始
        val rightItemsChatInvite = RightItems()
        rightItemsChatInvite.func = "onCharInviteClick"
        rightItemsChatInvite.icon = "&#xe754"
        if (groupUserCount >= maxUserCount) {
            rightItemsChatInvite.iconColor = "#C6C6CC"
        }
        rightItemsList.add(rightItemsChatInvite)

        //群聊邀请-----结束

        //更多-----开始
        val rightItemChatMore = RightItems()
        rightItemChatMore.func = "onChatMoreClick"
        rightItemChatMore.icon = "&#xe72d"
        rightItemsList.add(rightItemChatMore)

        if (rightItemsList.size > 0) {
            findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarIconListViewShow(
                rightItemsList
            )
        }
    }

    /**
     * 获取群聊信息未读数量
     */
    private fun getUnReadData() {
        // Requests unread counts with no parameters; UnReadDataCallback handles the reply.
        HttpWrapper().request(
            HttpWrapper.URL_UNREAD,
            null,
            0,
            false,
            UnReadDataCallback()
        )
    }

    /**
     * chatBar中是否展示群聊机器人折叠按钮
     *
     * @param showStatus 是否展示
     */
    private fun setChatBarBotGroupFoldIcon(showStatus: Boolean) {
        // Showing the fold icon also hides text send, so that button stays hidden until another
        // path shows it.
        if (showStatus) {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasBotGroupChat(true)
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).showBotGroupFoldIcon()
            //同时隐藏文字发送
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hideTextSend()
        } else {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasBotGroupChat(false)
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hideBotGroupFoldIcon()
        }
    }

    /**
     * 设置电话呼叫按钮是否被支持
     */
    private fun setChatBarPhoneCallIcon(showStatus: Boolean) {
        // Showing the call icon likewise hides text send; hiding the call icon does not bring text
        // send back.
        if (showStatus) {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasPhoneCall(true)

            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).showPhoneCall()
            //同时隐藏文字发送
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hideTextSend()
        } else {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasPhoneCall(false)
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hidePhoneCall()
        }
    }

    /**
     * 设置顶部数据
     * @param botName 机器人姓名
     * @param botAvatar 机器人头像
     * @param botCreator 创建者账号
     * @param mAssistantNums 群聊人数
     */
    private fun setNavBarData(
        botName: String?,
        botAvatar: String?,
        botCreator: String?,
        mAssistantNums: Int
    ) {
        // Empty names and avatars leave the current nav bar values untouched.
        if (!TextUtils.isEmpty(botName)) {
            val title: TextView? =
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()
            title?.text = botName
        }

        if (!TextUtils.isEmpty(botAvatar)) {
            findViewById<YYWADefaultContainerNavBar>(
                R.id.navBar
            ).navBarBotGroupAvatarShow(this, botAvatar!!)
        }
        findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotTitleArrowHide()

        //只在群聊时展示群聊人数
        if (TextUtils.equals(sessionType, "2") && mAssistantNums > 0) {
            findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarGroupUserCountViewShow(
                getString(
                    R.string.chat_group_user_nums,
                    mAssistantNums
                )
            )
        }
    }

    /**
     * 平滑滚动到底部 带判断
     */
    private fun smoothScrollToBottomByAddNewData() {
        // Used after new rows are appended: it keeps the reader's position when they are scrolled
        // up.
        scrollToBottom(2)
    }

    /**
     * 平滑滚动到底部 不带判断
     */
    private fun smoothScrollToBottomNotJudge() {
        // Used when the user acts, for example by sending, opening the keyboard or tapping the
        // tip, and always jumps to the bottom.
        scrollToBottom(1)
    }

    /**
     * 平滑滚动到最后一条数据，type=1 直接滚动  type=2 先判断是否应该滚动
     *
     * @param type 详见上述
     */
    private fun scrollToBottom(type: Int) {
        // Int.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so each jump behaves like
        // scrollToPosition on the bottom row.
        if (type == 1) {
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                getBottomDataPosition(),
                Int.MIN_VALUE
            )
            new_message_tip_tv.visibility = View.GONE
        } else {
            val offsetY = rv.computeVerticalScrollOffset()
            val range = rv.computeVerticalScrollRange()
            val extent = rv.computeVerticalScrollExtent()
            Log.d(
                TAG,
                "scrollToBottom 触发的判断recyclerView滑动了offset:$offsetY" +
                        "  ,range:" + range + "  ,extent:" + extent
            )
            // When everything fits on one screen there is nothing to preserve, so it always jumps.
            if (range - extent <= 0) {
                Log.d(TAG, "内容没有超过一屏幕，需要scrollToBottom，不需要展示新消息")
                (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    getBottomDataPosition(),
                    Int.MIN_VALUE
                )
                new_message_tip_tv.visibility = View.GONE
            } else {
                // A reader more than 150 px above the bottom is left in place and shown the tip.
                // For example, range 6000, extent 2000 and offset 3500 leave 500 px, so the tip
                // appears.
                if (range - extent - offsetY > 150) {
                    Log.d(TAG, "距离底部超过150，不需要scrollToBottom")
                    new_message_tip_tv.visibility = View.VISIBLE
                } else {
                    Log.d(TAG, "距离底部不超过150，需要scrollToBottom")
                    (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        getBottomDataPosition(),
                        Int.MIN_VALUE
                    )
                    new_message_tip_tv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * @return 获取第一条数据位置
     */
    private val topDataPosition: Int
        get() = chatAdapter.headerLayoutCount + 1

    /**
     * rv 滚动到底部的时候 rv的position
     *
     * @return 获取最后一条数据位置
     */
    private fun getBottomDataPosition(): Int {
        // Header rows shift data positions, e.g. 1 header and 30 rows give 30. An empty list with
        // no header gives -1.
        return chatAdapter.headerLayoutCount + chatAdapter.data.size - 1
    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_group_chat
    }

    /**
     * Tracks stay time, then stops everything that could call back into the activity: output
     * managers, timers, the IM listener and pending refresh messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageEndTime = System.currentTimeMillis()
        YYTacker.onChatPageStayTracker(
            botId!!,
            sessionId, "2", pageEndTime!! - pageStartTime!!
        )
        // pageStartTime, set in onCreate, must be non-null for the duration above.
        chatAdapter.destroy()
        groupWordsOutputManagerMap.values.forEach { it.destroy() }
        editConversationTimeCountDown?.cancel()
        cancelGroupBotClickRecoverTimeCountDown()
        cancelGroupBotClickByOtherRecoverTimeCountDown()
        if (chatAdvancedMsgListener != null) {
            IMManager.instance
                .removeMsgListener(chatAdvancedMsgListener!!)
            chatAdvancedMsgListener = null
        }
        chatSendCallback = null
        if (refreshListHandler != null) {
            refreshListHandler?.removeMessages(1)
            refreshListHandler = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAudioPlayFinishEvent) {
        // A synthesis stop also stops the AI-response player, if it is playing, and resets its
        // play icon.
        if (event.funName == "onSpeechSynthesizerStop") {
            MediaPlayerManager.getInstance().stop()
            if (MediaPlayerManager.getInstance().isAiResponseAudioPlaying() == 1) {
                MediaPlayerManager.getInstance().stopAiResponsePlay();
                findViewById<ImageView>(R.id.ai_response_play_tv).setImageResource(R.mipmap.main_ai_response_play)
            }
        }
    }

    /**
     * 群状态发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupChatChangeEventBean: GroupChatChangeEventBean) {
        // Type 1 or 2 reloads history from page 1 with the cursor cleared; type 3 closes the
        // screen.
        Log.d(TAG, "更新群状态 更新状态")
        if (groupChatChangeEventBean.funcName.equals("groupChatChangeEventBean")) {
            if (groupChatChangeEventBean.type == 1) {
                chatAdapter.setList(java.util.ArrayList())
                chatAdapter.upFetchModule.isUpFetchEnable = true
                lastMessageId = ""
                pageNo = 1
                getData()
            } else if (groupChatChangeEventBean.type == 2) {
                chatAdapter.setList(java.util.ArrayList())
                chatAdapter.upFetchModule.isUpFetchEnable = true
                lastMessageId = ""
                pageNo = 1
                getData()

            } else if (groupChatChangeEventBean.type == 3) {
                finish()
            }
        }
    }

    /**
     * Central handler for chat bar and list actions. funName selects a user text send, a bot pick,
     * a retry, a regenerate, or opening a bot's or user's info card. While offline, any event only
     * adds a failed user entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(UnsupportedEncodingException::class)
    fun onEvent(event: YYWebAppAudioResultEvent) {
        mYYWebAppAudioResultEvent = event
        // The offline entry has status -2 and an empty messageId. Nothing is sent, and the method
        // returns before reading funName.
        if (!NetworkUtil.isNetAvailable(this)) {
            val chatMsgEntity = ChatMsgEntity()
            chatMsgEntity.chatAt = System.currentTimeMillis()
            chatMsgEntity.messageId = ""
            chatMsgEntity.msgStatus = -2
            chatMsgEntity.content = event.content
            chatMsgEntity.contentType = 0
            chatMsgEntity.senderType = 1
            chatMsgEntity.sessionType = sessionType
            chatAdapter.addData(chatMsgEntity)
            chatAdapter.notifyDataSetChanged()
            smoothScrollToBottomByAddNewData()
            return
        }
        // Adds the user's message locally with a loading state, tracks it, and sends it through
        // IM. A "continue" send also calls the HTTP bot endpoint.
        if (event.funName == "onChatBarSendText") {
            if ("presetQuestion" == event.type) {
                //点击了预设问题
                YYTacker.onChatClickPresetQuestion(botId!!)
            }
            if ("followQuestion" == event.type) {
                //预设问题 点击或者系统建议问题
                YYTacker.onChatClickFollowQuestion(botId!!)
            }
            if ("continue" == event.type) {
                //继续输出、追问输出
                content = continueWords?.trim()
            } else {
                content = event.content.toString().trim()
            }
            // Blank text, including a null continueWords, sends nothing.
            if (TextUtils.isEmpty(content)) {
                return
            }
            isAudio = "audio" == event.type
            // A random temporary id ties this local entry to the IM send callback that later
            // supplies the server messageId.
            val localTempMessageId: String = UUID.randomUUID().toString()
            lastSendChatMsgEntity = ChatMsgEntity()
            // 发送消息的临时id
            lastSendChatMsgEntity!!.localTempMessageId = localTempMessageId
            lastSendChatMsgEntity!!.chatAt = System.currentTimeMillis()
            lastSendChatMsgEntity!!.content = content
            lastSendChatMsgEntity!!.contentType = 0
            lastSendChatMsgEntity!!.senderType = 1
            lastSendChatMsgEntity!!.isShowLoading = true
            lastSendChatMsgEntity!!.sessionType = sessionType
            lastSendChatMsgEntity!!.isAudio = isAudio
            // Adds a timestamp row before the message when the gap from the previous last row
            // calls for one.
            val list = ChatMsgBuild.buildAddTimeStampMessages(lastSendChatMsgEntity, getLastItem().chatAt)

            //添加到list内
            chatAdapter.addData(list)
            // The rows are added before the network send, so the user sees the message at once.
            chatAdapter.notifyDataSetChanged()

            smoothScrollToBottomByAddNewData()
            //埋点
            var atBotIds = ""
            // atBotIds in tracking is "self" for a typed send and "continue" for a continuation.
            if ("continue" != event.type) {
                atBotIds = "self"
            } else {
                atBotIds = "continue"
            }
            if (sessionType == null) {
                sessionType = "1"
            }
            //埋点集成
            YYTacker.onChatSendTracker(botId!!, atBotIds, sessionId, sessionType!!)
            //发送消息
            KeyBoardUtil.hideKeyBoard(this)
            // sessionId must be set, and the real IM payload uses this activity's botId.
            sendMsg(sessionId!!, content, isAudio, localTempMessageId)
            if ("continue" == event.type) {

                // Continuations also ask the server for a reply, passing event.operatorId as the
                // addressed bot and the latest memory id from getLastAnswerMemoryId.
                sendBotChatClickToIm(botId!!,sessionId!!,isAudio,getLastAnswerMemoryId(),event.operatorId,1,"","","")
            }
        } else if (event.funName == "onGroupBotClickSendText") {
            //群聊 bot 点击发送回调，"-1" 时不带 bot
            var sendId = event.content
            // The random item sends an empty atBotIds.
            if (TextUtils.equals(event.content, "-1")) {
                sendId = ""
            }
            // The reply is asked for as audio when the user's latest message was spoken.
            val isAudio = if (getLastAskItem() != null){
                getLastAskItem()!!.isAudio
            }else{
                false
            }
            // Asks the server for a bot reply with sendMode 1 and no new text.
            sendBotChatClickToIm(botId!!,sessionId!!, isAudio,getLastAnswerMemoryId(),sendId!!,1,"","","")

            // Picking stays off until an end, stop or error event from this user's request, a
            // failed send, or the 30-second timer.
            disableBotClickRelatedViews()

        } else if (event.funName == "onChatBarSendTextRetry") {
            //点击了重试按钮
            if (!TextUtils.isEmpty(event.type)) {
                //点击了重试按钮后台的埋点
                if ("clickRetryMessage" == event.type) {
                    // Only "clickRetryMessage" retries are tracked; the retry itself happens for
                    // any type.
                    YYTacker.onChatClickRetryButton(botId!!, sessionId, sessionType!!)
                }
            }
            // event.content is a data index in the adapter list.
            answerChatMsgEntity = getItem(event.content!!.toInt())
            val text =
                if (!TextUtils.isEmpty(content)) content.toString() else ""
            // A retry sends the failed entry's messageId as repeatAnswerMsgId together with the
            // last typed text.
            sendBotChatClickToIm(botId!!,sessionId!!,answerChatMsgEntity!!.isAudio,getLastAnswerMemoryId(),"",1,"",
                answerChatMsgEntity!!.messageId,text)

            // The chat bar is locked until streaming ends and hideStopReplayButton turns it back
            // on.
            disableChatBarViews()
        } else if (event.funName == "onChatBarSendTextRebuild") {
            //点击了重新生成并集成埋点 重新生成
            answerChatMsgEntity = getItem(event.content!!.toInt())
            // Regenerate passes the entry's messageId as regenerationMsgId, so the reply comes
            // back as a bot-chat event marked isRegenerate.
            sendBotChatClickToIm(botId!!,sessionId!!,answerChatMsgEntity!!.isAudio,getLastAnswerMemoryId(),"",1,answerChatMsgEntity!!.messageId,"","")

            if (sessionType == null) {
                sessionType = "1"
            }
            // Regenerations are tracked as sends with atBotIds "regeneration".
            YYTacker.onChatSendTracker(botId!!, "regeneration", sessionId, sessionType!!)

            // Bot picking is locked just as for a direct pick.
            disableBotClickRelatedViews()

        } else if (event.funName == "OnChatOperateBot") {

            var index = event.content!!.toInt()

            // Ignored while a previous member info request is still in flight.
            if(canClickBotFlag){
                dealShowBotInfo(getItem(index))
            }
        } else if (event.funName == "OnChatOperateUser") {

            // event.content is the user id itself, not a list index.
            val tea_user_id = event.content!!.toString()

            if(canClickUserFlag) {
                dealShowUserInfo(tea_user_id)
            }

        }
    }

    /**
     * Fetches the bot's member info and shows a bottom card with avatar, counts, collect toggle,
     * chat button and kick-out. Bots marked as having left show the kick-out as done, and only an
     * owner in a group not created by "system" sees it.
     */
    private fun dealShowBotInfo(botChat: ChatMsgEntity) {
        canClickBotFlag = false
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        params["sessionId"] = sessionId!!
        params["memberType"] = "bot"
        params["memberId"] = botChat.id
        httpWrapper.requestWithArray(HttpWrapper.URL_GROUP_MEMBER_INFO, params, 0, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.d("===debug", "获取智能体信息 失败:${e?.message}")
                canClickBotFlag = true
            }

            override fun onResponse(call: Call, response: String?) {
                canClickBotFlag = true
                Log.d("===debug", "获取智能体信息 成功:$response")
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, GroupMemberInfoBean::class.java)
                    // Anything but code 0 shows nothing; the click flag was already turned back
                    // on.
                    if (bean != null && bean.code == 0) {
                        val bodyBean = bean.body
                        val canChat = bodyBean.canChat
                        var isCollect = bodyBean.isCollect
                        val memberStatus = bodyBean.memberStatus
                        val contentView = LayoutInflater.from(this@GroupChatActivity)
                            .inflate(R.layout.main_group_chat_bot_operate_dialog, null, false)
                        val dialog = AlertDialog.Builder(this@GroupChatActivity, R.style.share_theme_dialog)
                            .setView(contentView).create()
                        val avatarIv = contentView.findViewById<CircleImageView>(R.id.bot_avatar_iv)
                        val nameTv = contentView.findViewById<TextView>(R.id.bot_name_tv)
                        val countLl = contentView.findViewById<LinearLayout>(R.id.group_chat_bot_collect_and_comment_ll)
                        val botCountTv = contentView.findViewById<TextView>(R.id.bot_comment_count_tv)
                        val collectCountTv = contentView.findViewById<TextView>(R.id.bot_collect_count_tv)
                        val collectTv = contentView.findViewById<TextView>(R.id.collect_bot_tv)
                        val aboutAuthorTv = contentView.findViewById<TextView>(R.id.bot_about_title_tv)
                        val aboutAuthorContentTv = contentView.findViewById<TextView>(R.id.bot_about_content_tv)
                        val kickOutCl = contentView.findViewById<ConstraintLayout>(R.id.kick_out_cl)
                        val kickOutTv = contentView.findViewById<TextView>(R.id.kick_out_tv)
                        val chatBotTv = contentView.findViewById<TextView>(R.id.chat_to_bot_tv)

                        //退群
                        if (memberStatus == -1) {
                            kickOutTv.text = "已离开群聊"
                            kickOutTv.setTextColor(getColor(R.color.color_9999a3))
                        } else {
                            kickOutTv.text = "请出群聊"
                            kickOutTv.setTextColor(getColor(R.color.color_1a1a1a))
                        }

                        //收藏按钮
                        if (isCollect) {
                            collectTv.text = "已收藏"
                            collectTv.setTextColor(getColor(R.color.color_ffffff))
                            collectTv.setBackgroundResource(R.drawable.main_group_bot_collected_btn_bg)
                        } else {
                            collectTv.text = "收藏"
                            collectTv.setTextColor(getColor(R.color.color_5959fc))
                            collectTv.setBackgroundResource(R.drawable.main_group_bot_uncollect_btn_bg)
                        }
                        //智能体信息
                        if (!TextUtils.isEmpty(bodyBean.memberAvatar)) {
                            Glide.with(this@GroupChatActivity).load(bodyBean.memberAvatar).into(avatarIv)
                        }
                        // The avatar opens the full-size image viewer.
                        avatarIv.setOnClickListener {
                            goBigImageShow(bodyBean.memberAvatar)
                        }
                        collectTv.setOnClickListener {
                            // "1" adds the bot to collections and "0" removes it, based on the
                            // state at tap time. isCollect updates only on success, so repeated
                            // taps follow the server state.
                            val operateType = if (isCollect) "0" else "1"
                            val httpWrapper = HttpWrapper()
                            val params: MutableMap<String, Any> = HashMap()
                            params["operateType"] = operateType
                            params["botIds"] = arrayOf(botChat.id)
                            httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_COLLECT, params, 1, false, object : HttpWrapper.Callback {
                                // The label was not changed before the request, so a failure
                                // redraws the pre-tap state.
                                override fun onFailure(call: Call, e: IOException?) {
                                    Log.e(TAG, "智能体群聊 收藏失败:" + e?.message)
                                    if (TextUtils.equals(operateType, "1")) {
                                        collectTv.text = "收藏"
                                        collectTv.setTextColor(getColor(R.color.color_5959fc))
                                        collectTv.setBackgroundResource(R.drawable.main_group_bot_uncollect_btn_bg)
                                    } else {
                                        collectTv.text = "已收藏"
                                        collectTv.setTextColor(getColor(R.color.color_ffffff))
                                        collectTv.setBackgroundResource(R.drawable.main_group_bot_collected_btn_bg)
                                    }
                                }

                                override fun onResponse(call: Call, response: String?) {
                                    Log.d("===debug", "智能体群聊 收藏成功:$response")
                                    isCollect = TextUtils.equals(operateType, "1")
                                    if (TextUtils.equals(operateType, "1")) {
                                        collectTv.text = "已收藏"
                                        collectTv.setTextColor(getColor(R.color.color_ffffff))
                                        collectTv.setBackgroundResource(R.drawable.main_group_bot_collected_btn_bg)
                                    } else {
                                        collectTv.text = "收藏"
                                        collectTv.setTextColor(getColor(R.color.color_5959fc))
                                        collectTv.setBackgroundResource(R.drawable.main_group_bot_uncollect_btn_bg)
                                    }
                                }
                            })
                        }
                        kickOutCl.setOnClickListener {
                            // Bots that have already left cannot be removed again.
                            if (memberStatus == -1) {
                                return@setOnClickListener
                            }
                            dialog.dismiss()
                            val kickContentView = LayoutInflater.from(this@GroupChatActivity)
                                .inflate(R.layout.main_group_chat_kick_out_confirm_dialog, null, false)
                            val kickDialog = AlertDialog.Builder(this@GroupChatActivity, R.style.share_theme_dialog)
                                .setView(kickContentView).create()
                            val avatarIv = kickContentView.findViewById<CircleImageView>(R.id.avatar_iv)
                            val nameTv = kickContentView.findViewById<TextView>(R.id.name_tv)
                            val kickOut = kickContentView.findViewById<ConstraintLayout>(R.id.kick_out_cl)
                            val kickOutCancel = kickContentView.findViewById<TextView>(R.id.kick_out_cancel_tv)
                            if (!TextUtils.isEmpty(bodyBean.memberAvatar)) {
                                Glide.with(this@GroupChatActivity).load(bodyBean.memberAvatar).into(avatarIv)
                            }
                            avatarIv.setOnClickListener {
                                goBigImageShow(bodyBean.memberAvatar)
                            }
                            nameTv.text = bodyBean.memberOriginName
                            // Confirming closes the dialog and asks the server to remove this bot;
                            // success is only logged.
                            kickOut.setOnClickListener {
                                kickDialog.dismiss()
                                val deletedIds = ArrayList<Long>()
                                deletedIds.add(botChat.id.toLong())
                                deleteBot(deletedIds)
                            }
                            kickOutCancel.setOnClickListener {
                                kickDialog.dismiss()
                            }
                            kickDialog.show()
                            val window = kickDialog.window
                            var params: WindowManager.LayoutParams? = null
                            if(window != null) {
                                params = window.attributes
                            }
                            if(params != null) {
                                params?.width = WindowManager.LayoutParams.MATCH_PARENT
                            }
                            kickDialog.window?.setAttributes(params)
                            kickDialog.window?.setGravity(Gravity.BOTTOM)
                        }

                        nameTv.text = bodyBean.memberOriginName

                        //对话按钮
                        if (canChat) {
                            countLl.visibility = View.VISIBLE
                            collectTv.visibility = View.VISIBLE
                            chatBotTv.visibility = View.VISIBLE
                        } else {
                            countLl.visibility = View.GONE
                            collectTv.visibility = View.GONE
                            chatBotTv.visibility = View.GONE
                        }
                        // Opens a one-to-one chat with this bot through ChatActivity with
                        // sessionType 1, and closes the group screen.
                        chatBotTv.setOnClickListener {
                            val intent = Intent(this@GroupChatActivity, ChatActivity::class.java)
                            intent.putExtra(
                                "_url",
                                "/book/" + botChat.id + "?botName=" + Uri.encode(botChat.name) + "&sessionType=1&inputType=" + inputType
                            )
                            startActivity(intent)
                            dialog.dismiss()
                            finish()
                        }
                        //请出群聊按钮
                        if (isOwner && !TextUtils.equals(creatorType, "system")) {
                            kickOutCl.visibility = View.VISIBLE
                        } else {
                            kickOutCl.visibility = View.GONE
                        }
                        // The counts are formatted for display by CountDealUtils.
                        botCountTv.text = CountDealUtils.getCountShowText(bodyBean.popularity)
                        collectCountTv.text = CountDealUtils.getCountShowText(bodyBean.collectNum)

                        //关于作者介绍
                        if (!TextUtils.isEmpty(bodyBean.desc)) {
                            // The description section hides itself when the bot has no
                            // description.
                            aboutAuthorContentTv.text = bodyBean.desc
                            aboutAuthorTv.visibility = View.VISIBLE
                            aboutAuthorContentTv.visibility = View.VISIBLE
                        } else {
                            aboutAuthorTv.visibility = View.GONE
                            aboutAuthorContentTv.visibility = View.GONE
                        }

                        // The window is widened to full width and anchored at the bottom after
                        // show(), once the window exists.
                        dialog.show()

                        val window = dialog.window
                        var params: WindowManager.LayoutParams? = null
                        if(window != null) {
                            params = window.attributes
                        }
                        if(params != null) {
                            params?.width = WindowManager.LayoutParams.MATCH_PARENT
                        }
                        dialog.window?.setAttributes(params)
                        dialog.window?.setGravity(Gravity.BOTTOM)
                    }
                }
            }
        })
    }

    /**
     * Fetches a user's member info and shows a card with avatar and name; group owners also get a
     * kick-out action.
     */
    private fun dealShowUserInfo(userId: String) {
        canClickUserFlag = false
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        params["sessionId"] = sessionId!!
        params["memberType"] = "user"
        params["memberId"] = userId
        httpWrapper.requestWithArray(HttpWrapper.URL_GROUP_MEMBER_INFO, params, 0, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.e(TAG, "群聊 获取成员信息 失败:" + e?.message)
                canClickUserFlag = true
            }

            override fun onResponse(call: Call, response: String?) {
                Log.d("===debug", "群聊 获取用户信息 成功:$response")
                canClickUserFlag = true
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, GroupMemberInfoBean::class.java)
                    if (bean != null && bean.code == 0) {
                        val bodyBean = bean.body
                        val contentView = LayoutInflater.from(this@GroupChatActivity)
                            .inflate(R.layout.main_group_chat_user_operate_dialog, null, false)
                        val dialog = AlertDialog.Builder(this@GroupChatActivity, R.style.share_theme_dialog)
                            .setView(contentView).create()

                        val avatarIv = contentView.findViewById<CircleImageView>(R.id.user_avatar_iv)
                        val nameTv = contentView.findViewById<TextView>(R.id.user_name_tv)
                        val kickOutCl = contentView.findViewById<ConstraintLayout>(R.id.kick_out_cl)

                        if (!TextUtils.isEmpty(bodyBean.memberAvatar)) {
                            Glide.with(this@GroupChatActivity).load(bodyBean.memberAvatar).into(avatarIv)
                        }
                        avatarIv.setOnClickListener {
                            goBigImageShow(bodyBean.memberAvatar)
                        }
                        nameTv.text = bodyBean.memberOriginName
                        // Only the owner sees kick-out for users; there is no creatorType check
                        // here.
                        if (isOwner) {
                            kickOutCl.visibility = View.VISIBLE
                        } else {
                            kickOutCl.visibility = View.GONE
                        }
                        kickOutCl.setOnClickListener {
                            dialog.dismiss()
                            val deletedIds = ArrayList<Long>()
                            // toLong throws for a non-numeric user id.
                            deletedIds.add(userId.toLong())
                            deleteMember(deletedIds)
                        }
                        dialog.show()
                        val window = dialog.window
                        var params: WindowManager.LayoutParams? = null
                        if(window != null) {
                            params = window.attributes
                        }
                        if(params != null) {
                            params.width = WindowManager.LayoutParams.MATCH_PARENT
                        }
                        dialog.window?.setAttributes(params)
                        dialog.window?.setGravity(Gravity.BOTTOM)
                    }
                }
            }
        })
    }

    /**
     * Asks the server to remove the given bots from this session. A failure, or a non-zero code
     * with a body, shows a toast, and success is only logged.
     */
    private fun deleteBot(idList: ArrayList<Long>) {
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        params["sessionId"] = sessionId!!
        params["botIds"] = idList
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_DELETE_BOT, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.e(TAG, "移除智能体失败")
                Toast.makeText(this@GroupChatActivity, "移除智能体失败", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, CommonResponseBean::class.java)
                    if (bean != null && bean.code == 0) {
                        Log.d("===debug", "移除智能体成功:$response")
                    } else {
                        Log.d("===debug", "移除智能体失败:$response")
                        Toast.makeText(this@GroupChatActivity, bean?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Same request shape as deleteBot, but for users, and it also works from outside the class's
     * file scope (internal).
     */
    internal fun deleteMember(idList: ArrayList<Long>) {
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        params["sessionId"] = sessionId!!
        params["userIds"] = idList
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_DELETE_MEMBER, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException?) {
                Log.e(TAG, "移除成员失败")
                Toast.makeText(this@GroupChatActivity, "移除成员失败", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, CommonResponseBean::class.java)
                    if (bean != null && bean.code == 0) {
                        Log.d("===debug", "移除成员成功:$response")
                    } else {
                        Log.d("===debug", "移除成员失败:$response")
                        Toast.makeText(this@GroupChatActivity, bean?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Opens the image viewer at index 0 with a one-image list.
     */
    fun goBigImageShow(url: String) {
        val imageList = java.util.ArrayList<String>()
        imageList.add(url)
        val bundle = Bundle()
        val index = 0
        bundle.putInt("index", index)
        bundle.putStringArrayList("imageList", imageList)
        UrdUriRequest(this, "/botAvatar").putExtras(bundle).start()
    }

    private fun sendMessageReadInfo(
        sessionId: String,
        lastReadMessageId: String,
        readNoticeTodo: Boolean,
        readChatMessage: Boolean,
    ) {
        val wrapper = HttpWrapper()
        val parMap: HashMap<String, Any> = HashMap()
        parMap["sessionId"] = sessionId
        parMap["lastReadMessageId"] = lastReadMessageId
        parMap["readNoticeTodo"] = readNoticeTodo
        parMap["readChatMessage"] = readChatMessage
        wrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MESSAGE_READ,
            parMap,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException?) {}
                override fun onResponse(call: Call, response: String) {
                    Log.d(TAG, "sendMessageReadInfo的response:$response")
                }
            })
    }

    /**
     * Asks the server to start a bot reply. atBotIds picks the bot ("" lets the server choose). A
     * non-empty regenerationMsgId adds regeneration=true, and a non-empty errorId is sent as
     * repeatAnswerMsgId. Text is URL-encoded as UTF-8 before it goes into the map.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun sendBotChatClickToIm(
        botId: String,
        sessionId: String,
        needReplyAudio: Boolean,
        lastMemoryId: Long,
        atBotIds: String,
        sendMode: Int,
        regenerationMsgId: String,
        errorId: String,
        text: String,
    ) {
        val wrapper = HttpWrapper()
        val parMap: HashMap<String, Any> = HashMap()
        parMap["cid"] = StatUtil.getCid()
        parMap["botId"] = botId
        parMap["sessionId"] = sessionId
        // Audio is sent as "1" or "0" here, while the IM path sends "true" or "false".
        parMap["needReplyAudio"] = if (needReplyAudio) "1" else "0"
        parMap["lastMemoryId"] = lastMemoryId
        parMap["atBotIds"] = atBotIds
        parMap["sendMode"] = sendMode
        if (!TextUtils.isEmpty(text)) {
            val content = URLEncoder.encode(text, "UTF-8")
            parMap["content"] = content
        }

        // 重新回答参数
        if (!TextUtils.isEmpty(regenerationMsgId)) {
            parMap["regenerationMsgId"] = regenerationMsgId
            parMap["regeneration"] = true
        }

        // 重写回答参数
        if (!TextUtils.isEmpty(errorId)) {
            parMap["repeatAnswerMsgId"] = errorId
        }
        wrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MESSAGE_SEND_IM,
            parMap,
            0,
            false,
            object : HttpWrapper.Callback {
                // Any failure turns bot picking back on, since no IM event will arrive to do it.
                override fun onFailure(call: Call, e: IOException?) {
                    if (e is WafException) {
                        val dialog = WafDialog.newInstance()
                        dialog.start(this@GroupChatActivity, e.msg)
                    }
                    enableBotClickRelatedViews()
                }

                override fun onResponse(call: Call, response: String) {
                    if (!TextUtils.isEmpty(response)) {
                        val bean =
                            Gson().fromJson(
                                response,
                                CommonResponseBean::class.java
                            )
                        // The same code that dealHisData treats as a server error opens the
                        // go-home dialog here.
                        if (bean != null && bean.code == 193000700) {
                            Log.d(TAG, "服务负载过高，弹出弹窗提示用户回到首页")
                            showServerErrorGoHomeDialog()
                        }
                        Log.d(TAG, "sendBotChatClickToIm的response:$response")
                    }
                }
            })
    }

    /**
     * Handles nav bar icon taps. More opens the group settings web page for this session, and
     * invite hides the tip and starts the invite flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RightItems) {
        if (event.func == "onChatMoreClick") {
            val params = YYHybridLaunchParams()
            params.url = AppManager.host + "group/setting?sessionId=" + sessionId
            params.title = "群聊设置"
            params.navigationStyle = "default"
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, params)
        }

        if (event.func == "onCharInviteClick") {
            findViewById<Group>(R.id.group_invite_group).visibility = View.GONE
            YYTacker.onCharInviteClick(botId!!, sessionId, "2")
            dealGroupInviteClick()
        }
    }

    /**
     * Opens the invite screen with the group's bots pre-checked when there is room; a full group
     * gets a dialog stating the limit. Nothing happens until group capacity is known.
     */
    fun dealGroupInviteClick() {
        if (maxUserCount == 0) return
        if (groupUserCount < maxUserCount) {
            val checkSum: MutableList<MemberBean> = ArrayList()
            for (member in groupMemberListData) {
                // Only bot members are passed on; users are left out of the pre-checked list.
                if (member.memberType == "bot") {
                    val memberBean = MemberBean()
                    memberBean.isChecked = true
                    memberBean.memberId = member.memberId
                    memberBean.memberAvatar = member.memberAvatar
                    memberBean.memberName = member.memberName
                    memberBean.memberType = member.memberType
                    memberBean.isNarration = member.isNarration
                    memberBean.showType = 0
                    checkSum.add(memberBean)
                }
            }
            var inviteNum = groupUserCount
            // One is taken off a positive member count, e.g. 5 members gives inviteNum 4.
            if (groupUserCount > 0) inviteNum--
            val intent = Intent(
                this,
                GroupInviteMxActivity::class.java
            )
            intent.putExtra("sessionType", sessionType)
            intent.putExtra("inviteNum", inviteNum)
            intent.putExtra("maxUserCount", maxUserCount)
            intent.putExtra("creatorType", creatorType)
            intent.putExtra("isOwner", isOwner)
            intent.putExtra("botId", botId?.toLong())
            intent.putExtra("sessionId", sessionId?.toLong())
            intent.putExtra("groupName", groupName)
            intent.putExtra("groupAvatar", groupAvatar)
            intent.putParcelableArrayListExtra(
                "memberList",
                checkSum as ArrayList<out Parcelable>
            )
            startActivity(intent)
        } else {
            val dialog = GroupChatInviteGuideDialog(this)
            dialog.show()
            // The shown limit is maxUserCount - 1, e.g. a capacity of 10 shows 9.
            dialog.setContent(2, "最多只可拉取" + (maxUserCount - 1) + "个群成员")
        }
    }

    /**
     * Handles web permission requests with code 10001 only. A tips dialog explains the microphone
     * use, and its confirm asks for the permissions one by one. A permanent refusal shows a toast
     * pointing to the settings page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAppRequestPermissions) {
        if (event.permissions.isNotEmpty()) {
            if (event.requestCode == 10001) {
                // From API 33 (TIRAMISU) it asks for READ_MEDIA_AUDIO instead of the old storage
                // read and write permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permissionTipsDialog != null) {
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
                    permissionTipsDialog?.setCallback(object : PermissionTipsDialog.PermissionTipsCallback {
                        override fun onConfirm(view: View) {
                            rxPermissions.requestEach(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                            ).subscribe { permission ->
                                // 用户拒绝且勾选了不再提醒时，提示到设置页授权
                                if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showLong("请到应用设置页面授予录音、存储权限")
                                }
                            }
                        }

                        override fun onCancel(view: View) {

                        }
                    })
                } else {
                    if (permissionTipsDialog != null) {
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
                    permissionTipsDialog?.setCallback(object : PermissionTipsDialog.PermissionTipsCallback {
                        override fun onConfirm(view: View) {
                            rxPermissions.requestEach(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).subscribe { permission ->
                                // 用户拒绝且勾选了不再提醒时，提示到设置页授权
                                if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showLong("请到应用设置页面授予录音、存储权限")
                                }
                            }
                        }

                        override fun onCancel(view: View) {

                        }
                    })
                }
            }
        }
    }

    /**
     * After a voice call ends, adds a user audio row with the call's duration, with a timestamp
     * row if needed, and tracks it as a "phone" send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebVoiceCallExitToH5Event) {
        if (event.funName == "onPhoneCallEnd") {
            if (sessionType == null) {
                sessionType = "1"
            }
            YYTacker.onChatSendTracker(
                botId!!, "phone",
                sessionId, sessionType!!
            )
            // 构造对象
            val bean = ChatMsgEntity()
            bean.senderType = 1
            bean.isAudio = true
            bean.costTime = event.duration.toInt()
            // 为这条消息添加时间戳
            bean.chatAt = System.currentTimeMillis()

            val stampEntities =
                ChatMsgBuild.buildAddTimeStampMessages(bean, getLastItem().chatAt)
            chatAdapter.addData(stampEntities)
            chatAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the voice call guide once per install, and only for bots that support calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserGuideEventBean) {
        if (event.funcName == "userGuide") {
            if (event.guideType == 1) { // 语音通话引导pop
                val isShow = Pref.getNonClear()
                    .getBooleanValue("user_guide_call")
                // botInfo.supportDialog must be non-null once botInfo is set, or the !! throws.
                if (botInfo != null && !isShow && botInfo!!.supportDialog!!) {
                    Pref.getNonClear().putBooleanValue(
                        "user_guide_call",
                        true
                    )
                    val userGuideEndView =
                        findViewById<UserGuideEndView>(R.id.user_guide_end_view)
                    userGuideEndView.showUserGuideEndView()
                }
            }
        }
    }

    /**
     * closeFlag 0 turns the strip's guide animation on and any other value turns it off; both
     * redraw the strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserGuideGroupBotClickEventBean) {
        if (event.funcName == "userGuideGroupBotClick") {
            if (event.closeFlag == 0) { // 未关闭功能引导
                botListAdapter.setNeedAnimation(true)
                botListAdapter.notifyDataSetChanged()
            } else { // 关闭功能引导
                botListAdapter.setNeedAnimation(false)
                botListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The first visible call icon is tracked once; later visibility reports are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoneCallShowEventBean) {
        if (event.funcName == "phoneCall") {
            if (event.iconVisible && !isShowPhoneCall) {
                isShowPhoneCall = true
                YYTacker.onChatImpressionCall(
                    botId!!, sessionId,
                    sessionType!!
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoneCallClickEventBean) {
        if (event.funcName == "phoneCallClick") {
            YYTacker.onChatClickCall(
                botId!!,
                sessionId,
                sessionType!!
            )
        }
    }

    /**
     * Impressions are counted once per message id; clicks are tracked every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RatingScoreShowEventBean) {
        if (event.funcName == "ratingScoreShow") {
            if (impressionStarScoreMessageIds
                    .contains(event.messageId)
            ) {
                //Ignore the second display when the message is the same
            } else {
                impressionStarScoreMessageIds
                    .add(event.messageId)
                YYTacker.onChatImpressionStarScore(
                    botId!!, sessionId, sessionType!!
                )
            }
        } else if (event.funcName == "ratingScoreClick") {
            YYTacker.onChatClickStarScore(botId!!, sessionId, sessionType!!)
        }
    }

    /**
     * Impressions count once per message id. A click is checked only when the event is not a show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChangeQuestionEventBean) {
        if (TextUtils.equals(event.showName, "showChangeQuestion")) {
            if (!impressionChangeQuestionMessageIds.contains(event.messageId)) {
                impressionChangeQuestionMessageIds.add(event.messageId)
                YYTacker.onChatImpressionChangeQuestion(botId!!, sessionId, sessionType!!)
            }
        } else if (TextUtils.equals(event.clickName, "clickChangeQuestion")) {
            YYTacker.onChatClickChangeQuestion(botId!!, sessionId, sessionType!!)
        }
    }

    /**
     * Retry button impressions are tracked once per message id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: RetryMessageButtonEventBean) {
        if (event.showName.equals("showRetryMessage")) {
            if (!impressionRetryButtonMessageIds.contains(event.messageId)) {
                impressionRetryButtonMessageIds.add(event.messageId)
                YYTacker.onChatImpressionRetryButton(botId!!, sessionId, sessionType!!)
            }
        }
    }

    /**
     * Chat type 1 is tracked as a switch to text and any other value as a switch to voice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChangeChatTypeEventBean) {
        if (event.funcName.equals("changeChatType")) {
            if (event.chatType == 1) {
                YYTacker.onChatChangeToText(botId!!, sessionId, sessionType!!)
            } else {
                YYTacker.onChatChangeToVoice(botId!!, sessionId, sessionType!!)
            }
        }
    }

    /**
     * Tracked once per activity instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: TextSendImpressionEventBean) {
        if (event.funcName.equals("showTextSend")) {
            if(!isShowTextSend) {
                isShowTextSend = true
                YYTacker.onChatImpressionTextSendButton(botId!!, sessionId, sessionType!!)
            }
        }
    }

    /**
     * Stores the anchor views for the two guide popups; the guides show only after these arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: EditConversationEventBean) {
        if (event.funcName == "editConversation") {
            editLayoutView = event.view
        }else if (event.funcName == "ratingBarGuide") {
            ratingBarView = event.view
        }
    }

    // 合并频繁刷新：400ms内只触发一次notifyDataSetChanged
    fun refreshListNotifyDataSetChanged() {
        // Every call removes the pending refresh and posts a new one 400 ms ahead. Calls at 0, 100
        // and 300 ms therefore give one full refresh at 700 ms.
        if (refreshListHandler != null) {
            if (refreshListHandler!!.hasMessages(1)) {
                refreshListHandler!!.removeMessages(1)
            }
            refreshListHandler!!.sendEmptyMessageDelayed(1, 400L)
        }
    }

    /**
     * Full refresh that runs when the debounced message fires.
     */
    private fun refreshListForHandle() {
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * While text streams, refreshes at most every fourth call directly. For the last row, or an
     * entry not in the list, only the last row is redrawn; for other rows the whole list is. Every
     * call also schedules the debounced full refresh, so the final state is always drawn.
     */
    private fun refreshItem(chatMsgEntity: ChatMsgEntity) {
        val pos = chatAdapter.getItemPosition(chatMsgEntity)
        Log.d(
            TAG,
            "refreshItem(answerChatMsgEntity!!) called:" + pos + " " + chatMsgEntity.replySpeakingIndex
        )
        if (pos == -1 || pos == chatAdapter.data.size - 1) {
            if (groupUserCount > 1) {
                refreshCounter++
                if (isLowFrequencyRefreshNeeded()) {
                    refreshLastItem()
                    resetRefreshCounter()
                }
            } else {
                refreshCounter++
                if (isLowFrequencyRefreshNeeded()) {
                    refreshLastItem()
                    resetRefreshCounter()
                }
            }
            refreshListNotifyDataSetChanged()
        } else {
            refreshCounter++
            if(isLowFrequencyRefreshNeeded()) {
                chatAdapter.notifyDataSetChanged()
                resetRefreshCounter()
            }
            refreshListNotifyDataSetChanged()
        }
    }

    /**
     * Writes partial streamed text into the answer being shown. Ids not in the list, and entries
     * with replySpeakingIndex -1, are ignored. With alternative answers, the one at
     * replySpeakingIndex is updated.
     */
    fun changeItemContentByMessageId(charSequence: CharSequence?, messageId: String) {
        var tempChatMsgEntity = getItemByMessageId(messageId)
        if(tempChatMsgEntity == null) {
            tempChatMsgEntity = getFatherItemByChildMessageId(messageId)
        }
        if(tempChatMsgEntity == null) return
        if(tempChatMsgEntity.replySpeakingIndex == -1) return
        val answerChatMsgEntity: ChatMsgEntity? = if( tempChatMsgEntity?.allAnswers == null || tempChatMsgEntity.allAnswers.isEmpty()) {
            tempChatMsgEntity
        }else {
            tempChatMsgEntity.allAnswers?.get(tempChatMsgEntity.replySpeakingIndex)
        }
        // 状态为1时保持不变
        if (answerChatMsgEntity!!.msgStatus != 1) {
            answerChatMsgEntity.spanContent = charSequence
            answerChatMsgEntity.content = charSequence.toString()
            answerChatMsgEntity.msgStatus = -1
            answerChatMsgEntity.name = tempChatMsgEntity.name
            answerChatMsgEntity.id = tempChatMsgEntity.id
            answerChatMsgEntity.avatar = tempChatMsgEntity.avatar
            answerChatMsgEntity.isNarration = tempChatMsgEntity.isNarration
            refreshItem(tempChatMsgEntity)
        }

    }

    /**
     * Output manager callback for each chunk; it goes straight to the list update.
     */
    override fun onWords(charSequence: CharSequence?, botChatMsgId: String) {
        Log.d(TAG, "onWords :$charSequence")
        Log.d(TAGDEBUGWord, "onWords :$charSequence")
        changeItemContentByMessageId(charSequence, botChatMsgId)
    }

    override fun onWordsSection(charSequence: CharSequence?, botChatMsgId: String) {
        Log.d(TAG, "onWordsSection:$charSequence")
        Log.d(TAGDEBUGWord, "onWordsSection:$charSequence")
        changeItemContentByMessageId(charSequence, botChatMsgId)
    }

    /**
     * Final text of a stream. Empty content marks the answer as failed (status 2), other content
     * as done (0), and a stopped answer stays at 1. Hiding the stop button also turns the chat bar
     * back on.
     */
    override fun onWordsEnd(content: String, botChatMsgId: String) {
        Log.d(TAG, "onWordsEnd: content:$content")
        Log.d(TAGDEBUGWord, "onWordsEnd: content:$content")
        hideStopReplayButton()
        var tempChatMsgEntity = getItemByMessageId(botChatMsgId)
        if(tempChatMsgEntity == null) {
            tempChatMsgEntity = getFatherItemByChildMessageId(botChatMsgId)
        }
        if(tempChatMsgEntity == null) return
        if(tempChatMsgEntity.replySpeakingIndex == -1) return
        val answerChatMsgEntity: ChatMsgEntity = if(tempChatMsgEntity.allAnswers == null || tempChatMsgEntity.allAnswers.isEmpty()) {
            tempChatMsgEntity
        } else {
            tempChatMsgEntity.allAnswers[tempChatMsgEntity.replySpeakingIndex]
        }
        answerChatMsgEntity.contentType = 0
        // 状态为1时保持不变
        if (answerChatMsgEntity.msgStatus != 1) {
            if (TextUtils.isEmpty(content)) answerChatMsgEntity.msgStatus =
                2 else answerChatMsgEntity.msgStatus = 0
        }
        answerChatMsgEntity.content = content
        answerChatMsgEntity.name = tempChatMsgEntity.name
        answerChatMsgEntity.id = tempChatMsgEntity.id
        answerChatMsgEntity.avatar = tempChatMsgEntity.avatar
        answerChatMsgEntity.isNarration = tempChatMsgEntity.isNarration
        refreshItem(tempChatMsgEntity!!)
    }

    /**
     * Flushes a whole reply at once, without the word-by-word effect. The markdown rendering goes
     * to spanContent and the plain text to content, with the same status rules as onWordsEnd.
     */
    override fun onOnceShowAllContent(
        allMarkdownStr: CharSequence,
        allContent: String,
        botChatMsgId: String
    ) {
        Log.d(
            TAG,
            "onOnceShowAllContent:allMarkdownStr:$allMarkdownStr+   And allContent:$allContent"
        )
        Log.d(
            TAGDEBUGWord,
            "onOnceShowAllContent:allMarkdownStr:$allMarkdownStr+   And allContent:$allContent"
        )
        hideStopReplayButton()
        var tempChatMsgEntity = getItemByMessageId(botChatMsgId)
        if(tempChatMsgEntity == null) {
            tempChatMsgEntity = getFatherItemByChildMessageId(botChatMsgId)
        }
        if(tempChatMsgEntity == null) return
        if(tempChatMsgEntity.replySpeakingIndex == -1) return
        val answerChatMsgEntity: ChatMsgEntity = if(tempChatMsgEntity.allAnswers == null || tempChatMsgEntity.allAnswers.isEmpty()) {
            tempChatMsgEntity
        } else {
            tempChatMsgEntity.allAnswers[tempChatMsgEntity.replySpeakingIndex]
        }
        answerChatMsgEntity.contentType = 0
        // 状态为1时保持不变
        if (answerChatMsgEntity.msgStatus != 1) {
            if (TextUtils.isEmpty(allContent)) answerChatMsgEntity.msgStatus =
                2 else answerChatMsgEntity.msgStatus = 0
        }
        // spanContent receives the rendered markdown, while content receives the plain text.
        answerChatMsgEntity.spanContent = allMarkdownStr
        answerChatMsgEntity.content = allContent
        answerChatMsgEntity.name = tempChatMsgEntity.name
        answerChatMsgEntity.id = tempChatMsgEntity.id
        answerChatMsgEntity.avatar = tempChatMsgEntity.avatar
        answerChatMsgEntity.isNarration = tempChatMsgEntity.isNarration
        refreshItem(tempChatMsgEntity!!)
    }

    /**
     * Turns back on all four chat bar controls that disableChatBarViews turned off.
     */
    private fun enableChatBarViews(){
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setEditEnable(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setCharBtnEnable(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setTextSentEnable(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPhoneCallEnable(true)
    }

    private fun disableChatBarViews(){
        //先将原有的都disable掉
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setEditEnable(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setCharBtnEnable(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setTextSentEnable(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPhoneCallEnable(false)
    }

    /**
     * Sets the bot strip hint. "点击角色进行回复" shows when a pick would be allowed; otherwise the hint
     * says to wait. For strategy 1, it waits whenever any bot is speaking.
     */
    fun dealBotClickTipShowText (){
        if(clickBotStrategy == 0) {
            if(selfControlCanClickBotFlag){
                findViewById<TextView>(R.id.bot_click_tip_tv).text = "点击角色进行回复"
            }else {
                findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
            }
        }else {
            if(clickBotStrategy == 1){
                if(selfControlCanClickBotFlag){
                    if(currentImSpeakingBotIds.size > 0) {
                        findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
                    }else {
                        findViewById<TextView>(R.id.bot_click_tip_tv).text = "点击角色进行回复"
                    }
                }else {
                    findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
                }

            }else {
                if(selfControlCanClickBotFlag){
                    findViewById<TextView>(R.id.bot_click_tip_tv).text = "点击角色进行回复"
                }else {
                    findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
                }
            }

        }
    }

    /**
     * Gives the adapter the current speaking set and turns the own flag back on, then redraws and
     * stops the fallback timer. This order leaves the hint and the strip matching the same state.
     */
    fun enableBotClickRelatedViews() {
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        selfControlCanClickBotFlag = true
        dealBotClickTipShowText()
        botListAdapter.setSelfControlCanClickBotFlag(selfControlCanClickBotFlag)
        botListAdapter.notifyDataSetChanged()
        cancelGroupBotClickRecoverTimeCountDown()
    }

    /**
     * Counterpart of enableBotClickRelatedViews that also starts the 30-second fallback, so
     * picking cannot stay off forever.
     */
    fun disableBotClickRelatedViews() {
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        selfControlCanClickBotFlag = false
        dealBotClickTipShowText()
        botListAdapter.setSelfControlCanClickBotFlag(selfControlCanClickBotFlag)
        botListAdapter.notifyDataSetChanged()
        startGroupBotClickRecoverTimeCountDown()
    }

    // 处理现在真正在说话的botId清单
    // 参数type，有add，有remove
    public fun dealCurrentImSpeakingBotIds(type: String, botId: String) {
        // Strategy 0 does not track speaking bots, so the set stays empty.
        if(clickBotStrategy == 0) return
        // "add" restarts the fallback timer only for an id not yet in the set. Any other type
        // value removes the id.
        if(type == "add") {
            if(!currentImSpeakingBotIds.contains(botId)) {
                currentImSpeakingBotIds.add(botId)
                startGroupBotClickByOtherRecoverTimeCountDown()
            }
        }else {
            if(currentImSpeakingBotIds.contains(botId)) {
                currentImSpeakingBotIds.remove(botId)
            }
        }
        dealBotClickTipShowText()
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        botListAdapter.notifyDataSetChanged()
    }

    /**
     * Used by the fallback timer: it empties the speaking set and redraws the hint and strip.
     */
    public fun cleanAllCurrentImSpeakingBotIdsAndNotify() {
        currentImSpeakingBotIds.clear()
        dealBotClickTipShowText()
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        botListAdapter.notifyDataSetChanged()
    }

    /**
     * The impression is tracked only when the button goes from hidden to shown. The chat bar is
     * locked while a reply can be stopped.
     */
    fun showStopReplyButton() {
        Log.d(TAG, "showStopReplyButton: ")
        if (findViewById<LinearLayout>(R.id.stop_reply_button).visibility == View.GONE) {
            YYTacker.onChatImpressionStopReply(botId!!, sessionId, sessionType!!)
        }
        findViewById<View>(R.id.stop_reply_button).visibility = View.VISIBLE
        disableChatBarViews()
    }

    /**
     * Hides the stop button and turns the chat bar back on; onWordsEnd and onOnceShowAllContent
     * call it when a reply finishes.
     */
    fun hideStopReplayButton() {
        Log.d(TAG, "hideStopReplayButton: ")
        findViewById<LinearLayout>(R.id.stop_reply_button).visibility = View.GONE
        enableChatBarViews()
    }

    /**
     * Reuses showStopReplyButton for tracking and locking, then hides the button and also locks
     * the pay-reminder controls.
     */
    fun showStopPayReminderButton() {
        showStopReplyButton()
        findViewById<LinearLayout>(R.id.stop_reply_button).visibility = View.GONE
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderImageViewEnabled(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderEditEnabled(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderRecordButtonEnabled(false)
    }

    /**
     * Turns the pay-reminder controls back on, then also does what hideStopReplayButton does.
     */
    fun hideStopPayReminderButton() {
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderImageViewEnabled(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderEditEnabled(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderRecordButtonEnabled(true)
        hideStopReplayButton()
    }

    /**
     * Shows the edit-conversation guide once per install above editLayoutView, with a mask and a
     * 5-second auto-close. Nothing happens until the anchor view has been delivered.
     */
    private fun showEditConversationGuideDialog() {
        if (editLayoutView != null) {
            editConversationTimeCountDown?.cancel()
            editConversationTimeCountDown =
                EditConversationGuideStartTimeCountDown((5 * 1000).toLong(), 1000)
            editConversationTimeCountDown?.start()
            Pref.getNonClear().putBooleanValue("has_show_edit_conversation_guide", true)
            findViewById<View>(R.id.chat_activity_mask_view).visibility = View.VISIBLE
            val editConversationGuideView: View =
                LayoutInflater.from(this).inflate(R.layout.main_edit_conversation_guide_view, null)
            editConversationPopupWindow = PopupWindow(
                WRAP_CONTENT, WRAP_CONTENT
            )
            editConversationPopupWindow!!.contentView = editConversationGuideView
            editConversationPopupWindow!!.setBackgroundDrawable(null)
            editConversationPopupWindow!!.isOutsideTouchable = false
            editConversationPopupWindow!!.isFocusable = false

            editConversationPopupWindow!!.update()
            // measure(0, 0) gives the popup's natural height before it is laid out.
            editConversationGuideView.measure(0, 0)

            val viewLocation = IntArray(2)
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
            // The popup's bottom lines up with the anchor's bottom. For example, top 1500, popup
            // 300 and anchor 120 put it at 1320, ending at 1620.
            editConversationPopupWindow!!
                .showAtLocation(
                    editLayoutView,
                    Gravity.NO_GRAVITY,
                    offsetX,
                    offsetY - editConversationLayoutHeight + editConversationBarHeight
                )
            editConversationOkTv =
                editConversationGuideView.findViewById<TextView>(R.id.edit_conversation_guide_view_time_tv)
            editConversationOkTv?.setOnClickListener {
                editConversationPopupWindow?.dismiss()
                findViewById<View>(R.id.chat_activity_mask_view).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the rating guide once per install, centred horizontally over ratingBarView. Its OK
     * button closes it and then shows the edit-conversation guide if that has not been shown.
     */
    open fun showRatingBarGuideDialog() {
        if (ratingBarView != null) {
            Pref.getNonClear().putBooleanValue("rating_bar_guide", true)
            findViewById<View>(R.id.chat_activity_mask_view).visibility = View.VISIBLE
            val ratingBarGuideView: View =
                LayoutInflater.from(this).inflate(R.layout.main_rating_bar_guide_dialog, null)
            val ratingBarGuidePopupWindow = PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, WRAP_CONTENT
            )
            ratingBarGuidePopupWindow.contentView = ratingBarGuideView
            ratingBarGuidePopupWindow.setBackgroundDrawable(null)
            ratingBarGuidePopupWindow.isOutsideTouchable = false
            ratingBarGuidePopupWindow.isFocusable = false

            ratingBarGuidePopupWindow.update()
            ratingBarGuideView.measure(0, 0)
            val ratingBarGuideModeViewHeight = ratingBarGuideView.measuredHeight

            val viewLocation = IntArray(2)
            ratingBarView!!.getLocationOnScreen(viewLocation)
            val ratingBarHeight = ratingBarView!!.measuredHeight
            val offsetX: Int =
                (ScreenUtil.getScreenWidth(this) - ratingBarGuideView.measuredWidth) / 2
            // y = anchor top - guide height + half the anchor height + 30 dp. For example, 1600 -
            // 400 + 40 + 90 (30 dp at 3x) = 1330.
            ratingBarGuidePopupWindow
                .showAtLocation(
                    ratingBarView,
                    Gravity.NO_GRAVITY,
                    offsetX,
                    viewLocation[1] - ratingBarGuideModeViewHeight + ratingBarHeight / 2 + IconFontUtil.dip2px(
                        this,
                        30f
                    )
                )
            ratingBarGuideView.findViewById<TextView>(R.id.rating_bar_guide_dialog_ok_tv)
                .setOnClickListener {
                    ratingBarGuidePopupWindow.dismiss()
                    findViewById<View>(R.id.chat_activity_mask_view).visibility = View.GONE
                    if (!Pref.getNonClear().getBooleanValue("has_show_edit_conversation_guide")) {
                        showEditConversationGuideDialog()
                    }
                }
        }
    }

    /**
     * Only sets the flag; the reload waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChatBackgroundEventBean) {
        Log.d("===debug", "设置聊天背景 回调")
        if (event.funcName.equals("chatBackgroundEvent")) {
            changeChatBackground = true
        }
    }

    /**
     * Opens the image viewer with the index and list sent from the web page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BotAvatarPageBean) {
        Log.d("===debug", "收到bot头像大图数据")
        if (event.funcName.equals("botAvatarFunc")) {
            val index: Int = event.index
            val imageList: ArrayList<String>? = event.imageList
            val parameters = Bundle()
            parameters.putInt("index", index)
            parameters.putStringArrayList("imageList", imageList)
            UrdUriRequest(this, "/botAvatar").putExtras(parameters).start()
        }
    }

    /**
     * Starts the auth and child-mode check dialog on every logged-in resume; its callbacks open
     * the matching screens.
     */
    private fun queryAuth() {
        AuthAndChildCheckDialog.newInstance()
            .start(supportFragmentManager)
            .setCallback(object :
                AuthAndChildCheckDialog.AuthCheckCallback {
                override fun goAuth() {
                    AuthNameActivity.jumpToAuthNameActivity(this@GroupChatActivity)
                }

                override fun goChild() {
                    ChildModeSettingActivity.jumpToChildModeSettingActivity(this@GroupChatActivity)
                }

                override fun showLogin() {

                }
            })
    }

    /**
     * Flushes finished streams all at once, except the stream of the list's last row, which keeps
     * its word-by-word effect. A manager qualifies once its IM stream is done and it has neither
     * flushed nor finished normally.
     */
    private fun onceShowFromGroupWordsOutputManagerMap() {
        for ((key, value) in groupWordsOutputManagerMap) {
            Log.d(TAG, "onceShowFromGroupWordsOutputManagerMap Key: $key, Value: $value")
            // 检查 value 是否为 null，以避免空指针异常
            if (value != null) {
                if (value.getIMDoneFlag()) {
                    if (!value.executedOnceShowFlag && !value.executedNormalFinishFlag) {
                        Log.d(
                            TAG,
                            "groupWordsOutputManager 属于: $key" + ", 已经IM结束，准备瞬间输出"
                        )
                        if (!judgeLastMessageByMessageId(key)) {
                            value.onOnceShowAllContent()
                        }
                    }
                } else {
                    Log.d(
                        TAG,
                        "groupWordsOutputManager 属于: $key" + ", 已经IM没结束，不触发瞬间输出"
                    )
                }
            }
        }
    }

    /**
     * Returns the single manager for this message id, creating and registering one on first use.
     * Later chunks for the same id therefore continue the same output.
     */
    private fun getOrCreateGroupWordsOutputManagerByMessageId(messageId: String): GroupWordsOutputManager {
        val existedGroupWordsOutputManager: GroupWordsOutputManager?
        val groupWordsOutputManager: GroupWordsOutputManager?
        existedGroupWordsOutputManager = groupWordsOutputManagerMap[messageId]
        if (existedGroupWordsOutputManager != null) {
            Log.d(TAG, "使用已有的groupWordsOutputManager")
            groupWordsOutputManager = existedGroupWordsOutputManager
        } else {
            Log.d(TAG, "使用新创建的groupWordsOutputManager")
            groupWordsOutputManager = GroupWordsOutputManager()
            groupWordsOutputManager.init(this, this, messageId)
            groupWordsOutputManagerMap[messageId] = groupWordsOutputManager
        }
        return groupWordsOutputManager
    }

    /**
     * Must run before any IM message is expected; onDestroy undoes the listener registration.
     */
    private fun initGroupIm() {
        chatSendCallback = IMManager.ChatSendCallback(this)
        chatAdvancedMsgListener = IMManager.ChatAdvancedMsgListener(this)
        IMManager.instance.addMsgListener(chatAdvancedMsgListener!!)
    }

    /**
     * Sends the user's text as an IM message with the temporary id. The payload always names this
     * screen's botId and session and sessionType "2", whatever the first parameter is. userMsg
     * must be non-null.
     */
    private fun sendMsg(
        botId: String,
        userMsg: String?,
        needRequestAudio: Boolean,
        localTempMessageStr: String
    ) {
        val sendMessageJsonMap = HashMap<String, String>()
        sendMessageJsonMap["cid"] = StatUtil.getCid()
        sendMessageJsonMap["botId"] = this@GroupChatActivity.botId!!
        sendMessageJsonMap["sessionId"] = sessionId!!
        sendMessageJsonMap["needReplyAudio"] = needRequestAudio.toString()
        sendMessageJsonMap["content"] = userMsg!!
        sendMessageJsonMap["sessionType"] = "2"

        IMManager.instance.sendMessage(
            this,
            localTempMessageStr,
            sendMessageJsonMap,
            chatSendCallback!!
        )
    }

    /**
     * Replaces any running fallback with a fresh 30-second countdown ticking each second.
     */
    fun startGroupBotClickRecoverTimeCountDown() {
        cancelGroupBotClickRecoverTimeCountDown()
        groupBotClickRecoverTimeCountDown = null
        groupBotClickRecoverTimeCountDown =
            GroupBotClickRecoverTimeCountDown(
                30000L,
                1000L
            )
        groupBotClickRecoverTimeCountDown!!.start()
    }

    /**
     * Safe to call when no timer exists; the field is kept, and starting a new one replaces it.
     */
    private fun cancelGroupBotClickRecoverTimeCountDown() {
        if (groupBotClickRecoverTimeCountDown != null) {
            groupBotClickRecoverTimeCountDown!!.cancel()
        }
    }

    /**
     * Same pattern for the speaking-bot fallback: each new speaking id restarts the 30 seconds.
     */
    fun startGroupBotClickByOtherRecoverTimeCountDown() {
        cancelGroupBotClickByOtherRecoverTimeCountDown()
        groupBotClickByOtherRecoverTimeCountDown = null
        groupBotClickByOtherRecoverTimeCountDown =
            GroupBotClickByOtherRecoverTimeCountDown(
                30000L,
                1000L
            )
        groupBotClickByOtherRecoverTimeCountDown!!.start()
    }

    private fun cancelGroupBotClickByOtherRecoverTimeCountDown() {
        if (groupBotClickByOtherRecoverTimeCountDown != null) {
            groupBotClickByOtherRecoverTimeCountDown!!.cancel()
        }
    }

    /***
     * 处理其他提示信息
     */
    fun dealTipTypeMsg(msgBean: IMCloudCustomDataBean){
        // Builds a system tip row (senderType 15) for group events, unless IMMsgUtil says this
        // user may not see it, or the message was already loaded from history.
        var systemMessageTipText = IMMsgUtil.getSystemMessageTipText(msgBean)
        // 判断该条消息是否可以用户可以见
        var judgeResult = IMMsgUtil.judgeMessageCanShowFlagFromIMCloudCustomDataBean(msgBean,isOwner)
        if (!judgeResult){
            Log.d(TAG,"该条消息你不可见，消息内容：$systemMessageTipText")
            return
        }
        // 消息ID
        val messageId: String = if (msgBean.content.msg != null) msgBean.content.msg.msgId else ""
        // A tip whose id was loaded from history is not added again.
        if (!TextUtils.isEmpty(messageId)){
            val tempItem = getItemByMessageId(messageId)
            if (tempItem != null && tempItem.isHistory){
                return
            }
        }
        // contentType 0 and status 0 mark a finished text row.
        val answerMessage = createAnswerMessage(messageId,systemMessageTipText,0,0,15,"","avatar","","","")
        chatAdapter.addData(answerMessage)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()

    }

    /***
     * 处理发布公告信息
     */
    fun dealTipTypePublishNoticeMsg(msgBean: IMCloudCustomDataBean){
        // 消息ID
        val messageId: String = if (msgBean.content.msg != null) msgBean.content.msg.msgId else ""
        // A notice that history already contains is not added twice.
        if (!TextUtils.isEmpty(messageId)){
            val tempItem = getItemByMessageId(messageId)
            if (tempItem != null && tempItem.isHistory){
                return
            }
        }
        // Builds a notice row (senderType 18) carrying the publisher and content; the adapter
        // shows it from groupNoticeInfo.
        val sender = ChatMsgEntity()
        val groupNoticeInfo = GroupNoticeInfoBean()
        if (msgBean.content.record != null) {
            val record: RecordInfoBean = msgBean.content.record
            groupNoticeInfo.content = record.content
        }
        if (msgBean.content.operatorMember != null) {
            val operatorMember: OperatorMemberBean = msgBean.content.operatorMember
            groupNoticeInfo.publisherId = operatorMember.id
            groupNoticeInfo.publisherName = operatorMember.name
            groupNoticeInfo.publisherAvatar = operatorMember.avatar
            groupNoticeInfo.publisherType = operatorMember.type
            sender.id = operatorMember.id
            sender.name = operatorMember.name
        }
        sender.chatAt = System.currentTimeMillis()
        sender.messageId = "" + messageId
        sender.content = IMMsgUtil.getSystemMessageTipNoticeText(msgBean)
        sender.contentType = 0
        sender.senderType = 18
        sender.sessionType = "2"
        sender.groupNoticeInfo = groupNoticeInfo
        val listAddTime: List<ChatMsgEntity> = ChatMsgBuild.buildAddTimeStampMessages(sender, getLastItem().chatAt)
        chatAdapter.addData(listAddTime)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()
    }

    /***
     * 处理发布要你办信息
     */
    fun dealTipTypePublishToDoMsg(msgBean: IMCloudCustomDataBean){
        // 消息ID
        val messageId: String = if (msgBean.content.msg != null) msgBean.content.msg.msgId else ""
        if (!TextUtils.isEmpty(messageId)){
            val tempItem = getItemByMessageId(messageId)
            if (tempItem != null && tempItem.isHistory){
                return
            }
        }
        val sender = ChatMsgEntity()
        val groupToDoInfoBean = GroupToDoInfoBean()
        if (msgBean.content.record != null) {
            val record: RecordInfoBean = msgBean.content.record
            groupToDoInfoBean.recordId = record.recordId
            groupToDoInfoBean.content = record.content
        }
        if (msgBean.content.operatorMember != null) {
            val operatorMember: OperatorMemberBean = msgBean.content.operatorMember
            groupToDoInfoBean.publisherId = operatorMember.id
            groupToDoInfoBean.publisherName = operatorMember.name
            groupToDoInfoBean.publisherAvatar = operatorMember.avatar
            groupToDoInfoBean.publisherType = operatorMember.type
            sender.id = operatorMember.id
            sender.name = operatorMember.name
        }
        sender.chatAt = System.currentTimeMillis()
        sender.messageId = "" + messageId
        sender.content = IMMsgUtil.getSystemMessageTipToDoText(msgBean)
        sender.contentType = 0
        sender.senderType = 19
        sender.sessionType = "2"
        sender.groupToDoInfo = groupToDoInfoBean
        val listAddTime: List<ChatMsgEntity> = ChatMsgBuild.buildAddTimeStampMessages(sender, getLastItem().chatAt)
        chatAdapter.addData(listAddTime)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()
    }

    /**
     * Applies one streaming event of a bot reply. Regenerations update the answer at the parent's
     * replySpeakingIndex, and normal replies are found or created by messageId. Text goes through
     * the per-message output manager: the first chunk gives the full text and later chunks
     * increments, e.g. "Hel", then "lo", then an end marker.
     */
    private fun dealBotChatTypeMsg(data: IMCloudCustomDataBean) {
        // The event's message id must be present; a null msg throws.
        val messageId = data.content.msg.msgId
        val botChatName = IMMsgUtil.getBotChatName(data)
        val avatarUrl = IMMsgUtil.getBotChatAvatar(data)
        //智能体回复的完整数据(非增量)
        val botChatText = IMMsgUtil.getBotChatFullText(data)
        //智能体回复的增量数据
        val botAdditionalText = IMMsgUtil.getBotChatText(data)

        //消息事件msgEvent（0:开始输出事件 1：输出中 2：输出结束 3：输出停止 4：输出出错）
        val msgEvent = data.content.msgEvent
        //智能体ID
        val botId = data.content.operatorMember.id
        //是否是重新生成的消息
        val isRegenerateMessage = data.content.msg.isRegenerate
        //重新生成时，被重新生成的那条消息的id
        val regenerateMsgId = data.content.msg.regenerateMsgId
        //发消息的用户id
        val fromUserId = data.content.msg.userId
        //用户名
        val userName = data.content.msg.userName ?: ""

        // A regenerated reply replaces the alternative answer now shown under the message given by
        // regenerateMsgId. Missing parents, bad indexes and history answers are ignored.
        if (isRegenerateMessage) {
            // 重新生成消息：更新现有消息
            //找到被重新生成的那条消息
            val myItem1 = getItemByMessageId(regenerateMsgId) ?: return
            // Ignored unless replySpeakingIndex is a valid index into allAnswers.
            if (myItem1.allAnswers == null
                || myItem1.replySpeakingIndex < 0 || myItem1.allAnswers!!.size <= myItem1.replySpeakingIndex
            ) {
                return
            }
            val myItem = myItem1.allAnswers!![myItem1.replySpeakingIndex]
            val mMessageId = myItem.messageId
            if (myItem.isHistory) {
                return
            }

            when (msgEvent) {
                // Start: the bot counts as speaking, the message is marked read, and the
                // placeholder answer takes the real id.
                0 -> {
                    //开始
                    dealCurrentImSpeakingBotIds("add", botId)
                    //发送已读回执
                    sendMessageReadInfo(sessionId!!, messageId, false, true)
                    myItem.messageId = messageId
                }

                // An answer still holding the placeholder id "-1" gets the full text first; later
                // chunks are increments.
                1 -> {
                    dealCurrentImSpeakingBotIds("add", botId)
                    //输出中
                    //占位消息id"-1"，换成真实的消息id
                    if (TextUtils.equals(mMessageId, "-1")) {
                        // The id is replaced before the manager is created, so the manager's
                        // callbacks find this answer by the real id.
                        myItem.messageId = messageId
                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                    } else {
                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //非首次输出增量数据
                        manager.speak(botAdditionalText, 1)
                    }
                }

                // End: the final chunk is fed, then speak("", 2) closes the stream so the manager
                // finishes the output.
                2 -> {
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //结束
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId

                        val manager: GroupWordsOutputManager =
                            getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                        // Feeds the full text and ends at once, for a reply whose first event is
                        // already the end.
                        manager.speak("", 2)
                    } else {
                        val manager: GroupWordsOutputManager =
                            getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //非首次输出增量数据
                        manager.speak(botAdditionalText, 1)
                        manager.speak("", 2)
                    }

                    // Only the user who asked gets bot picking back, on end, stop or error.
                    Log.d(TAG, "换一换走到了msgEvent=2")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "换一换走到了msgEvent=2,且智能体回复的是自己")
                    }
                }

                // Stop: the answer and any matching alternative are marked 1, which onWords later
                // leaves untouched.
                3 -> {
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //输出停止，消息状态写1
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId
                        myItem.msgStatus = 1
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 1
                                }
                            }
                        }
                    } else {
                        myItem.msgStatus = 1
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 1
                                }
                            }
                        }
                    }
                    // Redraws the parent, since the alternative answers are drawn through it.
                    refreshItem(myItem1)

                    Log.d(TAG, "换一换走到了msgEvent=3")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "换一换走到了msgEvent=3,且智能体回复的是自己")
                    }
                }

                // Error: the same as stop, with status 2.
                4 -> {
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //出错，消息状态写2
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId
                        myItem.msgStatus = 2
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 2
                                }
                            }
                        }
                    } else {
                        myItem.msgStatus = 2
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 2
                                }
                            }
                        }
                    }
                    refreshItem(myItem1)

                    Log.d(TAG, "换一换走到了msgEvent=4")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "换一换走到了msgEvent=4,且智能体回复的是自己")
                    }
                }
            }
        } else {
            //正常添加消息
            when (msgEvent) {
                // Start of a normal reply: an empty bot row (status -1, contentType -1, senderType
                // 2) is added and filled by later chunks. Ids already loaded from history are
                // ignored.
                0 -> {
                    //开始
                    //查找这条消息
                    val myItem = getItemByMessageId(messageId)
                    // History answers do not start a new row.
                    if (myItem != null) {
                        //历史消息忽略
                        if (myItem.isHistory) {
                            return
                        }
                    }

                    dealCurrentImSpeakingBotIds("add", botId)

                    //发送已读回执
                    sendMessageReadInfo(sessionId!!, messageId, false, true)

                    //添加数据
                    val list: List<ChatMsgEntity> = createAnswerMessage(
                        messageId,
                        "",
                        -1,
                        -1,
                        2,
                        botChatName,
                        avatarUrl,
                        botId,
                        userName,
                        fromUserId,
                    )

                    // The new row is drawn before any text arrives.
                    chatAdapter.addData(list)
                    chatAdapter.notifyDataSetChanged()
                    smoothScrollToBottomByAddNewData()
                }

                // Chunk: live rows take increments. History rows flagged needIMfillInFlag get the
                // full text once and increments afterwards. Unknown ids create a row from the full
                // text.
                1 -> {
                    //输出中
                    //获取之前的数据
                    val myItem = getItemByMessageId(messageId)
                    if (myItem != null) {
                        if (myItem.isHistory) {
                            // History rows without the fill-in flag are already complete.
                            if (!myItem.needIMfillInFlag) {
                                //不需要补数据的历史消息，忽略
                                return
                            } else {
                                // A history row that is still being written joins the speaking
                                // set.
                                dealCurrentImSpeakingBotIds("add", botId)

                                // Fill-in always targets the first answer of a history row.
                                myItem.replySpeakingIndex = 0
                                // fullTextFilledFlag records that the full text was already
                                // written, so each later chunk adds only its increment.
                                if (myItem.fullTextFilledFlag) {
                                    //已经补过全量，只补增量数据
                                    Log.d(TAG, "补增量:$botAdditionalText")
                                    // Already filled once: only the increment is fed.
                                    val manager = getOrCreateGroupWordsOutputManagerByMessageId(
                                        messageId,
                                    )
                                    manager.speak(botAdditionalText, 1)
                                } else {
                                    // The first fill-in writes the whole text so far.
                                    Log.d(TAG, "补全量:$botChatText")
                                    //第一次要填充全量数据
                                    myItem.fullTextFilledFlag = true
                                    val manager = getOrCreateGroupWordsOutputManagerByMessageId(
                                        messageId,
                                    )
                                    //首次输出完整数据
                                    manager.speak(botChatText, 1)
                                }
                            }
                        } else {
                            // Live row created by the start event: increments only.
                            dealCurrentImSpeakingBotIds("add", botId)

                            //更新数据
                            val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                            //非首次输出增量数据
                            manager.speak(botAdditionalText, 1)
                        }
                    } else {
                        // The start event was missed, so the row is built here from the full text.
                        dealCurrentImSpeakingBotIds("add", botId)
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            -1,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        // Shown before the text is fed, so the manager's callbacks can find it.
                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()

                        // The first output for a new row is the full text.
                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                    }
                }

                // End of a normal reply, following the same cases as a chunk plus the end marker.
                // A missing row is created and completed at once.
                2 -> {
                    //结束
                    //查找这条消息
                    val myItem = getItemByMessageId(messageId)
                    // End is the first event seen for this id.
                    if (myItem == null) {
                        // The bot leaves the speaking set even though its row is only created now.
                        dealCurrentImSpeakingBotIds("delete", botId)
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            -1,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        // The row is shown first, then completed in one pass.
                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()


                        // The full text and the end marker are fed back to back.
                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                        // End marker: speak("", 2) lets the manager call onWordsEnd with the final
                        // content.
                        manager.speak("", 2)
                    } else {
                        // History rows are completed only when flagged for IM fill-in.
                        if (myItem.isHistory) {
                            // Other history rows are final already.
                            if (!myItem.needIMfillInFlag) {
                                //不需要补数据的历史消息，忽略
                                return
                            }
                            // The bot stops speaking even while its history row is being
                            // completed.
                            dealCurrentImSpeakingBotIds("delete", botId)

                            // Fill-in targets the first answer, as in the chunk case.
                            myItem.replySpeakingIndex = 0
                            // Already filled: feed the last increment and end.
                            if (myItem.fullTextFilledFlag) {
                                //已经补过全量，只补增量数据
                                Log.d(TAG, "补增量:$botAdditionalText")
                                // Feeds the last increment.
                                val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                                manager.speak(botAdditionalText, 1)
                                manager.speak("", 2)
                            } else {
                                // Not yet filled: the full text and the end marker are fed in one
                                // pass.
                                Log.d(TAG, "补全量:$botChatText")
                                //第一次要填充全量数据
                                myItem.fullTextFilledFlag = true
                                // Full text, then the end marker.
                                val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                                //首次输出完整数据
                                manager.speak(botChatText, 1)
                                manager.speak("", 2)
                            }
                        } else {
                            // Live row: feed the last increment and end.
                            dealCurrentImSpeakingBotIds("delete", botId)
                            //更新数据
                            val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                            //非首次输出增量数据
                            manager.speak(botAdditionalText, 1)
                            manager.speak("", 2)
                        }
                    }

                    // Picking is turned back on only for the user whose request this reply
                    // answered.
                    Log.d(TAG, "普通消息走到了msgEvent=2")
                    // fromUserId is compared as text with currentUserId, the login uid string.
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "普通消息走到了msgEvent=2,且智能体回复的是自己")
                    }
                }

                // Stop of a normal reply: a known row and its matching alternative are marked 1
                // and redrawn. An unknown id gets a new row already marked stopped.
                3 -> {
                    //输出停止
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //更新数据，消息状态写1
                    val myItem = getItemByMessageId(messageId)
                    // Known row: mark it stopped and redraw.
                    if (myItem != null) {
                        myItem.msgStatus = 1
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 1
                                }
                            }
                        }
                        // Redraws the row with its stopped status.
                        refreshItem(myItem)
                    } else {
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            1,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        // A stopped reply that was never seen appears as a stopped, empty row.
                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()
                    }

                    // The asker gets picking back on stop too.
                    Log.d(TAG, "普通消息走到了msgEvent=3")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "普通消息走到了msgEvent=3,且智能体回复的是自己")
                    }
                }

                // Error of a normal reply: the same as stop, with status 2, and unknown ids get an
                // empty failed row.
                4 -> {
                    //出错
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //更新数据，消息状态写2
                    val myItem = getItemByMessageId(messageId)
                    // Known row: mark it failed.
                    if (myItem != null) {
                        myItem.msgStatus = 2
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 2
                                }
                            }
                        }
                        // Redraws the failed row.
                        refreshItem(myItem)
                    } else {
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            2,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        // An unknown id gets an empty failed row.
                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()
                    }

                    // The asker gets picking back on error too.
                    Log.d(TAG, "普通消息走到了msgEvent=4")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "普通消息走到了msgEvent=4,且智能体回复的是自己")
                    }
                }
            }
        }
    }

    /**
     * Adds another user's message as a senderType 11 row with its full text and marks it read.
     * Messages already loaded from history are skipped.
     */
    private fun dealUserChatTypeMsg(iMCloudCustomDataBean: IMCloudCustomDataBean) {
        val messageId = iMCloudCustomDataBean.content.msg.msgId
        if (!TextUtils.isEmpty(messageId)) {
            val existEntity = getItemByMessageId(messageId)
            if (existEntity?.isHistory == true) {
                return
            }
        }
        val text = IMMsgUtil.getUserChatFullText(iMCloudCustomDataBean)
        val name = IMMsgUtil.getUserChatName(iMCloudCustomDataBean)
        val avatar = IMMsgUtil.getUserChatAvatar(iMCloudCustomDataBean)
        // operatorMember must be present; the sender's id is stored in the row's id field.
        val operatorId = iMCloudCustomDataBean.content.operatorMember.id
        // The read receipt is sent before the row is added.
        sendMessageReadInfo(sessionId!!, messageId, false, true)    // 回调已读回执
        val messages: MutableList<ChatMsgEntity> =
            createAnswerMessage(messageId, text, 0, 0, 11, name, avatar, operatorId, "", "")
        chatAdapter.addData(messages)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()
    }

    /**
     * Builds a received row with replySpeakingIndex 0 and the current time. A timestamp row is
     * added in front when ChatMsgBuild decides the gap from the current last row calls for one,
     * which is why a list is returned.
     */
    private fun createAnswerMessage(
        messageId: String,
        content: String?,
        contentType: Int,
        msgStatus: Int,
        senderType: Int,
        name: String?,
        avatar: String?,
        operatorId: String,
        userName: String?,
        userId: String?,
    ): MutableList<ChatMsgEntity> {
        val aiMessage = ChatMsgEntity()
        aiMessage.chatAt = System.currentTimeMillis()
        aiMessage.messageId = messageId
        aiMessage.content = content
        aiMessage.contentType = contentType
        aiMessage.msgStatus = msgStatus
        aiMessage.senderType = senderType    // 需要区分 ai 的
        aiMessage.sessionType = sessionType
        aiMessage.name = name
        aiMessage.avatar = avatar
        aiMessage.replySpeakingIndex = 0
        aiMessage.id = operatorId
        aiMessage.userName = userName
        aiMessage.userId = userId
        return ChatMsgBuild.buildAddTimeStampMessages(aiMessage, getLastItem().chatAt)
    }

    /*关联收到消息后更新聊天的消息的发送状态*/
    fun dealSendCallbackMsg(bean: GroupSendBackResponseBean?) {
        // A null bean is treated as a failure, but with no body no local row can be found to mark.
        val isSuccess = bean != null && bean.code == 0     //code = 0表示成功，其他失败
        if (isSuccess) {
            bean!!.body.let {
                val localTempMessageId = it.localTempMessageId
                val tempItem = getAskItemByLocalTempMessageId(localTempMessageId)
                val messageId = it.messageId
                val contentType = it.contentType
                val content = it.content
                val avatar = it.avatar
                val name = it.name
                if (tempItem != null) {
                    // Server contentType 0 marks the message sent (0), while 1 or 2 set status 1.
                    // Any other value leaves the status as it was.
                    when (contentType) {
                        0 -> tempItem.msgStatus = 0
                        1 -> tempItem.msgStatus = 1
                        2 -> tempItem.msgStatus = 1
                    }
                    // The server id replaces the temporary one, so later lookups by messageId find
                    // this row.
                    tempItem.messageId = messageId.toString()
                    tempItem.contentType = 0
                    tempItem.content = content
                    tempItem.avatar = avatar
                    tempItem.name = name
                    chatAdapter.notifyDataSetChanged()
                }
            }
        } else {
            bean?.body?.let {
                val localTempMessageId = it.localTempMessageId
                val tempItem = getAskItemByLocalTempMessageId(localTempMessageId)
                if (tempItem != null) {
                    // A failed send shows status -2, like messages sent while offline.
                    tempItem.msgStatus = -2 //发送失败
                    tempItem.contentType = 0
                    chatAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun receiveMsg(msg: V2TIMMessage) {
        if (!TextUtils.equals(msg.groupID, sessionId)) {
            return
        }
        // botInfo is null until the first server history, so messages are held and replayed from
        // dealHisData.
        if (botInfo == null) {
            if (hisMsgList == null) {
                hisMsgList = ArrayList()
            }
            hisMsgList!!.add(msg)
            return
        }
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // The custom element's bytes are read as UTF-8 JSON; both the log and the parse
                // decode them.
                val customData = String(msg.customElem.data, Charsets.UTF_8)
                Log.d(TAG, "onRecvNewMessage:customData:${customData}---msg:$msg")
                val iMCloudCustomDataBean = Gson().fromJson(
                    String(msg.customElem.data, Charsets.UTF_8),
                    IMCloudCustomDataBean::class.java
                )
                // Tip events cover group changes; every tip refreshes group info and the bot list
                // and flushes finished streams.
                if (IMMsgUtil.isTipType(iMCloudCustomDataBean.event)) {
                    if (TextUtils.equals(iMCloudCustomDataBean.event, "publish-notice")) {
                        // 新公告
                        sendMessageReadInfo(
                            sessionId!!,
                            iMCloudCustomDataBean.content.msg.msgId,
                            true,
                            true
                        )    // 回调已读回执
                        dealTipTypePublishNoticeMsg(iMCloudCustomDataBean)
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "publish-todo"
                        )
                    ) {
                        // 新待办
                        sendMessageReadInfo(
                            sessionId!!,
                            iMCloudCustomDataBean.content.msg.msgId,
                            true,
                            true
                        )    // 回调已读回执
                        dealTipTypePublishToDoMsg(iMCloudCustomDataBean)
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "recall-todo"
                        )
                    ) {
                        // 待办撤回提示不展示
                    } else {
                        dealTipTypeMsg(iMCloudCustomDataBean)
                    }
                    updateGroupInfo()
                    getGroupBotData(sessionId!!)
                    onceShowFromGroupWordsOutputManagerMap()

                    // A removal that includes the current user shows the blocking leave dialog and
                    // stops here.
                    if (TextUtils.equals(iMCloudCustomDataBean.event, "remove-user")) {
                        // 移除用户
                        val name =
                            if (iMCloudCustomDataBean.content.operatorMember == null) "" else iMCloudCustomDataBean.content.operatorMember.name
                        // An empty operator name is shown as "群主".
                        val memberName = if (TextUtils.isEmpty(name)) "群主" else name
                        iMCloudCustomDataBean.content.operatedMemberList?.let {
                            for (member in it) {
                                if (TextUtils.equals(
                                        member.id,
                                        currentUserId
                                    )
                                ) {
                                    showDissolutionGroupDialog("你已被${memberName}移除了群聊")
                                    return
                                }
                            }
                        }
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "disband-group"
                        )
                    ) {
                        // 解散群聊
                        if (TextUtils.equals(
                                iMCloudCustomDataBean.content.operatorMember.id,
                                currentUserId
                            )
                        ) {
                            // 自己解散的自己不用处理
                        } else {
                            // Disbanding by someone else shows the blocking dialog; the user who
                            // disbanded sees nothing here.
                            showDissolutionGroupDialog("群主已解散该群聊")
                        }
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "modify-group-name"
                        )
                    ) {
                        // 修改群名
                        updateGroupInfo()
                        // A name change refreshes group info again, on top of the refresh every
                        // tip already does.
                        onceShowFromGroupWordsOutputManagerMap()
                    }
                } else {
                    // Bot replies stream through dealBotChatTypeMsg; after each event, finished
                    // streams that are no longer last are flushed.
                    if (TextUtils.equals(iMCloudCustomDataBean.event, "bot-chat")) {
                        // 机器人发消息
                        dealBotChatTypeMsg(iMCloudCustomDataBean)
                        onceShowFromGroupWordsOutputManagerMap()
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event, "user-chat"
                        )
                    ) {
                        // The user's own messages are skipped, since the local row from the send
                        // path already shows them.
                        if (TextUtils.equals(
                                iMCloudCustomDataBean.content.operatorMember.id,
                                currentUserId
                            )
                        ) {
                            // 自己发的消息不处理
                        } else {
                            // 用户发消息
                            dealUserChatTypeMsg(iMCloudCustomDataBean)
                            onceShowFromGroupWordsOutputManagerMap()
                        }
                    }
                }
            }

            // Group tip elements are ignored.
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
            }

            else -> {
                // Any other element type shows a toast and is logged.
                Toast.makeText(
                    this,
                    "暂时不支持此消息的接收",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("im", "" + msg.elemType)
            }
        }
    }

    private fun updateGroupInfo() {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        val queryParams: MutableMap<String, Any> = HashMap()
        queryParams["sessionId"] = sessionId!!
        val httpWrapper = HttpWrapper()
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_INFO,
            queryParams,
            0,
            false,
            object : HttpWrapper.Callback {
                override fun onResponse(call: Call, response: String) {
                    Log.d(TAG, "群信息内容 response:$response")
                    val dataClass = Gson().fromJson(
                        response, ChangeGroupchatNickNameBean::class.java
                    )
                    // A response without a body leaves all group state as it was.
                    if (dataClass.body != null) {
                        if (dataClass.body.notice != null) {
                            this@GroupChatActivity.groupNoticeInfoBean = dataClass.body.notice
                            // newJoin opens the notice once, on the first response that has a
                            // notice; every response then clears the flag.
                            if (newJoin) {
                                showGroupNoticeDetailDialog()
                            }
                        } else {
                            this@GroupChatActivity.groupNoticeInfoBean = null
                        }
                        newJoin = false

                        if (dataClass.body.todoList != null && dataClass.body.todoList.isNotEmpty()) {
                            this@GroupChatActivity.groupToDoInfoBean = dataClass.body.todoList[0]
                        } else {
                            this@GroupChatActivity.groupToDoInfoBean = null
                        }
                        if (this@GroupChatActivity.groupToDoInfoBean != null) {
                            findViewById<Group>(R.id.group_todo_group).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.group_todo_tv).text =
                                this@GroupChatActivity.groupToDoInfoBean!!.content
                            if (this@GroupChatActivity.groupToDoInfoBean!!.state == 1) {
                                // 未完成
                                findViewById<TextView>(R.id.group_todo_finish_btn).visibility =
                                    View.VISIBLE
                            } else {
                                // 已完成
                                findViewById<TextView>(R.id.group_todo_finish_btn).visibility =
                                    View.GONE
                            }
                        } else {
                            findViewById<Group>(R.id.group_todo_group).visibility = View.GONE
                        }

                        // The bot strip adapter takes the new strategy so its disabled state
                        // matches onBotItemClick.
                        clickBotStrategy = dataClass.body.clickBotStrategy
                        Log.d(TAG, "群信息内容 clickBotStrategy:$clickBotStrategy")
                        botListAdapter.setClickBotStrategy(clickBotStrategy)

                        creatorType = dataClass.body.creatorType
                        groupName = dataClass.body.groupName
                        groupAvatar = dataClass.body.groupAvatar
                        groupMemberListData = dataClass.body.members

                        chatAdapter.setGroupMemberListData(groupMemberListData)
                        chatAdapter.setUserCount(dataClass.body.userCount)
                        groupUserCount = dataClass.body.userCount
                        // The nav bar count comes from the member list size, not userCount.
                        setNavBarData(groupName, groupAvatar, "", groupMemberListData.size)
                        setNavBarRightIcon()
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                }
            })
    }

    /**
     * h5 emit 事件的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: YYWebAppEmitEvent) {
        Log.d("===debug", "接收到h5发送的 emit 消息:${event.params.event}")
        // Clearing from the web page empties the list and reloads history from page 1 with the
        // cursor reset.
        if (event.params.event == "web.groupChatClear") {
            Log.d("===debug", "h5清除聊天的通知")
            chatAdapter.setList(arrayListOf())
            chatAdapter.upFetchModule.isUpFetchEnable = true
            lastMessageId = ""
            pageNo = 1
            getData()
        } else if (event.params.event == "web.groupChatDismiss") {
            // Leaving or disbanding on the web page closes this screen.
            Log.d("===debug", "h5退出群聊、解散群聊的通知")
            finish()
        } else if (event.params.event == "web.groupChatAvatar") {
            // Avatar and name changes just refresh group info.
            updateGroupInfo()
        } else if (event.params.event == "web.groupChatName") {
            updateGroupInfo()
        }
    }

    /**
     * Sends a group management request with the given opt. On code 0, a "web.newMessage" event
     * goes to web pages and the screen closes. Failures only log, so the non-cancelable leave
     * dialog stays.
     */
    private fun exitGroup(type: Int) {
        val httpWrapper = HttpWrapper()
        val map = hashMapOf<String, Any>()
        if (!TextUtils.isEmpty(sessionId)) {
            map["sessionId"] = sessionId!!
        }
        map["opt"] = type

        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_GROUP_MANGER_NEW,
            map,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(TAG, "clearOrExitGroup fail:"+e.message)
                }

                override fun onResponse(call: Call, response: String) {
                    Log.d(TAG, "clearOrExitGroup response:"+response)
                    val bean = Gson().fromJson(response, GroupchatSettingResultBean::class.java)
                    // A null parse or non-zero code keeps the screen open.
                    if (bean == null || bean.code != 0) {
                        return
                    }
                    val event = YYWebNewMessageToH5Event()
                    event.funName = "web.newMessage"
                    EventBus.getDefault().post(event)
                    finish()
                }
            })
    }

    /**
     * Only RESULT_OK from login closes this screen. Other results return to onResume, which closes
     * it because hasGotoLoign is set.
     */
    private fun handleRequestDataResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupChatLoginEventBean) {
        // An "exit" login event closes the screen.
        if ("exit" == event.func) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupInviteCallGroupChatFinishEventBean) {
        // An "exit" event from the invite flow closes the screen.
        if ("exit" == event.func) {
            finish()
        }
    }

    /**
     * Blocking dialog for a removed user or a disbanded group. It cannot be cancelled, and its
     * exit button calls exitGroup(4), which closes the screen only when the server reports
     * success.
     */
    private fun showDissolutionGroupDialog(tips: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dissolution_group_chat_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.edit_theme_dialog).setView(view).create()
        val tipsTv = view.findViewById<TextView>(R.id.group_tips_view)
        tipsTv.text = tips
        val exitTv = view.findViewById<TextView>(R.id.exit_tv)
        exitTv.setOnClickListener {
            exitGroup(4)
        }
        dialog.setCancelable(false)
        dialog.show()
        var lp = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setGravity(Gravity.CENTER)
    }

    /**
     * Shows the current notice with publisher, bot badge, time as year.month.day hour:minute and
     * content. With no notice the dialog opens with empty fields.
     */
    private fun showGroupNoticeDetailDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.group_chat_notice_detail_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.edit_theme_dialog).setView(view).create()
        val userIconIv = view.findViewById<CircleImageView>(R.id.avatar_iv)
        val icon_tv = view.findViewById<TextView>(R.id.icon_tv)
        val nameTv = view.findViewById<TextView>(R.id.name_tv)
        val timeTv = view.findViewById<TextView>(R.id.publish_time_tv)
        val contentTv = view.findViewById<TextView>(R.id.content_tv)
        val exitTv = view.findViewById<TextView>(R.id.exit_tv)
        exitTv.setOnClickListener {
            dialog.dismiss()
        }
        groupNoticeInfoBean ?.let {
            if (!TextUtils.isEmpty(it.publisherAvatar)) {
                Glide.with(this).load(it.publisherAvatar).into(userIconIv)
            }
            // The badge marks a notice published by a bot.
            if ("bot" == it.publisherType) {
                icon_tv.visibility = View.VISIBLE
            } else {
                icon_tv.visibility = View.GONE
            }
            nameTv.text = it.publisherName
            // SimpleDateFormat.format accepts a millisecond number or a Date for publishTime.
            timeTv.text = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(it.publishTime)
            contentTv.text = it.content
        }
        
        dialog.show()
        var lp = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setGravity(Gravity.CENTER)
    }

    private fun showGroupToDoDetailDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.group_chat_todo_detail_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.edit_theme_dialog).setView(view).create()
        val userIconIv = view.findViewById<CircleImageView>(R.id.avatar_iv)
        val icon_tv = view.findViewById<TextView>(R.id.icon_tv)
        val nameTv = view.findViewById<TextView>(R.id.name_tv)
        val timeTv = view.findViewById<TextView>(R.id.publish_time_tv)
        val contentTv = view.findViewById<TextView>(R.id.content_tv)
        val exitTv = view.findViewById<TextView>(R.id.exit_tv)
        exitTv.setOnClickListener {
            dialog.dismiss()
        }
        groupToDoInfoBean?.let {
            if (!TextUtils.isEmpty(it.publisherAvatar)) {
                Glide.with(this).load(it.publisherAvatar).into(userIconIv)
            }
            if ("bot" == it.publisherType) {
                icon_tv.visibility = View.VISIBLE
            } else {
                icon_tv.visibility = View.GONE
            }
            nameTv.text = it.publisherName
            timeTv.text = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(it.publishTime)
            contentTv.text = it.content
        }

        dialog.show()
        var lp = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setGravity(Gravity.CENTER)
    }

    private fun operateTodo(operateType: Int) {
        groupToDoInfoBean?.let {
            val httpWrapper = HttpWrapper()
            val map = hashMapOf<String, Any>()
            map["recordId"] = it.recordId
            map["operate"] = operateType
            map["sessionId"] = sessionId!!
            httpWrapper.requestWithArray(
                HttpWrapper.URL_CHAT_GROUP_TODO_OPERATE,
                map,
                1,
                false,
                object : HttpWrapper.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e(TAG, "操作群待办失败")
                    }

                    override fun onResponse(call: Call, response: String) {
                        Log.d("===debug", "操作群待办成功:$response")
                        if (operateType == 1) {
                            findViewById<TextView>(R.id.group_todo_finish_btn).visibility = View.VISIBLE
                        } else {
                            findViewById<Group>(R.id.group_todo_group).visibility = View.GONE
                        }
                    }
                }
            )
        }
    }

    /**
     * Explains the current clickBotStrategy in a centred dialog. The texts match onBotItemClick: 0
     * waits for the user's own pick, 1 waits for any bot, and other values wait only for the same
     * bot.
     */
    private fun showGroupClickBotRuleDialog() {
        
        val view = LayoutInflater.from(this).inflate(R.layout.group_chat_click_bot_rule_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.edit_theme_dialog).setView(view).create()
        val ruleContentTv = view.findViewById<TextView>(R.id.rule_content_tv)
        val exitTv = view.findViewById<TextView>(R.id.exit_tv)
        exitTv.setOnClickListener {
            dialog.dismiss()
        }
        when (clickBotStrategy) {
            0 ->  ruleContentTv.text = "当你点选某个智能体后，需等TA回答完成后才能再次点选智能体"
            1 -> ruleContentTv.text = "当群聊内有智能体在回答时，你需要等TA回答完成后，才可以继续点选智能体"
            else -> ruleContentTv.text = "当群聊内有某个智能体在回答时，你需要等TA回答完成后才可以再次点选TA哦"
        }

        dialog.show()
        var lp = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setGravity(Gravity.CENTER)
    }
}
