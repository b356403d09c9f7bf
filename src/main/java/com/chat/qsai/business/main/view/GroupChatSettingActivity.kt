/*
 * Shows and edits the settings of one group chat session. getData loads the group info from the
 * server, then fills in the group name, the user's own nickname and a horizontal member list,
 * where owners of non-"system" groups also get add and manage entries. Clicks either open child
 * screens for a result or open clear, exit or disband dialogs; those dialogs call
 * clearOrExitGroup. onActivityResult reloads or patches state and sets isChangeData, while
 * server-confirmed operations set mOpt. When the screen closes, a GroupChatChangeEventBean is
 * posted on EventBus, and its type tells listeners what changed.
 */
package com.chat.qsai.business.main.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.daltelio.baselibrary.yytacker.YYTacker
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.controller.ChatActivity
import com.chat.qsai.business.main.databinding.MainActivityGroupChatSettingBinding
import com.chat.qsai.business.main.model.ChangeGroupchatNickNameBean
import com.chat.qsai.business.main.model.GroupChatChangeEventBean
import com.chat.qsai.business.main.model.GroupchatSettingResultBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.model.PersonalBotListData
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.MemberRecyclerViewAdapter
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.io.Serializable
import java.util.HashMap
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class GroupChatSettingActivity : InfiniteActivity<MainActivityGroupChatSettingBinding>() {
    val TAG = "GroupChatSettingActivity"

    /**
     * Each code pairs one child screen with its branch in onActivityResult: REQUEST_CODE is the
     * personal nickname, _2 is member management, _3 is the group name and _5 is adding bots.
     */
    private val REQUEST_CODE: Int = 1115
    private val REQUEST_CODE_2: Int = 1116
    private val REQUEST_CODE_3: Int = 1117
    private val REQUEST_CODE_4: Int = 1118
    private val REQUEST_CODE_5: Int = 1119
    private lateinit var adapter: MemberRecyclerViewAdapter
    /**
     * Read from the intent extras and sent as "sessionId" with every server request and child
     * screen; it stays 0 when the extra is missing.
     */
    private var sessionId: Long = 0L
    /**
     * getLongExtra never returns null, so this holds 0 when the extra is missing, and the later
     * botId!! calls receive 0 rather than null.
     */
    private var botId: Long? = null  //用于打点

    /**
     * Holds a copy of the members exactly as the server returned them, without placeholder
     * entries; the jump methods filter it and pass it on to child screens.
     */
    private var memberOneList: ArrayList<MemberBean> = arrayListOf()
    /**
     * The list bound to the adapter, so click positions index into it; for non-"system" groups it
     * may end with placeholder items whose showType is 1 (add) or 2 (manage).
     */
    private var memberList: ArrayList<MemberBean> = arrayListOf()
    private var myNickName: String? = null

    private var groupName: String? = null
    private var groupAvatar: String = ""
    private var memberAvatar: String = ""
    private var mContext: Context? = null
    private var mCeatorType: String? = null
    /**
     * Set only after the server confirms an operation; onBackPressed reads it to decide which
     * event to post.
     */
    private var mOpt: Int = 0   //1:清空聊天记录 2:退出群聊 3:解散

    /**
     * Set when a child screen returns RESULT_OK; it makes onBackPressed post a type 2 refresh
     * event.
     */
    private var isChangeData: Boolean = false   //是否有数据变更
    /**
     * Taken from the intent and appended to the private chat route built in showPrivateChatDialog.
     */
    private var inputType: String? = ""     //输入内容类型

    private var botList: ArrayList<PersonalBotListData.BodyBean.BotsBean> = arrayListOf()

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_group_chat_setting
    }

    /**
     * initRecyclerView must run before getData, because getData calls adapter.setData on the
     * lateinit adapter.
     */
    override fun initViews() {
        sessionId = intent.getLongExtra("sessionId", 0L)
        botId = intent.getLongExtra("botId", 0L)
        inputType = intent.getStringExtra("inputType")
        mContext = this
        initRecyclerView()
        getData(sessionId)
    }

    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.group_chat_bot_rv).layoutManager = mLayoutManager
        adapter = MemberRecyclerViewAdapter()
        findViewById<RecyclerView>(R.id.group_chat_bot_rv).adapter = adapter

        // showType 1 and 2 are the placeholder entries that getData appends; any other value is a
        // real member, and only non-narration members of type "bot" open the private chat dialog.
        adapter.setOnItemClickListener(object : MemberRecyclerViewAdapter.OnBotItemClickListener {
            override fun onItemClick(pos: Int) {
                val type = memberList[pos].showType
                when (type) {
                    1 -> {
                        YYTacker.onGroupSettingAddClick(botId.toString())
                        jumpToCreateGroupChatActivity()
                    }
                    2 -> {
                        YYTacker.onGroupSettingDeletelick(botId.toString())
                        jumpToMemberManageActivity()
                    }
                    else -> {
                        // The adapter lookup may return null, so the dialog only opens for a
                        // member that was found.
                        val memberBean = adapter.getData(pos)
                        if (memberBean != null){
                            if (TextUtils.equals(memberBean.memberType, "bot") && !memberBean.isNarration){
                                showPrivateChatDialog(memberBean)
                            }
                        }
                    }
                }
            }

            override fun onItemStartClick(pos: Int) {
            }

            override fun onItemEditClick(pos: Int) {
            }

            override fun onItemEndClick(pos: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the layout's binding variable, so layout expressions can reach
        // its public members such as onViewClick.
        val binding = this.binding
        if (binding != null) {
            binding.groupChatsettingActivity = this
        }
    }

    /**
     * super runs first, then one event is posted: after a confirmed clear the type is 1, which
     * takes precedence over any other change; otherwise type 2 is posted when isChangeData is set.
     * For example, clearing the history and then renaming the group posts only type 1.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(mOpt == 1 ){
            //清空聊天记录
            val chatEventBean = GroupChatChangeEventBean()
            chatEventBean.funcName = "groupChatChangeEventBean"
            chatEventBean.type = 1
            EventBus.getDefault().post(chatEventBean)
        }else if (isChangeData) {
            //表示有数据变更，修改会话列表
            val chatEventBean = GroupChatChangeEventBean()
            chatEventBean.funcName = "groupChatChangeEventBean"
            chatEventBean.type = 2
            EventBus.getDefault().post(chatEventBean)
        }
    }

    fun onViewClick(view: View) {
        // Repeated taps that FastClickJudge reports as fast double clicks are ignored.
        if (!FastClickJudge.isFastDoubleClick()) {

            when (view.id) {
                R.id.group_chat_setting_activity_back_iv -> {
                    // onBackPressed is called explicitly so the change events are posted before
                    // finish.
                    onBackPressed()
                    finish()
                }
                R.id.group_chat_name_tv -> {
                    //群名称
                    if (Pref.getNonClear().getLongValue("login_uid") > 0L){
                        //判断是否自己创建的群，如果是自己创建的群，可修改群聊名称
                        if ("system" == mCeatorType){
                            //不可编辑
                        }else{
                            //可编辑
                            YYTacker.onGroupSettingUpdateGroupNameClick(botId!!.toString())
                            jumpToGroupNicknameChangeActivity()
                        }
                    }else{
                        jumpToOneKeyLogin()
                    }
                }
                R.id.me_group_chat_name_tv -> {
                    //我的群昵称
                    if (Pref.getNonClear().getLongValue("login_uid") > 0L){
                        YYTacker.onGroupSettingUpdateNickNameClick(botId!!.toString())
                        jumpToNicknameChangeActivity()
                    }else{
                        jumpToOneKeyLogin()
                    }
                }
                R.id.clear_group_chat_clear_record_tv -> {
                    YYTacker.onGroupSettingClearRecordsClick(botId!!.toString())
                    showClearMsgDialog()
                }
                R.id.exit_group_chat_tv -> {
                    // Only the tracking call differs here; the dialog itself picks the exit or
                    // disband wording from mCeatorType.
                    if ("system" == mCeatorType) {
                        YYTacker.onGroupSettingExitClick(botId!!.toString())
                    }else{
                        YYTacker.onGroupSettingDisbandClick(botId!!.toString())
                    }
                    showExitGroupChatDialog()
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch acts only on RESULT_OK, and a cancelled child screen leaves the state
        // untouched.
        if (requestCode == REQUEST_CODE) {
            //修改个人群昵称
            if (resultCode == Activity.RESULT_OK) {
                // The new nickname is shown right away; the getData call that follows then reloads
                // the whole screen from the server.
                val result = data?.getStringExtra("newNick")
                findViewById<TextView>(R.id.me_group_chat_name_status_tv).setText(result)
                myNickName = result
                Log.d(TAG, "修改个人群昵称结果:$result")
                //刷新界面
                getData(sessionId)

                isChangeData = true
            }
        }else if (requestCode == REQUEST_CODE_2){
            //成员管理页面
            if (resultCode == Activity.RESULT_OK) {
                //刷新界面
                getData(sessionId)

                isChangeData = true
            }
        }else if (requestCode == REQUEST_CODE_3){
            //修改群聊名称
            if (resultCode == Activity.RESULT_OK) {
                // The group name is only patched locally, with no reload; the result extra uses
                // the key "newNick" here as well.
                val result = data?.getStringExtra("newNick")
                findViewById<TextView>(R.id.group_chat_name_status_tv).setText(result)
                groupName = result
                Log.d(TAG, "修改个人群昵称结果:$result")

                isChangeData = true
            }
        }else if (requestCode == REQUEST_CODE_5){
            //添加bot
            if (resultCode == Activity.RESULT_OK) {

                //退出当次群聊
                val chatEventBean = GroupChatChangeEventBean()
                chatEventBean.funcName = "groupChatChangeEventBean"
                chatEventBean.type = 2
                EventBus.getDefault().post(chatEventBean)

                finish()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Confirming sends opt 1 and closes the
     * dialog at once, without waiting for the server reply.
     */
    private fun showClearMsgDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.activity_group_chat_dialog_clear_msg, null, false)
        val dialog: AlertDialog =
            AlertDialog.Builder(this, R.style.main_theme_dialog)
                .setView(dialogView)
                .create()
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        val cancelTv = dialogView.findViewById<TextView>(R.id.group_chat_clear_dialog_cancel_tv)
        val confirmTv = dialogView.findViewById<TextView>(R.id.group_chat_clear_dialog_confirm_tv)

        cancelTv.setOnClickListener { dialog.dismiss() }
        confirmTv.setOnClickListener {
            //调用接口
            clearOrExitGroup(sessionId, 1)

            dialog.dismiss()
        }

        // The width is written to the window attributes after show(). With a density of 3.0 it
        // becomes 300 × 3.0 + 0.5 = 900.5, truncated to 900 px.
        dialog.show()
        var dialogWindow: WindowManager.LayoutParams? = null
        dialog.window?.let {
            dialogWindow = it.attributes
        }
        dialogWindow?.width = dip2px(this, 300F)
        dialog.window?.attributes = dialogWindow
    }

    /**
     * Shares its layout and sizing with the clear dialog. For "system" groups, confirming means
     * leaving (opt 2); for any other creator type it means disbanding (opt 3).
     */
    private fun showExitGroupChatDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.activity_group_chat_dialog_exit, null, false)
        val dialog: AlertDialog =
            AlertDialog.Builder(this, R.style.main_theme_dialog)
                .setView(dialogView)
                .create()
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        val cancelTv = dialogView.findViewById<TextView>(R.id.group_chat_exit_dialog_cancel_tv)
        val confirmTv = dialogView.findViewById<TextView>(R.id.group_chat_exit_dialog_confirm_tv)
        val title = dialogView.findViewById<TextView>(R.id.group_chat_clear_dialog_title_tv)

        if ("system" == mCeatorType) {
            title.text = "确认退出该群聊吗？"
            confirmTv.text = "退出"
        }else{
            title.text = "确认解散该群聊吗？"
            confirmTv.text = "解散"
        }

        cancelTv.setOnClickListener { dialog.dismiss() }
        confirmTv.setOnClickListener {
            //调用接口

            if ("system" == mCeatorType) {
                //退出
                clearOrExitGroup(sessionId, 2)
            }else{
                YYTacker.onGroupSettingDisbandConfirmClick(botId!!.toString())
                //解散
                clearOrExitGroup(sessionId, 3)
            }

            dialog.dismiss()
        }

        dialog.show()
        var dialogWindow: WindowManager.LayoutParams? = null
        dialog.window?.let {
            dialogWindow = it.attributes
        }
        dialogWindow?.width = dip2px(this, 300F)
        dialog.window?.attributes = dialogWindow
    }

    /**
     * An empty or null nickname or avatar is stored back as "", so the child screen always
     * receives a non-null string extra.
     */
    private fun jumpToNicknameChangeActivity() {
        val intent = Intent(this, NicknameChangeActivity::class.java)
        intent.putExtra("sessionId", sessionId)
        if (TextUtils.isEmpty(myNickName)){
            myNickName = ""
        }
        intent.putExtra("myNickName", myNickName)
        if (TextUtils.isEmpty(memberAvatar)){
            memberAvatar = ""
        }
        intent.putExtra("memberAvatar", memberAvatar)
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Does nothing while memberOneList is empty, for example before the first getData response
     * arrives; only non-"user" members are passed on, with deleteType 1.
     */
    private fun jumpToMemberManageActivity() {
        if (memberOneList.size > 0){
            //只保留非用户成员
            val memberList = ArrayList(memberOneList.filter { !it.memberType.equals("user") })
            val intent = Intent(this, GroupChatMemberManageActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putParcelableArrayListExtra("memberList", memberList)
            intent.putExtra("deleteType", 1)
            startActivityForResult(intent, REQUEST_CODE_2)
        }
    }

    private fun jumpToCreateGroupChatActivity() {
        if (memberOneList.size > 0){
            //只保留非用户成员
            val memberList = ArrayList(memberOneList.filter { !it.memberType.equals("user") })
            val intent = Intent(this, CreateGroupChatActivity::class.java)
            intent.putExtra("settingType", 1)
            // The cast selects the Serializable overload of putExtra, because botId is a nullable
            // Long.
            intent.putExtra("botId", botId as Serializable?)
            intent.putExtra("sessionId", sessionId)
            intent.putParcelableArrayListExtra("memberList", memberList)
            startActivityForResult(intent, REQUEST_CODE_5)
        }
    }

    private fun jumpToGroupNicknameChangeActivity() {
        val intent = Intent(this, GroupNicknameChangeActivity::class.java)
        intent.putExtra("sessionId", sessionId)
        // Null or empty values are normalized to "" before being put into the intent, just as in
        // jumpToNicknameChangeActivity.
        if (TextUtils.isEmpty(groupAvatar)){
            groupAvatar = ""
        }
        if (TextUtils.isEmpty(groupName)){
            groupName = ""
        }
        intent.putExtra("groupAvatar", groupAvatar)
        intent.putExtra("groupName", groupName)
        startActivityForResult(intent, REQUEST_CODE_3)
    }

    private fun jumpToOneKeyLogin() {
        startActivity(Intent(this, OneKeyLoginActivity::class.java))
    }

    /**
     * Converts dp to pixels using the display density, and adds 0.5 so the truncation by toInt
     * rounds to the nearest pixel.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun getData(sessionId: Long) {
        // Both lists are emptied and the empty list is pushed to the adapter, so stale members
        // disappear while the request is in flight.
        memberOneList.clear()
        memberList.clear()
        adapter.setData(memberList)
        val map: MutableMap<String, Any> = HashMap()
        map["sessionId"] = sessionId
        HttpWrapper ().requestWithArray(HttpWrapper.URL_CHAT_GROUP_INFO, map, 0, false, object : HttpWrapper.Callback{
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "getData fail:" + e.message)
            }

            override fun onResponse(call: Call, response: String) {
                Log.d(TAG, "getData response:$response")
                // If the response has no body, nothing on screen is updated and the lists stay
                // empty.
                val data = Gson().fromJson(response, ChangeGroupchatNickNameBean::class.java)
                if (data.body != null){
                    groupName = data.body.groupName
                    myNickName = data.body.myNickName
                    mCeatorType = data.body.creatorType
                    groupAvatar = data.body.groupAvatar
                    if (TextUtils.isEmpty(groupName)){
                        findViewById<TextView>(R.id.group_chat_name_status_tv).setText("未命名")
                    }else{
                        findViewById<TextView>(R.id.group_chat_name_status_tv).setText(groupName)
                    }
                    if (TextUtils.isEmpty(myNickName)){
                        findViewById<TextView>(R.id.me_group_chat_name_status_tv).setText("未设置")
                    }else{
                        findViewById<TextView>(R.id.me_group_chat_name_status_tv).setText(myNickName)
                    }

                    memberList = data.body.members
                    // The count is taken before any placeholders are appended, so the limits below
                    // count real members only.
                    val memberNum = memberList.size
                    memberList = data.body.members

                    memberOneList.clear()
                    memberOneList.addAll(memberList)

                    if (memberList.size > 0){
                        // If several members have type "user", the avatar of the last one wins.
                        memberList.forEach {
                            if ("user" == it.memberType){
                                if (TextUtils.isEmpty(it.memberAvatar)){
                                    memberAvatar = ""
                                }else{
                                    memberAvatar = it.memberAvatar
                                }
                            }
                        }
                    }

                    // "System" groups show the plain member list, with no add or manage entries.
                    if ("system" == mCeatorType){
                        findViewById<ImageView>(R.id.group_chat_name_status_iv).visibility = View.INVISIBLE

                        findViewById<TextView>(R.id.exit_group_chat_tv).setText("退出群聊")

                        //隐藏成员管理
                        //显示成员列表
                        if (memberList.size > 0){
                            memberList = data.body.members
                            adapter.setData(memberList)
                        }
                    }else{
                        findViewById<TextView>(R.id.exit_group_chat_tv).setText("解散群聊")

                        //显示成员管理，判断总人数是否已经达到最大数，未达到，显示“+”
                        //显示成员列表
                        if (memberList.size > 0){
                            // Worked examples: 4 members get both "+" (4 < 6) and manage (4 > 2),
                            // for 6 items in total; 2 members get only "+"; 6 members get only
                            // manage.
                            if (memberNum < 6){
                                val memberBean = MemberBean()
                                memberBean.showType = 1
                                memberList.add(memberBean)
                            }
                            //成员数大于2时显示成员管理图片
                            if(memberNum > 2){
                                val memberBean = MemberBean()
                                memberBean.showType = 2
                                memberList.add(memberBean)
                            }
                            adapter.setData(memberList)
                        }
                    }
                }
            }

        })
    }

    /**
     * opt 1 clears the history, 2 leaves the group and 3 disbands it; the server's reply is acted
     * on only when its code is 0.
     */
    private fun clearOrExitGroup(sessionId: Long, opt: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["sessionId"] = sessionId
        map["opt"] = opt
        HttpWrapper().requestWithArray(HttpWrapper.URL_CHAT_GROUP_MANGER, map, 1, false, object : HttpWrapper.Callback{
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "clearOrExitGroup fail:" + e.message)
            }

            override fun onResponse(call: Call, response: String) {
                Log.d(TAG, "clearOrExitGroup response:$response")
                val data = Gson().fromJson(response, GroupchatSettingResultBean::class.java)
                if (data != null){
                    if (0 == data.code){
                        // Stored once the server confirms, so both this callback and onBackPressed
                        // know which operation was completed.
                        mOpt = opt
                        if (mOpt == 1){
                            //清空聊天记录
                            onBackPressed()
                            finish()
                        } else if (mOpt == 2 || mOpt == 3){
                            //退出群聊或解散群聊，会话列表需要刷新

                            val chatEventBean = GroupChatChangeEventBean()
                            chatEventBean.funcName = "groupChatChangeEventBean"
                            chatEventBean.type = 3
                            EventBus.getDefault().post(chatEventBean)

                            finish()
                        }

                        Log.d(TAG, "清空群聊天记录或退出群聊")

                    }
                }
            }

        })
    }

    /**
     * Opens a full-width dialog anchored to the bottom of the screen. Confirming posts a type 3
     * event, opens ChatActivity with the bot's private chat route and finishes this screen.
     */
    private fun showPrivateChatDialog(botChat: MemberBean?) {
        if (null != botChat) {
            val dialogView = LayoutInflater.from(this).inflate(R.layout.main_private_chat_dialog, null, false)
            val dialog: AlertDialog =
                AlertDialog.Builder(this, R.style.share_theme_dialog)
                    .setView(dialogView)
                    .create()
            val headerIv = dialogView.findViewById<CircleImageView>(R.id.chat_menu_bot_avatar_iv)
            val botNameTv = dialogView.findViewById<TextView>(R.id.chat_menu_bot_name_tv)
            val cancelTv = dialogView.findViewById<TextView>(R.id.tv_cancel)
            cancelTv.setOnClickListener { dialog.dismiss() }
            val clossIv = dialogView.findViewById<ImageView>(R.id.iv_close)
            clossIv.setOnClickListener { dialog.dismiss() }

            val goChatTv = dialogView.findViewById<TextView>(R.id.tv_go_chat)
            if (!TextUtils.isEmpty(botChat.memberAvatar)) {
                // The avatar is loaded only when its URL is non-empty; otherwise the image view
                // keeps its layout default.
                Glide.with(this).load(botChat.memberAvatar).into(headerIv)
            }
            botNameTv.text = getString(R.string.chat_private_dialog_bot_name, botChat.memberName)
            goChatTv.setOnClickListener {

                //退出当次群聊
                val chatEventBean = GroupChatChangeEventBean()
                chatEventBean.funcName = "groupChatChangeEventBean"
                chatEventBean.type = 3
                EventBus.getDefault().post(chatEventBean)

                //进入与该bot的私聊
                val intent = Intent(this, ChatActivity::class.java)
                // For memberId 42, name "A B" and inputType "text", the route is
                // "/book/42?botName=A%20B&sessionType=1&inputType=text"; Uri.encode escapes the
                // name.
                intent.putExtra("_url", "/book/${botChat.memberId}?botName=${Uri.encode(botChat.memberName)}&sessionType=1&inputType=$inputType")
                startActivity(intent)

                dialog.dismiss()
                finish()
            }
            dialog.show()
            var dialogWindow: WindowManager.LayoutParams? = null
            dialog.window?.let {
                dialogWindow = it.attributes
            }
            dialogWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = dialogWindow

            dialog.window?.setGravity(Gravity.BOTTOM)
        } else {
            // Shown only when a null member is passed in.
            Toast.makeText(this, "数据异常，请重试", Toast.LENGTH_SHORT).show()
        }
    }
}
