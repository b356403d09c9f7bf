/*
 * A guide bubble whose content text is placed vertically from a screen coordinate, with its last
 * two characters tinted, and whose confirm label counts down from five seconds before the bubble
 * hides itself. showChatMemoryGuideView makes it visible and starts one CountDownTimer. A tap on
 * the label or the end of the timer cancels the timer and sets the view to GONE, without telling
 * any listener.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.chat.qsai.business.main.R

class ChatMemoryGuideView : ConstraintLayout {

    private var timeCountDown: ChatMemoryGuideTimeCountDown? = null

    private var constraintSet:ConstraintSet?=null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.main_chat_new_memory_guide_start_dialog, this)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.chat_new_memory_guide_i_know_tv).setOnClickListener() {
            stopTimeCountDown()
        }
    }

    fun showChatMemoryGuideView() {
        this.visibility = View.VISIBLE
        startTimeCountDown()
    }

    private fun hideChatMemoryGuideView() {
        this.visibility = View.GONE
    }

    fun setChatMenuGuideContent(content: String,screenY:Int,screenHeight:Int) {

       // The root layout's current constraints are cloned, only the content's bottom constraint is
       // replaced, and the result is applied back, so all other constraints stay as they were.
       constraintSet = ConstraintSet()
       constraintSet?.clone(findViewById<ConstraintLayout>(R.id.chat_memmory_root_view))
       constraintSet?.clear(findViewById<TextView>(R.id.chat_new_memory_guide_content_tv).id, ConstraintSet.BOTTOM)
       // Pin the content's bottom to the parent's bottom, offset by the distance from screenY to the screen bottom
        constraintSet?.connect(findViewById<TextView>(R.id.chat_new_memory_guide_content_tv).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,screenHeight-screenY)
       // With screenHeight 2400 and screenY 1800 the bottom margin is 600 px, so the content's
       // bottom sits 600 px above the parent's bottom.
       constraintSet?.applyTo(findViewById<ConstraintLayout>(R.id.chat_memmory_root_view))

        Log.e("TAGGG", "${findViewById<TextView>(R.id.chat_new_memory_guide_i_know_tv).bottom}---------")

        if (findViewById<TextView>(R.id.chat_new_memory_guide_content_tv) != null) {
            val spannableString = SpannableString(content)
            // The colour span covers only the final two characters, so content needs at least two;
            // for "abcd" the span runs from index 2 to 4.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_5959fc)), content.length -2, content.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            findViewById<TextView>(R.id.chat_new_memory_guide_content_tv).text = spannableString

        }
    }

    fun startTimeCountDown() {
        // Cancelling any running timer first means a repeated show resets the five-second window.
        timeCountDown?.cancel()
        timeCountDown = null
        timeCountDown = ChatMemoryGuideTimeCountDown(5 * 1000, 1000)

        timeCountDown?.start()
    }

    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        hideChatMemoryGuideView()
    }

    inner class ChatMemoryGuideTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The remaining time is rounded up for display: 4999 ms shows 5s and 999 ms shows 1s.
            findViewById<TextView>(R.id.chat_new_memory_guide_i_know_tv).text =
                "知道啦(${(millisUntilFinished / 1000).plus(1)}s)"
        }

        override fun onFinish() {
            stopTimeCountDown()
        }
    }
}
