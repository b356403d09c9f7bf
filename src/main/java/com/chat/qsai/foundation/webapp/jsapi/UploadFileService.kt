/*
 * Retrofit definition of the upload endpoint: a suspending multipart POST that takes prebuilt
 * parts from UploadFileInterceptor and returns the response map wrapped in CommonResp.
 */
package com.chat.qsai.foundation.webapp.jsapi

import com.chat.qsai.foundation.net.CommonResp
import com.google.gson.internal.LinkedTreeMap
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadFileService {
    @Multipart
    @POST("controller/coommon/upload/img")
    suspend fun uploadFile(@Part parts: MutableList<MultipartBody.Part>): CommonResp<LinkedTreeMap<String, Any>>
}
