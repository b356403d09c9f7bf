/*
 * Runs the settings screen for one text-game chat session: it works out which bot and session it
 * serves, loads their state from the server and keeps three switches (pin to top, collect,
 * background music) in step with it. initViews must run first, because it fills botId, sessionId
 * and versionType, which every request reads, and it starts the first state load. Each switch
 * sends its own request; isTop, isCollect and isMusicOpen hold the last state the server
 * confirmed, so a failed request puts the switch back to that value. Successful collect, music,
 * reset and delete calls post EventBus events for the chat page, and reset and delete also close
 * this screen.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.chat.model.CollectBotResponseBean
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.databinding.MainActivityGameChatSettingBinding
import com.chat.qsai.business.main.model.ManageConversationBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.model.PersonalBotListData
import com.chat.qsai.business.main.model.WordGameIntroduceInfoBean
import com.chat.qsai.business.main.utils.ChatSettingMemberRecyclerViewAdapter
import com.chat.qsai.business.main.utils.ChatSettingUserRecyclerViewAdapter
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.ClientID
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.webapp.jsbridge.basefunchandler.ChatSettingCallBackChatPageEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.CollectBotBean

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameChatSettingActivity : InfiniteActivity<MainActivityGameChatSettingBinding>() {

    // 成员列表
    private val userMemberList = ArrayList<MemberBean>()
    /**
     * Holds the bot members whose showType the bot list click handler looks up by position.
     */
    private val botMemberList = ArrayList<MemberBean>()
    /**
     * Bot entries kept alongside the member lists; the code here never reads or fills it.
     */
    private val botList = ArrayList<PersonalBotListData.BodyBean.BotsBean>()
    private lateinit var botAdapter: ChatSettingMemberRecyclerViewAdapter
    private lateinit var userAdapter: ChatSettingUserRecyclerViewAdapter
    /**
     * Set to this activity in initViews.
     */
    private var mContext: Context? = null
    /**
     * Stays null until initViews runs; every request builder reads it with !!, so calling one
     * earlier throws.
     */
    private var botId: Long? = null
    /**
     * Stays 0 when neither the URL nor the extras give a session id.
     */
    private var sessionId: Long = 0
    private var url: String? = null
    /**
     * Last collect state the server confirmed, not the switch's current position; the collect
     * failure path restores the switch from it.
     */
    private var isCollect: Boolean = false;
    /**
     * Last background music state the server confirmed; the music failure path restores the switch
     * from it.
     */
    private var isMusicOpen: Boolean = false;
    /**
     * Last pin state the server confirmed; manageChat restores the pin switch from it when a pin
     * or unpin request fails.
     */
    var isTop: Boolean = false
    val TAG = "GameChatSettingActivity"

    override fun provideLayoutResID(): Int {
        return com.chat.qsai.business.main.R.layout.main_activity_game_chat_setting
    }

    /**
     * Reads the ids from the "_url" extra when present, otherwise from plain extras, then starts
     * the first state load and wires the three switches.
     */
    override fun initViews() {
        url = intent.getStringExtra("_url")
        // 获取版本类型
        if (!TextUtils.isEmpty(url)) {
            versionType = Uri.parse(url).getQueryParameter("versionType") ?: "prod"
            // The URL must carry numeric botId and sessionId query parameters, because toLong()
            // throws NumberFormatException on any other text. versionType falls back to "prod" when
            // missing and is never parsed.
            botId = java.lang.String.valueOf(Uri.parse(url).getQueryParameter("botId")).toLong()
            sessionId =
                java.lang.String.valueOf(Uri.parse(url).getQueryParameter("sessionId")).toLong()
        } else {
            versionType = intent.getStringExtra("versionType") ?: "prod"
            // Without a "botId" extra this gives 0, and that 0 is sent as the game and bot id in
            // later requests.
            botId = intent.getLongExtra("botId", 0)
            sessionId = intent.getLongExtra("sessionId", 0)
        }
        mContext = this
        // Runs after the ids are set, because the request reads botId with !! and sends sessionId.
        getWordGameIntroduceInfoData()

        // A logged-out user (login_uid of 0 or less) is sent to login and the switch is forced
        // back off with no request; otherwise on maps to manageChat(3) and off to manageChat(4).
        findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
            override fun onSwitchChangeListener(switchState: Boolean) {
                if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                    jumpToLogin()
                    findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(false)
                    return
                }
                if (switchState) {
                    manageChat(3)
                } else {
                    manageChat(4)
                }
            }
        })

        // Same login gate as the pin switch; when logged in, on sends operateType 1 and off sends
        // 0.
        findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
            override fun onSwitchChangeListener(switchState: Boolean) {
                if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                    jumpToLogin()
                    findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(false)
                    return
                }
                if (switchState) {
                    //收藏该智能体
                    manageCollectGame(1)
                } else {
                    //取消收藏该智能体
                    manageCollectGame(0)
                }
            }
        })

        // Unlike the other two switches, this one has no login check; every toggle goes straight
        // to the server.
        findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setOnToggleListener(object :
            CustomSwitchButtonTwo.OnToggleListener {
            override fun onSwitchChangeListener(switchState: Boolean) {
                if (switchState) {
                    manageMusicOperate(true)
                } else {
                    manageMusicOperate(false)
                }
            }
        })
    }

    /**
     *   收藏或者取消收藏游戏
     *   operateType	操作类型	1-收藏，0-取消收藏
     *   botIds	需要操作的agentID
     *   sessionType  3-文字游戏
     */

    private fun manageCollectGame(type: Int) {
        // Sends the single bot id inside an array under "botIds" through requestWithArray, with
        // sessionType "3" for the text game.
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        params["operateType"] = type.toString()
        params["botIds"] = arrayOf(botId)
        params["sessionType"] = "3"
        wrapper.requestWithArray(HttpWrapper.URL_CHAT_COLLECT, params, 1, false, object : HttpWrapper.Callback {
            // On failure the switch goes back to the last confirmed state.
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(this@GameChatSettingActivity.isCollect)
                    Toast.makeText(this@GameChatSettingActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }

            // An empty body, a body that parses to null or a non-zero code leaves the flag, the
            // switch and the chat page untouched, with no toast.
            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val collectBotResponseBean =
                        Gson().fromJson(response, CollectBotResponseBean::class.java)
                    if (collectBotResponseBean != null && collectBotResponseBean.code == 0) {
                        // Inverts the confirmed flag instead of setting it from type, so it
                        // matches the server only if it held the opposite of the request before.
                        this@GameChatSettingActivity.isCollect = !this@GameChatSettingActivity.isCollect
                        val event = CollectBotBean()
                        event.funName = "web.collect"
                        // Long.toInt keeps only the low 32 bits; for example 3000000000 becomes
                        // -1294967296, so ids above Int.MAX_VALUE reach the event changed.
                        event.botId = botId!!.toInt()
                        event.id = botId!!.toInt()
                        //0 取消收藏 1 收藏
                        if (type == 0) {
                           event.isCollect = false
                            // The switch moves again only if it disagrees with the result, so a
                            // switch the user already moved is left alone.
                            if(findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).getSwitchState()){
                                findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(false)
                            }
                            Toast.makeText(this@GameChatSettingActivity, "取消收藏成功", Toast.LENGTH_SHORT).show()
                        }else{
                           event.isCollect = true
                            if(!findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).getSwitchState()){
                                findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(true)
                            }
                            Toast.makeText(this@GameChatSettingActivity, "收藏智能体成功，可在\"我的\"中查看", Toast.LENGTH_SHORT).show()
                        }
                        // The event tells listeners elsewhere, via funName "web.collect", that
                        // this bot was collected or uncollected.
                        EventBus.getDefault().post(event)
                    }
                }
            }

        })
    }

    /**
     *   文字游戏背景音乐操作
     *   isOpen true 开 false 关闭
     */
    private fun manageMusicOperate(isOpen: Boolean) {
        // Sends botId, sessionType "3" and the wanted state as a boolean under "open".
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        params["botId"] = botId!!
        params["sessionType"] = "3"
        params["open"] = isOpen
        wrapper.requestWithArray(HttpWrapper.URL_BOT_MUSIC_OPERATE, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(this@GameChatSettingActivity.isMusicOpen)
                    Toast.makeText(this@GameChatSettingActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, CommonResponseBean::class.java)
                    if (bean != null && bean.code == 0) {
                        // Success flips the confirmed flag, then the switch is forced to match
                        // isOpen if it differs.
                        this@GameChatSettingActivity.isMusicOpen = !this@GameChatSettingActivity.isMusicOpen
                        val event = ChatSettingCallBackChatPageEventBean()
                        //true 开 false 关闭
                        if(!isOpen){
                            // The func name tells the chat page which music action to take,
                            // "closeBgMusic" here and "openBgMusic" below.
                            event.func = "closeBgMusic"
                            if(findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).getSwitchState()){
                                findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(false)
                            }
                            Toast.makeText(this@GameChatSettingActivity, "关闭背景音乐成功", Toast.LENGTH_SHORT).show()
                        }else{
                            event.func = "openBgMusic"
                            if(!findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).getSwitchState()){
                                findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(true)
                            }
                            Toast.makeText(this@GameChatSettingActivity, "开启背景音乐成功", Toast.LENGTH_SHORT).show()
                        }
                        // Posted only after the server accepted the change, so the chat page
                        // follows the server, not the switch.
                        EventBus.getDefault().post(event)
                    }
                }
            }

        })
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatBackgroundEventBean) {
        Log.d("===debug", "设置聊天背景 回调")
        // Any other funcName is ignored; a matching one reloads the game info and with it all
        // three switches.
        if (event.funcName.equals("chatBackgroundEvent")) {
            getWordGameIntroduceInfoData()
        }
    }

    /**
     * Defaults to "prod"; initViews overwrites it from the URL or the extras before the first
     * request is sent.
     */
    private var versionType: String = "prod"
    private var sessionType = "3" // 文字游戏类型
    /**
     * Body of the last successful game info response; the switches are set from it.
     */
    private var gameInfo: WordGameIntroduceInfoBean.BodyBean? = null
    /**
     * Whole last successful game info response, kept together with its body.
     */
    private var gameIntroduceInfoData: WordGameIntroduceInfoBean? = null
    /**
     * Sends the game id, versionType, sessionId and sessionType "3" with custom headers, then sets
     * the three flags and switches from the reply.
     */
    private fun getWordGameIntroduceInfoData() {
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        params["wordGameId"] = botId!!
        params["versionType"] = versionType
        params["sessionId"] = java.lang.String.valueOf(sessionId)
        params["sessionType"] = "3"
        // A logged-out user's value goes into the uid header unchanged, since it is not checked
        // here.
        val uid = Pref.getNonClear().getLongValue("login_uid")
        val headersMap = HashMap<String, Any>()

        headersMap["uid"] = uid
        // The same device id fills both guest_id and device_id.
        headersMap["guest_id"] = ClientID.deviceId()
        headersMap["device_id"] = ClientID.deviceId()
        headersMap["country_code"] = "cn"
        headersMap["language_code"] = "zh-Hans"
        headersMap["test"] = "0"
        wrapper.requestWithCustomHeader(HttpWrapper.URL_QUERY_WORD_GAME, headersMap, params, 1, false, object : HttpWrapper.Callback {
            // A failed load is only logged; the switches and flags keep whatever they held before.
            override fun onFailure(call: Call?, e: IOException?) {
                Log.d("===debug", "获取文字游戏信息失败:" + e?.message)
            }

            override fun onResponse(call: Call?, response: String?) {
                Log.d("===debug", "获取文字游戏信息成功:$response")
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, WordGameIntroduceInfoBean::class.java)
                    if (bean != null && bean.code == 0) {
                        gameIntroduceInfoData = bean
                        gameInfo = bean.body
                        // 置顶状态
                        if(gameInfo!!.isTop){
                            this@GameChatSettingActivity.isTop = true
                            // setToggle is called both ways so a reload after a background change
                            // also turns off switches that were on.
                            findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(true)
                        }else{
                            this@GameChatSettingActivity.isTop = false
                            findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(false)
                        }

                        // 收藏状态
                        if(gameInfo!!.isCollect){
                            this@GameChatSettingActivity.isCollect = true
                            findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(true)
                        }else{
                            this@GameChatSettingActivity.isCollect = false
                            findViewById<CustomSwitchButtonTwo>(R.id.collect_bot_sc).setToggle(false)
                        }

                        //true 开启 false 关闭
                        if(gameInfo!!.openBgMusic){
                            this@GameChatSettingActivity.isMusicOpen = true
                            findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(true)
                        }else{
                            this@GameChatSettingActivity.isMusicOpen = false
                            findViewById<CustomSwitchButtonTwo>(R.id.background_music_setting_sc).setToggle(false)
                        }

                    }
                }
            }

        })
    }

    /**
     * Sets up a horizontal user list; a click on any item sends a logged-out user to login and
     * does nothing else.
     */
    private fun initUserRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.chat_user_rv).setLayoutManager(layoutManager)
        userAdapter = ChatSettingUserRecyclerViewAdapter()
        findViewById<RecyclerView>(R.id.chat_user_rv).setAdapter(userAdapter)
        userAdapter.setOnItemClickListener(object : ChatSettingUserRecyclerViewAdapter.OnUserItemClickListener {
                override fun onItemClick(pos: Int) {
                    // Indexes userMemberList with the adapter position, so the list and the
                    // adapter must hold the same items in the same order.
                    val showType = userMemberList[pos].showType
                    if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                        jumpToLogin()
                    }
                }

                override fun onItemStartClick(pos: Int) {}
                override fun onItemEndClick(pos: Int) {}
                override fun onItemEditClick(pos: Int) {}
            })
    }

    /**
     * Sets up a horizontal bot list; only a click on an item whose showType is 1 checks login, and
     * every other item does nothing.
     */
    private fun initBotRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.chat_bot_rv).setLayoutManager(layoutManager)
        botAdapter = ChatSettingMemberRecyclerViewAdapter()
        findViewById<RecyclerView>(R.id.chat_bot_rv).setAdapter(botAdapter)
        botAdapter.setOnItemClickListener(object : ChatSettingMemberRecyclerViewAdapter.OnBotItemClickListener {
                override fun onItemClick(pos: Int) {
                    val showType = botMemberList[pos].showType
                    if (showType == 1) {
                        if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
                            jumpToLogin()
                        }
                    }
                }

                override fun onItemStartClick(pos: Int) {}
                override fun onItemEndClick(pos: Int) {}
                override fun onItemEditClick(pos: Int) {}
            })
    }

    /**
     * Hands this activity to the layout binding when it exists; if binding is null the assignment
     * is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (binding != null) {
            binding!!.gameChatSettingActivity = this
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Opens the one-key login screen and leaves this screen in place, so the user can come back to
     * it.
     */
    private fun jumpToLogin() {
        val intent = Intent(this, OneKeyLoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * Appends the current time in milliseconds to the given prefix, so "img" at 12345 ms gives
     * "img12345".
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    // 管理聊天 重置 删除 置顶 取消置顶
    private fun manageChat(opt: Int) {
        val wrapper = HttpWrapper()
        // Values are all strings here, which is why this call uses request rather than
        // requestWithArray.
        val params: HashMap<String, String> = HashMap()
        if (opt == 1) {
            //重置 传 2
            params["opt"] = "2"
        } else {
            params["opt"] = opt.toString()
        }
        params["scene"] = "chat"
        params["sessionId"] = sessionId.toString()
        params["sessionType"] = "3"

        wrapper.request(HttpWrapper.URL_CHAT_MANAGE, params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    // Only pin and unpin move a switch, so only they roll it back; a failed reset
                    // or delete just shows the toast.
                    if (opt == 3 || opt == 4) {
                        findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(this@GameChatSettingActivity.isTop)
                    }
                    Toast.makeText(this@GameChatSettingActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call?, response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    val manageConversationBean: ManageConversationBean? =
                        Gson().fromJson(response, ManageConversationBean::class.java)
                    if (manageConversationBean != null && manageConversationBean.code == 0) {
                        //重置和退出返回主页面
                        if (opt == 1) {
                            val event = ChatSettingCallBackChatPageEventBean()
                            event.func = "resetChat"
                            EventBus.getDefault().post(event)
                            finish()
                        } else if (opt == 2) {
                            val event = ChatSettingCallBackChatPageEventBean()
                            event.func = "exit"
                            EventBus.getDefault().post(event)
                            finish()
                        } else if (opt == 3) {
                            // Pin and unpin set the flag from opt directly rather than flipping
                            // it, so a repeated success keeps it right.
                            this@GameChatSettingActivity.isTop = true
                            if(!findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).getSwitchState()){
                                findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(true)
                            }
                            Toast.makeText(this@GameChatSettingActivity, "置顶聊天成功", Toast.LENGTH_SHORT).show()
                        } else if (opt == 4) {
                            this@GameChatSettingActivity.isTop = false
                            if(findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).getSwitchState()){
                                findViewById<CustomSwitchButtonTwo>(R.id.top_chat_sc).setToggle(false)
                            }
                            Toast.makeText(this@GameChatSettingActivity, "取消置顶聊天成功", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A parsed reply with a non-zero code is logged; an empty body is dropped
                        // without a log.
                        Log.e(TAG, "对话处理出错")
                    }
                }
            }
        })
    }

    /**
     * Asks for confirmation before a reset; tapping outside does not close it, so only cancel or
     * confirm do.
     */
    private fun showResetWordGameChatDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.main_reset_plot_chat_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        val cancel = dialogView.findViewById<TextView>(R.id.reset_plot_chat_dialog_cancel_tv)
        val delete = dialogView.findViewById<TextView>(R.id.reset_plot_chat_dialog_delete_tv)

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        delete.setOnClickListener {
            // The request starts before the dialog closes; the screen closes later only if the
            // server accepts the reset.
            manageChat(1)
            dialog.dismiss()
        }
        // Width is set after show(), because a width set before the dialog lays out its window is
        // overridden at show time.
        dialog.show()
        var dialogWindow = dialog.window
        var lp = dialogWindow?.attributes
        // 300 dp turned into pixels for this screen's density.
        lp?.width = IconFontUtil.dip2px(this, 300F) // 宽度
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp
    }

    /**
     * Same dialog pattern as the reset confirmation, but its confirm button deletes the chat
     * through manageChat(2).
     */
    private fun showDeleteWordGameChatDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.main_delete_bot_chat_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        val cancel = dialogView.findViewById<TextView>(R.id.delete_bot_chat_dialog_cancel_tv)
        val delete = dialogView.findViewById<TextView>(R.id.delete_bot_chat_dialog_delete_tv)

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        delete.setOnClickListener {
            // This screen stays open until the delete reply arrives, then manageChat closes it on
            // success.
            manageChat(2)
            dialog.dismiss()
        }
        dialog.show()
        var dialogWindow = dialog.window
        var lp = dialogWindow?.attributes
        lp?.width = IconFontUtil.dip2px(this, 300F) // 宽度
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp
    }

    /**
     * Click handler for the back, reset and delete views; a click that FastClickJudge counts as a
     * fast double click is dropped, so rapid taps cannot open two dialogs.
     */
    fun onViewClick(view: View) {
        if (FastClickJudge.isFastDoubleClick()){
            return
        }
        when (view.id) {
            R.id.setting_activity_back_iv -> {
                // onBackPressed already finishes the activity here, so the finish() after it does
                // nothing more.
                onBackPressed()
                finish()
            }
            R.id.reset_chat_tv -> {
                //重置与智能体的聊天
                showResetWordGameChatDialog()
            }
            R.id.delete_chat_tv-> {
                //删除与智能体的聊天
                showDeleteWordGameChatDialog()
            }
        }
    }
}
