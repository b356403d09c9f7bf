// Stand-in for the in-house net library (com.yy.android.lib.net): runs a service call and reports it to a NetRespCallback.
package com.yy.android.lib.net.request

import com.chat.qsai.foundation.net.CommonResp
import com.yy.android.lib.net.exception.NetException
import com.yy.android.lib.net.response.NetRespCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private val defaultScope = MainScope()

/**
 * Launches [requestBlock] in [scope] (the main-thread default scope when null). code 0 is success;
 * any other code is a failure with the server message; a thrown error goes to onException.
 */
fun <T> request(
    requestBlock: suspend () -> CommonResp<T>,
    scope: CoroutineScope? = null,
    callback: NetRespCallback<T>? = null
): Job = (scope ?: defaultScope).launch {
    val resp: CommonResp<T>
    try {
        resp = requestBlock()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        callback?.onException(NetException(e))
        return@launch
    }
    callback?.onResult(resp.code == 0, resp.body, resp.code.toString(), resp.message ?: "")
}

fun <T> request(requestBlock: suspend () -> CommonResp<T>): Job = request(requestBlock, null, null)
