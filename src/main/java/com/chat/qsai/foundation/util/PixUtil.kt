package com.chat.qsai.foundation.util

import android.content.res.Resources

object PixUtil {
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
