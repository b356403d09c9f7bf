/*
 * Shows a guide step that points at the group chat icon, with a TextView that counts down from 5
 * seconds. Showing the view starts the timer and posts a UserGuideGroupBotClickEventBean with
 * closeFlag 0 on the default EventBus. A click on the TextView or the timer finishing hides the
 * view and posts the same event with closeFlag 1. Each show thus posts a 0 event that is later
 * followed by a 1 event.
 */
package com.chat.qsai.business.main.chat.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.UserGuideGroupBotClickEventBean
import org.greenrobot.eventbus.EventBus

/**
 * 功能：用户指引点击群聊图标view
 */
class UserGuideGroupBotClickView : ConstraintLayout {
    private var timeCountDown: UserGuideGroupBotClickTimeCountDown? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.main_user_guide_group_bot_click_dialog, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.main_user_guide_group_bot_click_dialog, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.main_user_guide_group_bot_click_dialog, this)
        initView()
    }

    /**
     * 绑定视图
     */
    private fun initView() {
        findViewById<TextView>(R.id.user_guide_group_bot_click_time_tv).setOnClickListener {
            stopTimeCountDown()
        }
    }

    /** 显示视图 */
    fun showUserGuideGroupBotClickView() {
        this.visibility = View.VISIBLE
        startTimeCountDown()
        sendUserGuideGroupBotClickEvent(0)
    }

    /** 隐藏视图 */
    fun hideUserGuideGroupBotClickView() {
        this.visibility = View.GONE
    }

    /** 开始计时 */
    @SuppressLint("SetTextI18n")
    fun startTimeCountDown() {
        // Cancelling the old timer first keeps a second show from leaving an extra timer that
        // would later post another closeFlag 1 event.
        timeCountDown?.cancel()
        timeCountDown = null
        timeCountDown = UserGuideGroupBotClickTimeCountDown(5000L, 1000L).apply { start() }
    }

    /** 停止计时 */
    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        this.visibility = View.GONE
        sendUserGuideGroupBotClickEvent(1)
    }

    /** 发送事件 */
    fun sendUserGuideGroupBotClickEvent(closeFlag: Int) {
        val eventBean = UserGuideGroupBotClickEventBean()
        eventBean.funcName = "userGuideGroupBotClick"
        eventBean.closeFlag = closeFlag
        EventBus.getDefault().post(eventBean)
    }

    inner class UserGuideGroupBotClickTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining seconds up: a tick at 2998 ms gives 2998 / 1000 = 2, plus 1, so
            // the label reads 3s.
            findViewById<TextView>(R.id.user_guide_group_bot_click_time_tv).text =
                "好的" + " (" + (millisUntilFinished / 1000 + 1) + "s)"
        }

        override fun onFinish() {
            // Hides the view and posts closeFlag 1 directly instead of going through
            // stopTimeCountDown. As a result, timeCountDown still holds this finished timer until
            // the next start or stop.
            this@UserGuideGroupBotClickView.visibility = View.GONE
            sendUserGuideGroupBotClickEvent(1)
        }
    }
}
