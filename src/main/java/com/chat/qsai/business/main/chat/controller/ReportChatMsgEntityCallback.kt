/*
 * Handles the answer to a report request on one chat message. On code 0 it closes the report
 * dialog, shows a success toast, marks the message reported and redraws only its row. A failed
 * call or any other code shows a failure toast and leaves the dialog open.
 */
package com.chat.qsai.business.main.chat.controller

import android.app.AlertDialog
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.utils.HttpWrapper
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call

/**
 * 举报回调接口
 */
class ReportChatMsgEntityCallback(
    private val activity: ChatActivity,
    private val reportOperateDialog: AlertDialog,
    private val chatMsgEntity: ChatMsgEntity,
    private val position: Int
) : HttpWrapper.Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        Log.e(activity.TAG, "举报失败",)
        Toast.makeText(activity, "举报失败", Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call?, response: String?) {
        // An empty or null body does nothing at all: no toast is shown and the dialog stays open.
        if(!TextUtils.isEmpty(response)) {
            val commonResponseBean = Gson().fromJson(response, CommonResponseBean::class.java)
            if(commonResponseBean != null && commonResponseBean.code == 0) {
                Log.d("===debug", "举报成功:${response}")
                reportOperateDialog.dismiss()
                Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show()
                chatMsgEntity.reported = true
                // Uses the position given at construction, so the row must still be at that index
                // when the answer arrives.
                activity.chatAdapter.notifyItemChanged(position) //只更新到对应的条目
            } else{
                Log.d("===debug", "举报失败:${response}")
                Toast.makeText(activity, "举报失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
