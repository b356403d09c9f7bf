/*
 * Wraps the Tencent IM SDK in a lazily created singleton. initIM registers a connection listener
 * and initialises the SDK, and must run before login so that mContext is set for push
 * registration. Login asks the backend for a user signature over HTTP, falls back to the one
 * cached in the non-clear Pref store, and caches whichever signature it uses. An expired or
 * rejected signature is deleted and a new one is fetched. Chat messages go either through the SDK
 * or through the backend over HTTP, and results reach a ChatSendCallback. ChatAdvancedMsgListener
 * routes received messages to the activity it holds.
 */
package com.chat.qsai.business.main.im

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.chat.qsai.business.main.chat.controller.GroupChatActivity
import com.chat.qsai.business.main.chat.model.GroupSendBackResponseBean
import com.chat.qsai.business.main.chat.model.IMUserSigResponseBean
import com.chat.qsai.business.main.chat.pushreceiver.utils.TUIOfflinePushManager
import com.chat.qsai.business.main.utils.HttpCallBack
import com.chat.qsai.business.main.utils.HttpUtils
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.view.MainActivity
import com.chat.qsai.business.main.view.WafDialog
import com.chat.qsai.foundation.log.LogUtils
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import okhttp3.Call
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * The private constructor forces callers through IMManager.instance, so the context stored by
 * initIM is shared by every later login.
 */
class IMManager private constructor() {

    /**
     * The listener's only handler with its own logic is onUserSigExpired; every other override
     * just calls super. IM_APP_ID is read at the end of this method, so any reassignment of it
     * must happen before this call.
     */
    fun initIM(context: Context) {
        mContext = context
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onConnecting() {
                super.onConnecting()
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
            }

            override fun onConnectFailed(code: Int, error: String?) {
                super.onConnectFailed(code, error)
            }

            override fun onKickedOffline() {
                super.onKickedOffline()
            }

            // The cached signature is deleted first, so the fallback in imLogin(userId) cannot
            // reuse it. Then a new one is requested for the stored uid; a uid that is not positive
            // skips re-login.
            override fun onUserSigExpired() {
                Pref.getNonClear().deleteValue(IMConfigure.IM_USER_SIG_KEY)
                val uid = Pref.getNonClear().getLongValue(IMConfigure.IM_USER_ID_KEY)
                if (uid > 0) {
                    imLogin(uid.toString())
                }
            }

            override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
                super.onSelfInfoUpdated(info)
            }

            override fun onUserStatusChanged(userStatusList: List<V2TIMUserStatus>?) {
                super.onUserStatusChanged(userStatusList)
            }

            override fun onUserInfoChanged(userInfoList: List<V2TIMUserFullInfo>?) {
                super.onUserInfoChanged(userInfoList)
            }

            override fun onAllReceiveMessageOptChanged(receiveMessageOptInfo: V2TIMReceiveMessageOptInfo?) {
                super.onAllReceiveMessageOptChanged(receiveMessageOptInfo)
            }

