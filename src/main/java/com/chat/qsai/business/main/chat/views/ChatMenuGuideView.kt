/*
 * A guide dialog that highlights a bot's name inside its message and shows a confirm label
 * counting down from five seconds. Showing it starts a CountDownTimer. A tap on the label or the
 * end of the timer cancels the timer and sets the view to GONE.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chat.qsai.business.main.R

class ChatMenuGuideView : ConstraintLayout {

    private var timeCountDown: ChatMenuGuideTimeCountDown? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.main_chat_menu_guide_dialog, this)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.chat_menu_guide_dialog_ok_tv).setOnClickListener() {
           stopTimeCountDown()
        }
    }

    fun showChatMenuGuideView() {
        this.visibility = View.VISIBLE
        startTimeCountDown()
    }

    private fun hideChatMenuGuideView() {
        this.visibility = View.GONE
    }

    fun setChatMenuGuideContent(botName: String,content: String) {
        if (findViewById<TextView>(R.id.chat_menu_guide_dialog_content_tv) != null) {
            // Only the first occurrence of botName is styled, and botName must occur in content
            // because indexOf returns -1 otherwise. For "Hi Bot!" and "Bot" both spans cover
            // indexes 3 to 6, in color_5959fc and bold.
            val startIndex = content.indexOf(botName)
            val spannableString = SpannableString(content)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_5959fc)), startIndex, startIndex+botName.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex+botName.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            findViewById<TextView>(R.id.chat_menu_guide_dialog_content_tv).text = spannableString

        }
    }

    fun startTimeCountDown() {
        // The old timer is cancelled before the field is replaced, so only the newest countdown
        // can update the label or hide the view.
        timeCountDown?.cancel()
        timeCountDown = ChatMenuGuideTimeCountDown(5 * 1000, 1000)

        timeCountDown?.start()
    }

    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        hideChatMenuGuideView()
    }

    inner class ChatMenuGuideTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The seconds are rounded up, so 4999 ms left shows 5s.
            findViewById<TextView>(R.id.chat_menu_guide_dialog_ok_tv).text =
                "知道啦(${(millisUntilFinished / 1000).plus(1)}s)"
        }

        override fun onFinish() {
            stopTimeCountDown()
        }
    }
}
