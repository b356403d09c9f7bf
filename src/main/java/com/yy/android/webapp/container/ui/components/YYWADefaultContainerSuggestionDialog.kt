/*
 * Declares a suggestion panel, the assisted-answer view, that is shown and hidden through its own
 * visibility. Content updates are only logged, and initView adds nothing after the layout is
 * inflated. Each constructor inflates the suggestion layout and then calls initView.
 */
package com.yy.android.webapp.container.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.yy.android.webapp.R
import com.yy.android.webapp.jsbridge.YYJSBridge

/**
 * @Description: 辅助回答界面
 */
class YYWADefaultContainerSuggestionDialog: ConstraintLayout, IYYWebAppContainerSuggestionDialog {
    private var mJSBridge: YYJSBridge? = null
    /**
     * The fully qualified class name, used as the log tag.
     */
    private val TAG = YYWADefaultContainerSuggestionDialog::class.java.getName()

    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.mxwa_layout_suggestion_dialog, this)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.mxwa_layout_suggestion_dialog, this)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.mxwa_layout_suggestion_dialog, this)
        mContext = context
        initView()
    }

    override fun suggestionDialogShow() {
        visibility = VISIBLE
    }

    override fun suggestionDialogHide() {
        visibility = GONE
    }

    /**
     * Writes the content to the log at error level; no view in the layout is changed by this call.
     */
    override fun suggestionDialogUpdateContent(content: String) {
        Log.e(TAG, "设置辅助回答内容 content:" + content)
    }

    fun initView() {


    }
}
