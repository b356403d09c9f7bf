package com.chat.qsai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens <package>.wxapi.WXPayEntryActivity with the pay result; the result goes to the pay
 * screens as WeChatPayCallbackEventBean("wechatPayEvent", errCode: 0 paid, -1 error, -2 cancelled).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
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
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val event = WeChatPayCallbackEventBean()
            event.funcName = "wechatPayEvent"
            event.type = resp.errCode
            EventBus.getDefault().post(event)
        }
        finish()
    }
}
