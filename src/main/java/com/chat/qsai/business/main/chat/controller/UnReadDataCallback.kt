package com.chat.qsai.business.main.chat.controller

import com.chat.qsai.business.main.utils.HttpWrapper
import java.io.IOException
import okhttp3.Call

/**
 * 群聊未读数量 接口回调
 */
class UnReadDataCallback : HttpWrapper.Callback {
    /**
     * The group page shows no unread count, so both results are ignored.
     */
    override fun onFailure(call: Call?, e: IOException?) {
    }

    override fun onResponse(call: Call?, response: String?) {
    }
}
