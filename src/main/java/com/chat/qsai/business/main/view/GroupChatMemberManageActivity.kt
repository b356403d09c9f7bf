/*
 * Lists the members of a group chat so the user can tick some, then sends one request that changes
 * the group's bots or users. initViews reads sessionId and deleteType from plain intent extras and
 * replaces them with the values in a launchParams object when one is passed. Rows are built from
 * that object's member list, or from a memberList extra when it is absent, and handed to the
 * adapter. A tap on user_fragment_nickname_iv runs deleteGroupMember, which picks ids by
 * deleteType and calls deleteBot or deleteMember. Both show a loading state and, on a reply with
 * code 0, set RESULT_OK and finish.
 */
package com.chat.qsai.business.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityGroupChatMemberManageBinding
import com.chat.qsai.business.main.model.GroupchatSettingResultBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.MemberManageRecyclerViewAdapter
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.yy.android.webapp.container.YYHybridLaunchParams
import java.io.IOException
import okhttp3.Call

/**
 * 群聊管理人员或其他
 */
class GroupChatMemberManageActivity: InfiniteActivity<MainActivityGroupChatMemberManageBinding>() {

    val TAG = "===GroupChatMemberManageActivity"

    /**
     * Lateinit and assigned only in initRecyclerView, so deleteGroupMember and the row-click
     * handler both depend on initViews having run first.
     */
    private lateinit var adapter: MemberManageRecyclerViewAdapter
    private var sessionId: Long = 0L
    /**
     * Any other value, such as the default 0, lists every non-owner member, but deleteGroupMember
     * then builds no ids and returns without sending anything or showing a toast.
     */
    private var deleteType = 0 // deleteType:1、删除智能体, deleteType:2、 删除群成员

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_group_chat_member_manage
    }

    override fun initViews() {
        sessionId = intent.getLongExtra("sessionId", 0)
        deleteType = intent.getIntExtra("deleteType", 0)

        // Launch params win whenever they are present, because the Elvis fallbacks keep the
        // plain-extra values only when launchParams is null.
        val args = intent.extras
        val launchParams = args?.getSerializable("launchParams") as YYHybridLaunchParams?
        sessionId = launchParams?.sessionId ?: sessionId
        Log.d("===debug", "移出群聊 1212 sessionId:" + sessionId)
        deleteType = launchParams?.deleteType ?: deleteType
        Log.d("===debug", "移出群聊 1212 deleteType:" + deleteType)
        val listTemp: List<YYHybridLaunchParams.Member>? = launchParams?.getMemberList()
        val memberBeans =  ArrayList<MemberBean>()
        if (listTemp != null) {
            for (group in listTemp) {
                // 删除智能体时只列出智能体, 删除群成员时只列出用户
                if (deleteType == 1 && !group.memberType.equals("bot")
                    || deleteType == 2 && !group.memberType.equals("user")) {
                    continue
                }
                val memberBean = MemberBean()
                memberBean.isChecked = false
                memberBean.memberId = group.getMemberId()
                memberBean.memberAvatar = group.getMemberAvatar()
                memberBean.memberName = group.getMemberName()
                memberBean.memberType = group.getMemberType()
                memberBean.isNarration = group.isNarration()
                memberBean.showType = 0// 群管理(群聊设置)页面也不显示群主
                memberBean.isOwner = group.isOwner()
                // The owner is never added to the list, so the owner can't be ticked or sent in a
                // request.
                if (!memberBean.isOwner) {
                    memberBeans.add(memberBean)
                }
                Log.d("===debug", "1212 memberBeans.size:" + memberBeans.size)
            }
        }

        // Members from this extra are added as they are, without the bot/user or owner filtering
        // applied above.
        if (launchParams == null) intent.getParcelableArrayListExtra<MemberBean>("memberList")?.let { memberBeans.addAll(it) }
        initRecyclerView()
        adapter.setData(memberBeans)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.groupChatMemberManageActivity = this
    }

    public fun onViewClick(view: View) {
        when (view.id) {
            R.id.group_chat_setting_activity_cancel_tv -> {
                finish()
            }
            R.id.user_fragment_nickname_iv -> {
                deleteGroupMember()
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.group_chat_manage_bot_rv).layoutManager = layoutManager
        adapter = MemberManageRecyclerViewAdapter()
        this.findViewById<RecyclerView>(R.id.group_chat_manage_bot_rv).adapter = adapter
        adapter.setOnItemClickListener(object : MemberManageRecyclerViewAdapter.OnBotItemClickListener {
            override fun onItemClick(pos: Int) {
                if (adapter.itemCount < pos) {
                    return
                }
                // A tap flips the row's isChecked flag and redraws the whole list.
                val memberBean  = adapter.getData(pos)
                memberBean?.isChecked = !memberBean!!.isChecked
                adapter.notifyDataSetChanged()
            }

        })
    }

    private fun deleteGroupMember() {
        // With no rows there is nothing to send, so the method returns at once.
        if (adapter.itemCount <= 0) {
            return
        }
        var idList = ArrayList<Long>()
        for (item: MemberBean  in adapter.dataList) {
            // deleteType 1 collects the bots left unticked and deleteType 2 the users ticked.
            // Example: bots A, B and C with A ticked give botIds [B, C]; users X and Y with X
            // ticked give userIds [X].
            if (deleteType == 1) {// 2.1删除智能体
                if (!item.isChecked) {
                    idList.add(item.memberId.toLong())
                }
            } else if (deleteType == 2) {//2.2, 删除群成员
                if (item.isChecked) {
                    idList.add(item.memberId.toLong())
                }
            }
        }
        // With deleteType 1 this happens when every bot is ticked; with deleteType 2 it happens
        // when no user is ticked. Each case shows its own toast.
        if (idList.size < 1) {
            if (deleteType == 1) {
                Toast.makeText(this, "智能体不能少于1个", Toast.LENGTH_SHORT).show()
            } else if (deleteType == 2) {
                Toast.makeText(this, "群成员不能少于1个", Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (deleteType == 1) {
            deleteBot(sessionId, idList)
        } else if (deleteType == 2) {
            deleteMember(sessionId, idList)
        }

    }

    //2.1、群聊删除智能体
    private fun deleteBot(sessionId: Long, idList: ArrayList<Long>) {
        // The request body holds sessionId and the bot id list under botIds. The loading state is
        // shown before the call and hidden first in both callbacks.
        val httpWrapper = HttpWrapper()
        val map = HashMap<String, Any>()
        map["sessionId"] = sessionId
        map["botIds"] = idList
        showLoading(null, false, 0)
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_GROUP_UPDATE,
            map,
            1,
            true,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    Log.e(TAG, "clearOrExitGroup fail:" + e.message)
                    Toast.makeText(
                        this@GroupChatMemberManageActivity,
                        "网络异常，请重试",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    hideLoading()
                    Log.d(TAG, "clearOrExitGroup response:$response")
                    // Gson returns null for a null response, which the null check covers. A reply
                    // with any non-zero code only hides the loading state and leaves the page
                    // open, with no message.
                    val responseBean = Gson().fromJson(response, GroupchatSettingResultBean::class.java)
                    if (responseBean != null && responseBean.code == 0) {
                        val intent = Intent()
                        // The caller receives RESULT_OK with an empty Intent.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        Log.d(TAG, "清空群聊天记录或退出群聊")
                    }
                }
            })
    }

    //2.2、群聊移除群成员
    private fun deleteMember(sessionId: Long, idList : ArrayList<Long>) {
        // Works like deleteBot, but posts the ticked user ids under userIds to the member-removal
        // endpoint and passes false instead of true.
        val httpWrapper = HttpWrapper()
        val map = HashMap<String, Any>()
        map["sessionId"] = sessionId
        map["userIds"] = idList
        showLoading(null, false, 0)
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_GROUP_DELETE_MEMBER,
            map,
            1,
            false,
            object : HttpWrapper.Callback {
                // A network failure hides the loading state and shows a toast; the page stays open
                // so the user can try again.
                override fun onFailure(call: Call?, e: IOException?) {
                    hideLoading()
                    Log.e(TAG, "移除成员失败")
                    Toast.makeText(
                        this@GroupChatMemberManageActivity,
                        "移除成员失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Only code 0 sets RESULT_OK and closes the page; any other reply shows an error.
                override fun onResponse(call: Call?, response: String?) {
                    hideLoading()
                    Log.d("===debug", "移除成员成功:" + response)
                    val responseBean = Gson().fromJson(response, GroupchatSettingResultBean::class.java)
                    if (responseBean != null && responseBean.code == 0) {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    } else {
                        Toast.makeText(
                            this@GroupChatMemberManageActivity,
                            "移除成员失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }
}
