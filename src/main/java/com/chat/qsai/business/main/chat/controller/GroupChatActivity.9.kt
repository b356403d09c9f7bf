package com.chat.qsai.business.main.chat.controller

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.Group
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.ToastUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.chat.model.RatingScoreShowEventBean
import com.chat.qsai.business.main.chat.model.UserGuideEventBean
import com.chat.qsai.business.main.chat.model.UserGuideGroupBotClickEventBean
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.views.UserGuideEndView
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.sse.WafException
import com.chat.qsai.business.main.utils.GroupChatInviteGuideDialog
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.view.GroupInviteMxActivity
import com.chat.qsai.business.main.view.PermissionTipsDialog
import com.chat.qsai.business.main.view.WafDialog
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.RightItems
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallShowEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {

    /**
     * Must be initialized before any RatingScoreShowEventBean arrives, or the lateinit access
     * throws.
     */
    private lateinit var impressionStarScoreMessageIds: MutableSet<String>

    private lateinit var groupMemberListData: MutableList<MemberBean>

    private var groupName: String? = null

    private var groupAvatar: String? = null

    private var creatorType: String? = null

    private var groupUserCount: Int = 0

    private var maxUserCount: Int = 0

    var isOwner: Boolean = false

    private var isShowPhoneCall: Boolean = false

    private var permissionTipsDialog: PermissionTipsDialog? = null

    lateinit var chatAdapter: GroupChatAdapter

    private var botId: String? = null
    private var sessionType: String? = null
    private var sessionId: String? = null

    private var botInfo: ChatHistoryBean.BotInfo? = null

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
                // Failures of the read report are ignored; nothing is retried or shown.
                override fun onFailure(call: Call, e: IOException?) {}
                override fun onResponse(call: Call, response: String) {
                    Log.d(TAG, "sendMessageReadInfo的response:$response")
                }
            })
    }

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
        // This flag goes out as the string "1" or "0", unlike the "regeneration" flag below, which
        // is a Boolean.
        parMap["needReplyAudio"] = if (needReplyAudio) "1" else "0"
        parMap["lastMemoryId"] = lastMemoryId
        parMap["atBotIds"] = atBotIds
        parMap["sendMode"] = sendMode
        if (!TextUtils.isEmpty(text)) {
            // Text is URL-encoded as UTF-8 before sending, and empty text leaves out the "content"
            // key. UTF-8 is always supported on the JVM, so the declared
            // UnsupportedEncodingException does not occur in practice.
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
            // Independent of the regeneration block, so a call with both ids sends both sets of
            // keys.
            parMap["repeatAnswerMsgId"] = errorId
        }
        wrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MESSAGE_SEND_IM,
            parMap,
            0,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException?) {
                    // The WAF dialog is shown only for WafException. Other IOExceptions produce no
                    // message to the user.
                    if (e is WafException) {
                        val dialog = WafDialog.newInstance()
                        dialog.start(this@GroupChatActivity, e.msg)
                    }
                    // Runs on every failure, WAF or not, so the bot click views get re-enabled
                    // after any network error.
                    enableBotClickRelatedViews()
                }

                override fun onResponse(call: Call, response: String) {
                    if (!TextUtils.isEmpty(response)) {
                        val bean =
                            Gson().fromJson(
                                response,
                                CommonResponseBean::class.java
                            )
                        // The log marks this code as server overload. Only then does the go-home
                        // dialog appear; other responses are just logged.
                        if (bean != null && bean.code == 193000700) {
                            Log.d(TAG, "服务负载过高，弹出弹窗提示用户回到首页")
                            showServerErrorGoHomeDialog()
                        }
                        Log.d(TAG, "sendBotChatClickToIm的response:$response")
                    }
                }
            })
    }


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
            // botId!! throws if the invite is clicked before botId is set. The same holds for the
            // other tracker calls that use botId!! or sessionType!!.
            YYTacker.onCharInviteClick(botId!!, sessionId, "2")
            dealGroupInviteClick()
        }
    }

    fun dealGroupInviteClick() {
        // A maxUserCount of 0 returns silently: no invite screen and no limit dialog.
        if (maxUserCount == 0) return
        // Below capacity the invite screen opens. At or above it a dialog states the limit as
        // maxUserCount - 1, so a maxUserCount of 10 reads "最多只可拉取9个群成员".
        if (groupUserCount < maxUserCount) {
            // Holds fresh copies of only the "bot" members, all pre-checked and with showType 0.
            // groupMemberListData itself is left unchanged.
            val checkSum: MutableList<MemberBean> = ArrayList()
            for (member in groupMemberListData) {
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
            // Turns groupUserCount into the count passed as "inviteNum": one less when positive,
            // so 3 becomes 2, while 0 stays 0 and never goes negative.
            var inviteNum = groupUserCount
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
            // toLong() throws NumberFormatException for a non-numeric id. A null id passes null
            // instead of throwing.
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
            dialog.setContent(2, "最多只可拉取" + (maxUserCount - 1) + "个群成员")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAppRequestPermissions) {
        if (event.permissions.isNotEmpty()) {
            if (event.requestCode == 10001) {
                // From Android 13 (TIRAMISU) READ_MEDIA_AUDIO is requested. Older versions ask for
                // the external storage permissions instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Any existing dialog is dismissed and reused, so at most one tips dialog
                    // instance exists.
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
                    // The callback is attached after start(). A confirm before this line would
                    // find no callback.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebVoiceCallExitToH5Event) {
        if (event.funName == "onPhoneCallEnd") {
            // Defaults a missing sessionType to "1", so the sessionType!! below cannot throw here.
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
            // toInt() drops anything outside the Int range of the duration.
            bean.costTime = event.duration.toInt()
            // 为这条消息添加时间戳
            bean.chatAt = System.currentTimeMillis()

            // Timestamp entries are built relative to the current last item's chatAt, then the
            // whole list is refreshed.
            val stampEntities =
                ChatMsgBuild.buildAddTimeStampMessages(bean, lastItem.chatAt)
            chatAdapter.addData(stampEntities)
            chatAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserGuideEventBean) {
        if (event.funcName == "userGuide") {
            if (event.guideType == 1) { // 语音通话引导pop
                val isShow = Pref.getNonClear()
                    .getBooleanValue("user_guide_call")
                // supportDialog!! throws if botInfo exists but supportDialog is null.
                if (botInfo != null && !isShow && botInfo!!.supportDialog!!) {
                    // The flag is stored in non-clear prefs before the view is shown, so this
                    // guide appears at most once unless those prefs are reset.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserGuideGroupBotClickEventBean) {
        if (event.funcName == "userGuideGroupBotClick") {
            if (event.closeFlag == 0) { // 未关闭功能引导
                // Both branches refresh the whole bot list, so the animation flag takes effect on
                // visible items.
                botListAdapter.setNeedAnimation(true)
                botListAdapter.notifyDataSetChanged()
            } else { // 关闭功能引导
                botListAdapter.setNeedAnimation(false)
                botListAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoneCallShowEventBean) {
        if (event.funcName == "phoneCall") {
            // isShowPhoneCall limits the call impression to one report per activity instance,
            // however many show events arrive.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RatingScoreShowEventBean) {
        if (event.funcName == "ratingScoreShow") {
            // Each messageId is reported once. Repeated show events for the same message are
            // dropped.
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
}
