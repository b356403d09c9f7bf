/*
 * Serves two bridge functions about app permissions. getAppAuthorizeSetting checks the album,
 * camera, microphone and notification permissions and maps each to "authorized" or "denied".
 * openAppAuthorizeSetting opens the system settings page for this package and answers 500 if the
 * start fails.
 */
package com.yy.android.webapp.exp.jsapi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * getAppAuthorizeSetting answers what the app may use ("authorized" or "denied");
 * openAppAuthorizeSetting opens the app's page in the system settings.
 */
class YYWebAppBaseFunc_AppAuthorizeHandler : IYYJSBBaseFuncInterceptor {
    private val funcsShouldIntercept = arrayOf("getAppAuthorizeSetting", "openAppAuthorizeSetting")

    override fun isJSFuncIntercept(func: String): Boolean = funcsShouldIntercept.contains(func)

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        if (func == "getAppAuthorizeSetting") {
            // Local helpers: has checks one runtime permission, and state turns the result into
            // the string the page expects.
            fun state(granted: Boolean) = if (granted) "authorized" else "denied"
            fun has(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf(
                "albumAuthorized" to state(has(Manifest.permission.READ_MEDIA_IMAGES) || has(Manifest.permission.READ_EXTERNAL_STORAGE)),
                "cameraAuthorized" to state(has(Manifest.permission.CAMERA)),
                "microphoneAuthorized" to state(has(Manifest.permission.RECORD_AUDIO)),
                "notificationAuthorized" to state(NotificationManagerCompat.from(context).areNotificationsEnabled())
            )))
        } else {
            // A "package:" uri makes the details screen open for this app.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
            } catch (e: Exception) {
                // Any failure to start the activity, including a missing settings screen, is
                // answered as 500 with the exception message.
                callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, e.message))
            }
        }
    }
}
