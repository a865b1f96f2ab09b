/*
 * Loads a drawable resource as a bitmap and adds it as an image layer. A null load hides progress
 * and clears isBusy on the main context. Otherwise the layer callback shows the editor, reselects
 * any opened tool and clears isBusy.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.billing.commands.BitmapPostProcessingParams
import app.billing.commands.BitmapResumeCallback
import app.billing.commands.BitmapSizeLimits
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.norrebex.gradient.photo.photoeditor.domain.LayerType

suspend fun EditorPresenter.initDrawableCoroutine(drawableResId: kotlin.Int) {
    val target = marker.maxBitmapSize
    // -1 means no known limit; the size is capped at 4128 either way
    val hwLimit = BitmapSizeLimits.hardwareBitmapsSizeLimit
        .let { if (it == -1) 4128 else minOf(it, 4128) }
    // A target of 0 uses the capped limit; otherwise the smaller value wins, e.g. target 2000 with
    // cap 4128 gives Resize(2000, 2000).
    val params = if (target == 0) {
        BitmapPostProcessingParams.Resize(hwLimit, hwLimit)
    } else {
        val s = minOf(target, hwLimit).toInt()
        BitmapPostProcessingParams.Resize(s, s)
    }
    // A null result takes the failure path below.
    val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
        marker.loadBitmap(drawableResId, params, Bitmap.Config.ARGB_8888, callback = BitmapResumeCallback(continuation))
    } ?: run {
        withContext(dispatchers.mainContext) {
            view.hideDelayedProgress()
            view.hideProgressDialog()
            isBusy = false
        }
        return
    }
    withContext(dispatchers.mainContext) { view.animateAlpha(bitmap.width.toFloat() / bitmap.height) }
    onSizeKnown(bitmap.width, bitmap.height)
    onBitmapReady(bitmap)
    addLayerBitmap(bitmap, LayerType.IMAGE, true) { _ ->
        view.hideProgressDialog(); view.showPhotoEditorView(); view.hideDelayedProgress()
        openedTool?.let { selectTool(it) }; isBusy = false
    }
}
