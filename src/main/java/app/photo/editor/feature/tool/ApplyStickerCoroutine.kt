package app.photo.editor.feature.tool

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.common.base.LaunchBlock
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.render.applyEffect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Missing class, written from its caller ParamsUpdateAction: the text tool's apply step. The text's
 * picture is drawn into the full-size photo at its place (x, y and the zoom-times-ratio factor the
 * editor gives in image pixels), kept on the photo's background only where the segmentation found
 * one, and handed to the presenter as the layer's new picture.
 */
class ApplyStickerCoroutine(
    private val action: ParamsUpdateAction,
    private val x: Float,
    private val y: Float,
    private val ratio: Float
) : LaunchBlock() {
    /** As ParamsUpdateAction starts it. */
    constructor(action: ParamsUpdateAction, x: Float, y: Float, ratio: Float, completion: Continuation<*>?) : this(action, x, y, ratio)

    override suspend fun run(scope: CoroutineScope) {
        val feature = action.owner.outer
        val photo = feature.photo!!
        val text = action.model
        val drawn = feature.photoEngine.applyEffect(photo, text.bitmap, x, y, ratio * text.right, text.bottom, 1f)
        val result = feature.backgroundMask?.let { mask ->
            // The text where the mask holds the background; the photo itself elsewhere.
            val masked = drawn.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(masked).drawBitmap(Bitmap.createScaledBitmap(mask, drawn.width, drawn.height, true), 0f, 0f,
                Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
            photo.copy(Bitmap.Config.ARGB_8888, true).also { Canvas(it).drawBitmap(masked, 0f, 0f, null) }
        } ?: drawn
        scope.launch(feature.dispatchersProvider.mainContext) {
            feature.editorView.hideStickerEditor()
            feature.editorView.refresh()
            action.owner.callback(feature.editorLayer.id, FeatureResult.OperationResult(result, feature.imageFetchOperation, BitmapOperation2(result)))
        }
    }
}
