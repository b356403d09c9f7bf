/*
 * Sets up the push SDK and its message handling through stateless companion functions. preInit
 * passes only the app key and channel. init repeats them with the device type and message secret,
 * then installs the message and click handlers and requests a device token. It also names the
 * service that receives payloads and, in the main process only, registers the vendor push
 * channels. A token from a successful registration is written to a web cookie before an upload
 * request is made. The other functions read the notification state, open its settings, or store a
 * one-way agreement flag in preferences.
 */
package com.chat.qsai.foundation.push

import android.app.Notification
import android.content.Context
import android.util.Log

import club.daltelio.baselibrary.net.retrofit.BaseRetrofit
import club.daltelio.baselibrary.yytacker.YYTacker

import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.yy.android.lib.net.NetRepository
import com.yy.android.lib.net.request.request

import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

class PushMessageManage : NetRepository() {

    companion object {

        /**
         * Created once, when the companion is first used, and shared by every token upload.
         */
        private val pushDeviceTokenService = BaseRetrofit.createService(PushDeviceTokenService::class.java)

        fun preInit(context: Context) {
            UMConfigure.preInit(
                context,
                PushConstants.APP_KEY,
                PushConstants.CHANNEL
            )
        }

        fun init(context: Context) {
            UMConfigure.init(
                context, PushConstants.APP_KEY,
                PushConstants.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE,
                PushConstants.MESSAGE_SECRET
            )

            var pushAgent = PushAgent.getInstance(context)
            pushAgent.resourcePackageName = "com.chat.qsai"
            //消息接受回调
            pushSetting(context)

            // 注册推送服务
            YYTacker.registerUmengDeviceToken()
            // The handlers are installed above, before this call, so messages that arrive after
            // registration already reach them. The tracker event just before this call pairs with
            // the success or failure event in the callback, recording each attempt and its
            // outcome.
            pushAgent.register(object : UPushRegisterCallback {

                override fun onSuccess(deviceToken: String?) {
                    YYTacker.registerUmengDeviceTokenSuccess()
                    Log.i("===", "友盟deviceToken:$deviceToken")
                    // The token is stored as a web cookie first, and the upload request follows.
                    // The request object itself is built with no arguments.
                    Cookies.putCookieToWeb("system_device_token", deviceToken!!)
                    request { pushDeviceTokenService.request(PushDeviceTokenRequest()) }
                    //注册成功会返回device token
                }

                // Nothing is retried on failure; only a log line and a tracker event are produced.
                override fun onFailure(errCode: String?, errDesc: String?) {
                    Log.e("===", "register failed,code:${errCode} desc:${errDesc}")
                    YYTacker.registerUmengDeviceTokenFail()
                }
            })

            //接受到推送消息的服务设置
            pushAgent.pushIntentServiceClass = PushMessageService::class.java

            // Vendor channel registration runs only in the main process. Other processes stop
            // after the SDK setup above.
            val isMainProcess = UMUtils.isMainProgress(context)
            if (isMainProcess)
                registerDevicePush(context)
        }

        /**
         * 通知到达（前台）、通知被点击（后台），在这里接收
         */
        fun pushSetting(context: Context) {
            val pushAgent = PushAgent.getInstance(context)
            pushAgent.displayNotificationNumber = 0
            //消息接受回调
            pushAgent.messageHandler = object : UmengMessageHandler() {
                override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
                    super.dealWithNotificationMessage(context, msg)
                }

                // The app's own handling runs first. The SDK's default notification is then
                // returned unchanged, so the notification shown is still the one the SDK builds.
                override fun getNotification(context: Context?, msg: UMessage?): Notification {
                    UPushNotification.handleNotificationMessage(context, msg)
                    return super.getNotification(context, msg)
                }

                override fun dealWithCustomMessage(context: Context?, msg: UMessage?) {
                    super.dealWithCustomMessage(context, msg)
                }
            }

            // 通知点击回调
            pushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
                // Each click callback keeps the SDK's default behaviour and only adds a log of the
                // raw message.
                override fun openActivity(context: Context?, msg: UMessage?) {
                    super.openActivity(context, msg)
                    Log.i("===", "click openActivity:${msg?.raw}")
                }

                override fun launchApp(context: Context?, msg: UMessage?) {
                    super.launchApp(context, msg)
                    Log.i("===", "click launchApp:${msg?.raw}")
                }

                override fun dismissNotification(context: Context?, msg: UMessage?) {
                    super.dismissNotification(context, msg)
                    Log.i("===", "click dismissNotification:${msg?.raw}")

                }
            }
        }

        /**
         * Calls the four registrars in a fixed order. Only the first is given an id and key from
         * PushConstants.
         */
        fun registerDevicePush(context: Context) {
            MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY)
            VivoRegister.register(context)
            HuaWeiRegister.register(context)
            HonorRegister.register(context)
        }

        fun isNotificationEnable(context: Context): Boolean {
            return PushAgent.getInstance(context).isNotificationEnabled
        }

        fun setNotificationEnable(context: Context) {
            // Changes no setting itself; it opens the notification settings screen. Any change the
            // user makes is seen only through a later isNotificationEnable call.
            PushAgent.getInstance(context).openNotificationSettings()
        }

        fun hasNotificationAgreement(): Boolean {
            return Pref.get().getBooleanValue("notification_agreement")
        }

        fun setNotificationAgreement() {
            // The flag is only ever set to true here. Nothing in this class clears it, so once
            // stored, hasNotificationAgreement keeps reporting it.
            Pref.get().putBooleanValue("notification_agreement", true)
        }
    }
}
