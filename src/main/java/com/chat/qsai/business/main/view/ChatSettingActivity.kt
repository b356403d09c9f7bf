/*
 * Shows the settings for one bot conversation and applies changes to them. initViews reads the bot
 * and session ids from the launch intent, then getBotIntroduceInfoData loads the bot's server
 * state. That state goes into three switches (pin, collect, background music), into the fields
 * isTop, isCollect and isMusicOpen, and into which action rows are visible. Each switch change
 * sends a request: success confirms the new state in the matching field and may post an EventBus
 * event for the chat page, while a network failure sets the switch back from that field. Row taps
 * go through onViewClick, which opens web pages, a share sheet, or confirm dialogs that reset or
 * delete the chat or delete the bot; those three finish this activity once the server accepts.
 * Most methods dereference botId with !!, so initViews must have run first.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import club.daltelio.baselibrary.yytacker.YYTacker

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.chat.model.CollectBotResponseBean
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.databinding.MainActivityChatSettingBinding
import com.chat.qsai.business.main.model.BotIntroduceInfoBean
import com.chat.qsai.business.main.model.ManageConversationBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.model.PersonalBotListData
import com.chat.qsai.business.main.utils.ChatSettingMemberRecyclerViewAdapter
import com.chat.qsai.business.main.utils.ChatSettingUserRecyclerViewAdapter
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.urd.Routes
import com.chat.qsai.foundation.util.ClientID
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.ChatSettingCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.CollectBotBean
import com.yy.android.webapp.util.Util

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天详情设置页
 */
class ChatSettingActivity : InfiniteActivity<MainActivityChatSettingBinding>() {
    /**
     * Log tag; in this class it is only used for the error log when a manage-chat response has a
     * non-zero code.
     */
    val TAG: String = "ChatSettingActivity"
    private var mContext: Context? = null
    /**
     * Sent with the bot info request; stays "prod" unless the launch URL or extras give another
     * value.
     */
    private var versionType: String = "prod"
    /**
     * Set once in initViews. Every request, share link and page URL built here reads it with !!,
     * so it must not be read before initViews.
     */
    private var botId: Long? = null
    /**
     * Stays 0 when the extras carry no sessionId; it is sent as a decimal string in the info and
     * manage-chat requests and appended to several URLs.
     */
    private var sessionId: Long = 0
    /**
     * Only forwarded to the invite URL and to CreateGroupChatActivity; the requests in this class
     * write their own literal "1" instead of reading this field.
     */
    private var sessionType: String = "1"
    private var canShare = false
    /**
     * Indexed by adapter position in the user list click listener; an entry whose showType is 1
     * opens the user invite flow.
     */
    private var userMemberList: ArrayList<MemberBean> = ArrayList<MemberBean>()
    /**
     * Indexed by adapter position in the bot list click listener; only an entry with showType 1
     * reacts to a tap.
     */
    private var botMemberList: ArrayList<MemberBean> = ArrayList<MemberBean>()
    private var botList: ArrayList<PersonalBotListData.BodyBean.BotsBean> =
        ArrayList<PersonalBotListData.BodyBean.BotsBean>()

