/*
 * Converts a long group-invite link to a short one and posts the result as an
 * InviteGroupChatCallbackShortUrl event on the default EventBus. The event carries the function
 * name "inviteGroupChatCallbackShortUrl", the short link and the type given at construction. A
 * failure, a null parse result or a nonzero code only logs or does nothing, so subscribers get no
 * event in those cases.
 */
package com.chat.qsai.business.main.view

import android.util.Log
import com.chat.qsai.business.main.chat.model.GroupChatInviteShareToShortBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.google.gson.Gson
import com.yy.android.webapp.jsbridge.basefunchandler.InviteGroupChatCallbackShortUrl
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * 将群聊邀请链接 转化为短链.
 */
class MakeInviteUrlShortCallback(private val type: Int) : HttpWrapper.Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        Log.d("===debug", "群聊邀请 长链转换为短链 失败:" + e?.message)
    }

    override fun onResponse(call: Call?, response: String?) {
        Log.d("===debug", "群聊邀请 长链转换为短链 成功:$response")
        val chatInviteShareToShortBean = Gson().
            fromJson(response, GroupChatInviteShareToShortBean::class.java)
        if (chatInviteShareToShortBean != null && chatInviteShareToShortBean.code == 0) {
            // The body is read without a null check once the code is 0.
            val assembledUrl = chatInviteShareToShortBean.body.shortLink
            val callbackShortUrl = InviteGroupChatCallbackShortUrl()
            callbackShortUrl.funcName = "inviteGroupChatCallbackShortUrl"
            callbackShortUrl.url = assembledUrl
            callbackShortUrl.type = type

            // The event goes to the default EventBus, so only subscribers registered on that bus
            // receive it.
            EventBus.getDefault().post(callbackShortUrl)
        }
    }
}
