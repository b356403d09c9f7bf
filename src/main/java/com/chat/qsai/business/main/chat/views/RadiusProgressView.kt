package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The game task progress bar of the chat screen. Nothing sets its progress, so it shows only its
 * background.
 */
class RadiusProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
