package com.chat.qsai.foundation.push

import com.chat.qsai.foundation.net.CommonResp
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Hands the server this device's push token, so that pushes can reach it.
 */
interface PushDeviceTokenService {
    @POST("gw/aigc-usercenter/push/deviceToken")
    suspend fun request(@Body body: PushDeviceTokenRequest): CommonResp<Any?>

    /** The same upload with the token stored now. */
    suspend fun uploadDeviceToken(): CommonResp<Any?> = request(PushDeviceTokenRequest())
}
