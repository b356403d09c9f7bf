/*
 * A guide panel that shows a bot's avatar and name, four icon-font glyphs and a confirm label that
 * counts down from five seconds, then hides itself. Showing the panel starts one CountDownTimer.
 * Both a tap on the label and the end of the timer go through stopTimeCountDown, which cancels the
 * timer, tells the registered hide listener and sets the view to GONE.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.model.ChatHistoryBean

import de.hdodenhof.circleimageview.CircleImageView

class ChatMemoryGuideEndView : ConstraintLayout {

    private var timeCountDown: ChatMemoryGuideTimeCountDown? = null
    private var onChatMemeoryGuideHideListener: OnChatMemeoryGuideHideListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.main_chat_new_memory_guide_end_dialog, this)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.chat_memory_manager_guide_i_know_tv).setOnClickListener() {
            stopTimeCountDown()
        }

        // One Typeface is loaded from assets and shared by the four glyph TextViews; each view's
        // text comes from IconFontUtil.string2Unicode applied to an HTML-style character
        // reference.
        val iconFontTypeface = Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.memory_manager_guide_new_chat_iv).text =
            IconFontUtil.string2Unicode("&#xe735;")
        findViewById<TextView>(R.id.memory_manager_guide_new_chat_iv).typeface = iconFontTypeface

        findViewById<TextView>(R.id.memory_manager_guide_collect_iv).text =
            IconFontUtil.string2Unicode("&#xe736;")
        findViewById<TextView>(R.id.memory_manager_guide_collect_iv).typeface = iconFontTypeface

        findViewById<TextView>(R.id.memory_manager_guide_memory_iv).text =
            IconFontUtil.string2Unicode("&#xe740;")
        findViewById<TextView>(R.id.memory_manager_guide_memory_iv).typeface = iconFontTypeface

        findViewById<TextView>(R.id.memory_manager_guide_delete_iv).text =
            IconFontUtil.string2Unicode("&#xe73b;")
        findViewById<TextView>(R.id.memory_manager_guide_delete_iv).typeface = iconFontTypeface

    }

    fun setChatMenuGuideContent(botInfo: ChatHistoryBean.BotInfo) {

        val botAvatarImageView = findViewById<CircleImageView>(R.id.chat_menu_bot_avatar_iv)
        val botNameTextView = findViewById<TextView>(R.id.chat_menu_bot_name_tv)

        // With a null avatar no Glide request is made, so the image view keeps whatever it already
        // shows; the name is set either way.
        if (botInfo.botAvatar != null) {
            Glide.with(this).load(botInfo.botAvatar)
                .into(botAvatarImageView)
        }

        botNameTextView.text = botInfo.botName
    }

    fun showChatMemoryGuideView() {
        this.visibility = View.VISIBLE
        startTimeCountDown()
    }

    private fun hideChatMemoryGuideView() {
        this.visibility = View.GONE
    }

    fun startTimeCountDown() {
        // Cancelling the previous timer first keeps only one countdown alive, so a second show
        // restarts the five-second window instead of running two timers that both hide the view.
        timeCountDown?.cancel()
        timeCountDown = null
        timeCountDown = ChatMemoryGuideTimeCountDown(5 * 1000, 1000)
        timeCountDown?.start()
    }

    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        // The listener is told before the view hides, and on every call, even when the view is
        // already hidden or was never shown.
        onChatMemeoryGuideHideListener?.onChatMemeoryGuideHide()
        hideChatMemoryGuideView()
    }


    inner class ChatMemoryGuideTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Integer division plus one rounds the remaining time up for display: 4999 ms shows 5s and
         * 999 ms shows 1s.
         */
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.chat_memory_manager_guide_i_know_tv).text =
                "知道啦(${(millisUntilFinished / 1000).plus(1)}s)"
        }

        /**
         * Running out of time takes the same path as a tap, so the listener fires in both cases.
         */
        override fun onFinish() {
            stopTimeCountDown()
        }
    }

    fun setOnChatMemeoryGuideHideListener(listener: OnChatMemeoryGuideHideListener) {
        this.onChatMemeoryGuideHideListener = listener
    }

    interface OnChatMemeoryGuideHideListener {
        fun onChatMemeoryGuideHide()
    }
}