    /**
     * Whole response of the last successful info load; it stays null until then, and share, invite
     * and background code reads its body with !!.
     */
    private var botIntroduceInfoData: BotIntroduceInfoBean? = null
    /**
     * Body of botIntroduceInfoData, kept separately so the visibility checks and isCanUseMySelf
     * read it directly.
     */
    private var botInfo: BotIntroduceInfoBean.BodyBean? = null
    /**
     * Last pin state confirmed by the server; onFailure of a pin or unpin request sets the switch
     * back to this value.
     */
    private var isTop: Boolean = false
    /**
     * Last collect state confirmed by the server, set from the info load or flipped after a
     * successful collect request, and used to restore the switch on failure.
     */
    private var isCollect: Boolean = false
    /**
     * Last background music state confirmed by the server, kept the same way as isCollect.
     */
    private var isMusicOpen: Boolean = false
    /**
     * Optional "_url" extra; when present, its query string replaces the separate intent extras as
     * the source of the ids.
     */
    private var url: String? = null
    /**
     * lateinit, so it is assigned only by initUserRecyclerView and throws if read before that
     * call.
     */
    private lateinit var userAdapter: ChatSettingUserRecyclerViewAdapter
    /**
     * lateinit, so it is assigned only by initBotRecyclerView and throws if read before that call.
     */
    private lateinit var botAdapter: ChatSettingMemberRecyclerViewAdapter

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_chat_setting
    }

    /**
     * Works out the ids from one of two launch forms, starts the info load, then wires the three
     * switches. Pin and collect check login first; background music does not.
     */
    override fun initViews() {
        url = getIntent().getStringExtra("_url")

        // With a "_url" extra, versionType, botId and sessionId come from its query parameters and
        // canShare keeps false; without one, all four come from plain extras.
        if (!TextUtils.isEmpty(url)) {
            // A missing versionType falls back to "prod".
            versionType = Uri.parse(url).getQueryParameter("versionType") ?: "prod"
            // The query value is put after an empty string and then parsed, e.g. botId=42 in the
            // URL gives 42L.
            botId = ("" + Uri.parse(url).getQueryParameter("botId")).toLong()
            sessionId = ("" + Uri.parse(url).getQueryParameter("sessionId")).toLong()
        } else {
            // Long extras default to 0 when absent, so a bare launch produces botId 0 and
            // sessionId 0, not null.
            versionType = getIntent().getStringExtra("versionType") ?: "prod"
            canShare = getIntent().getBooleanExtra("canShare", false)
            botId = getIntent().getLongExtra("botId", 0L)
            sessionId = getIntent().getLongExtra("sessionId", 0L)
        }
        mContext = this
        // Runs before the listeners are attached; its response later sets all three switches and
        // the row visibility from server data.
        getBotIntroduceInfoData()
        this.findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc)
            .setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
                override fun onSwitchChangeListener(switchState: Boolean) {
                    // A stored login_uid of 0 or less counts as logged out. The login page opens,
                    // the switch is forced back off, and no request is sent.
                    if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                        jumpToLogin()
                        findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(false)
                    } else {
                        // On is sent as opt 3 (pin) and off as opt 4 (unpin); see manageChat for
                        // how each result is handled.
                        if (switchState) {
                            manageChat(3)
                        } else {
                            manageChat(4)
                        }
                    }
                }
            })
        this.findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc)
            .setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
                override fun onSwitchChangeListener(switchState: Boolean) {
                    if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                        jumpToLogin()
                        findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(false)
                    } else {
                        // On is sent as operateType 1 and off as operateType 0.
                        if (switchState) {
                            manageCollectBot(1)
                        } else {
                            manageCollectBot(0)
                        }
                    }
                }
            })
        this.findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc)
            .setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
                override fun onSwitchChangeListener(switchState: Boolean) {
                    // The switch state is passed straight through as the open flag of the music
                    // request, without any login check.
                    if (switchState) {
                        manageMusicOperate(true)
                    } else {
                        manageMusicOperate(false)
                    }
                }
            })
    }

    /**
     * Sends a collect (type 1) or uncollect (type 0) request for the current bot. On success it
     * updates isCollect and the switch, shows a toast and posts a CollectBotBean event. On failure
     * it sets the switch back.
     */
    private fun manageCollectBot(type: Int) {
        val httpWrapper = HttpWrapper()
        val conversationParams: MutableMap<kotlin.String?, Any?> =
            HashMap<kotlin.String?, Any?>()
        conversationParams.put("operateType", "" + type)
        // botIds is sent as an array holding only the current bot's id, through the array-capable
        // request method.
        conversationParams.put("botIds", arrayOf<Long?>(botId))
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_COLLECT,
            conversationParams,
            1,
            false,
            object : HttpWrapper.Callback {
                // On failure the switch goes back to the last confirmed state.
                override fun onFailure(call: Call, e: IOException?) {
                    findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(isCollect)
                    Toast.makeText(this@ChatSettingActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: kotlin.String?) {
                    // An empty body, a body that parses to null, or a non-zero code changes
                    // nothing: isCollect keeps its value and the switch keeps whatever the user
                    // last set.
                    if (!TextUtils.isEmpty(response)) {
                        val model =
                            Gson().fromJson<CollectBotResponseBean?>(response,
                                CollectBotResponseBean::class.java)
                        if (model != null && model.code == 0) {
                            // The field is flipped, not set from type, e.g. isCollect false with a
                            // successful type 1 request becomes true.
                            isCollect = !isCollect
                            val evnetBean: CollectBotBean = CollectBotBean()
                            evnetBean.funName = "web.collect"
                            // Long.toInt keeps only the low 32 bits, so botId and id in the event
                            // hold the bot id only while it fits an Int.
                            evnetBean.botId = botId!!.toInt()
                            evnetBean.id = botId!!.toInt()
                            if (type == 0) {
                                evnetBean.isCollect = false

                                // setToggle is called only when the switch disagrees with the
                                // result, so the switch ends in the state the server confirmed.
                                if (findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).getSwitchState()) {
                                    findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(
                                        false)
                                }

                                Toast.makeText(this@ChatSettingActivity,
                                    "取消收藏成功",
                                    Toast.LENGTH_SHORT).show()
                            } else {
                                evnetBean.isCollect = true
                                if (!findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).getSwitchState()) {
                                    findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(
                                        true)
                                }

                                Toast.makeText(this@ChatSettingActivity,
                                    "收藏智能体成功，可在\"我的\"中查看",
                                    Toast.LENGTH_SHORT).show()
                            }

                            // Posted only after a code 0 response, carrying funName "web.collect",
                            // the bot id and the new isCollect flag for any subscriber.
                            EventBus.getDefault().post(evnetBean)
                        }
                    }
                }
            })
    }

    /**
     * Turns background music on or off for this bot with sessionType "1". Success flips
     * isMusicOpen, syncs the switch, shows a toast and posts openBgMusic or closeBgMusic to the
     * chat page.
     */
    private fun manageMusicOperate(open: Boolean) {
        val httpWrapper = HttpWrapper()
        val conversationParams: MutableMap<kotlin.String?, Any?> =
            HashMap<kotlin.String?, Any?>()
        // botId is boxed as a Long here, and open goes in as a Boolean, not a string, unlike the
        // string values in manageChat.
        conversationParams.put("botId", botId!!)
        conversationParams.put("sessionType", "1")
        conversationParams.put("open", open)
        httpWrapper.requestWithArray(HttpWrapper.URL_BOT_MUSIC_OPERATE,
            conversationParams,
            1,
            false,
            object : HttpWrapper.Callback {
                // On failure the switch goes back to the last confirmed state.
                override fun onFailure(call: Call, e: IOException?) {
                    Log.d("===debug", "操作背景音乐失败")
                    findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(isMusicOpen)
                    Toast.makeText(this@ChatSettingActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: kotlin.String?) {
                    Log.d("===debug", "操作背景音乐成功:" + response)
                    // As with collecting, an empty, unparsable or non-zero response leaves both
                    // isMusicOpen and the switch unchanged.
                    if (!TextUtils.isEmpty(response)) {
                        val model = Gson().fromJson<CommonResponseBean?>(response,
                            CommonResponseBean::class.java)
                        if (model != null && model.code == 0) {
                            // Flipped, not taken from open, e.g. isMusicOpen false and a
                            // successful open=true request gives true.
                            isMusicOpen = !isMusicOpen
                            val evnetBean: ChatSettingCallBackChatPageEventBean =
                                ChatSettingCallBackChatPageEventBean()
                            // func tells the chat page which way music went: "closeBgMusic" for
                            // open=false and "openBgMusic" for open=true.
                            if (!open) {
                                evnetBean.func = "closeBgMusic"

                                if (findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).getSwitchState()) {
                                    findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(
                                        false)
                                }
                                Toast.makeText(this@ChatSettingActivity,
                                    "关闭背景音乐成功",
                                    Toast.LENGTH_SHORT).show()
                            } else {
                                evnetBean.func = "openBgMusic"

                                if (!findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).getSwitchState()) {
                                    findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(
                                        true)
                                }
                                Toast.makeText(this@ChatSettingActivity,
                                    "开启背景音乐成功",
                                    Toast.LENGTH_SHORT).show()
                            }

                            EventBus.getDefault().post(evnetBean)
                        }
                    }
                }
            })
    }

    /**
     * EventBus calls this on the main thread. Only an event whose funcName is exactly
     * "chatBackgroundEvent" triggers a full reload of the bot info; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatBackgroundEventBean) {
        Log.d("===debug", "设置聊天背景 回调")
        if (event.funcName.equals("chatBackgroundEvent")) {
            getBotIntroduceInfoData()
        }
    }


    /**
     * Fetches the bot's settings with custom headers. On a code 0 response it stores the model,
     * syncs the three state fields and switches, and shows or hides the memory, edit, delete and
     * online rows.
     */
    private fun getBotIntroduceInfoData() {
        val httpWrapper = HttpWrapper()
        val conversationParams: MutableMap<kotlin.String?, Any?> =
            HashMap<kotlin.String?, Any?>()
        conversationParams.put("botId", botId!!)
        conversationParams.put("versionType", versionType)
        // sessionId goes in as a string, e.g. 0 becomes "0" when no session was given.
        conversationParams.put("sessionId", "" + sessionId)
        val headerMap: MutableMap<kotlin.String?, Any?> =
            HashMap<kotlin.String?, Any?>()
        // Read on every call, so a user who logs in while this page stays open is sent with their
        // uid on the next reload; a logged-out user is sent as 0 or less.
        val userId: Long = Pref.getNonClear().getLongValue("login_uid")
        headerMap.put("uid", userId)
        // The same ClientID.deviceId() value fills both guest_id and device_id.
        headerMap.put("guest_id", ClientID.deviceId())
        headerMap.put("device_id", ClientID.deviceId())
        headerMap.put("country_code", "cn")
        headerMap.put("language_code", "zh-Hans")
        headerMap.put("test", "0")
        httpWrapper.requestWithCustomHeader(HttpWrapper.URL_BOT_INFO,
            headerMap,
            conversationParams,
            1,
            false,
            object : HttpWrapper.Callback {
                // Failure is only logged: switches, state fields and row visibility keep their
                // current values.
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug", "获取智能体信息 失败:" + e?.message)
                }

                override fun onResponse(call: Call?, response: kotlin.String?) {
                    Log.d("===debug", "获取智能体信息 成功:" + response)
                    if (!TextUtils.isEmpty(response)) {
                        val model = Gson().fromJson<BotIntroduceInfoBean?>(response,
                            BotIntroduceInfoBean::class.java)
                        // Only a parsed model with code 0 is applied; anything else leaves the
                        // page as it was.
                        if (model != null && model.getCode() == 0) {
                            botIntroduceInfoData = model
                            botInfo = botIntroduceInfoData!!.getBody()
                            // Each flag sets the field and the switch together, so later failure
                            // rollbacks return the switch to exactly what this load showed.
                            if (botInfo!!.isTop) {
                                isTop = true
                                findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(true)
                            } else {
                                isTop = false
                                findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(
                                    false)
                            }
                            if (botInfo!!.isCollect) {
                                isCollect = true
                                findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(
                                    true)
                            } else {
                                isCollect = false
                                findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(
                                    false)
                            }
                            if (botInfo!!.openBgMusic) {
                                isMusicOpen = true
                                findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(
                                    true)
                            } else {
                                isMusicOpen = false
                                findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(
                                    false)
                            }
                            // Each optional row is shown or hidden along with its divider view, so
                            // no stray divider is left when a row is gone.
                            if (botInfo!!.showMemoryManageMenu) {
                                findViewById<TextView>(R.id.memory_manager_tv).setVisibility(View.VISIBLE)
                                findViewById<View>(R.id.setting_activity_memory_manager_tv_line).setVisibility(
                                    View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.memory_manager_tv).setVisibility(View.GONE)
                                findViewById<View>(R.id.setting_activity_memory_manager_tv_line).setVisibility(
                                    View.GONE)
                            }
                            if (botInfo!!.showEditButton) {
                                findViewById<TextView>(R.id.edit_bot_tv).setVisibility(View.VISIBLE)
                                findViewById<View>(R.id.setting_activity_edit_bot_tv_line).setVisibility(
                                    View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.edit_bot_tv).setVisibility(View.GONE)
                                findViewById<View>(R.id.setting_activity_edit_bot_tv_line).setVisibility(
                                    View.GONE)
                            }
                            // The delete row has no divider of its own; only the TextView changes
                            // visibility.
                            if (botInfo!!.showDeleteButton) {
                                findViewById<TextView>(R.id.delete_bot_tv).setVisibility(View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.delete_bot_tv).setVisibility(View.GONE)
                            }
                            // The online config row and its divider follow showProdInfoButton;
                            // when visible, a tap opens jumpToOnLineBot.
                            if (botInfo!!.showProdInfoButton) {
                                findViewById<TextView>(R.id.online_bot_tv).setVisibility(View.VISIBLE)
                                findViewById<View>(R.id.setting_activity_online_bot_tv_divider).setVisibility(
                                    View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.online_bot_tv).setVisibility(View.GONE)
                                findViewById<View>(R.id.setting_activity_online_bot_tv_divider).setVisibility(
                                    View.GONE)
                            }
                        }
                    }
                }
            })
    }

    /**
     * botInfo!! throws a NullPointerException if this is read before an info load has succeeded.
     * botState 3 counts as usable, 4 does not.
     */
    val isCanUseMySelf: Boolean
        /**
         * 是否为自己创建且 botState 不大于 3 的智能体
         */
        get() = botInfo!!.createByMyself && botInfo!!.botState <= 3

    /**
     * Sets up a horizontal list of users backed by userMemberList. A tap checks login before
     * anything else, so any tap while logged out opens the login page.
     */
    private fun initUserRecyclerView() {
        val userLinearLayoutManager = LinearLayoutManager(this@ChatSettingActivity,
            RecyclerView.HORIZONTAL,
            false)
        findViewById<RecyclerView>(R.id.chat_user_rv).setLayoutManager(userLinearLayoutManager)
        userAdapter = ChatSettingUserRecyclerViewAdapter()
        findViewById<RecyclerView>(R.id.chat_user_rv).setAdapter(userAdapter)
        userAdapter.setOnItemClickListener(object : ChatSettingUserRecyclerViewAdapter.OnUserItemClickListener {
            override fun onItemClick(pos: Int) {
                // The item type is read before the login check, so pos must be a valid index into
                // userMemberList.
                val type: Int = userMemberList.get(pos).showType
                if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                    jumpToLogin()
                    return
                }
                if (type == 1) {
                    // Inviting needs a loaded bot with a production version;
                    // botIntroduceInfoData!! throws if the info has not loaded yet.
                    if (!botIntroduceInfoData!!.getBody().hasProdVersion) {
                        Toast.makeText(this@ChatSettingActivity,
                            "您的智能体需要通过审核后才能加入群聊哦",
                            Toast.LENGTH_SHORT).show()
                        return
                    }
                    jumpToInviteUser()
                }
            }

            override fun onItemStartClick(pos: Int) {
            }

            override fun onItemEndClick(pos: Int) {
            }

            override fun onItemEditClick(pos: Int) {
            }
        })
    }

    /**
     * Sets up the horizontal bot list backed by botMemberList. Unlike the user list, login is
     * checked only for a showType 1 entry, so taps on other entries do nothing even when logged
     * out.
     */
    private fun initBotRecyclerView() {
        val botLinearLayoutManager = LinearLayoutManager(this@ChatSettingActivity,
            RecyclerView.HORIZONTAL,
            false)
        findViewById<RecyclerView>(R.id.chat_bot_rv).setLayoutManager(botLinearLayoutManager)
        botAdapter = ChatSettingMemberRecyclerViewAdapter()
        findViewById<RecyclerView>(R.id.chat_bot_rv).setAdapter(botAdapter)
        botAdapter.setOnItemClickListener(object : ChatSettingMemberRecyclerViewAdapter.OnBotItemClickListener {
            override fun onItemClick(pos: Int) {
                val type: Int = botMemberList.get(pos).showType
                if (type == 1) {
                    if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                        jumpToLogin()
                        return
                    }
                    // The same gate as the user list: a bot without a production version gets a
                    // toast and no invite page.
                    if (!botIntroduceInfoData!!.getBody().hasProdVersion) {
                        Toast.makeText(this@ChatSettingActivity,
                            "您的智能体需要通过审核后才能加入群聊哦",
                            Toast.LENGTH_SHORT).show()
                        return
                    }
                    jumpToInviteBot()
                }
            }

            override fun onItemStartClick(pos: Int) {
            }

            override fun onItemEndClick(pos: Int) {
            }

            override fun onItemEditClick(pos: Int) {
            }
        })
    }

    /**
     * Gives this activity to the generated binding's chatSettingActivity variable when a binding
     * exists; a null binding skips the assignment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = getBinding()

        if (binding != null) {
            binding.setChatSettingActivity(this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Only opens the login page; callers that changed a switch reset it themselves.
     */
    private fun jumpToLogin() {
        startActivity(Intent(this@ChatSettingActivity, OneKeyLoginActivity::class.java))
    }

    /**
     * Opens the memory list web page for this session, e.g. sessionId 7 gives host +
     * "book/memoryList?sessionId=7", with back presses intercepted by the web container.
     */
    private fun gotoMemoryManagerPage() {
        val params = YYHybridLaunchParams()
        params.setInterceptBack(true)
        params.setUrl(
            AppManager.getHost() + "book/memoryList?sessionId=" + sessionId)
        params.setTitle("记忆管理")
        params.setNavigationStyle("default")
        YYWebApp.globalHybridActivityLauncher.pushWindow(this, params)
    }

    /**
     * Builds the share parameters for the current bot and shows the share sheet with pos 0.
     * botIntroduceInfoData?.getBody()!! throws if the info has not loaded yet.
     */
    fun onShareBot() {
        YYTacker.clickShareItem(botId!!.toString(), 0)
        val params = YYHybridLaunchParams()
        params.setShare(YYHybridLaunchParams.ShareLauncherBean())
        // The sheet title and the share card title both embed botName, each inside its own quote
        // marks.
        params.setTitle("把‘" + botIntroduceInfoData?.getBody()!!.botName + "’分享给你的朋友吧！")
        params.getShare()?.setTitle("快来和这个“" + botIntroduceInfoData?.getBody()!!.botName + "”AI智能体聊天吧！")
        params.getShare()?.setDescription("在‘我在AI‘免费体验吧")
        // An empty avatar leaves the share image unset, so the WeChat chat handler skips loading a
        // thumbnail.
        if (!TextUtils.isEmpty(botIntroduceInfoData?.getBody()!!.botAvatar)) {
            params.getShare()?.setImage(botIntroduceInfoData?.getBody()?.botAvatar!!)
        }
        val sharePreference = Pref.getNonClear()
        val wechatApplink =
            sharePreference.getStringValue("share_wechat_applink")
        // When the share_wechat_applink pref is set, it becomes the prefix of both the WeChat
        // applink and the generic link, e.g. prefix P and bot 42 give P + "book/42?from=share".
        // Otherwise the generic link uses AppManager.getHost().
        if (!TextUtils.isEmpty(wechatApplink)) {
            params.getShare()?.setWechat_applink(wechatApplink + "book/" +
                    botId + "?from=share")
            params.getShare()?.setLink(wechatApplink + "book/" +
                    botId + "?from=share")
        } else {
            params.getShare()?.setLink(AppManager.getHost() + "book/" +
                    botId + "?from=share")
        }

        val qqApplink =
            sharePreference.getStringValue("share_qq_applink")
        // A QQ applink is set only when its pref is present; otherwise the QQ handler falls back
        // to the generic link.
        if (!TextUtils.isEmpty(qqApplink)) {
            params.getShare()?.setQq_applink(qqApplink + "book/" +
                    botId + "?from=share")
        }
        showShareDialog(0, params)
    }

    /**
     * Returns type followed by the current time in milliseconds, so taps made in different
     * milliseconds get different transaction ids.
     */
    private fun buildTransaction(type: kotlin.String?): kotlin.String? {
        return type + System.currentTimeMillis()
    }

    /**
     * Shows a full-width bottom share sheet with WeChat chat, WeChat Moments, QQ and copy-link
     * actions; each action dismisses the sheet. pos is only used for tracking, and launchParams
     * must be non-null because of the !! below.
     */
    private fun showShareDialog(pos: Int, launchParams: YYHybridLaunchParams?) {
        val dialog: AlertDialog
        val inflater = LayoutInflater.from(this)
        val shareView: View =
            inflater.inflate(com.yy.android.webapp.R.layout.mxwa_dialog_share, null, false)
        val builder = AlertDialog.Builder(this, com.yy.android.webapp.R.style.share_theme_dialog)
        dialog = builder.setView(shareView).create()
        val window = dialog.getWindow()
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so the dialog window adds no background of
            // its own behind the inflated view.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        val shareTitleTv: TextView =
            shareView.findViewById<TextView>(com.yy.android.webapp.R.id.share_dialog_title_tv)
        val shareCloseIv: ImageView =
            shareView.findViewById<ImageView>(com.yy.android.webapp.R.id.share_dialog_close_iv)
        val wechatTv: TextView =
            shareView.findViewById<TextView>(com.yy.android.webapp.R.id.share_dialog_wechat_tv)
        val friendsTv: TextView =
            shareView.findViewById<TextView>(com.yy.android.webapp.R.id.share_dialog_friends_tv)
        val qqTv: TextView = shareView.findViewById<TextView>(com.yy.android.webapp.R.id.share_dialog_qq_tv)
        val linkTv: TextView = shareView.findViewById<TextView>(com.yy.android.webapp.R.id.share_dialog_link_tv)
        // The sheet keeps its layout title unless launchParams carries a non-empty one.
        if (!TextUtils.isEmpty(launchParams!!.getTitle())) {
            shareTitleTv.setText(launchParams.getTitle())
        }
        shareCloseIv.setOnClickListener(View.OnClickListener { dialog.dismiss() })

        wechatTv.setOnClickListener(View.OnClickListener {
            // Tracking calls are made only when pos is 0 or 1; this page always passes 0, so every
            // action is tracked.
            if (pos < 2) {
                YYTacker.onChatImpressionShareDialog(botId!!.toString(),
                    pos)
                YYTacker.onChatImpressionShareTypeClick(botId!!.toString(),
                    pos,
                    "wechat")
            }
            val webpageObj = WXWebpageObject()
            // The WeChat applink takes priority over the generic link; if both are empty,
            // webpageUrl stays unset.
            if (!TextUtils.isEmpty(launchParams.getShare()?.getWechat_applink())) {
                webpageObj.webpageUrl =
                    launchParams.getShare()?.getWechat_applink()
            } else if (!TextUtils.isEmpty(launchParams.getShare()?.getLink())) {
                webpageObj.webpageUrl = launchParams.getShare()?.getLink()
            }
            val msg = WXMediaMessage(webpageObj)
            // Title and description are copied only when non-empty, so empty values leave the
            // message's own fields untouched.
            if (!TextUtils.isEmpty(launchParams.getShare()?.getTitle())) {
                msg.title = launchParams.getShare()?.getTitle()
            }
            if (!TextUtils.isEmpty(launchParams.getShare()?.getDescription())) {
                msg.description = launchParams.getShare()?.getDescription()
            }
            if (!TextUtils.isEmpty(launchParams.getShare()?.getImage())) {
                // Glide loads the avatar as a Bitmap in the background, and thumbData is set from
                // it in onResourceReady when the bitmap arrives.
                Glide.with(this@ChatSettingActivity).asBitmap()
                    .load(launchParams.getShare()?.getImage())
                    .into(object : SimpleTarget<Bitmap>() {
                        public override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            msg.thumbData = Util.bmpToByteArray(resource, false)
                        }
                    })
            }

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("webpage")
            req.message = msg
            // WXSceneSession sends the card to a single WeChat chat; the Moments handler below
            // differs mainly in using WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession
            var wechatKey = Pref.getNonClear()
                .getStringValue("share_wechat_key")
            // An empty share_wechat_key pref falls back to the fixed string in the next line.
            if (TextUtils.isEmpty(wechatKey)) {
                wechatKey = "YOUR_WECHAT_APP_ID"
            }
            // The third argument of createWXAPI is checkSignature, here set to true.
            val api = WXAPIFactory.createWXAPI(this@ChatSettingActivity,
                wechatKey,
                true)
            api.sendReq(req)
            dialog.dismiss()
        })
        // Same as the WeChat chat handler, except that title, description and image load are
        // applied without empty checks and the scene is the timeline.
        friendsTv.setOnClickListener(View.OnClickListener {
            if (pos < 2) {
                YYTacker.onChatImpressionShareDialog(botId!!.toString(),
                    pos)
                YYTacker.onChatImpressionShareTypeClick(botId!!.toString(),
                    pos,
                    "wechat_pyq")
            }
            val webpageObj = WXWebpageObject()
            if (!TextUtils.isEmpty(launchParams.getShare()?.getWechat_applink())) {
                webpageObj.webpageUrl =
                    launchParams.getShare()?.getWechat_applink()
            } else if (!TextUtils.isEmpty(launchParams.getShare()?.getLink())) {
                webpageObj.webpageUrl = launchParams.getShare()?.getLink()
            }
            val msg = WXMediaMessage(webpageObj)
            msg.title = launchParams.getShare()?.getTitle()
            msg.description = launchParams.getShare()?.getDescription()
            Glide.with(this@ChatSettingActivity).asBitmap()
                .load(launchParams.getShare()?.getImage())
                .into(object : SimpleTarget<Bitmap>() {
                    public override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        msg.thumbData = Util.bmpToByteArray(resource, false)
                    }
                })
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("webpage")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            var wechatKey = Pref.getNonClear()
                .getStringValue("share_wechat_key")
            if (TextUtils.isEmpty(wechatKey)) {
                wechatKey = "YOUR_WECHAT_APP_ID"
            }
            val api = WXAPIFactory.createWXAPI(this@ChatSettingActivity,
                wechatKey,
                true)
            api.sendReq(req)
            dialog.dismiss()
        })
        qqTv.setOnClickListener(View.OnClickListener {
            if (pos < 2) {
                YYTacker.onChatImpressionShareDialog(botId!!.toString(),
                    pos)
                YYTacker.onChatImpressionShareTypeClick(botId!!.toString(),
                    pos,
                    "qq")
            }
            // Called before createInstance on every tap.
            Tencent.setIsPermissionGranted(true)
            var qqKey = Pref.getNonClear().getStringValue("share_qq_key")
            if (TextUtils.isEmpty(qqKey)) {
                qqKey = "YOUR_QQ_APP_ID"
            }
            // The app id comes from the share_qq_key pref, with the fixed string used when it is
            // empty; the application context and the file provider authority go to createInstance.
            val mTencent = Tencent.createInstance(qqKey,
                this@ChatSettingActivity.getApplication(),
                "com.chat.qsai.webapp.fileprovider")
            val params = Bundle()
            params.putInt("req_type", 1)
            params.putString("title",
                launchParams.getShare()?.getTitle())
            params.putString("summary",
                launchParams.getShare()?.getDescription())
            // targetUrl prefers the QQ applink and otherwise uses the generic link, which may
            // itself be null.
            if (!TextUtils.isEmpty(launchParams.getShare()?.getQq_applink())) {
                params.putString("targetUrl",
                    launchParams.getShare()?.getQq_applink())
            } else {
                params.putString("targetUrl",
                    launchParams.getShare()?.getLink())
            }
            params.putString("imageUrl",
                launchParams.getShare()?.getImage())
            // Sharing is skipped when createInstance returns null, though the sheet is still
            // dismissed; the share call itself is posted to the UI thread.
            if (mTencent != null) {
                runOnUiThread(Runnable {
                    mTencent.shareToQQ(this@ChatSettingActivity,
                        params,
                        null)
                })
            }
            dialog.dismiss()
        })
        linkTv.setOnClickListener(View.OnClickListener {
            if (pos < 2) {
                YYTacker.onChatImpressionShareDialog(botId!!.toString(),
                    pos)
                YYTacker.onChatImpressionShareTypeClick(botId!!.toString(),
                    pos,
                    "copy")
            }
            // Copies the generic link only. When a WeChat applink prefix exists, that link was
            // built from the same prefix.
            val cmb = this@ChatSettingActivity.getSystemService(
                Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setText(launchParams.getShare()?.getLink())
            Toast.makeText(this@ChatSettingActivity, "复制成功", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        })
        // Width and gravity are applied to the window after show(), which makes the sheet span the
        // screen width and sit at the bottom.
        dialog.show()
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        }
        var lp: WindowManager.LayoutParams? = null
        if (dialog.getWindow() != null) {
            lp = dialog.getWindow()!!.getAttributes()
        }
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setAttributes(lp)
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Opens the bot editor page, e.g. botId 42 gives host + "bot/42?from=chat" through
     * String.format.
     */
    fun onEditBot() {
        val params = YYHybridLaunchParams()
        params.setUrl(
            String.format(AppManager.getHost() + "bot/%s?from=chat", botId))
        params.setTitle("编辑智能体")
        params.setNavigationStyle("default")
        YYWebApp.globalHybridActivityLauncher.pushWindow(this, params)
    }

    /**
     * Opens the web invite page with the session, bot, inviter uid and names in the query.
     * botIntroduceInfoData!! requires a completed info load.
     */
    fun jumpToInviteUser() {
        val userId: Long = Pref.getNonClear().getLongValue("login_uid")
        val userName =
            Pref.getNonClear().getStringValue("login_display_nickname")
        val params = YYHybridLaunchParams()
        params.setUrl(Routes.BlockBox.invite() +
                "?utm_source=share&action=joinGroup&" +
                "sessionId=" + sessionId + "&botId=" + botId +
                "&sessionType=" + sessionType + "&inviterUid=" + userId +
                "&groupName=" + Uri.encode(botIntroduceInfoData!!.getBody().botName) +
                "&userName=" + Uri.encode(userName))
        params.setTitle("邀请好友")
        params.setNavigationStyle("default")
        YYWebApp.globalHybridActivityLauncher.pushWindow(this, params)
    }

    /**
     * Opens CreateGroupChatActivity with a one-entry member list: the current bot, already
     * checked, typed "bot", not narration and with showType 0.
     */
    fun jumpToInviteBot() {
        val members: ArrayList<MemberBean> = ArrayList<MemberBean>()
        val memberBean: MemberBean = MemberBean()
        memberBean.isChecked = true
        memberBean.memberId = botId!!.toString()
        memberBean.memberAvatar =
            botIntroduceInfoData!!.getBody().botAvatar
        memberBean.memberName =
            botIntroduceInfoData!!.getBody().botName
        memberBean.memberType = "bot"
        memberBean.isNarration = false
        memberBean.showType = 0
        members.add(memberBean)
        val intent = Intent(this@ChatSettingActivity, CreateGroupChatActivity::class.java)
        intent.putExtra("fromChatSettingFlag", 1)
        intent.putExtra("settingType", 0)
        intent.putExtra("sessionType", sessionType)
        // botId is put as a Long? extra and sessionId as a Long, so the receiver must read them
        // with the matching getter.
        intent.putExtra("botId", botId)
        intent.putExtra("groupName",
            botIntroduceInfoData!!.getBody().botName)
        intent.putExtra("sessionId", sessionId)
        intent.putParcelableArrayListExtra("memberList", members)
        startActivity(intent)
    }

    /**
     * Opens the bot's online configuration page, e.g. botId 42 gives host + "bot/info/42".
     */
    private fun jumpToOnLineBot() {
        val params = YYHybridLaunchParams()
        params.setUrl(String.format(AppManager.getHost() + "bot/info/%s", botId))
        params.setTitle("线上配置")
        params.setNavigationStyle("default")
        YYWebApp.globalHybridActivityLauncher.pushWindow(this, params)
    }

    /**
     * The opt values used on this page are 1 reset chat, 2 delete chat, 3 pin and 4 unpin. On
     * success the first two post an event to the chat page and finish this activity. The last two
     * only update isTop and the pin switch. A failure puts the pin switch back and shows a toast.
     */
    private fun manageChat(opt: Int) {
        val httpWrapper = HttpWrapper()
        val conversationParams: MutableMap<kotlin.String?, kotlin.String?> =
            HashMap<kotlin.String?, kotlin.String?>()
        // opt 1 (reset) is sent as "2", the same wire value as delete; the local value 1 only
        // decides which branch runs when the response arrives.
        if (opt == 1) {
            conversationParams.put("opt", "2")
        } else {
            conversationParams.put("opt", "" + opt)
        }
        conversationParams.put("scene", "chat")
        conversationParams.put("sessionId", "" + sessionId)
        conversationParams.put("sessionType", "1")
        httpWrapper.request(HttpWrapper.URL_CHAT_MANAGE,
            conversationParams,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    // Only pin and unpin have a switch to restore; a failed reset or delete just
                    // shows the toast and leaves the page open.
                    if (opt == 3 || opt == 4) {
                        findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(isTop)
                    }
                    Toast.makeText(this@ChatSettingActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: kotlin.String?) {
                    if (!TextUtils.isEmpty(response)) {
                        val manageConversationBean =
                            Gson().fromJson<ManageConversationBean?>(response,
                                ManageConversationBean::class.java)
                        if (manageConversationBean != null &&
                            manageConversationBean.code == 0
                        ) {
                            // Reset posts "resetChat" and delete posts "exit"; both finish this
                            // activity right after posting.
                            if (opt == 1) {
                                val evnetBean: ChatSettingCallBackChatPageEventBean =
                                    ChatSettingCallBackChatPageEventBean()
                                evnetBean.func = "resetChat"
                                EventBus.getDefault().post(evnetBean)
                                finish()
                            } else if (opt == 2) {
                                val evnetBean: ChatSettingCallBackChatPageEventBean =
                                    ChatSettingCallBackChatPageEventBean()
                                evnetBean.func = "exit"
                                EventBus.getDefault().post(evnetBean)
                                finish()
                            } else if (opt == 3) {
                                isTop = true
                                // The switch is set only if it disagrees with the pin result, the
                                // same pattern as the collect and music handlers.
                                if (!findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).getSwitchState()) {
                                    findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(
                                        true)
                                }
                                Toast.makeText(this@ChatSettingActivity, "置顶聊天成功",
                                    Toast.LENGTH_SHORT).show()
                            } else if (opt == 4) {
                                isTop = false
                                if (findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).getSwitchState()) {
                                    findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(
                                        false)
                                }
                                Toast.makeText(this@ChatSettingActivity, "取消置顶聊天成功",
                                    Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // A non-zero code only writes this log line; no toast is shown and no
                            // switch is changed.
                            Log.e(TAG, "对话处理出错")
                        }
                    }
                }
            })
    }

    /**
     * Confirm dialog for resetting the chat, 300 from IconFontUtil.dip2px wide. Confirming calls
     * manageChat(1) and closes at once without waiting for the response.
     */
    private fun showResetBotChatDialog() {
        val dialog: AlertDialog
        val inflater = LayoutInflater.from(this)
        val shareView: View =
            inflater.inflate(R.layout.main_reset_bot_chat_dialog, null, false)
        val builder = AlertDialog.Builder(this, R.style.main_theme_dialog)
        dialog = builder.setView(shareView).create()
        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        // Outside touches do not close it, but the dialog is still cancelable, so the back key can
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        val cancelShareTv: TextView =
            shareView.findViewById<TextView>(R.id.reset_bot_chat_dialog_cancel_tv)
        val deleteShareTv: TextView =
            shareView.findViewById<TextView>(R.id.reset_bot_chat_dialog_delete_tv)
        cancelShareTv.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        deleteShareTv.setOnClickListener(View.OnClickListener {
            manageChat(1)
            dialog.dismiss()
        })
        dialog.show()
        var lp: WindowManager.LayoutParams? = null
        if (dialog.getWindow() != null) {
            lp = dialog.getWindow()!!.getAttributes()
        }
        if (lp != null) {
            lp.width = IconFontUtil.dip2px(this, 300f)
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setAttributes(lp)
        }
    }

    /**
     * Same dialog setup with the delete-chat layout; confirming calls manageChat(2).
     */
    private fun showDeleteBotChatDialog() {
        val dialog: AlertDialog
        val inflater = LayoutInflater.from(this)
        val shareView: View =
            inflater.inflate(R.layout.main_delete_bot_chat_dialog, null, false)
        val builder = AlertDialog.Builder(this, R.style.main_theme_dialog)
        dialog = builder.setView(shareView).create()
        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        dialog.setCanceledOnTouchOutside(false)
        val cancelShareTv: TextView =
            shareView.findViewById<TextView>(R.id.delete_bot_chat_dialog_cancel_tv)
        val deleteShareTv: TextView =
            shareView.findViewById<TextView>(R.id.delete_bot_chat_dialog_delete_tv)
        cancelShareTv.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        deleteShareTv.setOnClickListener(View.OnClickListener {
            manageChat(2)
            dialog.dismiss()
        })
        dialog.show()
        var lp: WindowManager.LayoutParams? = null
        if (dialog.getWindow() != null) {
            lp = dialog.getWindow()!!.getAttributes()
        }
        if (lp != null) {
            lp.width = IconFontUtil.dip2px(this, 300f)
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setAttributes(lp)
        }
    }

    /**
     * Same dialog setup with the delete-bot layout; confirming calls deleteBot.
     */
    private fun showDeleteBotDialog() {
        val dialog: AlertDialog
        val inflater = LayoutInflater.from(this)
        val shareView: View =
            inflater.inflate(R.layout.main_delete_bot_dialog, null, false)
        val builder = AlertDialog.Builder(this, R.style.main_theme_dialog)
        dialog = builder.setView(shareView).create()
        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        dialog.setCanceledOnTouchOutside(false)
        val cancelShareTv: TextView =
            shareView.findViewById<TextView>(R.id.delete_bot_dialog_cancel_tv)
        val deleteShareTv: TextView =
            shareView.findViewById<TextView>(R.id.delete_bot_dialog_delete_tv)
        cancelShareTv.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        deleteShareTv.setOnClickListener(View.OnClickListener {
            deleteBot()
            dialog.dismiss()
        })
        dialog.show()
        var lp: WindowManager.LayoutParams? = null
        if (dialog.getWindow() != null) {
            lp = dialog.getWindow()!!.getAttributes()
        }
        if (lp != null) {
            lp.width = IconFontUtil.dip2px(this, 300f)
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setAttributes(lp)
        }
    }

    /**
     * Deletes the current bot. On a code 0 response it posts the same "exit" event as deleting the
     * chat and finishes; failures and non-zero codes leave the page as it is without any message.
     */
    private fun deleteBot() {
        val httpWrapper = HttpWrapper()
        val conversationParams: MutableMap<kotlin.String?, kotlin.String?> =
            HashMap<kotlin.String?, kotlin.String?>()
        conversationParams.put("botId", botId!!.toString())
        httpWrapper.request(HttpWrapper.URL_CHAT_DELETE_BOT,
            conversationParams,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                }

                override fun onResponse(call: Call?, response: kotlin.String?) {
                    if (!TextUtils.isEmpty(response)) {
                        val model =
                            Gson().fromJson<CommonResponseBean?>(response,
                                CommonResponseBean::class.java)
                        if (model != null && model.code == 0) {
                            val evnetBean: ChatSettingCallBackChatPageEventBean =
                                ChatSettingCallBackChatPageEventBean()
                            evnetBean.func = "exit"
                            EventBus.getDefault().post(evnetBean)
                            finish()
                        }
                    }
                }
            })
    }

    /**
     * Click dispatcher keyed on the view id. FastClickJudge filters rapid repeat taps before any
     * id is checked, and ids not listed here do nothing.
     */
    fun onViewClick(view: View) {

        if (FastClickJudge.isFastDoubleClick()) {
            return
        }

        // Back runs onBackPressed and then calls finish.
        if (view.getId() == R.id.chat_setting_activity_back_iv) {
            onBackPressed()
            finish()
        } else if (view.getId() == R.id.memory_manager_tv) {
            gotoMemoryManagerPage()
        } else if (view.getId() == R.id.chat_background_setting_tv) {
            // The background page needs a logged-in user and loaded bot info. If the user is
            // logged in but the info has not loaded, the tap does nothing.
            val userId: Long = Pref.getNonClear().getLongValue("login_uid")
            if (userId > 0) {
                if (botIntroduceInfoData != null) {
                    // The bundle carries botId as a string, the bgShowType as an int and both
                    // background image URLs, all taken from the loaded body.
                    val data = Bundle()
                    data.putString("botId", botId!!.toString())
                    data.putInt("backgroundType",
                        botIntroduceInfoData?.getBody()!!.bgShowType)
                    data.putString("imgUrl",
                        botIntroduceInfoData?.getBody()!!.chatBgImg)
                    data.putString("defaultImgUrl",
                        botIntroduceInfoData?.getBody()!!.chatDefaultBgImg)
                    // Routed by the path "/chatBackground"; when a chatBackgroundEvent is posted
                    // later, onEvent reloads the bot info.
                    UrdUriRequest(this@ChatSettingActivity,
                        "/chatBackground").putExtras(data).start()
                }
            } else {
                jumpToLogin()
            }
        } else if (view.getId() == R.id.share_bot_tv) {
            onShareBot()
        } else if (view.getId() == R.id.edit_bot_tv) {
            onEditBot()
        } else if (view.getId() == R.id.online_bot_tv) {
            jumpToOnLineBot()
        } else if (view.getId() == R.id.reset_chat_tv) {
            // Reset, delete-chat and delete-bot each open a confirm dialog first; nothing is sent
            // until the user confirms.
            showResetBotChatDialog()
        } else if (view.getId() == R.id.delete_chat_tv) {
            showDeleteBotChatDialog()
        } else if (view.getId() == R.id.delete_bot_tv) {
            showDeleteBotDialog()
        }
    }

}
