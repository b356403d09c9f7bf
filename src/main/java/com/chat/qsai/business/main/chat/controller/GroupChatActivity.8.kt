package com.chat.qsai.business.main.chat.controller

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupMemberInfoBean
import com.chat.qsai.business.main.utils.CountDealUtils
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.yy.android.core.urd.common.UrdUriRequest
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import okhttp3.Call

open class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(), GroupWordsOutputManager.OnWordsListener {

    private var sessionId: String? = null
    private var inputType: String? = null
    private var creatorType: String? = null
    internal var isOwner = false
    internal var canClickUserFlag = false
    private var canClickBotFlag = false

    private fun dealShowBotInfo(botChat: ChatMsgEntity) {
        // This flag stays false while the member-info request is in flight. Both callbacks set it
        // back to true, so a failed request does not leave it false.
        canClickBotFlag = false
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        // sessionId must be set before any member action. The !! throws NullPointerException if it
        // is still null.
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
                // Nothing is shown when the body is empty, when Gson yields null, or when code is
                // not 0. In all of these cases the flag has already been restored above.
                if (!TextUtils.isEmpty(response)) {
                    val bean = Gson().fromJson(response, GroupMemberInfoBean::class.java)
                    // When code is 0, body is read without a null check, so a successful response
                    // must carry a body.
                    if (bean != null && bean.code == 0) {
                        val bodyBean = bean.body
                        val canChat = bodyBean.canChat
                        // This is a var because the collect listener below captures it and updates
                        // it after each successful request.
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
                        avatarIv.setOnClickListener {
                            goBigImageShow(bodyBean.memberAvatar)
                        }
                        collectTv.setOnClickListener {
                            // isCollect is captured by this listener and changes only when a
                            // request succeeds, so each tap asks for the opposite of the last
                            // confirmed state: "1" collects and "0" removes the collection.
                            val operateType = if (isCollect) "0" else "1"
                            val httpWrapper = HttpWrapper()
                            val params: MutableMap<String, Any> = HashMap()
                            params["operateType"] = operateType
                            params["botIds"] = arrayOf(botChat.id)
                            // The bot id is sent as a one-element array under botIds.
                            httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_COLLECT, params, 1, false, object : HttpWrapper.Callback {
                                // The button is not changed before the request, so a failure
                                // repaints the state from before the tap: a failed collect ("1")
                                // shows the uncollected look again, and a failed removal shows the
                                // collected look again.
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
                                    // isCollect is updated only here, on success. The next tap
                                    // then sends the opposite operateType.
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
                            // A member with memberStatus -1 has already left. The row stays
                            // visible in grey, but tapping it does nothing.
                            if (memberStatus == -1) {
                                return@setOnClickListener
                            }
                            // The info dialog closes before the confirm dialog opens, so only one
                            // of them is on screen at a time.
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
                            kickOut.setOnClickListener {
                                kickDialog.dismiss()
                                val deletedIds = ArrayList<Long>()
                                deletedIds.add(botChat.id.toLong())
                                deleteBot(deletedIds)
                            }
                            kickOutCancel.setOnClickListener {
                                kickDialog.dismiss()
                            }
                            // The confirm dialog is shown first, then widened to MATCH_PARENT and
                            // pinned to the bottom. This is the same sequence as the outer dialog.
                            kickDialog.show()
                            val window = kickDialog.window
                            var params: WindowManager.LayoutParams? = null
                            if(window != null) {
                                params = window.attributes
                            }
                            if(params != null) {
                                params.width = WindowManager.LayoutParams.MATCH_PARENT
                            }
                            kickDialog.window?.setAttributes(params)
                            kickDialog.window?.setGravity(Gravity.BOTTOM)
                        }

                        // This sets the name in the outer dialog. The nameTv inside the kick-out
                        // listener belongs to the confirm dialog.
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
                        chatBotTv.setOnClickListener {
                            val intent = Intent(this@GroupChatActivity, ChatActivity::class.java)
                            intent.putExtra(
                                "_url",
                                "/book/" + botChat.id + "?botName=" + botChat.name + "&sessionType=1&inputType=" + inputType
                            )
                            startActivity(intent)
                            dialog.dismiss()
                            // The group chat closes after the one-to-one chat opens, so going back
                            // does not return here.
                            finish()
                        }
                        //请出群聊按钮
                        if (isOwner && !TextUtils.equals(creatorType, "system")) {
                            kickOutCl.visibility = View.VISIBLE
                        } else {
                            kickOutCl.visibility = View.GONE
                        }
                        // popularity and collectNum are shown through CountDealUtils rather than
                        // as raw numbers.
                        botCountTv.text = CountDealUtils.getCountShowText(bodyBean.popularity)
                        collectCountTv.text = CountDealUtils.getCountShowText(bodyBean.collectNum)

                        //关于作者介绍
                        if (!TextUtils.isEmpty(bodyBean.desc)) {
                            aboutAuthorContentTv.text = bodyBean.desc
                            aboutAuthorTv.visibility = View.VISIBLE
                            aboutAuthorContentTv.visibility = View.VISIBLE
                        } else {
                            aboutAuthorTv.visibility = View.GONE
                            aboutAuthorContentTv.visibility = View.GONE
                        }

                        // show() comes before the window tweaks below. The width and gravity are
                        // applied to a dialog that has already been shown, which turns it into a
                        // full-width panel anchored to the bottom of the screen.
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


    private fun dealShowUserInfo(userId: String) {
        // This flag is false while the request is in flight. onFailure and onResponse both reset
        // it, so a network error does not leave it false.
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
                        // Only the owner sees the remove action for a user. Unlike the bot dialog,
                        // creatorType is not checked.
                        if (isOwner) {
                            kickOutCl.visibility = View.VISIBLE
                        } else {
                            kickOutCl.visibility = View.GONE
                        }
                        kickOutCl.setOnClickListener {
                            dialog.dismiss()
                            val deletedIds = ArrayList<Long>()
                            // userId must be a decimal number. Otherwise toLong() throws
                            // NumberFormatException inside the click handler.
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
     * Sends the ids as botIds for this session. On success only a log is written. Any non-zero
     * code shows the server's message as a toast, and an empty response is ignored.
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
                        // This branch is reached only when a parsed bean has a non-zero code or
                        // when parsing gives null.
                        Toast.makeText(this@GroupChatActivity, bean.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Sends the ids as userIds for this session. On success only a log is written. A non-zero code
     * shows the server message, and a transport failure shows a fixed toast.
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
                        Toast.makeText(this@GroupChatActivity, bean.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Opens the image viewer with a single-image list starting at index 0. Both user and bot
     * avatars go through this route.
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
}
