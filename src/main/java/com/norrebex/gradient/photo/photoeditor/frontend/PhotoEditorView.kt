/*
 * Keeps a LayerState for each layer of the LayersProvider and rebuilds the whole list on every
 * provider callback, so every later lookup, hit test and draw reads those states. Canvas pixels
 * reach the view through canvasMatrix: the canvas is fitted into getImageRect, then the
 * gesture-driven zoom matrix is applied on top. PhotoZoomView draws through that matrix, and
 * DrawingView sits above it with a mask matrix that onZoomChanged rebuilds from the same chain.
 * Hiding here is separate from each layer's own visibility flag: it lives in hiddenIds, and
 * hideLayers/applyCanvasState snapshot and restore it. setup must run before anything is drawn,
 * and the drawn layers stay invisible until showContent.
 */
package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import app.billing.commands.Marker as BitmapManager
import app.editor.layer.LayerListener
import app.editor.layer.LayerMarker
import app.editor.layer.LayerTransformer
import app.editor.layer.LayersProvider
import app.photo.canvas.state.CanvasState
import app.photo.canvas.state.LayerState
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.LayerType as DomainLayerType
import com.norrebex.gradient.photo.ui.core.model.ImageManager
import com.norrebex.gradient.photo.ui.core.view.DrawingView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The editor's canvas: the layers of a LayersProvider composited bottom (last in the list) to top
 * with their blend mode, opacity and placement, as the renderer merges them. A layer is placed by
 * its transformation: centre at (x, y) fractions of the canvas, LayerTransformer's initial scale
 * times its own scale, rotation. The canvas is fitted into the view and zoomed by pinch and
 * scroll; in DRAWING_AND_MAGNIFY a DrawingView paints a mask over one layer.
 */
class PhotoEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LayerListener {

    /**
     * DRAWING_AND_MAGNIFY shows the DrawingView and lets multi-finger gestures be intercepted for
     * zooming, while LOCK makes onTouchEvent ignore all input.
     */
    enum class Mode { EDITOR, DRAWING_AND_MAGNIFY, LOCK }

    /** Draws the canvas through the zoom; scale is the zoom factor. */
    inner class PhotoZoomView : View(context) {
        /**
         * The zoom matrix only ever gets uniform scales and translations, so mapRadius returns its
         * scale factor: after a pinch that doubles the picture this is 2. The fit into the view is
         * not included.
         */
        val scale: Float get() = zoom.mapRadius(1f)

        override fun onDraw(canvas: Canvas) {
            val matrix = canvasMatrix()
            drawLayers(canvas, matrix)
            // Editor mode outlines the selected layer; preview mode shows the picture alone.
            val selected = findLayer(selectedId ?: return) ?: return
            if (preview) return
            val bounds = getLayerBounds(selected)
            canvas.save()
            // The frame is rotated by the negated layer rotation about its centre, matching the
            // postRotate(-rotation) that layerMatrix applies to the bitmap.
            canvas.rotate(-selected.rotation, bounds.centerX(), bounds.centerY())
            canvas.drawRect(bounds, framePaint)
            canvas.restore()
        }
    }

