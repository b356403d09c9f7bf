/*
 * Builds one padded, rounded TextView up front and shows it in a new PopupWindow each time pop is
 * called. The set… methods only change that TextView, so they take effect on the next pop. pop
 * does nothing while anchorView is null or the activity is finishing.
 */
package com.chat.qsai.foundation.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A one-line tip shown next to anchorView (below it, or above when there is no room), offsetY
 * pixels away; a touch outside closes it.
 */
class BubbleDialog(private val activity: Activity) {

    var anchorView: View? = null
    var offsetY: Int = 0

    private var popup: PopupWindow? = null

    private val textView = TextView(activity).apply {
        // This is 8 dp in pixels: at density 2.0, pad is 16, which gives 32 px padding left and
        // right, 16 px top and bottom, and a 16 px corner radius.
        val pad = (8 * activity.resources.displayMetrics.density).toInt()
        setPadding(pad * 2, pad, pad * 2, pad)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = pad.toFloat()
        }
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTextSize(sp: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setTextViewLayoutParams(params: ViewGroup.LayoutParams) {
        textView.layoutParams = params
    }

    fun pop() {
        val anchor = anchorView ?: return
        if (activity.isFinishing) return
        val width = textView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val height = textView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // The earlier popup is dismissed and the text view is taken out of its old parent, because
        // a view can have only one parent and the new PopupWindow must attach it again.
        popup?.dismiss()
        (textView.parent as? ViewGroup)?.removeView(textView)
        popup = PopupWindow(textView, width, height, false).apply {
            isOutsideTouchable = true
            showAsDropDown(anchor, 0, offsetY)
        }
    }
}
