package com.norrebex.gradient.photo.android.core.model

import android.graphics.Bitmap
import app.billing.commands.BitmapPostProcessingParams
import app.billing.commands.BitmapSaveParams
import app.billing.commands.ImageFormat
import app.billing.commands.Marker
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Loads the bitmap at [path] as is; null on failure. */
suspend fun Marker.loadBitmapSync(path: String, config: Bitmap.Config): Bitmap? =
    suspendCancellableCoroutine { cr ->
        loadBitmap(path, BitmapPostProcessingParams.None, config) { if (cr.isActive) cr.resume(it) }
    }

/** Writes [bitmap] to [fileDirectory]/[fileName]; returns its path, null on failure. */
suspend fun Marker.saveBitmapToGallery(bitmap: Bitmap, fileDirectory: String, fileName: String, imageFormat: ImageFormat): String? =
    suspendCancellableCoroutine { cr ->
        saveBitmap(bitmap, fileName, BitmapSaveParams.Internal(fileDirectory, false, imageFormat)) { if (cr.isActive) cr.resume(it?.path) }
    }

/** Loads the bitmap at [path] fitted inside [size] x [size]; null on failure. */
suspend fun Marker.loadBitmapAndResizeSync(path: String, size: Int, config: Bitmap.Config): Bitmap? =
    suspendCancellableCoroutine { cr ->
        loadBitmap(path, BitmapPostProcessingParams.Resize(size, size), config) { if (cr.isActive) cr.resume(it) }
    }
