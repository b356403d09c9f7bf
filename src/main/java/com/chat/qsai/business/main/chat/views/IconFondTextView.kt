package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

/**
 * TextView drawn in the icon font (assets/fonts/iconfont.ttf), so its text shows as glyphs.
 */
class IconFondTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        typeface = iconFont(context)
    }

    companion object {
        private var iconFont: Typeface? = null

        // Read from assets once and shared by every instance.
        private fun iconFont(context: Context): Typeface =
            iconFont ?: Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf").also { iconFont = it }
    }
}
