/*
 * When started with a non-empty "bot_url" extra, the activity opens that URL in a hybrid web
 * window and closes itself. It reports a push click only when the "intent_push_message" extra
 * equals "push_message" and the URL carries a "pushId" query parameter. Without a bot_url it stays
 * open with nothing else set up in onCreate. handleLiveData attaches the
 * CommunicationCallViewModel, and onEvent keeps the latest YYHybridLaunchParams event posted
 * through EventBus.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.viewmodel.CommunicationCallViewModel
import com.yy.android.lib.context.BaseActivity
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunicationCallActivity  : BaseActivity() {

    private var voiceCallDuration: Long = 0
    private var communicationCallViewModel: CommunicationCallViewModel? = null

    private var isGifStatusInited = false
    private var yyHybridLaunchParamsEvent: YYHybridLaunchParams? = null
    private var greetingAudioUrl = ""
    private var greetingContent = ""
    private var hangUpAudioURL = ""
    private var hangUpAudioText = ""

    companion object{
        /**
         * The intent carries no extras, so handlePushMessageData finds no bot_url and the activity
         * stays open.
         */
        fun jumpToCommunicationActivity(context: Context){
            val intent = Intent(context, CommunicationCallActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handlePushMessageData()
    }

    private fun handlePushMessageData() {
        val botUrl = intent.getStringExtra("bot_url")
        val pushType = intent.getStringExtra("intent_push_message")
        // Everything below runs only for a non-null, non-empty URL.
        if (!TextUtils.isEmpty(botUrl)) {
            val uri = Uri.parse(botUrl)
            val botParams = YYHybridLaunchParams()
            // For a bot_url ending in "?title=abc&pushId=7", the window title becomes "abc" and
            // push "7" is reported.
            val userSessionId = uri.getQueryParameter("title")
            val pushId = uri.getQueryParameter("pushId")
            if (pushType == "push_message" && !TextUtils.isEmpty(botUrl) && pushId != null) {
                YYTacker.clickPushMessage(pushId)
            }
            botParams.url = botUrl
            botParams.title = userSessionId
            botParams.navigationStyle = "default"
            YYWebApp.globalHybridActivityLauncher.pushWindow(this, botParams)
            // Finishing right after pushWindow keeps this activity out of the back stack, so back
            // leads past it.
            this.finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes.
     */
    fun handleLiveData() {
        communicationCallViewModel = ViewModelProvider(this).get(CommunicationCallViewModel::class.java)

    }

    /**
     * Being sticky, the most recent event already posted is delivered as soon as this subscriber
     * registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYHybridLaunchParams) {
        yyHybridLaunchParamsEvent = event
    }
}
