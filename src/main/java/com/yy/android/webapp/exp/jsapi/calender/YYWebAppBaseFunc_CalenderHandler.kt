/*
 * Checks the title and start time, fills an ACTION_INSERT intent for a calendar event, and starts
 * it. Times arrive in seconds and are turned into milliseconds for the calendar extras.
 */
package com.yy.android.webapp.exp.jsapi.calender

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * addPhoneCalendar{title, startTime(s), endTime?(s), description?, location?} opens the calendar
 * app's new-event page filled in.
 */
class YYWebAppBaseFunc_CalenderHandler : IYYJSBBaseFuncInterceptor {

    override fun isJSFuncIntercept(func: String): Boolean = func == "addPhoneCalendar"

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val params = reqMsg.parsedParamsMap
        val title = params["title"] as? String
        // The start time arrives as a Double and is truncated to whole seconds; a missing title or
        // start time is answered with 400.
        val start = (params["startTime"] as? Double)?.toLong()
        if (title.isNullOrEmpty() || start == null) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
            return
        }
        // Without an end time the event lasts one hour; for example, a start of 1000 gives an end
        // of 4600.
        val end = (params["endTime"] as? Double)?.toLong() ?: (start + 3600)
        // Times are multiplied by 1000 for the millisecond extras. Description and location may be
        // null.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start * 1000)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end * 1000)
            .putExtra(CalendarContract.Events.DESCRIPTION, params["description"] as? String)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, params["location"] as? String)
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Success means the new-event page opened, not that the event was saved.
            context.startActivity(intent)
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
        } catch (e: Exception) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, e.message))
        }
    }
}
