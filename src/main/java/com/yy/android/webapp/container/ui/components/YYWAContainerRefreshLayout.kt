package com.yy.android.webapp.container.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The container's pull-down refresh around the web view, which the page switches on and drives
 * (enable/disable/start/stopPullDownRefresh).
 */
class YYWAContainerRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    fun autoRefresh() {
        isRefreshing = true
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    fun setEnableRefresh(enable: Boolean) {
        isEnabled = enable
    }
}
