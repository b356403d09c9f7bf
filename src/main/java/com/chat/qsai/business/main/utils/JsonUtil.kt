/*
 * Reads a text file from the app's assets and returns it decoded as UTF-8, or null if opening or
 * reading throws.
 */
package com.chat.qsai.business.main.utils

import android.content.Context

open class JsonUtil {
    companion object {
        @JvmStatic
        fun getJsonFromAsset(context: Context, fileName: String): String? {
            var result: String? = null
            try {
                val manager = context.assets
                val file = manager.open(fileName)
                // The buffer is sized from available() and then filled with a single read.
                val size = file.available()
                val buffer = ByteArray(size)
                file.read(buffer)
                file.close()
                result = String(buffer, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
    }

}
