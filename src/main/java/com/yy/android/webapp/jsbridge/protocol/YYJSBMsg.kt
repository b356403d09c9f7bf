package com.yy.android.webapp.jsbridge.protocol

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.yy.android.yywebview.webview.IYYWebView
import java.util.concurrent.atomic.AtomicLong

/**
 * One bridge message, as JSON text:
 *  - a page's call: {"func":"setStorage","reqId":"7","params":{"key":"k","data":"v"}};
 *  - native's answer to it: {"type":"response","func":"setStorage","reqId":"7","code":0,"msg":null,"data":{...}},
 *    code 0 for success, otherwise an error code (400 bad params, 500 failure, ...) with msg;
 *  - native's own call to the page: {"type":"request","func":"pullDownRefresh","reqId":"<view>_<n>"}.
 * JSON numbers in params arrive as Double.
 */
class YYJSBMsg {
    var type: String? = TYPE_REQUEST
    var func: String? = null
    var reqId: String? = null
    var params: Any? = null
    var code: Int? = null
    var msg: String? = null
    var data: Any? = null

    /** params as a map; empty when the message has none or they are not an object. */
    @Suppress("UNCHECKED_CAST")
    val parsedParamsMap: Map<String, Any?>
        @JvmName("parsedParamsMap") get() = (params as? Map<String, Any?>) ?: emptyMap()

    fun getParsedParamsMap(): Map<String, Any?> = parsedParamsMap

    /** params read into an object of clazz; null when they are missing or do not fit. */
    fun <T> getParsedParamsObject(clazz: Class<T>): T? {
        val p = params ?: return null
        return try {
            GSON.fromJson(GSON.toJsonTree(p), clazz)
        } catch (e: JsonParseException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }

    fun toJson(): String = GSON.toJson(this)

    override fun toString(): String = toJson()

    companion object {
        const val TYPE_REQUEST = "request"
        const val TYPE_RESPONSE = "response"
        const val CODE_SUCCESS = 0

        private val GSON = Gson()
        private val requestCount = AtomicLong()

        /** The message in text, null when it is not a bridge message. */
        @JvmStatic
        fun parse(json: String?): YYJSBMsg? {
            return try {
                GSON.fromJson(json, YYJSBMsg::class.java)?.takeIf { !it.func.isNullOrEmpty() }
            } catch (e: JsonParseException) {
                null
            }
        }

        @JvmStatic
        @JvmOverloads
        fun buildSuccessResponseMsg(func: String?, reqId: String?, data: Map<*, *>? = null): YYJSBMsg {
            return YYJSBMsg().apply {
                this.type = TYPE_RESPONSE
                this.func = func
                this.reqId = reqId
                this.code = CODE_SUCCESS
                this.data = data
            }
        }

        @JvmStatic
        @JvmOverloads
        fun buildFailedResponseMsg(func: String?, reqId: String?, errorCode: Int, errorMsg: String? = null): YYJSBMsg {
            return YYJSBMsg().apply {
                this.type = TYPE_RESPONSE
                this.func = func
                this.reqId = reqId
                this.code = errorCode
                this.msg = errorMsg
            }
        }

        /** A call from native to the page of webView. */
        @JvmStatic
        fun buildRequestMsg(webView: IYYWebView, func: String): YYJSBMsg {
            return YYJSBMsg().apply {
                this.type = TYPE_REQUEST
                this.func = func
                this.reqId = webView.uniqueId() + "_" + requestCount.incrementAndGet()
            }
        }
    }
}
