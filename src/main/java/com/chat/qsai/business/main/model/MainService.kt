/*
 * Retrofit endpoints for client config: versionUpdate has configNames fixed in its URL, while
 * clientConfig sends configNames as a query parameter.
 */
package com.chat.qsai.business.main.model

import com.chat.qsai.foundation.net.CommonResp

import retrofit2.http.GET
import retrofit2.http.Query

interface MainService {
    @GET("gw/cf-client-config/v1/clientConfig?configNames=versionUpdate")
    suspend fun versionUpdate(): CommonResp<VersionConfigEntity>
    @GET("/gw/common-center/v1/clientConfig")
    suspend fun clientConfig(
        @Query("configNames") configNames: String
    ): CommonResp<ClientConfigBean>

}
