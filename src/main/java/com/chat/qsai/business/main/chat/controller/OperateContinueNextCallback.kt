/*
 * After a continue or next-chapter request, reloads the game history in the activity without
 * clearing old items when the server answers code 0, and only logs otherwise.
 */
package com.chat.qsai.business.main.chat.controller

import android.util.Log
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call

class OperateContinueNextCallback(private val isRealContinueFlag: Boolean, private val activity: ChatActivity) : HttpWrapper.Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        Log.d("===debug", "继续或者开启下一章操作失败")
    }

    override fun onResponse(call: Call?, response: String?) {
        val commonResponseBean = Gson().fromJson(response, CommonResponseBean::class.java)
        // A null result from Gson, as for an empty body, counts as failure.
        if (commonResponseBean != null && commonResponseBean.code == 0) {
            Log.d("===debug", "继续或者开启下一章操作成功:${response}")
            // A value of true keeps the current scroll position; false scrolls to the bottom after
            // the reload.
            if(isRealContinueFlag) {
                activity.refreshHistoryDataNoCleanOldDataForGame(isNeedScrollToBottom = false)
            } else{
                activity.refreshHistoryDataNoCleanOldDataForGame(isNeedScrollToBottom = true)
            }
        } else{
            Log.d("===debug", "继续或者开启下一章操作失败:${response}")
        }
    }
}
