/*
 * Sets a font read from assets on every instance. The Typeface is kept in a companion field, so
 * instances built later reuse it instead of reading the asset again.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

/**
 * TextView drawn in the Poetsen One display font (assets/fonts/PoetsenOne-Regular.ttf), used for
 * the game scores.
 */
class PoetsenOneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        // Runs before any XML text is shown, so every glyph uses this font.
        typeface = poetsenOne(context)
    }

    companion object {
        /**
         * Null until the first instance is built, then shared by all instances.
         */
        private var poetsenOne: Typeface? = null

        private fun poetsenOne(context: Context): Typeface =
            poetsenOne ?: Typeface.createFromAsset(context.assets, "fonts/PoetsenOne-Regular.ttf").also { poetsenOne = it }
    }
}
