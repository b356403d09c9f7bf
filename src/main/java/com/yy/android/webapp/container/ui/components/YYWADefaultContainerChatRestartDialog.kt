/*
 * Shows a confirm-restart panel with cancel and restart buttons. Each button posts its own H5
 * event, hides the panel, and then posts a hide event, so subscribers learn about both the choice
 * and the close. Visibility alone shows and hides it, and the interface calls do nothing more.
 * Unlike the chat-over panel, it neither subscribes to the bus nor guards against fast repeated
 * taps.
 */
package com.yy.android.webapp.container.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.yy.android.webapp.R
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatRestartDialogH5CancelEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatRestartDialogH5RestartEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatRestartDialogHideEvent

import org.greenrobot.eventbus.EventBus

class YYWADefaultContainerChatRestartDialog: ConstraintLayout, IYYWebAppContainerChatRestartDialog {
    private var mJSBridge: YYJSBridge? = null
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.mxwa_layout_chat_restart_dialog, this)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.mxwa_layout_chat_restart_dialog, this)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.mxwa_layout_chat_restart_dialog, this)
        mContext = context
        initView()
    }

    override fun chatRestartDialogShow() {
        visibility = VISIBLE
    }

    override fun chatRestartDialogHide() {
        visibility = GONE
    }

    /**
     * Only stores the bridge; the button handlers here talk through EventBus.
     */
    fun setJSBridge(mxJSBridge: YYJSBridge) {
        mJSBridge = mxJSBridge
    }

    fun initView() {
        // Posting the cancel event first and the hide event last means a subscriber to both sees
        // the choice before it hears that the dialog closed.
        findViewById<Button>(R.id.chat_restart_dialog_cancel_btn).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val event = YYWebChatRestartDialogH5CancelEvent()
                event.text = "cancelDialog"
                EventBus.getDefault().post(event)
                visibility = GONE
                val hideEvent = YYWebChatRestartDialogHideEvent()
                EventBus.getDefault().post(hideEvent)

            }
        })
        // Same order as cancel: the restart event, then hiding, then the hide event.
        findViewById<Button>(R.id.chat_restart_dialog_restart_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val event = YYWebChatRestartDialogH5RestartEvent()
                event.text = "restartH5"
                EventBus.getDefault().post(event)
                visibility = GONE
                val hideEvent = YYWebChatRestartDialogHideEvent()
                EventBus.getDefault().post(hideEvent)
            }
        })
    }


}
