package com.yy.android.webapp.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A round image view: the circleimageview library's view under this package's name.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyleAttr)
