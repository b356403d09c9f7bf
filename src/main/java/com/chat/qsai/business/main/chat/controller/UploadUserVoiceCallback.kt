/*
 * Callback for uploading the user's voice recording that only logs: the error message on failure
 * and the raw response on success.
 */
package com.chat.qsai.business.main.chat.controller

import android.util.Log
import com.chat.qsai.business.main.utils.HttpWrapper
import java.io.IOException
import okhttp3.Call

/**
 * 上传用户的语音回调
 */
class UploadUserVoiceCallback : HttpWrapper.Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        Log.d("==test", "上传用户的语音失败:" + e?.message)
    }

    override fun onResponse(call: Call?, response: String?) {
        Log.d("==test", "上传用户的语音成功 response:" + response)
    }

}
