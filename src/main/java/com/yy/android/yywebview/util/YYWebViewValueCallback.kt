package com.yy.android.yywebview.util

/**
 * Receives a value the web view hands back, such as the result of evaluated JavaScript.
 */
interface YYWebViewValueCallback<T> {
    fun onResult(value: T)
}
