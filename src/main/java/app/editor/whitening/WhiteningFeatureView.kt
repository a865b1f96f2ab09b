/*
 * Hosts the whitening tool's panel: it shows the original bitmap in a zoomable view, overlays a
 * drawing view on the image for painting a mask, and wires a slider and a brush/eraser toggle to
 * listener objects. Slider moves reach the feature through WhiteningSliderListener, and the
 * feature drives the panel back through updateEraserButton and setImage. The slider's range and
 * tag are only set inside open, so the slider listener relies on open having run first.
 */
package app.editor.whitening

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.FeatureView
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import editor.view.EditorView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView
import com.norrebex.gradient.photo.ui.core.view.DrawingView
import g.k.a.e.e.s.f

internal class WhiteningFeatureView(
        @JvmField val feature: WhiteningFeature,
        context: Context,
        private val toolModel: ToolModel,
        editorView: EditorView,
        private val originalBitmap: Bitmap
): FeatureView(context, editorView, toolModel.title, toolModel.icon), WhiteningView {

    override val layoutId: Int = R.layout.layout_whitening_tool
    override val toolContainerId: Int = R.id.whiteningToolContainer

    override val horizontalMargin: Int = 0

    /**
     * Passes null when the drawing view has no mask yet; otherwise passes the mask after the
     * drawing view's own processing.
     */
    override fun getMask(callback: (Bitmap?) -> Unit) {
        val maskBitmap = view.findViewById<DrawingView>(R.id.drawingView).mask
        callback(maskBitmap?.let { view.findViewById<DrawingView>(R.id.drawingView).processMask(it) })
    }

    override fun open(callback: () -> Unit) {
        super.open {
            // The original bitmap also serves as the magnifier's source image set a few lines
            // below.
            view.findViewById<ImageView>(R.id.originalView).setImageBitmap(originalBitmap)

            with(view.findViewById<ZoomView>(R.id.zoomView)) {
                visibility = View.VISIBLE
                setDisableSingleTouchScroll(true)
                lock = false
                setMagnifySourceImage(view.findViewById<ImageView>(R.id.originalView))
                onChangeScaleListener = DrawingScaleListener(this@WhiteningFeatureView)
            }

            // Requires the tool model to be a FilterGroupToolModel whose first entry is a
            // FilterToolModel with an AdjustableFilterParam first; any other shape or an empty
            // list throws here.
            val name = (toolModel as FilterGroupToolModel).params[0].name
            val param = (toolModel.params[0] as FilterToolModel).params[0] as AdjustableFilterParam
            with(view.findViewById<View>(R.id.whiteningSlider)) {
                val multiSlider = findViewById<SimpleSliderView>(R.id.multiSlider)
                multiSlider.min = param.min
                multiSlider.max = param.max
                // The tag carries the filter name and parameter that WhiteningSliderListener reads
                // back and forwards to the feature.
                multiSlider.tag = Pair(name, param)

                // The slider and its value label both start at the parameter's default, truncated
                // to Int.
                multiSlider.setProgress(param.default.toInt())

                findViewById<TextView>(R.id.multiSliderToolName).setText(param.title)
                findViewById<TextView>(R.id.multiSliderToolValue).setText(param.default.toInt().toString())

                multiSlider.setOnProgressChangeListener(WhiteningSliderListener(this@WhiteningFeatureView, param))
            }

            view.findViewById<ConstraintLayout>(R.id.brushEraserContainer).setOnClickListener(WhiteningToggleListener(this@WhiteningFeatureView))

            callback()
        }
    }

    override fun apply(callback: () -> Unit) {
        super.show(callback)
    }

    /**
     * WHITENING tints the button with the inactive color and switches drawing to ERASER; RESTORE
     * tints it with the theme's primary color and switches to BRUSH.
     */
    override fun updateEraserButton(mode : WhiteningFeature.BrushEraserMode) {

        when (mode) {
            WhiteningFeature.BrushEraserMode.WHITENING -> {
                view.findViewById<ImageView>(R.id.brushEraser).drawable.setTint(ContextCompat.getColor(context, R.color.colorInactiveButton))
                view.findViewById<DrawingView>(R.id.drawingView).setCurrentMode(DrawingView.DrawingMode.ERASER)
            }
            WhiteningFeature.BrushEraserMode.RESTORE -> {
                view.findViewById<ImageView>(R.id.brushEraser).drawable.setTint(f.b(context, R.attr.colorPrimary))
                view.findViewById<DrawingView>(R.id.drawingView).setCurrentMode(DrawingView.DrawingMode.BRUSH)
            }
        }
    }

    fun setImage(bitmap: Bitmap?) = setupDrawingViewInternal(bitmap)

    // Moves and scales the drawing view so that it covers the bounds of the shown image
    private fun setupDrawingViewInternal(bitmap: Bitmap?) {
        // A null bitmap still gets bounds from the original bitmap, while the drawing view is
        // handed the null texture as is.
        val editedImageRect = calcImageBounds(bitmap ?: originalBitmap)

        view.findViewById<DrawingView>(R.id.drawingView).setTextureBitmap(bitmap)
        view.findViewById<DrawingView>(R.id.drawingView).setCurrentViewMode(DrawingView.ViewMode.TEXTURE)
        view.findViewById<DrawingView>(R.id.drawingView).visibility = View.VISIBLE

        val matrix = Matrix()
        val source = RectF(
                view.findViewById<DrawingView>(R.id.drawingView).left.toFloat(),
                view.findViewById<DrawingView>(R.id.drawingView).top.toFloat(),
                view.findViewById<DrawingView>(R.id.drawingView).right.toFloat(),
                view.findViewById<DrawingView>(R.id.drawingView).bottom.toFloat()
        )

        val destination = RectF(editedImageRect)
        // FILL scales x and y independently, e.g. a 0,0,1000,800 view mapped onto image bounds
        // 100,50,600,450 gives scale 0.5 on both axes and translation 100, 50.
        matrix.setRectToRect(source, destination, Matrix.ScaleToFit.FILL)

        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        // Indices 0 and 4 hold the x and y scale of the 3x3 matrix, and indices 2 and 5 hold its x
        // and y translation.
        val scaleX = matrixValues[0]
        val scaleY = matrixValues[4]

        // Pivoting at the top-left corner keeps scaling from shifting that corner, so the
        // translation alone places it.
        view.findViewById<DrawingView>(R.id.drawingView).pivotX = 0F
        view.findViewById<DrawingView>(R.id.drawingView).pivotY = 0F
        view.findViewById<DrawingView>(R.id.drawingView).translationX = matrixValues[2]
        view.findViewById<DrawingView>(R.id.drawingView).translationY = matrixValues[5]
        view.findViewById<DrawingView>(R.id.drawingView).scaleX = scaleX
        view.findViewById<DrawingView>(R.id.drawingView).scaleY = scaleY
        view.findViewById<DrawingView>(R.id.drawingView).rotation = 0F

        // Reports the on-screen size after scaling, e.g. a width of 1000 at scale 0.5 gives 500.
        view.findViewById<DrawingView>(R.id.drawingView).setScaledSize((view.findViewById<DrawingView>(R.id.drawingView).width * scaleX).toInt(), (view.findViewById<DrawingView>(R.id.drawingView).height * scaleY).toInt())
    }

}
