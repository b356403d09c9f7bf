package com.chat.qsai.foundation.push

import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.ClientID

/**
 * The push token that registration stored in the web cookie system_device_token, with the device
 * it belongs to.
 */
class PushDeviceTokenRequest {
    val deviceToken: String? = Cookies.getCookieFromWeb("system_device_token")
    val deviceId: String = ClientID.deviceId()
    val platform: String = "android"
}
