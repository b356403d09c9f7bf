/*
 * Runnable that, when run, makes the activity start its fade-out animation on the given view.
 */
package com.chat.qsai.business.main.chat.controller

import android.view.View

class StartAnimationRunnable(private val activity: ChatActivity,
    private val view: View) : Runnable {
    override fun run() {
        activity.startFadeOutAnimation(view)
    }
}
