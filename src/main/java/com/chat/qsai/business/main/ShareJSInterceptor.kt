/*
 * Handles the web page's "share_qq" and "share_wechat" bridge calls by sharing a link card through
 * the QQ or WeChat SDK. The bridge first asks isJSFuncIntercept whether a name is claimed, then
 * calls handleJSFuncRequest, which moves the work onto the main thread and parses the message into
 * ShareParams. QQ shares go straight to inviteToShareQQ. WeChat shares may first load the image
 * with Glide into a thumbnail, then go through invite, which picks a chat or timeline target from
 * the scene value. Each send reads its app id from non-clearing preferences and uses a fixed
 * fallback when the stored id is empty.
 */
package com.chat.qsai.business.main

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.qsai.business.main.model.ShareParams
import com.chat.qsai.business.main.utils.PictureUtil
import com.chat.qsai.foundation.util.Pref
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.yy.android.library.kit.util.rxjava.FixedSchedulers
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

class ShareJSInterceptor : IYYJSBFuncInterceptor {

    /**
     * Names are compared exactly, so "share_QQ" or a name with spaces is not claimed.
     */
    private val funcsShouldIntercept = arrayOf(
        "share_qq",
        "share_wechat"
    )

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcsShouldIntercept.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        // All handling runs on the main thread, which is also where the Glide request below is
        // started; the callback result is produced later from that thread.
        FixedSchedulers.mainThread().scheduleDirect {
            if (func == "share_qq") {
                try {
                    val shareParams = reqMsg.getParsedParamsObject(ShareParams::class.java)
                    if (shareParams != null) {
                        inviteToShareQQ(context, shareParams)
                    }
                    // Success is reported after the share call returns, whether or not parameters
                    // were parsed or the QQ screen actually opened.
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                } catch (e: Exception) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, e.hashCode(), e.message))
                }
            } else if (func == "share_wechat") {
                try {
                    val shareParams = reqMsg.getParsedParamsObject(ShareParams::class.java)
                    if (shareParams != null) {
                        // With an image URL, success is reported only from onResourceReady, after
                        // the thumbnail exists; without one, the share is sent immediately with
                        // thumbData left as it was parsed.
                        if (!TextUtils.isEmpty(shareParams.image)) {
                            // Load the image first so it can be attached as the share thumbnail
                            Glide.with(context)
                                    .asBitmap()
                                    .load(shareParams.image)
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                            // The loaded bitmap is shrunk by createBitmapThumbnail
                                            // and stored as bytes on shareParams, which invite
                                            // then copies into the WeChat message.
                                            shareParams.thumbData = PictureUtil.bitmap2Bytes(PictureUtil.createBitmapThumbnail(resource))
                                            invite(context, shareParams)
                                            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                                        }
                                    })
                        } else {
                            invite(context, shareParams)
                            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                        }

                    }
                } catch (e: Exception) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, e.hashCode(), e.message))
                }
            }
        }
    }

    fun invite(context: Context, shareParams: ShareParams) {
        // Scene 0 sends to a single chat and scene 1 to the timeline; any other value sends
        // nothing, yet the caller still reports success.
        if (shareParams.scene == 0) {
            inviteToShareWeChat(context, shareParams)
        } else if (shareParams.scene == 1) {
            inviteToShareFriends(context, shareParams)
        }
    }

    private fun inviteToShareQQ(context: Context, shareParams: ShareParams?) {
        Tencent.setIsPermissionGranted(true)

        var appId = Pref.getNonClear().getStringValue("share_qq_key")
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_QQ_APP_ID"
        }
        val tencent = Tencent.createInstance(appId, context, "com.chat.qsai.webapp.fileprovider")
        val args = Bundle()
        args.putInt("req_type", 1)
        args.putString("title", shareParams?.title)
        args.putString("summary", shareParams?.description)
        // targetUrl is added only for a non-empty link, while title, summary and imageUrl are put
        // even when null.
        if (!TextUtils.isEmpty(shareParams?.link)) {
            args.putString("targetUrl", shareParams?.link)
        }
        args.putString("imageUrl", shareParams?.image)
        // The QQ share is started only from an Activity context; with any other context nothing is
        // sent.
        if (context is Activity) {
            tencent.shareToQQ(context, args, null)
        }
    }

    private fun inviteToShareWeChat(context: Context, shareParams: ShareParams?) {
        val webPage = WXWebpageObject()
        if (!TextUtils.isEmpty(shareParams?.link)) {
            webPage.webpageUrl = shareParams?.link
        }

        val msg = WXMediaMessage(webPage)
        // Unlike the timeline variant, title and description are set only when non-empty, so an
        // empty value leaves the message default in place.
        if (!TextUtils.isEmpty(shareParams?.title)) {
            msg.title = shareParams?.title
        }

        if (!TextUtils.isEmpty(shareParams?.description)) {
            msg.description = shareParams?.description
        }
        msg.thumbData = shareParams?.thumbData

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        var appId = Pref.getNonClear().getStringValue("share_wechat_key")
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_WECHAT_APP_ID"
        }

        // The WeChat API object is created anew for each share rather than being kept between
        // calls.
        val api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.sendReq(req)
    }

    private fun inviteToShareFriends(context: Context, shareParams: ShareParams?) {
        val webPage = WXWebpageObject()
        if (!TextUtils.isEmpty(shareParams?.link)) {
            webPage.webpageUrl = shareParams?.link
        }

        val msg = WXMediaMessage(webPage)
        msg.title = shareParams?.title
        msg.description = shareParams?.description
        msg.thumbData = shareParams?.thumbData

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        var appId = Pref.getNonClear().getStringValue("share_wechat_key")
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_WECHAT_APP_ID"
        }

        val api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.sendReq(req)
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" at time 123 gives
     * "webpage123"; two shares in the same millisecond would get the same id.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }
}
