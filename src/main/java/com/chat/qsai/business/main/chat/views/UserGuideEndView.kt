/*
 * Shows the closing step of a user guide, with a TextView that counts down from 5 seconds.
 * showUserGuideEndView makes the view visible and starts the timer. A click on the TextView and
 * the timer running out both go through stopTimeCountDown, which cancels the timer, hides the view
 * and posts a UserGuideEventBean with guideType 2 on the default EventBus. Nothing starts the
 * timer at construction, so the countdown only runs once the caller shows the view.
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
import com.chat.qsai.business.main.chat.model.UserGuideEventBean
import org.greenrobot.eventbus.EventBus

/**
 * 功能：用户指引结束view
 */
class UserGuideEndView : ConstraintLayout {
    private var timeCountDown: UserGuideEndTimeCountDown? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.main_user_guide_end_dialog, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.main_user_guide_end_dialog, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.main_user_guide_end_dialog, this)
        initView()
    }

    /**
     * 绑定视图
     */
    private fun initView() {
        findViewById<TextView>(R.id.user_guide_end_time_tv).setOnClickListener {
            stopTimeCountDown()
        }
    }

    /** 显示视图 */
    fun showUserGuideEndView() {
        this.visibility = View.VISIBLE
        startTimeCountDown()
    }

    /** 隐藏视图 */
    fun hideUserGuideEndView() {
        this.visibility = View.GONE
    }

    /** 开始计时 */
    @SuppressLint("SetTextI18n")
    fun startTimeCountDown() {
        // Cancels any running timer first, so a repeated show does not leave two timers updating
        // the label and both posting the event.
        timeCountDown?.cancel()
        timeCountDown = null
        timeCountDown = UserGuideEndTimeCountDown(5000L, 1000L).apply { start() }
    }

    /**
     * 功能：停止计时，隐藏视图，发送事件
     */
    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        hideUserGuideEndView()
        sendUserGuideEvent()
    }

    /** 发送事件 */
    fun sendUserGuideEvent() {
        val eventBean = UserGuideEventBean()
        eventBean.funcName = "userGuide"
        eventBean.guideType = 2
        EventBus.getDefault().post(eventBean)
    }

    inner class UserGuideEndTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Dividing by 1000 and adding 1 rounds the remaining time up: 4999 ms shows 5s and
            // 1200 ms shows 2s.
            findViewById<TextView>(R.id.user_guide_end_time_tv).text =
                "知道啦(" + (millisUntilFinished / 1000 + 1) + "s)"
        }

        override fun onFinish() {
            stopTimeCountDown()
        }
    }
}
