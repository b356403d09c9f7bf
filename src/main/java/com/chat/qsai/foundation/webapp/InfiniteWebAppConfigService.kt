package com.chat.qsai.foundation.webapp

import com.chat.qsai.foundation.net.CommonResp
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The web container's config on the app host, signed with the HMAC of the timestamp.
 */
interface InfiniteWebAppConfigService {
    @GET("gw/webapp/v1/config")
    suspend fun refreshConfig(
        @Header("Authorization") signature: String,
        @Header("X-Timestamp") timeStamp: String,
        @Query("version") version: String
    ): CommonResp<Any?>
}
