/*
 * Probes whether Google Pay is ready on this device by building a throwaway Stripe launcher, and
 * records a positive answer in non-clearing preferences. isSupportGooglePay only reads that stored
 * flag. check runs the probe only while the flag is false, and nothing here ever writes false.
 * Because readiness is reported asynchronously, isSupportGooglePay can stay false right after
 * check returns.
 */
package com.chat.qsai.foundation.pay

import android.util.Log
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.Pref
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher

/**
 * Checks whether the device supports Google Pay and remembers a positive result.
 */
class GooglePayChecker(private val mActivity: ComponentActivity) {

    companion object {
        const val KEY_SUPPORT_GOOGLE_PAY = "_support_google_pay"

        fun isSupportGooglePay(): Boolean {
            return Pref.getNonClear().getBooleanValue(KEY_SUPPORT_GOOGLE_PAY, false)
        }
    }

    /**
     * Exceptions are printed, never thrown, so calling this cannot crash the caller.
     */
    fun check() {
        try {
            if (!isSupportGooglePay()) {
                safeCheck()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun safeCheck() {
        try {
            // Kept in its own try so that a failure here still lets the launcher probe run.
            PaymentConfiguration.init(mActivity, "temp")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val config = GooglePayLauncher.Config(
                environment = if (AppManager.isTestHost()) GooglePayEnvironment.Test else GooglePayEnvironment.Production,
                merchantCountryCode = "CA",
                merchantName = "ExampleMerchant"
            )
            // Only a true readiness writes the flag; false leaves it unset, so the next check
            // probes again.
            val readyCallback = GooglePayLauncher.ReadyCallback { isReady ->
                if (AppUtils.isAppDebug()) {
                    Log.i("Pay", "GooglePay onReady = $isReady")
                }
                if (isReady) {
                    Pref.getNonClear().putBooleanValue(KEY_SUPPORT_GOOGLE_PAY, true)
                }
            }
            // Left empty because this probe never presents a payment.
            val resultCallback = GooglePayLauncher.ResultCallback {
            }
            // The instance is not kept; its only effect comes through readyCallback.
            GooglePayLauncher(mActivity, config, readyCallback, resultCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
