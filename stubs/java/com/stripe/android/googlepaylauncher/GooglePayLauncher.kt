// Stand-in for the Stripe Android SDK: Google Pay needs Google Play services, which this device lacks; the launcher reports "not ready" and a payment comes back cancelled.
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

class GooglePayLauncher(
    activity: ComponentActivity,
    private val config: Config,
    private val readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        mainHandler.post { readyCallback.onReady(false) }
    }

    fun presentForPaymentIntent(clientSecret: String) {
        mainHandler.post { resultCallback.onResult(Result.Canceled) }
    }

    data class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String
    )

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    sealed class Result {
        object Completed : Result()
        object Canceled : Result()
        data class Failed(val error: Throwable) : Result()
    }
}
