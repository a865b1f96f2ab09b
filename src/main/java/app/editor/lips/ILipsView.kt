package app.editor.lips

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.base.LipsMode
import app.editor.feature.base.Callbacks
import app.editor.model.ToolTipsManager

/**
 * Missing from the first commit; written from its callers (LipsFeature and its steps) and its
 * implementation (LipsFeatureView): the lips panel as the tool sees it. The Java steps know it as
 * AdjustAction, which it is.
 */
interface ILipsView : AdjustAction, Callbacks {
    fun getView(): ConstraintLayout
    fun open(callback: () -> Unit)
    fun close(callback: () -> Unit)
    fun updateImage(bitmap: Bitmap?)
    fun setupPreviewImage(callback: (Bitmap) -> Unit)
    fun selectCurrentMode(mode: LipsMode)
    fun updateSlider(progress: Int)
    fun zoomView(bitmap: Bitmap, bounds: RectF)
    fun updateUndoRedo(undoSize: Int, redoSize: Int)
    fun showToolTip(toolTip: ToolTipsManager.ToolTip)

    // The other names the tool's steps call these by.
    fun setOriginalBitmap(bitmap: Bitmap?) = updateImage(bitmap)
    fun updatePreview(bitmap: Bitmap, bounds: RectF) = zoomView(bitmap, bounds)
    fun loadPreview(callback: (Bitmap) -> Unit) = setupPreviewImage(callback)
}
