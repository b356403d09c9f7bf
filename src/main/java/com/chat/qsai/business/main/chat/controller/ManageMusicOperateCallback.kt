/*
 * Callback for background music requests that only logs the outcome, with the raw response on
 * success, and changes no state.
 */
package com.chat.qsai.business.main.chat.controller

import android.util.Log
import com.chat.qsai.business.main.utils.HttpWrapper
import java.io.IOException
import okhttp3.Call

class ManageMusicOperateCallback : HttpWrapper.Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        Log.d("===debug", "操作背景音乐失败")
    }

    override fun onResponse(call: Call?, response: String?) {
        Log.d("===debug", "操作背景音乐成功:${response}")
    }

}
