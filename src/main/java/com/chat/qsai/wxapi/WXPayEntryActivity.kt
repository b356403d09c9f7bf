package com.chat.qsai.wxapi

import com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens <package>.wxapi.WXPayEntryActivity with the pay result; the result goes to the pay
 * screens as WeChatPayCallbackEventBean("wechatPayEvent", errCode: 0 paid, -1 error, -2 cancelled).
 */
class WXPayEntryActivity : WXEntryActivity() {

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
