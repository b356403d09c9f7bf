/*
 * Each source is read twice: first for its size only, then decoded sampled down by a power of two.
 * The result is written to the cache's compress folder, and one path per source is reported
 * through the callback, keyed by the uri's text.
 */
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
 * PictureSelector's compressor: each picked image, scaled down to at most MAX_SIDE pixels a side,
 * is written as a JPEG into the cache. A source that can't be read is answered with a null path,
 * which leaves it uncompressed.
 */
object YYWAImageCompressEngine : CompressFileEngine {

    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            call?.onCallback(uri.toString(), compress(context, uri))
        }
    }

    private fun compress(context: Context, uri: Uri): String? {
        return try {
            // This pass fills only outWidth and outHeight and decodes no pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(context, uri).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // For example, 4000x3000 gives 4000/1=4000, then 4000/2=2000, then 4000/4=1000, which
            // is at most 1280, so the sample is 4 and the bitmap is 1000x750.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2
            }
            // The stream is opened again because the bounds pass has already consumed the first
            // one.
            val bitmap = open(context, uri).use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: return null
            val dir = File(context.cacheDir, "compress").apply { mkdirs() }
            // The millisecond prefix keeps outputs for sources with the same name apart across
            // runs.
            val out = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringBeforeLast('.')}.jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A uri with no scheme or the file scheme is read as a path; any other goes through the
     * ContentResolver.
     */
    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
        else context.contentResolver.openInputStream(uri)!!
}
