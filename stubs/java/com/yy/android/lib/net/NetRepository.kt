// Stand-in for the in-house net library (com.yy.android.lib.net): base of the Retrofit repositories.
package com.yy.android.lib.net

import com.chat.qsai.foundation.config.AppManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Services are built against the app host with Gson bodies; the client defaults to a plain one.
 */
open class NetRepository {

    fun <T> createService(service: Class<T>, client: OkHttpClient = OkHttpClient()): T {
        return Retrofit.Builder()
            .baseUrl(AppManager.getHost())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
