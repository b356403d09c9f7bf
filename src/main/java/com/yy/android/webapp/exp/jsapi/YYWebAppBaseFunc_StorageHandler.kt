/*
 * Gives web pages a key-value store backed by SharedPreferences, with set, get, remove and clear,
 * plus getStorageInfo, which lists the keys. Each request runs on an IO scheduler. The preferences
 * file is opened on the first request and cached in prefForStorage. Its name combines the package
 * name, the bridge's miniAppId and the global environment, so each mini app and environment gets
 * its own file. Values are stored as strings, a missing "key" answers 400, and an exception
 * answers 500.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.internal.LinkedTreeMap
import com.yy.android.library.kit.util.rxjava.FixedSchedulers
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.util.YYWALogger
import com.yy.android.yywebview.webview.IYYWebView
import java.util.ArrayList

/**
 * 本地存储实现
 */
class YYWebAppBaseFunc_StorageHandler : IYYJSBBaseFuncInterceptor {
    private val funcsShouldIntercept = arrayOf("setStorage", "getStorage", "removeStorage",
            "clearStorage", "getStorageInfo")
    /**
     * Its name is fixed by the bridge and environment seen on the first request; every later
     * request on this instance reuses that same file.
     */
    private var prefForStorage: SharedPreferences? = null

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcsShouldIntercept.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        FixedSchedulers.io().scheduleDirect {
            if (prefForStorage == null) {
                //不要存默认的Preference文件，放子线程执行
                val prefName = context.packageName +
                        ".mxwebapp_storage_pref" +
                        (if (TextUtils.isEmpty(mxJSBridge.miniAppId)) "" else "_" + mxJSBridge.miniAppId) +
                        (if (TextUtils.isEmpty(YYWebApp.globalWebAppConfig.environment)) "" else "_" + YYWebApp.globalWebAppConfig.environment)
                YYWALogger.i("MXWebApp Storage Pref Name = " + prefName)
                prefForStorage = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            }
            val mapParams = reqMsg.parsedParamsMap
            when (func) {
                "setStorage" -> try {
                    // The key may have any type; toString() turns it into the preference key, so
                    // differently typed keys with the same text share one entry.
                    val key = mapParams["key"]
                    if (key == null) {
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                        return@scheduleDirect
                    }
                    val keyStr = key.toString()
                    val valObj = mapParams["data"]
                    // Any non-null value is stored as its toString() text, so getStorage always
                    // returns a string, even if an object or number was set.
                    if (valObj != null) {
                        //有空值也允许
                        val valStr = valObj.toString()
                        prefForStorage!!.edit().putString(keyStr, valStr).apply()
                    } else {//无数据，移除对应的key
                        // Setting null data deletes the key, which has the same effect as
                        // removeStorage.
                        prefForStorage!!.edit().remove(keyStr).apply()
                    }
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }

                "getStorage" -> try {
                    val key = mapParams["key"]
                    if (key == null) {
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                        return@scheduleDirect
                    }
                    // A key that is not stored yields "", so a missing key and an empty stored
                    // string look identical to the page.
                    val `val` = prefForStorage!!.getString(key.toString(), "")
                    val retData = LinkedTreeMap<String, Any>()
                    retData["data"] = `val`
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, retData))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }

                "removeStorage" -> try {
                    val key = mapParams["key"]
                    if (key == null) {
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                        return@scheduleDirect
                    }
                    prefForStorage!!.edit().remove(key.toString()).apply()
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }

                "clearStorage" -> try {
                    // Clears every key in this handler's file only; other mini apps' or
                    // environments' files are left as they are.
                    prefForStorage!!.edit().clear().apply()
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }

                "getStorageInfo" -> try {
                    val retData = LinkedTreeMap<String, Any>()
                    val keys = ArrayList<String>()
                    // Destructuring each entry keeps just the key, and values are ignored.
                    for ((key) in prefForStorage!!.all) {
                        keys.add(key)
                    }
                    retData["keys"] = keys
                    // currentSize counts keys, not bytes; for example, three stored keys report 3.
                    retData["currentSize"] = keys.size
                    // Integer.MAX_VALUE is reported to mean there is no size limit.
                    retData["limitSize"] = Integer.MAX_VALUE//无限制
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, retData))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }

            }//协议不对
        }
    }
}
