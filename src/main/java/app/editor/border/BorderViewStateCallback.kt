/*
 * Turns BorderView's current shape, style and transform values into a BorderViewModel when
 * invoked, so the border tool's result can reach the apply callback.
 */
package app.editor.border

import com.norrebex.gradient.photo.editor.view.borders.BorderView

/**
 * Implements () -> Unit so it fits where close expects a plain callback; fields are read at invoke
 * time, not at construction.
 */
class BorderViewStateCallback(private val callback: (BorderViewModel) -> Unit, private val borderView: BorderView) : () -> Unit {
    override fun invoke() {
        callback(
                BorderViewModel(
                        borderView.aspectRatio,
                        borderView.borderType,
                        borderView.colorBorder,
                        borderView.orientation,
                        borderView.currentScale,
                        borderView.scaleFactor,
                        borderView.currentRotate,
                        borderView.imageBorderShiftX,
                        borderView.imageBorderShiftY,
                        borderView.matrixTranslateX,
                        borderView.matrixTranslateY,
                        borderView.outerBorderWidth,
                        borderView.outerBorderHeight,
                        borderView.borderWidth,
                        borderView.borderHeight
                )
        )
    }
}