    val photoZoomView = PhotoZoomView()
    private val drawingView = DrawingView(context)
    private var layersProvider: LayersProvider? = null
    /** Top layer first, like the provider's list. */
    private val layerStates = mutableListOf<LayerState>()
    /**
     * Ids that this view hides on top of the layers' own visibility flags; hideLayers adds to it
     * and applyCanvasState replaces it.
     */
    private val hiddenIds = mutableSetOf<String>()
    private var selectedId: String? = null
    private var aspectRatio: Float? = null
    private var mode = Mode.EDITOR
    private var preview = false
    /**
     * Applied after the fit, in view pixels; the identity matrix means the canvas is exactly
     * fitted.
     */
    private val zoom = Matrix()
    private val savedZoom = Matrix()
    private var zoomLocked = false
    private var onScroll: (() -> Unit)? = null
    /**
     * The layer whose bitmap the DrawingView mask is aligned to; null until setDrawingLayer
     * succeeds.
     */
    private var drawingLayerId: String? = null
    private val layerPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scaling about the gesture's focus point keeps the content under the fingers in
            // place.
            zoom.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            onZoomChanged()
            onScroll?.invoke()
            return true
        }
    })
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // While the zoom is locked, panning is refused; onTouchEvent also stops feeding the
            // scale detector.
            if (zoomLocked) return false
            // GestureDetector reports distances as previous position minus current, so they are
            // negated to move the content with the finger.
            zoom.postTranslate(-distanceX, -distanceY)
            onZoomChanged()
            onScroll?.invoke()
            return true
        }

        /** A tap selects the top visible layer under the finger. */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // layerStates lists the top layer first, so firstOrNull returns the uppermost visible
            // layer that contains the tap.
            val state = layerStates.filter(::isVisible).firstOrNull { state ->
                val bounds = getLayerBounds(state)
                val point = floatArrayOf(e.x, e.y)
                // The frame is drawn rotated by -rotation, so rotating the tap by +rotation about
                // the same centre brings it into the unrotated bounds, where a plain contains test
                // works.
                Matrix().apply { setRotate(state.rotation, bounds.centerX(), bounds.centerY()) }.mapPoints(point)
                bounds.contains(point[0], point[1])
            } ?: return false
            layersProvider?.selectLayer(state.layer)
            return true
        }
    })

    init {
        // photoZoomView is added first so that the DrawingView stacks above it.
        addView(photoZoomView)
        addView(drawingView)
        photoZoomView.visibility = View.INVISIBLE
        drawingView.visibility = View.GONE
    }

    /** The manager side is not needed to draw: the provider gives the layers and their changes. */
    fun setup(layersManager: LayerMarker, layersProvider: LayersProvider) {
        // Detaches from any earlier provider so its changes no longer trigger sync here.
        this.layersProvider?.removeListener(this)
        this.layersProvider = layersProvider
        layersProvider.addListener(this)
        sync()
    }

    /** Layers carry their bitmaps, so the view loads nothing through these managers. */
    fun setImageManager(imageManager: ImageManager) = Unit

    fun setBitmapManager(bitmapManager: BitmapManager) = Unit

    fun setMode(mode: Mode) {
        this.mode = mode
        // Only the overlay's visibility changes here; touch handling reads mode on every event.
        drawingView.visibility = if (mode == Mode.DRAWING_AND_MAGNIFY) View.VISIBLE else View.GONE
    }

    fun switchToEditorMode() {
        preview = false
        photoZoomView.invalidate()
    }

    fun switchToPreviewMode() {
        preview = true
        photoZoomView.invalidate()
    }

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    fun showContent() {
        visibility = View.VISIBLE
        photoZoomView.visibility = View.VISIBLE
    }

    // Layers

    private fun sync() {
        val layers = layersProvider?.getLayers().orEmpty()
        // The canvas size comes from the provider's bottom layer, because layerStates is about to
        // be cleared.
        val size = canvasSize(layers.lastOrNull()?.bitmap)
        val transformer = LayerTransformer(size.width, size.height)
        layerStates.clear()
        layers.mapTo(layerStates) { layer ->
            val t = layer.layerTransformation
            // Null canvas sizes are passed, so the transformer works from the canvas it was built
            // with; the layer's own scale multiplies the result.
            val scale = transformer.computeScale(layer.bitmap, layer.layerType, null, null) * t.scale
            // Position fractions become canvas pixels: x 0.5 on a 1080-wide canvas gives offsetX
            // 540. The same scale is used on both axes.
            LayerState(layer, layer.bitmap, t.x * size.width, t.y * size.height, scale, scale, t.rotate, t.blendMode, opacity = t.alpha)
        }
        // Refreshes the mask alignment and redraws, because the states and canvas size may have
        // changed.
        onZoomChanged()
    }

    /**
     * Every provider event rebuilds all states, so any opacity, bitmap or blend mode set through
     * the update methods lasts only until the next event.
     */
    override fun onLayerAdded(layer: Layer, position: Int) = sync()

    override fun onLayerMoved(layer: Layer, fromPosition: Int, toPosition: Int) = sync()

    override fun onLayerPositionsChanged(positions: Map<Int, String>) = sync()

    override fun onLayerRemoved(layer: Layer) = sync()

    override fun onLayerUpdated(layer: Layer, position: Int) = sync()

    /**
     * Selection changes only the outline, so no sync is needed.
     */
    override fun onLayerSelected(layer: Layer) {
        selectedId = layer.id
        photoZoomView.invalidate()
    }

    override fun onReset() {
        selectedId = null
        photoZoomView.invalidate()
    }

    fun findLayer(id: String): LayerState? = layerStates.find { it.layer.id == id }

    /**
     * A layer is drawn and tappable only if its own flag is set and this view has not hidden it.
     */
    private fun isVisible(state: LayerState) = state.layer.layerTransformation.isVisible && state.layer.id !in hiddenIds

    /** Maps the layer's bitmap pixels to canvas pixels. */
    private fun layerMatrix(state: LayerState): Matrix {
        // The overriding bitmap set by updateLayerBitmap wins over the layer's own bitmap.
        val bitmap = state.bitmap ?: state.layer.bitmap
        return Matrix().apply {
            // The order is: centre the bitmap on the origin, scale, rotate, then move to the
            // offset. For a 200x100 bitmap at scale 2 and offset (540, 960) with no rotation,
            // pixel (0, 0) goes to (-100, -50), then (-200, -100), then (340, 860).
            setTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            postScale(state.scaleX, state.scaleY)
            postRotate(-state.rotation)
            postTranslate(state.offsetX, state.offsetY)
        }
    }

    /** The layer's unrotated bounds in view pixels; the rotation is state.rotation about its centre. */
    fun getLayerBounds(layerState: LayerState): RectF {
        val bitmap = layerState.bitmap ?: layerState.layer.bitmap
        val halfWidth = bitmap.width * layerState.scaleX / 2
        val halfHeight = bitmap.height * layerState.scaleY / 2
        // The rectangle is built in canvas pixels and then mapped to view pixels. This stays
        // axis-aligned because canvasMatrix holds only scale and translation.
        return RectF(
            layerState.offsetX - halfWidth, layerState.offsetY - halfHeight,
            layerState.offsetX + halfWidth, layerState.offsetY + halfHeight
        ).also { canvasMatrix().mapRect(it) }
    }

    private fun drawLayers(canvas: Canvas, matrix: Matrix) {
        // The layers blend with one another in their own buffer, not with what is behind the view.
        canvas.saveLayer(null, null)
        // Reversing the list draws the bottom layer first, so each layer blends onto those below
        // it.
        layerStates.asReversed().filter(::isVisible).forEach { state ->
            layerPaint.alpha = (state.opacity * 255).roundToInt()
            // NORMAL clears the xfermode, leaving the default source-over. The shared paint is
            // reset for each layer, so a previous layer's mode never carries over.
            layerPaint.xfermode = porterDuffMode(state.blendMode)?.let { PorterDuffXfermode(it) }
            canvas.save()
            canvas.concat(matrix)
            // The layer matrix applies first to the bitmap pixels, then the view matrix, taking
            // bitmap pixels to canvas pixels and then to view pixels.
            canvas.concat(layerMatrix(state))
            canvas.drawBitmap(state.bitmap ?: state.layer.bitmap, 0f, 0f, layerPaint)
            canvas.restore()
        }
        // Restoring the saved layer composites the blended result onto the real canvas in one
        // step.
        canvas.restore()
    }

    private fun porterDuffMode(blendMode: BlendMode) = when (blendMode) {
        BlendMode.NORMAL -> null
        BlendMode.ADD -> PorterDuff.Mode.ADD
        BlendMode.LIGHTEN -> PorterDuff.Mode.LIGHTEN
        BlendMode.DARKEN -> PorterDuff.Mode.DARKEN
        BlendMode.MULTIPLY -> PorterDuff.Mode.MULTIPLY
        BlendMode.OVERLAY -> PorterDuff.Mode.OVERLAY
        BlendMode.SCREEN -> PorterDuff.Mode.SCREEN
    }

    /** The visible layers composited at canvas size. */
    val canvasBitmap: Bitmap
        get() {
            val size = calcCanvasSize()
            // An identity matrix draws the layers in canvas pixels. Layers hidden by either means
            // are left out, and each read allocates a new bitmap.
            return Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).also { drawLayers(Canvas(it), Matrix()) }
        }

    fun updateLayerAlpha(id: String, alpha: Float) {
        // An unknown id changes nothing but still redraws. The override is lost at the next sync.
        findLayer(id)?.opacity = alpha
        photoZoomView.invalidate()
    }

    fun updateLayerBitmap(id: String, bitmap: Bitmap) {
        findLayer(id)?.bitmap = bitmap
        photoZoomView.invalidate()
    }

    fun updateLayerBlendMode(id: String, blendMode: BlendMode) {
        findLayer(id)?.blendMode = blendMode
        photoZoomView.invalidate()
    }

    // Visibility states

    private fun canvasState() =
        CanvasState(layerStates.filter(::isVisible).map { it.layer.id }, layersProvider?.getActiveLayer()?.id)

    /** Hides each layer for which block(layer, isActiveLayer) is true; returns the state before. */
    fun hideLayers(block: (Layer, Boolean) -> Boolean): CanvasState {
        // The snapshot is taken before hiding, so passing it to applyCanvasState undoes this call.
        val state = canvasState()
        // New ids join any that are already hidden; nothing is unhidden here.
        layerStates.filter { block(it.layer, it.layer.id == state.currentLayerId) }.mapTo(hiddenIds) { it.layer.id }
        photoZoomView.invalidate()
        return state
    }

    /** Hides the layers above the active one; returns the state before. */
    fun hideTopLayers(): CanvasState {
        val ids = layerStates.map { it.layer.id }
        val activeIndex = ids.indexOf(layersProvider?.getActiveLayer()?.id)
        // Lower indexes are higher layers, so with ids [a, b, c] and b active, only a is hidden.
        // With no active layer, indexOf gives -1 and nothing is hidden.
        return hideLayers { layer, _ -> ids.indexOf(layer.id) < activeIndex }
    }

    fun applyCanvasState(canvasState: CanvasState) {
        hiddenIds.clear()
        // Every current layer missing from the snapshot's visible list is hidden, including layers
        // added since the snapshot was taken.
        layerStates.map { it.layer.id }.filterNotTo(hiddenIds) { it in canvasState.visibleLayers }
        val provider = layersProvider
        // Reselects the snapshot's active layer through the provider, if it still has a layer with
        // that id.
        canvasState.currentLayerId?.let { provider?.getLayerById(it) }?.let { provider?.selectLayer(it) }
        photoZoomView.invalidate()
    }

    // Canvas geometry

    fun setupCanvas(aspectRatio: Float, callback: () -> Unit) {
        // The ratio must be set before sync, because canvasSize reads it; the callback runs once
        // the states are rebuilt.
        this.aspectRatio = aspectRatio
        sync()
        callback()
    }

    /** The canvas in pixels: the aspect ratio, with the bottom layer's longer side. */
    fun calcCanvasSize(): Size = canvasSize(layerStates.lastOrNull()?.let { it.bitmap ?: it.layer.bitmap })

    private fun canvasSize(bottom: Bitmap?): Size {
        // The longer side of the bottom bitmap is used, or the view's longer side when there is no
        // layer. The floor of 1 keeps the size valid before layout, when width and height are 0.
        val side = (if (bottom != null) max(bottom.width, bottom.height) else max(width, height)).coerceAtLeast(1)
        val ratio = aspectRatio ?: bottom?.let { it.width.toFloat() / it.height } ?: 1f
        // The ratio is width over height. A 4000x3000 bottom layer with ratio 1 gives 4000x4000,
        // and with ratio 0.5 gives 2000x4000. With no ratio set, the bottom layer's own shape is
        // used.
        return if (ratio >= 1f) Size(side, (side / ratio).roundToInt().coerceAtLeast(1))
        else Size((side * ratio).roundToInt().coerceAtLeast(1), side)
    }

    fun calcLayerInitialScale(bitmap: Bitmap, layerType: DomainLayerType, canvasWidth: Int?, canvasHeight: Int?): Float {
        val size = calcCanvasSize()
        return LayerTransformer(size.width, size.height).computeScale(bitmap, layerType, canvasWidth, canvasHeight)
    }

    /** Where a picture of the bitmap's shape (the canvas's without one) sits in the view, unzoomed. */
    fun getImageRect(bitmap: Bitmap? = null): Rect {
        val size = if (bitmap != null) Size(bitmap.width, bitmap.height) else calcCanvasSize()
        // Fit-centre: in a 1080x1920 view, a 4000x3000 canvas scales by min(0.27, 0.64) = 0.27 to
        // 1080x810. It sits at top 555, giving the rect (0, 555, 1080, 1365).
        val scale = min(width.toFloat() / size.width, height.toFloat() / size.height)
        val left = (width - size.width * scale) / 2
        val top = (height - size.height * scale) / 2
        // Right and bottom mirror left and top, so the rect stays centred.
        return Rect(left.toInt(), top.toInt(), (width - left).toInt(), (height - top).toInt())
    }

    /** Maps canvas pixels to view pixels. */
    private fun canvasMatrix(): Matrix {
        val size = calcCanvasSize()
        return Matrix().apply {
            // FILL stretches the canvas exactly onto the image rect. The zoom is applied
            // afterwards in view pixels, so gestures act on what is on screen.
            setRectToRect(RectF(0f, 0f, size.width.toFloat(), size.height.toFloat()), RectF(getImageRect()), Matrix.ScaleToFit.FILL)
            postConcat(zoom)
        }
    }

    // Zoom

    fun setOnScrollListener(listener: (() -> Unit)?) {
        onScroll = listener
    }

    /** Back to the fitted canvas; gestures leave the zoom alone until unlockZoom (a tap still selects). */
    fun resetZoom() {
        showDefaultView()
        // The lock is set after resetting, so the fitted view stays in place until unlockZoom.
        zoomLocked = true
    }

    fun showDefaultView() {
        zoom.reset()
        onZoomChanged()
    }

    fun saveCurrentZoom() {
        // Copies the values, so later gestures do not change the saved zoom.
        savedZoom.set(zoom)
    }

    fun restoreZoom() {
        zoom.set(savedZoom)
        onZoomChanged()
    }

    fun unlockZoom() {
        zoomLocked = false
    }

    private fun onZoomChanged() {
        // The mask matches the layer bitmap in size, so chaining layer-to-canvas with
        // canvas-to-view puts each mask pixel over its layer pixel on screen.
        drawingLayerId?.let(::findLayer)?.let { drawingView.maskMatrix.set(layerMatrix(it).apply { postConcat(canvasMatrix()) }) }
        drawingView.invalidate()
        photoZoomView.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The image rect depends on the view size, so the mask alignment must be rebuilt.
        onZoomChanged()
    }

    /**
     * In drawing mode, single-finger touches reach the DrawingView to paint, while two or more
     * fingers are taken here for pinch and pan.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = mode == Mode.DRAWING_AND_MAGNIFY && event.pointerCount > 1

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass to views behind when input is off.
        if (!isEnabled || mode == Mode.LOCK) return false
        if (!zoomLocked) scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true
    }

    // Drawing a mask over a layer

    /** A full mask over the layer (whose bitmap is given, or found by id), for the eraser to clear. */
    fun setDrawingLayer(id: String, bitmap: Bitmap?) {
        // With no bitmap given and no layer for the id, the drawing layer and mask stay as they
        // were.
        val source = bitmap ?: findLayer(id)?.layer?.bitmap ?: return
        drawingLayerId = id
        // The mask starts fully white, at the source's pixel size, so layerMatrix can place it.
        drawingView.setMask(Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        onZoomChanged()
    }

    fun setDefaultDrawingLayer(id: String, bitmap: Bitmap?) = setDrawingLayer(id, bitmap)

    fun setDrawingMode(drawingMode: DrawingView.DrawingMode) {
        drawingView.drawingMode = drawingMode
    }

    fun setDrawingViewMode(viewMode: DrawingView.ViewMode) {
        drawingView.viewMode = viewMode
    }

    fun setTextureBitmap(bitmap: Bitmap) {
        drawingView.texture = bitmap
    }

    /** Starts from this mask, scaled to the drawing layer. */
    fun setMaskBitmap(bitmap: Bitmap) {
        val mask = drawingView.mask
        // Without a current mask, the bitmap is used at its own size; otherwise it is resized to
        // the current mask.
        drawingView.setMask(if (mask == null) bitmap else Bitmap.createScaledBitmap(bitmap, mask.width, mask.height, true))
    }

    val drawingMask: Bitmap? get() = drawingView.mask

    val undoDrawingCount: Int get() = drawingView.undoCount

    val redoDrawingCount: Int get() = drawingView.redoCount

    fun undoDrawing() = drawingView.undo()

    fun redoDrawing() = drawingView.redo()

    fun setDrawingListener(listener: (() -> Unit)?) {
        drawingView.listener = listener
    }

    fun setMagnifyListener(listener: ((PointF?) -> Unit)?) {
        drawingView.touchListener = listener
    }

    fun setBrushHardness(hardness: Float) {
        drawingView.brushHardness = hardness
    }

    fun setBrushSize(size: Float) {
        drawingView.brushSize = size
    }
}
