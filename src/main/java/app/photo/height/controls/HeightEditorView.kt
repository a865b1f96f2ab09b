package app.photo.height.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import app.editor.feature.base.FeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.res.string.ColorRes
import app.res.string.Layouts
import app.res.string.ViewIds
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.feature.height.HeightControlView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import editor.view.EditorView
import g.k.a.e.e.s.f
import kotlin.math.min

/**
 * The height tool's panel. It works on [originalBitmap], the processed photo scaled to the screen; [currentBitmap]
 * is the picture the slider stretches (the original, or the edits recorded so far) and [savedBitmap] the slider's
 * result not yet recorded. The three bitmaps it makes itself are kept in cachedBitmap1..3 until the tool applies.
 */
class HeightEditorView(
    control: HeightFeature,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView,
    private val processedBitmap: Bitmap
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), HeightControlContract {

    @JvmField
    val feature = control
    @JvmField
    var originalBitmap: Bitmap? = null
    @JvmField
    var currentBitmap: Bitmap? = null
    @JvmField
    var savedBitmap: Bitmap? = null
    @JvmField
    val placeholderBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    var cachedBitmap1: Bitmap? = null
    var cachedBitmap2: Bitmap? = null
    var cachedBitmap3: Bitmap? = null

    override val layoutId = Layouts.layout_height_tool
    override val toolContainerId = ViewIds.heightToolContainer
    override val horizontalMargin = 0

    /** Opens the panel, then shows the photo under the band and runs [callback]. */
    override fun runOnReady(callback: () -> Unit) {
        open {
            val imageView = view.findViewById<ImageView>(ViewIds.originalView)
            val scale = min(1f, min(imageView.width.toFloat() / processedBitmap.width, imageView.height.toFloat() / processedBitmap.height))
            cachedBitmap1 = Bitmap.createScaledBitmap(processedBitmap, (processedBitmap.width * scale).toInt().coerceAtLeast(1),
                (processedBitmap.height * scale).toInt().coerceAtLeast(1), true)
            originalBitmap = cachedBitmap1
            currentBitmap = originalBitmap
            imageView.setImageBitmap(currentBitmap)

            val param = (toolModel as FilterToolModel).params.first() as AdjustableFilterParam
            view.findViewById<SimpleSliderView>(ViewIds.multiSlider).apply {
                max = param.max - param.min
                setOnProgressChangeListener(SliderChangeListener(this@HeightEditorView, param))
            }
            view.findViewById<TextView>(ViewIds.multiSliderToolName).text = param.title
            view.findViewById<android.view.View>(ViewIds.heightHorizontalBtn).setOnClickListener(HorizontalModeClickListener(this))
            view.findViewById<android.view.View>(ViewIds.heightVerticalBtn).setOnClickListener(VerticalModeClickListener(this))
            view.findViewById<android.view.View>(ViewIds.heightResetBtn).setOnClickListener(ResetClickListener(this))
            view.findViewById<android.view.View>(ViewIds.undo).setOnClickListener(UndoClickListener(this))
            view.findViewById<android.view.View>(ViewIds.redo).setOnClickListener(RedoClickListener(this))
            view.findViewById<android.view.View>(ViewIds.heightHorizontalBtn).findViewById<ImageView>(ViewIds.icon)
                .drawable.setTint(f.b(context, ColorRes.colorAccent))
            view.findViewById<android.view.View>(ViewIds.heightVerticalBtn).findViewById<ImageView>(ViewIds.icon)
                .drawable.setTint(f.b(context, ColorRes.colorIconInactive))
            resetPreview()
            updateCounters(0, 0)
            imageView.post(RefreshRunnable(this))
            callback()
        }
    }

    /** Closes the panel, then runs [callback]. */
    fun runOnView(callback: () -> Unit) = close(callback)

    override fun close() = close {}

    /** Places the band over the picture now shown. */
    fun refresh() {
        view.findViewById<HeightControlView>(ViewIds.heightControlView).setImageRect(computeImageRect(currentBitmap ?: placeholderBitmap))
    }

    fun computeImageRect(bitmap: Bitmap): Rect = calcImageBounds(bitmap)

    /**
     * Shows [bitmap]. As the slider's result (saved) it waits to be recorded; otherwise it becomes the picture the
     * slider stretches next.
     */
    override fun showBitmap(bitmap: Bitmap, saved: Boolean) {
        if (saved) {
            savedBitmap = bitmap
        } else {
            savedBitmap = null
            cachedBitmap3 = bitmap
            currentBitmap = bitmap
        }
        view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(bitmap)
        view.findViewById<HeightControlView>(ViewIds.heightControlView).setImageRect(computeImageRect(bitmap))
    }

    /** The slider back at its middle, where it stretches nothing. */
    fun resetPreview() {
        val slider = view.findViewById<SimpleSliderView>(ViewIds.multiSlider)
        val param = (toolModel as FilterToolModel).params.first() as AdjustableFilterParam
        slider.progress = param.default - param.min
        view.findViewById<TextView>(ViewIds.multiSliderToolValue).text = "0"
    }

    /** Before an edit is recorded: the slider's result becomes the picture the next edit starts from. */
    override fun prepareState() {
        val saved = savedBitmap ?: return
        cachedBitmap2 = saved.copy(saved.config, true)
        showBitmap(cachedBitmap2!!, false)
        resetPreview()
    }

    override fun updateHistory(undoCount: Int, redoCount: Int) = updateCounters(undoCount, redoCount)

    fun updateCounters(undoCount: Int, redoCount: Int) {
        view.findViewById<android.view.View>(ViewIds.undo).isEnabled = undoCount > 0
        view.findViewById<android.view.View>(ViewIds.redo).isEnabled = redoCount > 0
        view.findViewById<TextView>(ViewIds.undoCount).text = if (undoCount > 0) undoCount.toString() else ""
        view.findViewById<TextView>(ViewIds.redoCount).text = if (redoCount > 0) redoCount.toString() else ""
    }
}
