package com.norrebex.gradient.photo.editor.feature.brush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.brush.BrushFeature
import app.brush.BrushRenderer
import app.brush.TouchData

/**
 * The brush's drawing surface, written from its callers (BrushFeature, UndoClickListener,
 * BrushViewImpl): the photo with the strokes over it, drawn by BrushRenderer on the GL thread.
 * Each stroke starts a step of the renderer's history (BackBufferManager); the undo and redo
 * counts are kept here too, on the UI thread, as the renderer's will be once its queue has run.
 */
class BrushGLSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GLSurfaceView(context, attrs) {

    val renderer = BrushRenderer(context)

    /** The steps that can be undone and those undone since the last stroke. */
    var undoCount = 0
        private set
    var redoCount = 0
        private set

    init {
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        preserveEGLContextOnPause = true
        setRenderer(renderer)
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    /** The photo under the strokes, shown at the surface's size (before the surface is made). */
    fun setSourceBitmap(bitmap: Bitmap, width: Int, height: Int) {
        renderer.setSourceBitmap(bitmap)
        renderer.setCropBounds(Rect(0, 0, width, height))
    }

    /** radius: 0..1 of the largest brush, half the surface's height. */
    fun setRadius(radius: Float) = queueEvent {
        renderer.brushSize = radius * MAX_RADIUS
    }

    /** A new stroke in the feature's brush and colour: its step follows the one shown. */
    fun startStroke(mode: BrushFeature.BrushMode, color: Int) {
        undoCount = minOf(undoCount + 1, HISTORY_SIZE - 1)
        redoCount = 0
        queueEvent {
            renderer.setBrushMode(mode, color)
            renderer.backBufferManager?.redoCount = 0
            // The stroke does not join the last one's end.
            renderer.touchDataManager?.lastPoint = null
        }
    }

    /** Touches of the stroke, in the surface's pixels. */
    fun addTouches(touches: List<TouchData>) {
        queueEvent { renderer.normalizeTouches(touches) }
        requestRender()
    }

    /** The stroke's last touch: the renderer closes its curve at the next frame. */
    fun endStroke() {
        queueEvent { renderer.touchDataManager?.firstTouch = true }
        requestRender()
        renderer.brushSizeListener?.invoke(undoCount)
    }

    fun undo(): Boolean {
        if (undoCount == 0) return false
        undoCount--
        redoCount++
        queueEvent { renderer.backBufferManager?.undo() }
        requestRender()
        return true
    }

    fun redo(): Boolean {
        if (redoCount == 0) return false
        undoCount++
        redoCount--
        queueEvent { renderer.backBufferManager?.redo() }
        requestRender()
        return true
    }

    /** The strokes alone (transparent elsewhere), at the surface's size, handed over on the UI thread. */
    fun capture(listener: (Bitmap) -> Unit) = queueEvent {
        val bitmap = renderer.captureBitmap()
        post { listener(bitmap) }
    }

    private companion object {
        /** The renderer's history ring (BrushRenderer's BackBufferManager). */
        const val HISTORY_SIZE = 11
        const val MAX_RADIUS = 0.1f
    }
}
