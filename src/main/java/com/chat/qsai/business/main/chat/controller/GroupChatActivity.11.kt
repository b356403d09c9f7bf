package com.chat.qsai.business.main.chat.controller

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import club.daltelio.baselibrary.statistic.utils.StatUtil
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMManager
import com.chat.qsai.business.main.view.AuthAndChildCheckDialog
import com.chat.qsai.business.main.view.AuthNameActivity
import com.chat.qsai.business.main.view.ChildModeSettingActivity
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar
import com.yy.android.webapp.jsbridge.basefunchandler.BotAvatarPageBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {

    private var editLayoutView: View? = null
    private var ratingBarView: View? = null

    private var botId: String? = null
    private var sessionId: String? = null
    private var changeChatBackground = false

    private var groupBotClickRecoverTimeCountDown: GroupBotClickRecoverTimeCountDown? = null
    private var groupBotClickByOtherRecoverTimeCountDown: GroupBotClickByOtherRecoverTimeCountDown? = null

    private lateinit var TAG: String
    private lateinit var groupWordsOutputManagerMap: MutableMap<String, GroupWordsOutputManager>

    fun hideStopReplayButton() {
        Log.d(TAG, "hideStopReplayButton: ")
        findViewById<LinearLayout>(R.id.stop_reply_button).visibility = View.GONE
        enableChatBarViews()
    }

    /**
     * The stop button is hidden after showStopReplyButton() runs, so it stays hidden whatever that
     * call sets. The three pay-reminder inputs are then disabled.
     */
    fun showStopPayReminderButton() {
        showStopReplyButton()
        findViewById<LinearLayout>(R.id.stop_reply_button).visibility = View.GONE
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderImageViewEnabled(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderEditEnabled(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderRecordButtonEnabled(false)
    }

    /**
     * The pay-reminder inputs are re-enabled first. hideStopReplayButton then hides the stop
     * button and calls enableChatBarViews.
     */
    fun hideStopPayReminderButton() {
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderImageViewEnabled(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderEditEnabled(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPayReminderRecordButtonEnabled(true)
        hideStopReplayButton()
    }

    private fun showEditConversationGuideDialog() {
        if (editLayoutView != null) {
            editConversationTimeCountDown?.cancel()
            // Any earlier countdown is cancelled first, so only one timer drives the label. This
            // one runs for 5000 ms with one tick per second.
            editConversationTimeCountDown =
                EditConversationGuideStartTimeCountDown((5 * 1000).toLong(), 1000)
            editConversationTimeCountDown?.start()
            // The flag is saved as soon as the guide is shown, even if it is dismissed early. The
            // rating-bar guide reads it to decide whether to show this guide.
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
            // Measuring with 0 (UNSPECIFIED) in both directions gives the guide's natural size.
            // The y offset below needs measuredHeight, which stays 0 until measure runs.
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
            // Puts the guide's bottom edge on the edit bar's bottom edge. For example, with the
            // bar top at 1800, bar height 120 and guide height 400, the guide's y is 1800 - 400 +
            // 120 = 1520, so its bottom sits at 1920.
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
     * Does nothing while ratingBarView is null. Otherwise the shown flag is saved before the popup
     * appears.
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
            // Centres the guide horizontally on the screen. For example, a 1080 px screen and a
            // 900 px guide give x = 90.
            val offsetX: Int =
                (ScreenUtil.getScreenWidth(this) - ratingBarGuideView.measuredWidth) / 2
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
                    // The edit-conversation guide follows the rating guide only if it has never
                    // been shown.
                    if (!Pref.getNonClear().getBooleanValue("has_show_edit_conversation_guide")) {
                        showEditConversationGuideDialog()
                    }
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChatBackgroundEventBean) {
        Log.d("===debug", "设置聊天背景 回调")
        // Only funcName "chatBackgroundEvent" sets the flag. Nothing shown here resets it.
        if (event.funcName.equals("chatBackgroundEvent")) {
            changeChatBackground = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BotAvatarPageBean) {
        Log.d("===debug", "收到bot头像大图数据")
        // Only "botAvatarFunc" events open "/botAvatar", passing the image list and starting index
        // unchanged.
        if (event.funcName.equals("botAvatarFunc")) {
            val index: Int = event.index
            val imageList: ArrayList<String> = event.imageList
            val parameters = Bundle()
            parameters.putInt("index", index)
            parameters.putStringArrayList("imageList", imageList)
            UrdUriRequest(this, "/botAvatar").putExtras(parameters).start()
        }
    }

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

    private var editConversationOkTv: TextView? = null
    private var editConversationPopupWindow: PopupWindow? = null
    private var editConversationTimeCountDown: EditConversationGuideStartTimeCountDown? = null

    /**
     * Content is flushed at once only for managers whose IM is done and which have neither flushed
     * already nor finished normally. A key for which judgeLastMessageByMessageId returns true is
     * skipped. Managers still receiving IM are left alone.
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
     * Each messageId has exactly one manager. init runs only when the manager is created, and
     * later calls return the stored instance.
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

    private fun initGroupIm() {
        chatSendCallback = IMManager.ChatSendCallback(this)
        chatAdvancedMsgListener = IMManager.ChatAdvancedMsgListener(this)
        // Both IM objects must be created before the listener is registered, because sendMsg
        // relies on chatSendCallback being set.
        IMManager.getInstance().addMsgListener(chatAdvancedMsgListener!!)
    }

    private fun sendMsg(
        botId: String,
        userMsg: String?,
        needRequestAudio: Boolean,
        localTempMessageStr: String
    ) {
        // botId, sessionId, userMsg and chatSendCallback must be non-null here, or the !! throws
        // before anything is sent. sessionType is always "2", and needReplyAudio is sent as "true"
        // or "false".
        val sendMessageJsonMap = HashMap<String, String>()
        sendMessageJsonMap["cid"] = StatUtil.getCid()
        sendMessageJsonMap["botId"] = this@GroupChatActivity.botId!!
        sendMessageJsonMap["sessionId"] = sessionId!!
        sendMessageJsonMap["needReplyAudio"] = needRequestAudio.toString()
        sendMessageJsonMap["content"] = userMsg!!
        sendMessageJsonMap["sessionType"] = "2"

        IMManager.getInstance().sendMessage(
            this,
            localTempMessageStr,
            sendMessageJsonMap,
            chatSendCallback!!
        )
    }

    private var chatSendCallback: IMManager.ChatSendCallback? = null
    private var chatAdvancedMsgListener: IMManager.ChatAdvancedMsgListener? = null

    /**
     * Cancelling before replacing keeps at most one 30-second timer alive, so a repeat click
     * restarts the full 30 s.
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

    private fun cancelGroupBotClickRecoverTimeCountDown() {
        if (groupBotClickRecoverTimeCountDown != null) {
            groupBotClickRecoverTimeCountDown!!.cancel()
        }
    }

    /**
     * Cancelling first means repeated calls restart a single 30-second timer instead of stacking
     * timers.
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

    inner class GroupBotClickRecoverTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * After 30 s with no restart, the bot-click views are re-enabled.
         */
        override fun onFinish() {
            enableBotClickRelatedViews()
            cancelGroupBotClickRecoverTimeCountDown()
        }
    }

    inner class EditConversationGuideStartTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * The label is assigned only after start(), so ticks check it for null and leave it
         * untouched until it exists.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (editConversationOkTv != null) {
                // Adding 1 to the whole seconds left means the label counts down 5s to 1s and
                // never shows 0s. For example, 4300 ms left gives 4 + 1 = "5s".
                val timeSecondStr: String = (millisUntilFinished / 1000 + 1).toString() + "s"
                editConversationOkTv!!.text = "好的 ($timeSecondStr)"
            }
        }

        override fun onFinish() {
            if (editConversationPopupWindow != null) {
                editConversationPopupWindow!!.dismiss()
            }
            findViewById<View>(R.id.chat_activity_mask_view).visibility = View.GONE
        }
    }

    inner class GroupBotClickByOtherRecoverTimeCountDown(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * After 30 s with no restart, the speaking bot ids are cleared and listeners are told.
         */
        override fun onFinish() {
            cleanAllCurrentImSpeakingBotIdsAndNotify()
            cancelGroupBotClickByOtherRecoverTimeCountDown()
        }
    }
}
