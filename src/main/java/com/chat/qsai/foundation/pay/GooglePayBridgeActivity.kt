/*
 * Runs one Google Pay payment through Stripe and returns the outcome to the caller as an activity
 * result. onCreate reads the parameters and validates them. It then registers the channel key and
 * builds the launcher, with this activity acting as both callbacks. onReady either presents the
 * payment intent for the client token or fails. onResult maps the outcome to OK, CANCELED or
 * RESULT_FIRST_USER with a message, and every exit path calls finish.
 */
package com.chat.qsai.foundation.pay

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.Pref
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher

class GooglePayBridgeActivity : AppCompatActivity(), GooglePayLauncher.ReadyCallback, GooglePayLauncher.ResultCallback {

    /**
     * Read once in onCreate; later callbacks fall back to empty strings when a field is null.
     */
    private var params: PayJsParams? = null
    private var googlePayLauncher: GooglePayLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves this null, so checkParams fails and the activity finishes with
        // RESULT_FIRST_USER.
        params = intent?.getParcelableExtra("_params")
        if (checkParams()) {
            initGoogleLauncher()
        } else {
            postFailedResult()
        }
    }

    /**
     * True only when params exist and both channelKey and clientToken are non-empty; testMode is
     * not required.
     */
    private fun checkParams(): Boolean {
        if (params == null) return false
        if (TextUtils.isEmpty(params?.channelKey)) return false
        if (TextUtils.isEmpty(params?.clientToken)) return false
        return true
    }

    private fun initGoogleLauncher() {
        val key = params?.channelKey ?: ""
        PaymentConfiguration.init(this, key)
        // Built during onCreate; readiness arrives later through onReady, and only then is the
        // payment shown.
        googlePayLauncher = GooglePayLauncher(this, parseConfig(), this, this)
    }

    private fun parseConfig(): GooglePayLauncher.Config {
        // An explicit testMode wins: false gives Production even on a test host, and only a null
        // value defers to AppManager.isTestHost().
        val testMode = params?.testMode ?: AppManager.isTestHost()
        return GooglePayLauncher.Config(
            environment = if (testMode) GooglePayEnvironment.Test else GooglePayEnvironment.Production,
            merchantCountryCode = "CA",
            merchantName = "ExampleMerchant"
        )
    }

    private fun postSuccessResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    private fun postCancelResult() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The message travels under "_message" and is empty when no text is given.
     */
    private fun postFailedResult(code: Int = RESULT_FIRST_USER, msg: String = "") {
        val intent = Intent()
        intent.putExtra("_message", msg)
        setResult(code, intent)
        finish()
    }

    override fun onReady(isReady: Boolean) {
        if (AppUtils.isAppDebug()) {
            Log.i("Pay", "GooglePay onReady = $isReady")
        }
        if (isReady) {
            googlePayLauncher?.presentForPaymentIntent(params?.clientToken ?: "")
            // Shares the key with GooglePayChecker, so its later checks see support and skip their
            // own probe.
            Pref.getNonClear().putBooleanValue(GooglePayChecker.KEY_SUPPORT_GOOGLE_PAY, true)
        } else {
            postFailedResult(RESULT_FIRST_USER, "Google pay initialization failed!")
        }
    }

    override fun onResult(result: GooglePayLauncher.Result) {
        if (AppUtils.isAppDebug()) {
            Log.i("Pay", "GooglePay onResult = $result")
        }
        if (result is GooglePayLauncher.Result.Completed) {
            postSuccessResult()
        } else if (result is GooglePayLauncher.Result.Canceled) {
            postCancelResult()
        } else if (result is GooglePayLauncher.Result.Failed) {
            // A null error message is sent as an empty string.
            postFailedResult(RESULT_FIRST_USER, result.error.message ?: "")
        }
    }
}
