package com.yy.android.webapp.exp.jsapi.chooseimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * Re-encodes each picked image as JPEG (quality 80, longest side at most 1920 px) in the cache
 * directory; an image that can't be decoded is passed on uncompressed (null compressed path).
 */
object YYWAImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            call?.onCallback(uri.toString(), compress(context, uri))
        }
    }

    private fun compress(context: Context, uri: Uri): String? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1920) sample *= 2
        val bitmap = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        }
        bitmap?.let {
            val out = File(context.cacheDir, "compress_" + System.nanoTime() + ".jpg")
            FileOutputStream(out).use { s -> it.compress(Bitmap.CompressFormat.JPEG, 80, s) }
            out.absolutePath
        }
    } catch (e: Exception) {
        null
    }
}
