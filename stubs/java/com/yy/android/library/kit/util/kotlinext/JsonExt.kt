// Stand-in for the in-house kit library (com.yy.android.library.kit): JSON text of any object, through the kit's JSON.
package com.yy.android.library.kit.util.kotlinext

import com.yy.android.library.kit.util.JSON

fun Any?.toJsonString(): String = JSON.toJSONString(this)

@JvmName("objectToJsonString")
fun toJsonString(obj: Any?): String = obj.toJsonString()
