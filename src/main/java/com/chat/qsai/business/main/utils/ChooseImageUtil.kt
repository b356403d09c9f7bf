/*
 * Opens the gallery picker for images only, with no camera entry, and reports the outcome through
 * EventBus. Both outcomes post an UploadImgEventBean named uploadImgEvent. A pick carries the
 * selected LocalMedia list and a cancel carries an empty list, so subscribers handle one event
 * type for either case.
 */
package com.chat.qsai.business.main.utils

import android.content.Context

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yy.android.webapp.exp.jsapi.chooseimage.YYWAGlideEngine
import com.yy.android.webapp.exp.jsapi.chooseimage.YYWAImageCompressEngine

import com.chat.qsai.business.main.model.UploadImgEventBean

import org.greenrobot.eventbus.EventBus

class ChooseImageUtil {

    fun chooseImage(context: Context, maxSelectCount: Int): ArrayList<LocalMedia> {
        var imgResult = ArrayList<LocalMedia>()
        // maxSelectCount caps how many images the user can select, and the picked images go
        // through the supplied compress engine.
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setImageEngine(YYWAGlideEngine).isDisplayCamera(false).setMaxSelectNum(maxSelectCount).setCompressEngine(YYWAImageCompressEngine).forResult(object: OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // The !! makes a null result throw here, and no event is posted in that case.
                imgResult = result!!
                val event = UploadImgEventBean()
                event.funcName = "uploadImgEvent"
                event.fileData = result
                EventBus.getDefault().post(event)
            }

            override fun onCancel() {
                val event = UploadImgEventBean()
                event.funcName = "uploadImgEvent"
                event.fileData = ArrayList()
                EventBus.getDefault().post(event)
            }
        })
        return imgResult
    }
}
