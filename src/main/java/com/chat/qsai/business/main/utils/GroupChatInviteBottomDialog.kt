/*
 * Shows a bottom-anchored dialog that shares a group-chat invitation through QQ, a WeChat chat,
 * the WeChat timeline, or the clipboard. Callers set the group id, session id, name and avatar,
 * then call the no-argument setLaunchParams, which builds the share title, description, image and
 * invite links from those fields. Each share button sends a tracking event and calls
 * makeShareUrlShort. That method picks the channel's long link and has the server shorten it. On
 * success it appends utm parameters and hands off to the matching inviteToShare method, which
 * sends the share and dismisses. The avatar bitmap loads asynchronously and becomes the WeChat
 * thumbnail only if it has arrived by share time.
 */
package com.chat.qsai.business.main.utils

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import club.daltelio.baselibrary.yytacker.YYTacker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.controller.GroupChatActivity
import com.chat.qsai.business.main.chat.model.GroupChatInviteShareToShortBean
import com.chat.qsai.business.main.chat.views.IconFondTextView
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.util.Util
import java.io.IOException
import java.util.HashMap
import okhttp3.Call

/**
 * A plain Dialog whose context is also used for sharing; QQ sharing casts it to GroupChatActivity,
 * so the dialog must be created with that activity when QQ is used.
 */
