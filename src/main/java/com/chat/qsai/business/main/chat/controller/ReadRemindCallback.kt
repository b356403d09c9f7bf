/*
 * Callback for read-reminder requests that ignores both success and failure, so the result changes
 * nothing.
 */
package com.chat.qsai.business.main.chat.controller

import com.chat.qsai.business.main.utils.HttpWrapper
import java.io.IOException
import okhttp3.Call

/**
 * 提醒已读 接口回调
 */
class ReadRemindCallback : HttpWrapper.Callback {
    override fun onFailure(call: Call?, e: IOException?) {
    }

    override fun onResponse(call: Call?, response: String?) {
    }

}
