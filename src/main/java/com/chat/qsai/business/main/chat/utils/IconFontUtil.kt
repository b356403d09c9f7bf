package com.chat.qsai.business.main.chat.utils

import android.content.Context

open class IconFontUtil {


    companion object {
        /**
         * Turns one icon-font escape into its character. Check "&#x" before "&#", because hex
         * input also starts with "&#". For example, "&#x41;" and "&#65;" both give "A".
         * Non-numeric digits throw NumberFormatException, and toChar() keeps only the low 16 bits.
         */
        fun string2Unicode(str: String): String {
            if (str.isEmpty()) return ""
            val string = StringBuffer()
            if (str.startsWith("&#x")) {
                string.append(
                    str.replace("&#x", "").replace(";", "").trim()
                        .toInt(16).toChar()
                )
            } else if (str.startsWith("&#")) {
                string.append(
                    str.replace("&#", "").replace(";", "").trim()
                        .toInt(10).toChar()
                )
            } else if (str.startsWith("\\u")) {
                string.append(
                    str.replace("\\u", "")
                        .trim().toInt(16).toChar()
                )
            } else {
                return str
            }
            return string.toString()
        }


        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so
            // 28.
            return (dpValue * scale + 0.5f).toInt()
        }
    }

}
