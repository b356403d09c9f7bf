/*
 * Handles the ad-config reply by parsing it with fastjson and checking whether it carries slot
 * configs. When it does, the raw JSON is stored under the non-clearing preference key, the slot
 * configs are passed to AdManager, and the server is asked whether slots 3, 4, 5 and 7 need
 * preloading; PreloadCheckCallback handles that reply. When the config is missing at any level,
 * the stored copy is deleted and no preload request is sent.
 */
package com.chat.qsai.business.main.view

import android.util.Log
import com.alibaba.fastjson.JSON
import com.chat.qsai.business.main.ad.AdManager
import com.chat.qsai.business.main.model.AdvertConfigNewBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.util.Pref
import com.google.gson.JsonObject
import okhttp3.Call
import java.io.IOException

class AdvertConfigResponseCallback(private val activity: MainActivity) : HttpWrapper.Callback {
    /**
     * A network failure does nothing, so any copy stored by an earlier reply stays and no preload
     * check runs.
     */
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: String) {
        val bidResponse = JSON.parseObject(response, AdvertConfigNewBean::class.java)
        Log.d(activity.TAG, "getAdvertConfig.responseNew:$response")
        // Checked outer to inner, so a reply lacking body, adSlotConfigNew or slotConfigs counts
        // as no config, the same as a null parse result.
        if (bidResponse == null || bidResponse.body == null || bidResponse.body.adSlotConfigNew == null || bidResponse.body.adSlotConfigNew.slotConfigs == null) {
            Pref.getNonClear().deleteValue(
                "advert_config_new_two")
            Log.d(activity.TAG, "isNeedPreload，不做请求预加载接口动作")
        } else {
            // The raw response string is stored, not the parsed bean.
            Pref.getNonClear().putStringValue(
                "advert_config_new_two"

                , response)
            // AdManager gets the slot configs before the preload request goes out.
            AdManager.getInstance()
                .setTimeAndBaseInfoFromConfig(bidResponse.body.adSlotConfigNew.slotConfigs)
            Log.d(activity.TAG, "isNeedPreload，请求预加载接口动作")
            val httpWrapper = HttpWrapper()
            val hashMap: HashMap<String, Any> = HashMap()
            // The request body is adSlotList holding one object per slot, e.g.
            // [{"adSlotId":3},{"adSlotId":4},{"adSlotId":5},{"adSlotId":7}].
            val adSlotArray: MutableList<JsonObject> = ArrayList()
            val object3 = JsonObject()
            object3.addProperty("adSlotId", 3)
            adSlotArray.add(object3)
            val object4 = JsonObject()
            object4.addProperty("adSlotId", 4)
            adSlotArray.add(object4)
            val object5 = JsonObject()
            object5.addProperty("adSlotId", 5)
            adSlotArray.add(object5)
            val object7 = JsonObject()
            object7.addProperty("adSlotId", 7)
            adSlotArray.add(object7)
            hashMap.put("adSlotList" , adSlotArray)
            httpWrapper.requestWithArray(HttpWrapper.URL_GET_ADVERT_TOBID_IS_NEED_PRELOAD, hashMap, 1, false, PreloadCheckCallback(activity))
        }
    }


}
