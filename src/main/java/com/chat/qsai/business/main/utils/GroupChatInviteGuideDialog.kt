/*
 * Shows a hint dialog at the top of the screen, with no dimming behind it, whose text is set by
 * setContent. Type 1 also starts a three-second timer that dismisses the dialog. The timer is kept
 * in one field, and startTimeCountDown cancels any running timer before creating a new one, so at
 * most one countdown is alive.
 */
package com.chat.qsai.business.main.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.chat.qsai.business.main.R

class GroupChatInviteGuideDialog(context: Context) : Dialog(context) {

    private var mContext: Context = context
    private var contentTv: TextView? = null

    private var contentType: Int = 0
    private var timeCountDown: GroupChatInviteGuideTimeCountDown? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_group_chat_invite_guide_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of zero keeps the screen behind the dialog fully visible.
        window?.setDimAmount(0f)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = window?.attributes
        window?.setGravity(Gravity.TOP)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        contentTv = findViewById(R.id.group_chat_invite_guide_dialog_tv)
    }

    fun setContent(type: Int, content: String){
        this.contentTv?.text = content
        contentType = type
        // Type 1 dismisses the dialog automatically after 3000 ms. Type 2 only reapplies
        // cancel-on-outside-touch, which onCreate already set, and any other type just shows the
        // text.
        if(type == 1) {
            startTimeCountDown()
        }
        else if(type == 2) {
            setCanceledOnTouchOutside(true)
        }
    }

    inner class GroupChatInviteGuideTimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Dismisses the dialog, then cancels and clears the finished timer so the field no longer
         * holds it.
         */
        override fun onFinish() {
            dismiss()
            stopTimeCountDown()
        }
        /**
         * Ticks arrive every 1000 ms but do nothing; only the finish has an effect.
         */
        override fun onTick(millisUntilFinished: Long) {

        }
    }

    fun startTimeCountDown() {
        stopTimeCountDown()
        timeCountDown = GroupChatInviteGuideTimeCountDown(3000, 1000)
        timeCountDown?.start()
    }

    fun stopTimeCountDown() {
        timeCountDown?.cancel()
        timeCountDown = null
    }
}
