package com.yy.android.webapp.util

import android.view.View

/**
 * A click listener that ignores a click coming within MIN_INTERVAL ms of the last one it passed.
 */
abstract class OnSingleClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now
            onSingleClick(v)
        }
    }

    companion object {
        const val MIN_INTERVAL = 500L
    }
}
