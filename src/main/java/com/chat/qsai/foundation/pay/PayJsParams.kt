package com.chat.qsai.foundation.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * What an H5 page hands the Google Pay bridge: the channel's publishable key, the payment intent's
 * client token and, optionally, the test environment.
 */
class PayJsParams(
    var channelKey: String? = null,
    var clientToken: String? = null,
    var testMode: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelKey)
        dest.writeString(clientToken)
        dest.writeValue(testMode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PayJsParams> {
        override fun createFromParcel(source: Parcel): PayJsParams = PayJsParams(
            source.readString(), source.readString(), source.readValue(Boolean::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<PayJsParams?> = arrayOfNulls(size)
    }
}
