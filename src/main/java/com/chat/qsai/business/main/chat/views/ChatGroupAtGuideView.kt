/*
 * Shows a guide overlay that hides itself after a five-second countdown or when its button is
 * tapped. Each constructor inflates the same layout into this view and wires the button, so all
 * three build the same view. showChatMemoryGuideView makes the view visible and starts an inner
 * CountDownTimer held in timeCountDown. Each tick rewrites the button text with the seconds left.
 * Both the timer's finish and a tap go through stopTimeCountDown, which cancels the timer, clears
 * the field and hides the view.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chat.qsai.business.main.R

class ChatGroupAtGuideView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.chat_group_at_guide_view, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.chat_group_at_guide_view, this)
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.chat_group_at_guide_view, this)
        initView()
    }

    /**
     * Its null initializer runs before any constructor body, although it is declared below them.
     * It holds at most one live timer.
     */
    private var timeCountDown: ChatGroupAtGuideTimeCountDown? = null

    private fun initView() {
        findViewById<TextView>(R.id.chat_group_at_guide_ok_tv).setOnClickListener {
            stopTimeCountDown()
        }
    }

    fun showChatMemoryGuideView() {
        visibility = VISIBLE
        startTimeCountDown()
    }

    private fun hideChatMemoryGuideView() {
        visibility = GONE
    }

    fun startTimeCountDown() {
        // Cancelling the old timer first keeps a second call from leaving two timers ticking on
        // the same button.
        timeCountDown?.cancel()
        timeCountDown = null
        timeCountDown =
            ChatGroupAtGuideTimeCountDown(
                5 * 1000.toLong(),
                1000.toLong()
            )
        timeCountDown?.start()
    }

    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        hideChatGroupAtGuideView()
    }

    private fun hideChatGroupAtGuideView() {
        visibility = GONE
    }

    fun setChatGroupAtName(content: String) {
        findViewById<TextView>(R.id.chat_group_at_guide_name_tv).text = content;
    }

    inner class ChatGroupAtGuideTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.chat_group_at_guide_ok_tv).text =
                "知道啦(" + (millisUntilFinished / 1000 + 1) + "s)"
        }

        override fun onFinish() {
            stopTimeCountDown()
        }
    }
}
