package com.yy.android.webapp.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object Util {

    /** The bitmap as PNG bytes (a share thumbnail), empty for null; recycles it when needRecycle. */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap?, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp?.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp?.recycle()
        }
        return output.toByteArray()
    }
}
