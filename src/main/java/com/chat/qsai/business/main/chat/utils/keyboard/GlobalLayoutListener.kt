package com.chat.qsai.business.main.chat.utils.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens or closes over the view's window: the callback gets
 * (visible, keyboardHeight, windowHeight, visibleHeight) once per change. The keyboard counts as
 * open when it covers more than a fifth of the window.
 */
class GlobalLayoutListener(
    private val view: View,
    private val onKeyboardChanged: (visible: Boolean, keyboardHeight: Int, windowHeight: Int, visibleHeight: Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var visible = false

    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val windowHeight = view.rootView.height
        val keyboardHeight = windowHeight - rect.bottom
        val nowVisible = keyboardHeight > windowHeight / 5
        if (nowVisible != visible) {
            visible = nowVisible
            onKeyboardChanged(nowVisible, keyboardHeight, windowHeight, rect.height())
        }
    }
}
