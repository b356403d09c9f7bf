/*
 * Provides per-install identifiers that stay stable once created. Each getter returns its
 * in-memory field if it is non-empty; otherwise it reads Pref's non-clear store. Only when the
 * store is also empty does it derive a value and write it back, so later calls and restarts reuse
 * it. cid and deviceId are built from androidId and fall back to a random UUID when androidId is
 * shorter than 6 characters. imei is only ever read from the store, and oaid comes from
 * DemoHelper.
 */
package com.chat.qsai.foundation.util

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.yy.android.library.kit.util.MD5Utils
import com.yy.android.library.kit.util.applifecycle.AppContext
import java.util.UUID

/**
 * 真正的获取client id的类，在不变的情况下，这个字段始终不会被改变
 */
class ClientID {
    companion object {
        /**
         * These are the store keys for the persisted ids. Renaming a key makes its getter miss the
         * saved value and derive a new one, which for the UUID fallbacks yields a different id.
         */
        private const val CID_PREF_KEY = "b04e14b9e9a39a94"
        private const val DID_PREF_KEY = "ad5f30d6eaf736b4"
        private const val ANDROID_ID_PREF_KEY = "qsaiandroidid"
        private const val IMEI_PREF_KEY = "qsaiimei"
        private const val OAID_PREF_KEY = "qsaioaid"
        private var demoHelper: DemoHelper? = null
        /**
         * These fields are in-memory caches, where an empty string means the value is not loaded
         * yet.
         */
        private var cid = ""
        private var deviceId = ""
        private var androidId = ""
        private var imei = ""
        private var oaid = ""
        private val lib = "msaoaidsec"

        /**
         * 这个方法会保证返回的是一个永远不会改动的cid
         * @return 返回不会改动的clientId
         */
        fun cid(): String {
            if (!TextUtils.isEmpty(cid)) {
                return cid
            }
            cid = Pref.getNonClear().getStringValue(CID_PREF_KEY)
            if (TextUtils.isEmpty(cid)) {
                Log.d("===ClientID","我想取cid，调用了androidId()")
                val androidId = androidId()
                // The fingerprint joins the package name, several Build fields and androidId with
                // dots, so the cid can be reproduced from the same inputs. The UUID fallback
                // cannot be reproduced and lives only in the store.
                cid = if (!TextUtils.isEmpty(androidId) && androidId.length >= 6) {
                    MD5Utils.to16Lower(
                        ("" + AppContext.get()
                            .packageName + "." + Build.BRAND + "." + Build.MANUFACTURER + "." + Build.MODEL + "." + Build.BOARD + "." + Build.CPU_ABI + "." + Build.CPU_ABI2 + "." + Build.DISPLAY + "." + Build.PRODUCT + "." + Build.DEVICE + "." + Build.ID + "." + androidId)
                    )
                } else {
                    MD5Utils.to16Lower(
                        "" + UUID.randomUUID()
                            .toString()
                    )
                }

                Pref.getNonClear().putStringValue(CID_PREF_KEY, cid)
            }
            return cid
        }


        fun deviceId(): String {
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId
            }
            deviceId = Pref.getNonClear().getStringValue(DID_PREF_KEY)
            if (TextUtils.isEmpty(deviceId)) {
                Log.d("===ClientID","我想取deviceId，调用了androidId()")
                val androidId = androidId()
                deviceId = if (!TextUtils.isEmpty(androidId) && androidId.length >= 6) {
                    MD5Utils.to16Lower(androidId)
                } else {
                    MD5Utils.to16Lower(
                        "" + UUID.randomUUID()
                            .toString()
                    )
                }
                // The prefix is added after hashing and saved with the value, so a stored id is
                // returned as-is without being prefixed again.
                deviceId = "app.android." + deviceId
                Pref.getNonClear().putStringValue(DID_PREF_KEY, deviceId)
            }
            return deviceId
        }

        /**
         * 获取android id，先读内存和本地缓存，没有时才实际获取
         */
        fun androidId(): String {
            if (!TextUtils.isEmpty(androidId)) {
                return androidId
            }
            androidId = Pref.getNonClear().getStringValue(ANDROID_ID_PREF_KEY)
            if (TextUtils.isEmpty(androidId)) {
                // An empty result is stored as well, so the next cold lookup finds nothing and
                // queries DeviceUtils again.
                androidId = DeviceUtils.getAndroidID()
                Log.d("===ClientID","实际获取DeviceUtils.getAndroidID()的操作记录")
                Pref.getNonClear().putStringValue(ANDROID_ID_PREF_KEY, androidId)
            }
            return androidId
        }

        fun imei(): String {
            if (!TextUtils.isEmpty(imei)) {
                return imei
            }
            imei = Pref.getNonClear().getStringValue(IMEI_PREF_KEY)
            // No device source is queried here, so without a stored value imei stays empty.
            if (TextUtils.isEmpty(imei)) {
                imei = ""
            }
            return imei
        }

        fun oaid(): String {
            if (!TextUtils.isEmpty(oaid)) {
                return oaid
            }
            oaid = Pref.getNonClear().getStringValue(OAID_PREF_KEY)
            if (TextUtils.isEmpty(oaid)) {
                demoHelper = DemoHelper(lib)
                demoHelper?.getDeviceIds(AppContext.get(), true, false, false)
                // The oaid the helper holds right after getDeviceIds returns is persisted, and a
                // non-empty one is later served from memory or the store without calling
                // DemoHelper.
                oaid = demoHelper?.oaid!!
                Log.e("==test00", "get oaid:$oaid")
                Pref.getNonClear().putStringValue(OAID_PREF_KEY, oaid)
            }
            return oaid
        }
    }
}
