/*
 * Formats counts for display, using 万 units from 10,000 upward, e.g. 12345 becomes 1.2345, shown
 * as "1.2万", capped past 99990000 as "9999万+".
 */
package com.chat.qsai.business.main.utils

@Suppress("DEPRECATION")
open class CountDealUtils {
    companion object {
        fun getCountShowText(count: Int): String {
            if (count > 99990000) {
                return "9999万+"
            } else if (count >= 10000) {
                val fValue: Double = count.toDouble() / 10000.0
                val result: String = String.format("%.1f", fValue)
                return result + "万"
            } else {
                return count.toString()
            }
        }
    }
}
