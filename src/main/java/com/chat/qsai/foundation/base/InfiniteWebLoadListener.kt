package com.chat.qsai.foundation.base

/**
 * Load progress of the page in InfiniteWebAppActivity.
 */
interface InfiniteWebLoadListener {
    fun onProgressChanged(newProgress: Int)

    fun onPageStart(url: String?)

    fun onPageFinish(url: String?)

    fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
}
