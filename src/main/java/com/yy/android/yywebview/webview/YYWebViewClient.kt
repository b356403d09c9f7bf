/*
 * Routes navigation, resource loading, page lifecycle, SSL failures and unhandled key events from
 * Android's WebViewClient to the host IYYWebView and IYYWebViewCallback. Both
 * shouldOverrideUrlLoading overrides funnel into one private decision method. That method asks the
 * host first, then tries to launch an external app, a mail composer or an APK download, and
 * otherwise lets a URL load in the page only if YYWebViewUtils.isUrl accepts it. Request
 * interception is handed to an optional extra interceptor supplied by the host. Lifecycle
 * callbacks log and forward to webViewCallback, and both main-frame resource errors and main-page
 * SSL failures end in the legacy onReceivedError, so the callback sees a single error path.
 */
package com.yy.android.yywebview.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.yy.android.yywebview.YYWebViewManager
import com.yy.android.yywebview.util.MXWebViewLogger
import com.yy.android.yywebview.util.YYWebViewSimpleDownloadHelper
import com.yy.android.yywebview.util.YYWebViewUtils
import com.yy.android.yywebview.webview.eventbean.StoryH5PageCallBackChatPageEventBean

import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus

class YYWebViewClient(
    private val webViewCallback: IYYWebViewCallback,
    private val webView: IYYWebView
) : WebViewClient() {

    /**
     * 重写loading回掉方法，webview会将页面中的url传回重定向
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        MXWebViewLogger.d("shouldOverrideUrlLoading, url = $url")
        // 跳转url是否需要拦截操作
        return shouldOverrideUrlLoading(url)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The URL is claimed only when the private check says so; otherwise the superclass default
        // decides, including for a null request or URL.
        return if (request != null
            && request.url != null
            && shouldOverrideUrlLoading(request.url.toString())
        ) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * 是否重写loading回掉方法，webview会将页面中的url传回重定向
     */
    private fun shouldOverrideUrlLoading(url: String?): Boolean {
        // A null URL is never claimed, so the WebView handles it by its default behaviour.
        if (url == null) {
            return false
        }
        // 业务定制
        val shouldOverRide = webView.shouldOverrideUrlLoading(url)
        if (shouldOverRide) {
            return true
        }
        // 加上各种浏览器特有的类型
        if (url.startsWith("market://") || url.startsWith("tel:") || url.startsWith("weixin://wap/pay") // 微信支付
            || url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("snssdk1128:") // 抖音
            || url.contains("scheme=snssdk1128")
        ) {
            try {
                MXWebViewLogger.d("shouldOverrideUrlLoading, 需要跳第三方app的url = $url")
                if (url.contains("scheme=snssdk1128")) {
                    val tempUrl = URLDecoder.decode(url, "UTF-8")
                    val list = tempUrl.trim().split("scheme=")
                    // If the text after "scheme=" does not start with the app scheme, false is
                    // returned and the original URL loads in the page.
                    if (list.size >= 2 && list[1].startsWith("snssdk1128:")) {
                        val uri = Uri.parse(list[1])
                        val it = Intent(Intent.ACTION_VIEW, uri)
                        // NEW_TASK is needed because context() may not be an Activity, and
                        // starting an activity from a non-Activity context requires it.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // When context() is null nothing is launched, but the URL is still
                        // reported as handled.
                        webView.context()?.startActivity(it)

                        val temp = StoryH5PageCallBackChatPageEventBean()
                        temp.func = "jumpToDouYinApp"
                        // Subscribers on the default EventBus are told that the external app was
                        // opened, using the func marker set just above.
                        EventBus.getDefault().post(temp)

                        return true
                    }
                    return false
                } else {
                    val uri = Uri.parse(url)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    webView.context()?.startActivity(it)
                    return true
                }
            } catch (e: Exception) {
            }
            // Reached only when decoding, parsing or startActivity throws, for example when no
            // installed app handles the scheme. Non-web URLs are then blocked and web URLs load in
            // the page.
            return !YYWebViewUtils.isUrl(url)
        } else if (url.startsWith("mailto")) {
            try {
                // The to and cc fields are each wrapped as a one-element array, so a field with
                // several addresses stays one string. If parsing fails, control falls through to
                // the final isUrl check.
                val mailto = MailTo.parse(url)
                val sendMail = Intent(Intent.ACTION_SEND)
                sendMail.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailto.to))
                sendMail.putExtra(Intent.EXTRA_TEXT, mailto.body)
                sendMail.putExtra(Intent.EXTRA_SUBJECT, mailto.subject)
                sendMail.putExtra(Intent.EXTRA_CC, arrayOf(mailto.cc))
                sendMail.type = "message/rfc822"
                // The chooser is created with an empty title.
                webView.context()?.startActivity(Intent.createChooser(sendMail, ""))
                return true
            } catch (e: Exception) {
            }
        } else if ((YYWebViewUtils.isUrl(url) && url.endsWith(
                suffix = ".apk",
                ignoreCase = true
            )) || url.split("?")[0].endsWith(
                suffix = ".apk",
                ignoreCase = true
            )
        ) {
            // 拦截apk文件下载
            webView.context()?.apply {
                runCatching {
                    YYWebViewSimpleDownloadHelper(this, url, null, null).download()
                }
            }
            return true
        }
        // This is the default rule: web URLs load in the WebView and anything else is blocked.
        return !YYWebViewUtils.isUrl(url)
    }

    /**
     * 拦截请求，交给外部拦截器处理
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        MXWebViewLogger.d("shouldInterceptRequest, url = $url")

        //其他自定义拦截请求
        val customInterceptor = webView.getExtraRequestInterceptor()
        // The interceptor's non-null response is served as is; null lets the WebView fetch the
        // resource itself.
        customInterceptor?.let {
            val response = it.shouldInterceptRequest(url)
            if (response != null) {
                return response
            }
        }
        return null
    }

    /**
     * 拦截请求（WebResourceRequest版本），交给外部拦截器处理
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        MXWebViewLogger.d("shouldInterceptRequest, url = ${request?.url} isForMainFrame = ${request?.isForMainFrame}")

        //其他自定义拦截请求
        val customInterceptor = webView.getExtraRequestInterceptor()
        // Same delegation as the String overload, but the interceptor receives the full request,
        // including headers and the main-frame flag.
        customInterceptor?.let {
            val response = it.shouldInterceptRequest(request)
            if (response != null) {
                return response
            }
        }
        return null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        MXWebViewLogger.v("onPageStarted, url = $url")
        webViewCallback.onPageStart(url)
        // startingUrl is updated after the callback, so it holds the URL of the most recent page
        // start.
        webView.startingUrl = url
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        MXWebViewLogger.v("onPageFinished, url = $url")
        webViewCallback.onPageFinish(url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        MXWebViewLogger.e("onReceivedError, errorCode = $errorCode description = $description failingUrl = $failingUrl")
        webViewCallback.onReceivedError(errorCode, description, failingUrl)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        //只对main frame的请求失败进行回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MXWebViewLogger.w("onWebResourceRequestReceivedError, error url = ${request?.url}")
            // Only main-frame failures are forwarded to the legacy overload; failures of
            // subresources are only logged.
            if (null != error && null != request && request.isForMainFrame()) {
                onReceivedError(
                    view,
                    error.errorCode,
                    error.description.toString(),
                    request.url.toString()
                )
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        //这里是SSL证书校验回调
        MXWebViewLogger.e("onReceivedSslError, error url = ${error?.url}")

        // When this global flag is set, every certificate error is accepted.
        if (YYWebViewManager.getGlobalConfig().ignoreSSLError) {
            handler?.proceed()
        } else {
            //主页面地址与出错地址（去掉参数后）相同时取消加载并报错，否则仅取消该资源的加载
            try {
                var mainUrl = view?.url
                var sslUrl = error?.url
                if (!TextUtils.isEmpty(mainUrl) && mainUrl?.contains("?") == true) {
                    mainUrl = mainUrl.split("?")[0]
                }
                MXWebViewLogger.e("onReceivedSslError, clean main url = $mainUrl")
                if (!TextUtils.isEmpty(sslUrl) && sslUrl?.contains("?") == true) {
                    sslUrl = sslUrl.split("?")[0]
                }
                MXWebViewLogger.e("onReceivedSslError, clean ssl url = $sslUrl")
                // TextUtils.equals treats two nulls as equal, so a null page URL together with a
                // null error URL also counts as a main-page failure.
                if (TextUtils.equals(mainUrl, sslUrl)) {//一样，出错
                    // The load is cancelled and the failure is reported through onReceivedError
                    // with the custom -202 code, which reaches webViewCallback.
                    handler?.cancel()
                    // -202：自定义的SSL错误码
                    onReceivedError(view, -202, "ssl error", error?.url)
                } else {
                    // A certificate error on a resource of another URL only cancels that resource,
                    // with no callback.
                    handler?.cancel()
                }
            } catch (exc: Exception) {
                // Any exception while comparing URLs falls back to cancelling without a report.
                handler?.cancel()
            }
        }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {

        MXWebViewLogger.i("onUnhandledKeyEvent, event action = ${event?.action}")
        // 交给Activity处理，未处理时再走默认逻辑
        if(!onUnhandledKeyEvent(event)){
            super.onUnhandledKeyEvent(view, event)
        }
    }

    /**
     * The key event is forwarded to the hosting Activity. Any action other than ACTION_DOWN goes
     * to onKeyUp. The method returns false when the context is not an Activity or the event is
     * null, so the default handling runs.
     */
    private fun onUnhandledKeyEvent(event: KeyEvent?) : Boolean{

        val activity = webView.context()
        if (activity is Activity && event != null) {
            return if (event.action == KeyEvent.ACTION_DOWN) {
                activity.onKeyDown(event.keyCode, event)
            } else {
                activity.onKeyUp(event.keyCode, event)
            }
        }
        return false
    }
}