            override fun onExperimentalNotify(key: String?, param: Any?) {
                super.onExperimentalNotify(key, param)
            }
        })
        val config = V2TIMSDKConfig()
        config.logLevel = IMConfigure.IM_LOG_LEVEL
        V2TIMManager.getInstance().initSDK(context, IMConfigure.IM_APP_ID, config)
        Log.d("===debug","测试使用的那个appid:"+IMConfigure.IM_APP_ID)
        LogUtils.init(context);
    }

    /**
     * Fetches a user signature with an empty parameter map, then hands it to the two-argument
     * imLogin. A network failure, a non-zero code or a null body all fall back to the cached
     * signature. If no signature is cached, or the response is empty, nothing happens and no error
     * is reported.
     */
    fun imLogin(userId: String) {
        val httpWrapper = HttpWrapper()
        val map = HashMap<String, Any>()
        httpWrapper.requestWithArray(
            HttpWrapper.URL_IM_USER_SIG,
            map,
            0,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    val userSig =
                        Pref.getNonClear().getStringValue(IMConfigure.IM_USER_SIG_KEY)
                    if (!TextUtils.isEmpty(userSig)) {
                        imLogin(userId, userSig)
                    }
                }

                override fun onResponse(
                    call: Call?,
                    response: String?,
                ) {
                    if (!TextUtils.isEmpty(response)) {

                        val imUserSigResponseBean =
                            Gson().fromJson(response, IMUserSigResponseBean::class.java)
                        // For example, code 0 with a body logs in with the server's signature,
                        // while code 1 falls back to the cached one.
                        if (imUserSigResponseBean.getCode() == 0 && imUserSigResponseBean.getBody() != null) {
                            imLogin(userId, imUserSigResponseBean.getBody().getUserSig())
                        } else {
                            val userSig =
                                Pref.getNonClear().getStringValue(IMConfigure.IM_USER_SIG_KEY)
                            if (!TextUtils.isEmpty(userSig)) {
                                imLogin(userId, userSig)
                            }
                        }
                    }

                }
            },
        )
    }

    /**
     * The signature is cached before the SDK call, so even one that fails stays stored until
     * onError or onUserSigExpired deletes it.
     */
    fun imLogin(userId: String, userSig: String) {
        Pref.getNonClear().putStringValue(IMConfigure.IM_USER_SIG_KEY, userSig)
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                Log.d(TAG, "$userId imLogin success")
                //登陆成功的时候，去推送
                TUIOfflinePushManager.getInstance().registerPush(mContext)
            }

            override fun onError(code: Int, desc: String) {
                Log.e(TAG, "$userId imLogin failure, code:$code, desc:$desc")
                // Only these two codes trigger recovery: the cached signature is removed so the
                // fetch cannot fall back to it, then a fresh one is requested. Any other code is
                // only logged.
                if (code == 6206 || code == 70001) {
                    Pref.getNonClear().deleteValue(IMConfigure.IM_USER_SIG_KEY)
                    imLogin(userId)
                }
            }
        })
    }

    /**
     * Returns true only when the SDK's login user equals userId and its loginStatus is 1. A
     * different or null user gives false without reading the status.
     */
    fun isLogin(userId: String): Boolean {
        return if (!TextUtils.equals(V2TIMManager.getInstance().loginUser, userId)) {
            false
        } else V2TIMManager.getInstance().loginStatus == 1
    }

    /**
     * The cached signature is deleted only after the SDK confirms logout. On error it stays, so
     * the next login can still fall back to it.
     */
    fun imLogout() {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                Pref.getNonClear().deleteValue(IMConfigure.IM_USER_SIG_KEY)
                Log.d(TAG, "imLogout success")
            }

            override fun onError(code: Int, desc: String) {
                Log.e(TAG, "imLogout failure, code:$code, desc:$desc")
            }
        })
    }

    /**
     * Sends msg as a custom message whose payload is the string's bytes, into groupId through the
     * SDK. It passes no receiver, priority 2, online-only off and no offline push info. A null msg
     * gives a null payload.
     */
    fun sendMessage(groupId: String?, msg: String?, callback: V2TIMSendCallback<V2TIMMessage?>) {
        val message = V2TIMManager.getMessageManager().createCustomMessage(msg?.toByteArray())
        V2TIMManager.getMessageManager().sendMessage(
            message,
            null,
            groupId,
            2,
            false,
            null,
            callback,
        );
    }

    /**
     * Posts the message map to the backend instead of the SDK. The bean passed back always carries
     * localTempMessageId, so the chat screen can match the result to its pending local message. A
     * transport failure yields a made-up bean with code -1. An empty response, or one Gson parses
     * to null, calls no callback at all.
     */
    fun sendMessage(localTempMessageId: String, content: HashMap<String, Any>, callback: ChatSendCallback) {
        val httpWrapper = HttpWrapper()
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MESSAGE_ADD_V2,
            content,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    val groupSendBackResponseBean = GroupSendBackResponseBean()
                    groupSendBackResponseBean.setCode(-1)
                    groupSendBackResponseBean.setBody(GroupSendBackResponseBean.BodyBean())
                    groupSendBackResponseBean.getBody().setLocalTempMessageId(localTempMessageId)
                    callback.onFailure(groupSendBackResponseBean, -1, "send error")
                }

                override fun onResponse(
                    call: Call?,
                    response: String?,
                ) {
                    if (!TextUtils.isEmpty(response)) {
                        val groupSendBackResponseBean =
                            Gson().fromJson(response, GroupSendBackResponseBean::class.java)
                        if (groupSendBackResponseBean != null) {
                            // A response without a body still gets one, so setting the temp id
                            // never hits null.
                            if (groupSendBackResponseBean.getBody() == null) groupSendBackResponseBean.setBody(GroupSendBackResponseBean.BodyBean())
                            groupSendBackResponseBean.getBody().setLocalTempMessageId(localTempMessageId)
                            callback.onSuccess(groupSendBackResponseBean)
                        }
                    }
                }
            },
        )
    }

    /**
     * Keeps the same contract as the HashMap<String, Any> overload, but posts string values
     * through HttpUtils with a context, which also lets it start a WafDialog.
     */
    fun sendMessage(context: Context, localTempMessageId: String, content: HashMap<String, String>, callback: ChatSendCallback) {
        HttpUtils.post(context, HttpWrapper.URL_CHAT_MESSAGE_ADD_V2,
            content,
            object : HttpCallBack() {
                override fun onFailure(e: ResponseException?) {
                    val groupSendBackResponseBean = GroupSendBackResponseBean()
                    groupSendBackResponseBean.setCode(-1)
                    groupSendBackResponseBean.setBody(GroupSendBackResponseBean.BodyBean())
                    groupSendBackResponseBean.getBody().setLocalTempMessageId(localTempMessageId)
                    callback.onFailure(groupSendBackResponseBean, -1, "send error")
                }

                override fun onSuccess(response: String?) {
                    if (!TextUtils.isEmpty(response)) {
                        // A body containing TCaptcha.js is handled as a challenge page instead of
                        // JSON. The WafDialog is started with the seq id taken from the response,
                        // and the send is reported as failed with code -1 without going through
                        // Gson.
                        if (response != null && response.contains("TCaptcha.js")) {
                            WafDialog.newInstance().start(context, WafDialog.newInstance().getSeqId(response))

                            val groupSendBackResponseBean = GroupSendBackResponseBean()
                            groupSendBackResponseBean.setCode(-1)
                            groupSendBackResponseBean.setBody(GroupSendBackResponseBean.BodyBean())
                            groupSendBackResponseBean.getBody().setLocalTempMessageId(localTempMessageId)
                            callback.onFailure(groupSendBackResponseBean, -1, "send error")
                        } else {
                            val groupSendBackResponseBean =
                                Gson().fromJson(response, GroupSendBackResponseBean::class.java)
                            if (groupSendBackResponseBean != null) {
                                if (groupSendBackResponseBean.getBody() == null) groupSendBackResponseBean.setBody(GroupSendBackResponseBean.BodyBean())
                                groupSendBackResponseBean.getBody().setLocalTempMessageId(localTempMessageId)
                                callback.onSuccess(groupSendBackResponseBean)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Passes send results to GroupChatActivity through a weak reference, so a pending request does
     * not keep a closed screen alive. Once the activity is collected, results are dropped. Success
     * and failure both go to dealSendCallbackMsg, so the activity tells them apart by the bean's
     * code.
     */
    class ChatSendCallback (activity: GroupChatActivity) : V2TIMSendCallback<GroupSendBackResponseBean> {
        private var reference: WeakReference<GroupChatActivity>
        init{
            reference = WeakReference(activity)
        }
        override fun onProgress(progress: Int) {
        }

        override fun onSuccess(data: GroupSendBackResponseBean?) {
            Log.d(instance.TAG, "sendGroupCustomMessage success")
            val activity = reference.get()
            if (activity != null) {
                activity.dealSendCallbackMsg(data)
            }
        }

        /**
         * This method is not part of V2TIMSendCallback. The HTTP send paths call it directly,
         * while the SDK-level onError and onProgress are left empty.
         */
        fun onFailure(data: GroupSendBackResponseBean?, code: Int, desc: String) {
            Log.e(instance.TAG, "sendGroupCustomMessage onError, code:$code, desc:$desc")
            val activity = reference.get()
            if (activity != null) {
                activity.dealSendCallbackMsg(data)
            }
        }

        override fun onError(code: Int, desc: String) {
        }
    }

    /**
     * Listeners are registered on the SDK's shared message manager, so each one must be removed
     * with the same instance or it keeps receiving messages.
     */
    fun addMsgListener(listener: V2TIMAdvancedMsgListener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
    }

    fun removeMsgListener(listener: V2TIMAdvancedMsgListener) {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
    }

    /**
     * Set only by initIM. Until then it is null, and registerPush receives null.
     */
    private var mContext: Context? = null
    private val TAG = IMManager.javaClass.name

    companion object {
        /**
         * Created on first access under a lock, so concurrent callers get the same instance.
         */
        val instance: IMManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMManager() }
    }

    /**
     * Holds the activity weakly and dispatches by its runtime type. A GroupChatActivity receives
     * the message itself, a MainActivity updates its group chat message count, and any other
     * activity ignores it.
     */
    class ChatAdvancedMsgListener(activity: Activity) : V2TIMAdvancedMsgListener() {
        private var reference: WeakReference<Activity>
        init{
            reference = WeakReference(activity)
        }

        override fun onRecvNewMessage(msg: V2TIMMessage) {
            receiveMessage(msg)
        }

        /**
         * Modified messages take the same path as new ones, so the receiver sees an edit as
         * another incoming message.
         */
        override fun onRecvMessageModified(msg: V2TIMMessage) {
            receiveMessage(msg)
        }

        private fun receiveMessage(msg: V2TIMMessage?) {
            val activity = reference.get()
            if (activity != null && msg != null) {
                if (activity is GroupChatActivity) {
                    val chatActivity = activity
                    chatActivity.receiveMsg(msg)
                } else if (activity is MainActivity) {

                    val mainActivity = activity
                    mainActivity.updateGroupChatMsgNumber(msg)
                }
            }
        }
    }
}
