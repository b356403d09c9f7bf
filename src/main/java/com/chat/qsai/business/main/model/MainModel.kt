/*
 * Gives callers two config requests. Each one hands a MainService suspend call, together with the
 * caller's CoroutineScope and NetRespCallback, to NetRepository's request helper. The service is
 * built once per MainModel through createService.
 */
package com.chat.qsai.business.main.model

import com.yy.android.lib.net.NetRepository
import com.yy.android.lib.net.request.request
import com.yy.android.lib.net.response.NetRespCallback

import kotlinx.coroutines.CoroutineScope

class MainModel : NetRepository() {
    private val mainService: MainService = createService(MainService::class.java)
    fun versionUpdate(
        scope: CoroutineScope,
        callback: NetRespCallback<VersionConfigEntity>
    ) {
        request(
            {
                mainService.versionUpdate()
            }, scope, callback
        )
    }
    fun clientConfig(
        configNames: String,
        scope: CoroutineScope,
        callback: NetRespCallback<ClientConfigBean>
    ){
        request(
            {
                mainService.clientConfig(configNames)
            },scope,callback
        )
    }
}
