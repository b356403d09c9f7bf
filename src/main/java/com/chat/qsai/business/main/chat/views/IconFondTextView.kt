package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.chat.qsai.business.main.chat.utils.IconFontUtil

/**
 * TextView drawn in the icon font (assets/fonts/iconfont.ttf), so its text shows as glyphs. Text
 * given as an icon-font escape, such as "&#xe741;", is set as the glyph it names.
 */
class IconFondTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        typeface = iconFont(context)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(if (text is String) IconFontUtil.string2Unicode(text) else text, type)
    }

    companion object {
        private var iconFont: Typeface? = null

        // Read from assets once and shared by every instance.
        private fun iconFont(context: Context): Typeface =
            iconFont ?: Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf").also { iconFont = it }
    }
}
