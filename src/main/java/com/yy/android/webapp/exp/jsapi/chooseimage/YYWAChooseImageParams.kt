package com.yy.android.webapp.exp.jsapi.chooseimage

/**
 * chooseImage's params: sourceType "album" and/or "camera", and at most count images.
 */
class YYWAChooseImageParams {
    var sourceType: List<String> = arrayListOf("album", "camera")
    var count: Int = 9

    @Suppress("SENSELESS_COMPARISON")
    fun isValid(): Boolean = sourceType != null && count > 0
}