class GroupChatInviteBottomDialog(context: Context) : Dialog(
    context
) {
    private var mContext: Context? = context
    private var titleTv: TextView? = null
    private var closeTv: IconFondTextView? = null
    private var tipTv: TextView? = null
    private var qqTv: TextView? = null
    private var wechatTv: TextView? = null
    private var friendsTv: TextView? = null
    private var linkTv: TextView? = null
    private var mLaunchParams: YYHybridLaunchParams? = null
    private var mGroupId: String? = null
    private var mGroupName: String? = null
    private var mGroupAvatar: String? = null
    /**
     * Stays null until Glide delivers the avatar; both WeChat share methods leave out the
     * thumbnail while it is null.
     */
    private var mAvatarBitmap: Bitmap? = null
    private var mCourseId: String = ""
    private var mSessionId: String = ""
    /**
     * Holds the last shortened link, or "" after a failed request; the share methods receive the
     * link as an argument and do not read this field.
     */
    var mShortUrl: String = ""

    /**
     * The window is made transparent, full width and bottom-aligned after setContentView, and
     * initView runs last because findViewById needs the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_group_chat_invite_bottom_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setGravity(Gravity.BOTTOM)

        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    /**
     * Every share listener passes mGroupId!! to the tracker, so setGroupId must be called before
     * any share button is tapped or the click throws a NullPointerException.
     */
    private fun initView() {
        titleTv = findViewById(R.id.group_chat_invite_bottom_dialog_title_tv)
        closeTv = findViewById(R.id.group_chat_invite_bottom_dialog_close_tv)
        tipTv = findViewById(R.id.group_chat_invite_bottom_dialog_tip_tv)
        qqTv = findViewById(R.id.group_chat_invite_bottom_dialog_qq_tv)
        wechatTv = findViewById(R.id.group_chat_invite_bottom_dialog_wechat_tv)
        friendsTv = findViewById(R.id.group_chat_invite_bottom_dialog_friends_tv)
        linkTv = findViewById(R.id.group_chat_invite_bottom_dialog_link_tv)

        closeTv?.setOnClickListener { v: View? -> dismiss() }

        qqTv?.setOnClickListener { v: View? ->
            YYTacker.onChatGroupInviteShareTypeClick(mGroupId!!, mSessionId, "2", 3, "qq")
            // The share codes are 1 for QQ, 2 for a WeChat chat, 3 for the WeChat timeline and 4
            // for copying the link; makeShareUrlShort and its callback both switch on them.
            makeShareUrlShort(1)
        }
        wechatTv?.setOnClickListener { v: View? ->
            YYTacker.onChatGroupInviteShareTypeClick(mGroupId!!, mSessionId, "2", 1, "wechat")
            makeShareUrlShort(2)
        }

        friendsTv?.setOnClickListener { v: View? ->
            YYTacker.onChatGroupInviteShareTypeClick(mGroupId!!, mSessionId, "2", 2, "wechat_pyq")
            makeShareUrlShort(3)
        }

        linkTv?.setOnClickListener { v: View? ->
            YYTacker.onChatGroupInviteShareTypeClick(mGroupId!!, mSessionId, "2", 4, "copy")
            makeShareUrlShort(4)
        }
    }

    /**
     * tipTv is only assigned in initView, so this takes effect only after the dialog has been
     * shown; before that the safe call silently does nothing.
     */
    fun setTipContent(invitedNum: Int, residualNum: Int) {
        tipTv?.text  = mContext?.getString(R.string.group_chat_invite_bottom_dialog_tip, invitedNum, residualNum)
    }

    fun setGroupName(groupName: String) {
        mGroupName = groupName
    }

    fun setGroupAvatar(groupAvatar: String) {
        mGroupAvatar = groupAvatar
        // The bitmap is loaded from the groupAvatar argument, which is also stored for
        // setLaunchParams().
        Glide.with(mContext!!).asBitmap().load(groupAvatar).into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                mAvatarBitmap = resource
            }
        })
    }

    fun setGroupId(groupId: String) {
        mGroupId = groupId
    }

    fun setCourseId(courseId: String) {
        mCourseId = courseId
    }

    fun setSessionId(sessionId: String) {
        mSessionId = sessionId
    }

    fun setLaunchParams(launchParams: YYHybridLaunchParams) {
        mLaunchParams = launchParams
    }

    /**
     * Reads mGroupName, mGroupAvatar and mSessionId, so their setters must run first; a null name
     * is concatenated as the text "null". The result replaces any params passed to the other
     * overload.
     */
    fun setLaunchParams() {
        val launchParams = YYHybridLaunchParams()
        val share = YYHybridLaunchParams.ShareLauncherBean()
        launchParams.share = share
        launchParams.title = "把‘" + mGroupName + "’分享给你的朋友吧！"

        val share1 = launchParams.share
        share1?.title = "邀请你加入群聊“" + mGroupName + "”"
        share1?.description = "快和我一起，加入智能体的冒险之旅"

        // The image is set only for a non-empty avatar URL, so QQ gets no image URL when the
        // avatar is missing.
        if (!TextUtils.isEmpty(mGroupAvatar)) {
            share1?.image = mGroupAvatar!!
        }

        var url = "";
        if (AppManager.getHost().contains("app-test.demo-chat")) {
            url = "https://app-test.demo-chat.example/"
        } else if (AppManager.getHost().contains("app-pre.demo-chat")){
            url = "https://app-pre.demo-chat.example/"
        } else {
            url = "https://app.demo-chat.example/"
        }

        // The logged-in uid is read as a long and becomes the inviterUid query parameter.
        var currentLoginUid = Pref.getNonClear().getLongValue("login_uid")

        // The three links are identical. For example, session "abc" and uid 42 give base +
        // "group/invite?action=joinGroup&sessionId=abc&inviterUid=42"; they are kept separate so
        // makeShareUrlShort can pick one per channel.
        share1?.wechat_applink = url + "group/invite?action=joinGroup&sessionId=" + mSessionId + "&inviterUid=" + currentLoginUid
        share1?.qq_applink = url + "group/invite?action=joinGroup&sessionId=" + mSessionId + "&inviterUid=" + currentLoginUid
        share1?.link = url + "group/invite?action=joinGroup&sessionId=" + mSessionId + "&inviterUid=" + currentLoginUid

        mLaunchParams = launchParams
    }

    /**
     * Tags a WeChat request with the type plus the current time in milliseconds, for example
     * "webpage" followed by that number.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    fun makeShareUrlShort(shareType: Int) {
        var shortUrl = ""
        var originalUrl: String? = null
        // Codes 2 and 3 both use the WeChat link; any other code leaves originalUrl null.
        when (shareType) {
            1 //qq
            -> {
                originalUrl = mLaunchParams?.share?.qq_applink
            }

            2, 3 //wechat
            -> {
                originalUrl = mLaunchParams?.share?.wechat_applink
            }
            4 //copy
            -> {
                originalUrl = mLaunchParams?.share?.link
            }
        }

        // Returns when setLaunchParams was never called, the link is empty, or the code is
        // unknown; nothing is shared and the dialog stays open.
        if (TextUtils.isEmpty(originalUrl)) return

        // The long link is sent under the key "originalLink"; the reply is handled in the callback
        // below, after this method has returned.
        val wrapper = HttpWrapper()
        val map = HashMap<String, String>()
        map["originalLink"] = originalUrl!!

        wrapper.request(
            HttpWrapper.URL_INVITE_LONG_TO_SHORT,
            map,
            1,
            false,
            object : HttpWrapper.Callback {
                // On a network failure only mShortUrl is cleared; no share happens and the dialog
                // stays open.
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug", "群聊邀请 长链转换为短链 失败:${e?.message}")
                    mShortUrl = ""
                }

                override fun onResponse(call: Call?, response: String?) {
                    Log.d("===debug", "群聊邀请 长链转换为短链 成功:${response}")
                    // Gson returns null for a null response body, and the safe call below then
                    // skips sharing, as it does for any code other than 0.
                    val groupChatInviteShareToShortBean = Gson().fromJson<GroupChatInviteShareToShortBean>(
                            response,
                            GroupChatInviteShareToShortBean::class.java
                        )

                    if (groupChatInviteShareToShortBean?.code == 0) {
                        shortUrl = groupChatInviteShareToShortBean.body.shortLink
                        mShortUrl = shortUrl
                        Log.d("===debug", "群聊邀请 mShortUrl:${mShortUrl}")

                        when (shareType) {
                            1 //qq
                            -> {
                                inviteToShareQQ(shortUrl + "?utm_source=share&utm_medium=QQ")
                            }

                            2 //wechat
                            -> {
                                inviteToShareWeChat(shortUrl + "?utm_source=share&utm_medium=weixin")
                            }
                            3 //wechat
                            -> {
                                inviteToShareFriends(shortUrl + "?utm_source=share&utm_medium=pengyouquan")
                            }
                            4 //copy
                            -> {
                                inviteToShareCopy(shortUrl + "?utm_source=share&utm_medium=others")
                            }
                        }
                    }
                }
            })
    }

    /**
     * The QQ app id comes from non-clearing preferences, with a fallback constant when empty. The
     * share call is posted to qqTv's message queue, so it runs after dismiss() below has been
     * called.
     */
    private fun inviteToShareQQ(shortUrl: String) {
        Tencent.setIsPermissionGranted(true)
        var shareQqKey = Pref.getNonClear().getStringValue("share_qq_key")
        if (TextUtils.isEmpty(shareQqKey)) {
            shareQqKey = "YOUR_QQ_APP_ID"
        }
        val mTencent = Tencent.createInstance(shareQqKey, mContext, "com.chat.qsai.webapp.fileprovider")
        val params = Bundle()
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
        params.putString(QQShare.SHARE_TO_QQ_TITLE, mLaunchParams?.share?.title)
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mLaunchParams?.share?.description)

        // The link always arrives here with the utm suffix, so in this flow the target URL is
        // always set.
        if (!TextUtils.isEmpty(shortUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shortUrl)
        }

        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mLaunchParams?.share?.image)

        if (mTencent != null) {
            qqTv?.post {
                mTencent.shareToQQ(mContext as GroupChatActivity, params, null)
            }
        }
        dismiss()
    }

    /**
     * Sends a webpage message to a WeChat chat; the title and description are applied only when
     * non-empty, and the thumbnail only when the avatar bitmap has loaded.
     */
    private fun inviteToShareWeChat(shortUrl: String) {
        Log.d("===debug", "inviteToShareWeChat shortUrl:${shortUrl}")

        val webpage = WXWebpageObject()
        if (!TextUtils.isEmpty(shortUrl)) {
            webpage.webpageUrl = shortUrl
        }

        val msg = WXMediaMessage(webpage)
        val title = mLaunchParams?.share?.title
        if (!TextUtils.isEmpty(title)) {
            msg.title = title
        }

        val description = mLaunchParams?.share?.description
        if (!TextUtils.isEmpty(description)) {
            msg.description = description
        }

        if (mAvatarBitmap != null) {
            msg.thumbData = Util.bmpToByteArray(mAvatarBitmap, true)
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        Log.d("===debug", "inviteToShareWeChat transaction:${req.transaction}")
        Log.d("===debug", "inviteToShareWeChat req.message:${msg}")

        // The WeChat app id comes from non-clearing preferences, with a fallback constant when
        // empty.
        var shareWechatKey = Pref.getNonClear().getStringValue("share_wechat_key")

        if (TextUtils.isEmpty(shareWechatKey)) {
            shareWechatKey = "YOUR_WECHAT_APP_ID"
        }
        Log.d("===debug", "inviteToShareWeChat start createWXAPI")

        val api = WXAPIFactory.createWXAPI(mContext, shareWechatKey, true)

        Log.d("===debug", "inviteToShareWeChat middle")
        // When the API object is null the request is only logged, and the dialog is dismissed all
        // the same.
        if (api != null) {
            api.sendReq(req)
        } else {
            Log.d("===debug", "inviteToShareWeChat api is null")
        }

        Log.d("===debug", "inviteToShareWeChat end createWXAPI")

        dismiss()
    }

    /**
     * Same message as the WeChat chat share, but sent to the timeline scene; here the title and
     * description are assigned even when null, and the API result is used without a null check.
     */
    private fun inviteToShareFriends(shortUrl: String) {
        val webpage = WXWebpageObject()
        if (!TextUtils.isEmpty(shortUrl)) {
            webpage.webpageUrl = shortUrl
        }

        val msg = WXMediaMessage(webpage)
        msg.title = mLaunchParams?.share?.title
        msg.description = mLaunchParams?.share?.description

        if (mAvatarBitmap != null) {
            msg.thumbData = Util.bmpToByteArray(mAvatarBitmap, true)
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline

        var shareWechatKey = Pref.getNonClear().getStringValue("share_wechat_key")
        if (TextUtils.isEmpty(shareWechatKey)) {
            shareWechatKey = "YOUR_WECHAT_APP_ID"
        }

        val api = WXAPIFactory.createWXAPI(mContext, shareWechatKey, true)
        api.sendReq(req)
        dismiss()
    }

    /**
     * Puts the short link with its "others" utm suffix on the system clipboard, shows a
     * confirmation toast, then dismisses.
     */
    private fun inviteToShareCopy(shortUrl: String) {
        val cmb = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb .setText(shortUrl)
        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show()
        dismiss()
    }
}
