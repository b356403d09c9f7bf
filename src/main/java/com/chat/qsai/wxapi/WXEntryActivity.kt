/*
 * Hands every intent WeChat delivers, on create or as a new intent, to the application's
 * weChatWxApi, which calls back onReq or onResp on this activity. When the api is missing or does
 * not handle the intent, the activity finishes at once. Otherwise onResp posts a WeChatLoginBean
 * over EventBus for a successful SendAuth and finishes in every case. WXPayEntryActivity reuses
 * this flow with its own onResp.
 */
package com.chat.qsai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.chat.qsai.business.main.model.WeChatLoginBean
import com.chat.qsai.foundation.base.InfiniteApplication
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens <package>.wxapi.WXEntryActivity with its answers; an agreed sign-in (SendAuth) goes to
 * the login screens as WeChatLoginBean (the code to exchange, loginType 9, phoneCode 86).
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if ((application as InfiniteApplication).weChatWxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val event = WeChatLoginBean()
            event.code = resp.code
            event.loginType = 9
            event.phoneCode = 86
            EventBus.getDefault().post(event)
        }
        finish()
    }
}
