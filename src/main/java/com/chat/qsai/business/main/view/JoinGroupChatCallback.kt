/*
 * Handles the server's reply to a join-group request. Any parsed reply first dismisses the invite
 * dialog passed in. Code 0 then opens the group room in a hybrid web window, four listed error
 * codes each show a new error dialog with the server message, and any other code raises a toast.
 * Two of the error branches also send YYTacker events that use the session and inviter ids.
 */
package com.chat.qsai.business.main.view

import android.app.Dialog
import android.net.Uri
import android.util.Log
import android.widget.Toast
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.chat.model.GroupJoinResultBean
import com.chat.qsai.business.main.utils.GroupChatInviteDialog
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.config.AppManager
import com.google.gson.Gson
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import okhttp3.Call
import java.io.IOException

/**
 * 加入群聊.
 */
class JoinGroupChatCallback(private val dialog: Dialog?,
                            private val groupId: String?,
                            private val groupName: String?,
                            private val sessionId: String?,
                            private val activity: MainActivity,
                            private val inviterUid: String?) : HttpWrapper.Callback {
    /**
     * A network failure closes the invite dialog without telling the user why.
     */
    override fun onFailure(call: Call?, e: IOException?) {
        Log.d("===debug", "加入群聊失败:" + e?.message)
        dialog?.dismiss()
    }

    override fun onResponse(call: Call?, response: String?) {
         Log.d("===debug", "加入群聊成功:$response")
        // If parsing gives null, the invite dialog stays open and nothing else happens.
        val resultBean = Gson().fromJson(response, GroupJoinResultBean::class.java)
        if (resultBean != null) {
            // Dismissing before the code checks means each error dialog replaces the invite dialog
            // instead of stacking on it.
            dialog?.dismiss()
            if(resultBean.code == 0){
                //跳转到群聊房间.
                val hybridLaunchParams = YYHybridLaunchParams()
                // The host from AppManager must supply any separator before "book/". For example,
                // groupId g1, groupName "A B", sessionId s1 and isNewJoin true give
                // "book/g1?bookName=A%20B&sessionId=s1&sessionType=2&newJoin=true". Only the name
                // is URL-encoded. The body is read without a null check on code 0.
                hybridLaunchParams.url = AppManager.getHost() +
                        "book/" + groupId + "?bookName=" + Uri.encode(groupName) + "&sessionId=" +
                        "$sessionId" + "&sessionType=" + "2" +
                        "&newJoin=" + resultBean.body.isNewJoin
                YYWebApp.globalHybridActivityLauncher
                    .pushWindow(activity, hybridLaunchParams)
            }else if (resultBean.code == 193000503) {
                //展示提示框.
                val dialog = GroupChatInviteDialog(activity)
                dialog.show()
                val tipsContent = resultBean.message
                dialog.setErrorData(tipsContent)
                dialog.getBottomSureTvView()?.setOnClickListener {
                    dialog.dismiss()
                }
            } else if(resultBean.code == 193000005 || resultBean.code == 193000500){
                //展示提示框.
                YYTacker.onMainInviteDialogExpiredImpression(sessionId!!, inviterUid!!)

                // These two codes send the same expired event as GroupChatInviteDataCallback does,
                // and they require non-null session and inviter ids.
                val dialog = GroupChatInviteDialog(activity)
                dialog.show()
                val tipsContent = resultBean.message
                dialog.setErrorData(tipsContent)
                dialog.getBottomSureTvView()?.setOnClickListener {
                    dialog.dismiss()
                }
            }else if (resultBean.code == 193000504) {
                //展示提示框.
                val dialog = GroupChatInviteDialog(activity)
                dialog.show()
                val tipsContent = resultBean.message
                dialog.setErrorData(tipsContent)
                dialog.getBottomSureTvView()?.setOnClickListener {
                    dialog.dismiss()
                }
            } else if (resultBean.code == 193000505) {
                //展示提示框.本群已满.
                YYTacker.onMainInviteDialogFullImpression(this.sessionId!!, this.inviterUid!!)
                // The full-group branch sends its own impression event before showing the message.
                val dialog = GroupChatInviteDialog(activity)
                dialog.show()
                val tipsContent = resultBean.message
                dialog.setErrorData(tipsContent)
                dialog.getBottomSureTvView()?.setOnClickListener {
                    dialog.dismiss()
                }
            } else{
                // Unlisted codes, including any new ones, only get a toast.
                Toast.makeText(activity, resultBean.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
