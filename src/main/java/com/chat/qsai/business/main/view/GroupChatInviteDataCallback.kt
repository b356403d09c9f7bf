/*
 * Handles the group-chat data fetched for an invite link and shows a GroupChatInviteDialog that
 * matches the result code. Code 0 with a body shows the group details with a join button, while
 * code 0 without a body, or either of two listed error codes, shows an error dialog. Any other
 * code only raises a toast with the server message. A join tap calls activity.joinGroupChat when a
 * positive login_uid is stored, and otherwise opens OneKeyLoginActivity. Each dialog impression
 * and each join tap is reported through YYTacker with the link's session and inviter ids.
 */
package com.chat.qsai.business.main.view

import android.util.Log
import android.content.Intent
import android.widget.Toast
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.model.AppLinkGroupChatInviteDialogData
import com.chat.qsai.business.main.utils.GroupChatInviteDialog
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import okhttp3.Call
import java.io.IOException

/**
 * 呼起APP 需要获取群聊数据相关的回调.
 */
class GroupChatInviteDataCallback(private val appLinkSessionId: String?,
                                  private val appLinkInviterUid: String?,
                                  private val activity: MainActivity) : HttpWrapper.Callback {
    /**
     * Failure is only logged; the user sees no dialog or toast.
     */
    override fun onFailure(call: Call?, e: IOException?) {
        Log.e("===debug", "获取群聊数据 失败:" + e?.message)
    }

    override fun onResponse(call: Call?, response: String?) {
        Log.d("===debug", "获取群聊数据 成功:$response")
        // A null response string gives a null bean, and then nothing is shown at all.
        val bean = Gson().fromJson(response, AppLinkGroupChatInviteDialogData::class.java)
        if (bean != null) {
            if (bean.code == 0) {
                //展示提示框.
                if (bean.body == null) {
                    // Requires both link ids to be non-null; the !! asserts this before any dialog
                    // is built.
                    YYTacker.onMainInviteDialogExpiredImpression(appLinkSessionId!!, appLinkInviterUid!!)
                    val dialog = GroupChatInviteDialog(activity)
                    dialog.show()
                    dialog.setErrorData("抱歉，群聊不存在")
                    dialog.getBottomSureTvView()?.setOnClickListener {
                        dialog.dismiss()
                    }
                } else {
                    // inviter is read without a null check, so a body is taken to always carry it.
                    val inviterName = bean.body.inviter.name
                    val groupTitle = bean.body.groupName
                    val personCount = bean.body.userCount
                    val botCount = bean.body.botCount
                    val groupPortraitUrl = bean.body.groupAvatar
                    // groupChatId and groupTitle are captured for the join call made from the
                    // button listener.
                    val groupChatId = bean.body.groupId
                    // The impression event fires before the dialog is shown, once per reply.
                    YYTacker.onMainInviteDialogImpression(appLinkSessionId!!, appLinkInviterUid!!)
                    val dialog = GroupChatInviteDialog(activity)
                    dialog.show()
                    dialog.setNormalData(inviterName, groupPortraitUrl, groupTitle, personCount, botCount)
                    dialog.getBottomSureTvView()?.setOnClickListener {
                        Log.d("===debug", "点击底部 按钮")

                        YYTacker.onMainInviteDialogJoinClick(appLinkSessionId!!, appLinkInviterUid!!)
                        //首先判断是否登录.如果没有登录,去登录一键登录页面.

                        val hasLoggedIn = Pref.getNonClear()
                            .getLongValue("login_uid") > 0
                        // Only a stored login_uid above zero counts as logged in; 0 or any
                        // negative value sends the user to the login screen.
                        if (hasLoggedIn) {
                            // The invite dialog is handed on open rather than dismissed here.
                            activity.joinGroupChat(dialog, appLinkSessionId, appLinkInviterUid,
                                groupChatId, groupTitle)
                        } else {
                            // The invite dialog is not dismissed on this path, so it is still
                            // there after the login screen.
                            val intent = Intent(activity, OneKeyLoginActivity::class.java)
                            activity.startActivity(intent)
                        }
                    }
                }
            } else if (bean.code == 193000500 || bean.code == 193000005) {
                // These two codes share the expired event and show the server's message instead of
                // the fixed not-found text.
                YYTacker.onMainInviteDialogExpiredImpression(appLinkSessionId!!, appLinkInviterUid!!)
                //展示提示框.
                val dialog = GroupChatInviteDialog(activity)
                dialog.show()
                val tipsContent = bean.message
                dialog.setErrorData(tipsContent)
                dialog.getBottomSureTvView()?.setOnClickListener {
                    dialog.dismiss()
                }
            } else {
                // Every other code, including unknown ones, only gets a short toast.
                Toast.makeText(activity, bean.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
