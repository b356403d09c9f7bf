/*
 * A DrawerLayout that stays out of vertical scrolls so its children receive them, while horizontal
 * gestures still reach the drawer handling.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DrawerLayout(context, attrs, defStyleAttr) {

    private var isVerticalScroll = false
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // Each scroll callback decides the direction again from that step's deltas; for
            // example, dx 2 and dy 10 count as vertical.
            isVerticalScroll = Math.abs(distanceY) > Math.abs(distanceX)
            return isVerticalScroll
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The detector sees events only as they pass through interception, and the flag is cleared
        // on UP or CANCEL before the return, so those final events reach DrawerLayout.
        gestureDetector.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isVerticalScroll = false
        }
        return if (!isVerticalScroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!isVerticalScroll) super.onTouchEvent(ev) else false
    }
}
