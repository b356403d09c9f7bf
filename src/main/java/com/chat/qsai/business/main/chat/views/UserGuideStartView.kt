/*
 * Shows the first step of a new-user guide, with a TextView that counts down from 5 seconds. The
 * timer starts when the view is constructed, in initView, not when showUserGuideStartView is
 * called. A click on the TextView or the timer running out hides the view and posts a
 * UserGuideEventBean with guideType 1 on the default EventBus. Detaching from the window cancels
 * the timer without posting anything.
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
 * 功能：用户新人指引view
 */
class UserGuideStartView : ConstraintLayout {
    private var timeCountDown: UserGuideStartTimeCountDown? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.main_user_guide_start_dialog, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.main_user_guide_start_dialog, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.main_user_guide_start_dialog, this)
        initView()
    }

    /**
     * 绑定视图
     */
    private fun initView() {
        // Because the countdown starts here, it measures time since construction, whether or not
        // the view is visible yet.
        startTimeCountDown()

        findViewById<TextView>(R.id.user_guide_start_time_tv).setOnClickListener {
            stopTimeCountDown()
        }
    }

    /** 显示视图 */
    fun showUserGuideStartView() {
        this.visibility = View.VISIBLE
    }

    /** 隐藏视图 */
    fun hideUserGuideEndView() {
        this.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a detached view's timer from later hiding it or posting the
        // guideType 1 event.
        timeCountDown?.cancel()
        timeCountDown = null
        super.onDetachedFromWindow()
    }


    /** 开始计时 */
    @SuppressLint("SetTextI18n")
    fun startTimeCountDown() {
        // Builds and starts a 5000 ms timer that ticks every 1000 ms, so the label counts from 5s
        // down to 1s.
        timeCountDown = null
        timeCountDown = UserGuideStartTimeCountDown(5000L, 1000L).apply { start() }
    }

    /**
     * 功能：停止计时，隐藏视图，发送事件
     */
    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
        this.visibility = View.GONE
        sendUserGuideEvent()
    }

    /** 发送事件 */
    fun sendUserGuideEvent() {
        val eventBean = UserGuideEventBean()
        eventBean.funcName = "userGuide"
        eventBean.guideType = 1
        EventBus.getDefault().post(eventBean)
    }

    inner class UserGuideStartTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining time up: 999 ms left gives 999 / 1000 = 0, plus 1, so the label
            // reads 1s.
            findViewById<TextView>(R.id.user_guide_start_time_tv).text =
                "好的" + " (" + (millisUntilFinished / 1000 + 1) + "s)"
        }

        override fun onFinish() {
            this@UserGuideStartView.visibility = View.GONE
            sendUserGuideEvent()
        }
    }
}
