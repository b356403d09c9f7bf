/*
 * Shows a web page as a bottom-presented hybrid window, built from the app host plus a "waf?" path
 * and a caller-supplied query. close asks open web windows to shut by posting YYWebCloseEvent.
 * getSeqId builds a query string from page content by pulling out a seqid value and the first
 * quoted argument of a captcha call.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.text.TextUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.foundation.config.AppManager
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCloseEvent
import org.greenrobot.eventbus.EventBus
import java.util.regex.Matcher
import java.util.regex.Pattern

class WafDialog {

    companion object {
        fun newInstance(): WafDialog {
            return WafDialog()
        }
    }

    fun start(context: Context, params: String) {
        // An empty query launches nothing.
        if (TextUtils.isEmpty(params)) return
        val params = YYHybridLaunchParams().apply {
            // Example: params "seqId=abc&appId=123" give the host followed by
            // "waf?seqId=abc&appId=123".
            url = "${AppManager.getHost()}waf?${params}"
            title = ""
            // 漏出系统导航栏
            navigationStyle = "safe-area"
            // 滑动时候 全屏过渡(退后变暗)
            animPro = 1.0F
            // 全屏方式(底部弹窗)
            openType = "present"
            // 窗口底色
            backgroundColor = context.getColor(R.color.color_dialog_background)
        }
        YYWebApp.getGlobalHybridActivityLauncher().pushWindow(context, params)
    }

    fun close() {
        val event = YYWebCloseEvent()
        EventBus.getDefault().post(event)
    }

    /**
     * Example: content holding ` seqid = "abc"` and a captcha call whose first argument is '123'
     * yields "seqId=abc&appId=123". If only the second is found, the result is "&appId=123". With
     * neither, or with empty content, it is empty.
     */
    fun getSeqId(content: String): String {
        if (!TextUtils.isEmpty(content)) {
            var seqId = ""
            try {
                // 取seqId
                val pattern2 = Pattern.compile(" seqid = \"(.*?)\"")
                val matcher2: Matcher = pattern2.matcher(content)
                if (matcher2.find()) {
                    seqId = "seqId=${matcher2.group(1)}"
                }
                // 取appId
                val pattern3 = Pattern.compile("TencentCaptcha\\('(.*?)'")
                val matcher3: Matcher = pattern3.matcher(content)
                if (matcher3.find()) {
                    seqId += "&appId=${matcher3.group(1)}"
                }
            } catch (e: Exception) {
            }
            return seqId
        }
        return ""
    }

}
