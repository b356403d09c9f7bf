package com.chat.qsai.business.main.chat.controller

import android.app.AlertDialog
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.GroupNoticeInfoBean
import com.chat.qsai.business.main.model.GroupToDoInfoBean
import com.chat.qsai.business.main.model.GroupchatSettingResultBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.yy.android.webapp.jsbridge.basefunchandler.GroupChatLoginEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.GroupInviteCallGroupChatFinishEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebNewMessageToH5Event
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>() , GroupWordsOutputManager.OnWordsListener {

    private var sessionId: String? = null//群聊会话id

    private var editConversationPopupWindow: PopupWindow? = null
    private var editConversationOkTv: TextView? = null
    /**
     * The default 0 selects the first rule text.
     */
    private var clickBotStrategy: Int = 0

    private var groupToDoInfoBean: GroupToDoInfoBean? = null
    private var groupNoticeInfoBean: GroupNoticeInfoBean? = null
    
    /**
     * sessionId is sent only when non-empty; opt carries the caller's type unchanged.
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
                    // Gson returns null for an empty body, which the check below treats like a
                    // non-zero code. In both cases the screen stays open, and a network failure
                    // only logs.
                    val bean = Gson().fromJson(response, GroupchatSettingResultBean::class.java)
                    if (bean == null || bean.code != 0) {
                        return
                    }
                    // The web event is posted before finish(), and only after a successful result.
                    val event = YYWebNewMessageToH5Event()
                    event.funName = "web.newMessage"
                    EventBus.getDefault().post(event)
                    finish()
                }
            })
    }
    
    /**
     * Only RESULT_OK closes the screen; every other result code is ignored.
     */
    private fun handleRequestDataResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                finish()
            }
        }
    }
    
    /**
     * Delivered on the main thread, so finish() runs there. Any func other than "exit" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupChatLoginEventBean) {
        if ("exit" == event.func) {
            finish()
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupInviteCallGroupChatFinishEventBean) {
        if ("exit" == event.func) {
            finish()
        }
    }
    
    private fun showDissolutionGroupDialog(tips: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dissolution_group_chat_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.edit_theme_dialog).setView(view).create()
        val tipsTv = view.findViewById<TextView>(R.id.group_tips_view)
        tipsTv.text = tips
        val exitTv = view.findViewById<TextView>(R.id.exit_tv)
        exitTv.setOnClickListener {
            exitGroup(4)
        }
        // Back and outside taps cannot close this dialog. The exit button does not dismiss it
        // either; it stays up until exitGroup succeeds and the activity finishes.
        dialog.setCancelable(false)
        dialog.show()
        // The window attributes are changed after show(), once the window exists, so the dialog
        // spans the full width.
        var lp = dialog.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setGravity(Gravity.CENTER)
    }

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
        // With no notice loaded, the dialog still opens with the layout's default contents.
        groupNoticeInfoBean ?.let {
            if (!TextUtils.isEmpty(it.publisherAvatar)) {
                Glide.with(this).load(it.publisherAvatar).into(userIconIv)
            }
            if ("bot" == it.publisherType) {
                icon_tv.visibility = View.VISIBLE
            } else {
                icon_tv.visibility = View.GONE
            }
            nameTv.text = it.publisherName
            // Formatted with the device locale and default time zone as a four-digit year, dotted
            // date and 24-hour time.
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

    private fun showGroupClickBotRuleDialog() {
        
        val view = LayoutInflater.from(this).inflate(R.layout.group_chat_click_bot_rule_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.edit_theme_dialog).setView(view).create()
        val ruleContentTv = view.findViewById<TextView>(R.id.rule_content_tv)
        val exitTv = view.findViewById<TextView>(R.id.exit_tv)
        exitTv.setOnClickListener {
            dialog.dismiss()
        }
        // Only 0 and 1 have their own rule text; every other value falls through to the third.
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

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity in
     * memory. The implicit no-argument Handler constructor binds to the creating thread's Looper,
     * so it must be built on a thread that has one.
     */
    private class RefreshListHandler : Handler {
        private val mWeakReference: WeakReference<GroupChatActivity>

        constructor(activity: GroupChatActivity) {
            mWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            // If the activity has already been collected, the message is dropped.
            activity?.refreshListForHandle()
        }
    }

    /**
     * Inner class, so it can reach the popup fields of the activity.
     */
    inner class EditConversationGuideStartTimeCountDown(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division plus one rounds the remaining time up, so a tick with 2400 ms left
            // shows "3s". A running count never shows 0s.
            editConversationOkTv?.text = "好的 (" + (millisUntilFinished / 1000 + 1) + "s)"
        }

        override fun onFinish() {
            // The popup is dismissed and the mask view hidden together, so neither is left on
            // screen alone.
            editConversationPopupWindow?.dismiss()
            findViewById<View>(R.id.chat_activity_mask_view).visibility = View.GONE
        }
    }

    /**
     * 倒计时结束后恢复智能体的点选
     */
    inner class GroupBotClickRecoverTimeCountDown(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Ticks are ignored; only the end of the countdown matters.
         */
        override fun onTick(millisUntilFinished: Long) { }

        override fun onFinish() {
            // Views are re-enabled first, then the countdown is cancelled.
            enableBotClickRelatedViews()
            cancelGroupBotClickRecoverTimeCountDown()
        }
    }

    /**
     * 倒计时结束后清空正在回答的智能体并通知刷新
     */
    inner class GroupBotClickByOtherRecoverTimeCountDown(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) { }

        override fun onFinish() {
            // Speaking bots are cleared first, then this countdown is cancelled.
            cleanAllCurrentImSpeakingBotIdsAndNotify()
            cancelGroupBotClickByOtherRecoverTimeCountDown()
        }
    }
}
