/*
 * Implements a drawing tool that stamps randomly scaled, rotated and faded texture bitmaps along a
 * finger's path onto a canvas, with an eraser mode that clears along a blurred stroke. open
 * fetches the source image in the background, then on the main context builds a HistoryRenderer,
 * sets up the eraser paint and, once the view is ready, shows the 26 brush entries and routes
 * picks to onTypeSelected, which decodes that brush's textures through loadBrush. Each touch move
 * goes through onPositionChanged, which draws in bitmap coordinates offset by bounds and previews
 * the bitmapsCache entry at currentCacheIndex. applyFeature scales that cached bitmap to the
 * source size with RenderScript, draws it over a copy of the source and returns the result on the
 * main context, while close and forceClose tear down the view and empty the brush and effect
 * lists.
 */
package g.q.a.a.j.o.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.Type
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.billing.commands.ResourceProvider
import app.common.utils.CoroutineUtils
import app.common.utils.dp
import app.common.utils.execute
import app.core.services.FeatureMarker
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import editor.view.EditorView
import app.editor.view.adapters.EffectModel
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.ImageFetchOperation
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope. Its drawing state (canvas, bounds, bitmapsCache,
 * currentCacheIndex, prevPoint, eraserPath) is public and is not assigned here, apart from
 * prevPoint, previewBitmap and the cache index helper, so whoever drives the renderer must set
 * canvas, bounds and the cache before the first touch move.
 */
class BrushMagicFeature(
        private val context: Context,
        private val editorView: EditorView,
        layer: Layer,
        private val editorLayer: EditorLayer,
        private val imageFetchOperation: ImageFetchOperation,
        private val resourceManager: ResourceProvider,
        router: EditorModule,
        private val dispatchersProvider: FeatureMarker
) : ToolFeature(router, ToolType.DRAWING_MAGIC), CoroutineScope {

    /**
     * Each constant's value string is what EffectModel.type carries, and onTypeSelected maps a
     * picked panel entry back to a constant by matching that string. Every constant has exactly
     * one entry in brushes and one in brushMagicTypesList, so adding a constant needs an entry in
     * both, or selecting it fails in loadBrush or never appears in the panel.
     */
    enum class BrushMagic(
            val value: String
    ) {
        BZ1("bz1"),
        BZ2("bz2"),
        BZ3("bz3"),
        BZ4("bz4"),
        BZ5("bz5"),
        BZ6("bz6"),

        ES5("es5"),
        ES7("es7"),
        ES8("es8"),
        ES9("es9"),

        FT2("ft2"),
        FT3("ft3"),
        FT4("ft4"),

        FZ3("fz3"),
        FZ4("fz4"),
        FZ5("fz5"),

        SN1("sn1"),
        SN2("sn2"),
        SN4("sn4"),
        SN5("sn5"),
        SN6("sn6"),

        ST1("st1"),
        ST2("st2"),
        ST3("st3"),
        ST4("st4"),
        ST5("st5")
    }

    /**
     * Each read builds a fresh Job, so every launch started from this scope gets its own parent
     * job. That is why open keeps the returned Job in currentJob, and why forceClose cancels that
     * job rather than the scope.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + Job()

    /**
     * Minimum distance, measured by CoroutineUtils.distance between touch points, that the finger
     * must travel from the last stamp before a new texture is stamped.
     */
    private val DISTANCE = 32.dp

    /**
     * Length of the history ring that getNextCacheIndex wraps around, so indices run from 0 to 10.
     */
    @JvmField val CACHE_SIZE = 11

    /**
     * Reused for every stamp. setTranslate in onPositionChanged replaces the whole matrix each
     * time, so no transform carries over from one stamp to the next.
     */
    private val matrix = Matrix()
    /**
     * Shared stamp paint. Its alpha is set again before every draw, so a value left from the
     * previous stamp never applies.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Accumulates the eraser stroke in bitmap coordinates. Nothing in this class resets it, so
     * each erase step draws the whole path built so far, not just the newest segment.
     */
    val eraserPath = Path()
    /**
     * Left at defaults until open sets it up as a blurred, round-capped CLEAR stroke on the main
     * context. Erasing before that draws with a plain paint.
     */
    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This is assigned only on the main context inside open. Any use before that throws
     * UninitializedPropertyAccessException; close checks for it, so close or forceClose may run
     * while the image is still loading.
     */
    lateinit var view: HistoryView
    /**
     * Surface that stamps and erase strokes are drawn on. While it is null, the safe calls in
     * onPositionChanged skip drawing, but the preview and prevPoint still update.
     */
    @JvmField var canvas: Canvas? = null
    /**
     * Cleared in applyFeature once the result is handed back, and also writable from the
     * companion's setPreviewBitmap.
     */
    @JvmField var previewBitmap: Bitmap? = null
    /**
     * Top-left offset of the bitmap in touch coordinates, and the width that sets stamp size. It
     * must be non-null before any move reaches a drawing step, or the !! in onPositionChanged
     * throws.
     */
    var bounds: Rect? = null
    /**
     * Selects the bitmapsCache entry that is previewed on every move and resized in applyFeature.
     * getNextCacheIndex keeps successive values inside the ring.
     */
    @JvmField var currentCacheIndex = 0
    @JvmField var undoCacheCount = 0
    @JvmField var redoCacheCount = 0
    /**
     * Source image fetched in open. Its width, height and config fix the size and format of
     * applyFeature's output. It stays null until the fetch completes, so applyFeature run earlier
     * throws on its !!.
     */
    private var processedBitmap: Bitmap? = null
    /**
     * History ring of bitmaps, also reachable through the companion's getBitmapsCache. It must
     * hold an entry at currentCacheIndex before onPositionChanged or applyFeature runs, or the
     * list access throws.
     */
    @JvmField val bitmapsCache = mutableListOf<Bitmap>()
    /**
     * Job of the image fetch started in open. Only forceClose cancels it, and close alone leaves a
     * pending fetch running.
     */
    private var currentJob: Job? = null

    /**
     * Null until a stroke's first touch (HistoryRenderer clears it as each stroke starts). A
     * stroke's first stamp is therefore never skipped, and the eraser needs a second point before
     * it draws.
     */
    var prevPoint: PointF? = null

    /**
     * Pairs a brush constant with the drawable ids of its textures and a cache of decoded bitmaps.
     * The cache fills lazily in loadBrush and is emptied whenever another brush is loaded.
     */
    data class BrushType(
            val type: BrushMagic,
            val texturesCache: MutableList<Bitmap>,
            val drawables: List<Int>
    )

    /**
     * Brush whose textures are stamped. Nothing in this class loads one before onTypeSelected, so
     * until a pick arrives, moves outside eraser mode draw nothing.
     */
    private var currentBrush: BrushType? = null
    /**
     * Chooses between erasing and stamping in onPositionChanged. onTypeSelected always sets it
     * back to false and tells the renderer to match.
     */
    @JvmField var isEraserMode = false
    /**
     * Last entry passed to onTypeSelected. It is used to emit an explicit deselected copy of that
     * entry when a different one is picked.
     */
    private var prevEffect: EffectModel? = null

    /**
     * Makes type the current brush and ensures its textures are decoded. Bitmaps of the previously
     * current brush are dropped first, so at most one brush's textures stay cached at a time.
     */
    fun loadBrush(type: BrushMagic) {
        // If type is already the current brush, this empties its own cache, and the isEmpty check
        // below decodes every texture again.
        currentBrush?.texturesCache?.clear()
        // Null when no entry matches, which happens once close or applyFeature has cleared
        // brushes. Later stamps then do nothing.
        currentBrush = brushes.firstOrNull { it.type == type }
        currentBrush?.let { brushType ->
            if (brushType.texturesCache.isEmpty()) {
                // Textures are decoded in list order. A drawable that resolves to null is skipped,
                // so the cache can be shorter than drawables, and an empty cache makes the random
                // pick in onPositionChanged throw.
                brushType.drawables.forEach { drawableId ->
                    val drawable = ContextCompat.getDrawable(context, drawableId)
                    drawable?.toBitmap()?.let { bitmap ->
                        brushType.texturesCache.add(
                                bitmap
                        )
                    }
                }
            }
        }
    }

        /**
         * Holds one entry per BrushMagic constant, 26 in all, with between 1 texture (BZ5, BZ6)
         * and 32 (FT4). Each starts with an empty cache that loadBrush fills on demand.
         */
        private val brushes = mutableListOf<BrushType>(
                BrushType(
                        BrushMagic.BZ1,
                        mutableListOf(),
                        listOf(
                                DrawableRes.bz1_1,
                                DrawableRes.bz1_2,
                                DrawableRes.bz1_3,
                                DrawableRes.bz1_4,
                                DrawableRes.bz1_5,
                                DrawableRes.bz1_6,
                                DrawableRes.bz1_7,
                                DrawableRes.bz1_8,
                                DrawableRes.bz1_9
                        )
                ),
                BrushType(
                        BrushMagic.BZ2,
                        mutableListOf(),
                        listOf(
                                DrawableRes.bz2_1,
                                DrawableRes.bz2_2,
                                DrawableRes.bz2_3,
                                DrawableRes.bz2_4,
                                DrawableRes.bz2_5,
                                DrawableRes.bz2_6,
                                DrawableRes.bz2_7,
                                DrawableRes.bz2_8,
                                DrawableRes.bz2_9
                        )
                ),
                BrushType(
                        BrushMagic.BZ3,
                        mutableListOf(),
                        listOf(
                                DrawableRes.bz3_1,
                                DrawableRes.bz3_2,
                                DrawableRes.bz3_3,
                                DrawableRes.bz3_4,
                                DrawableRes.bz3_5,
                                DrawableRes.bz3_6
                        )
                ),
                BrushType(
                        BrushMagic.BZ4,
                        mutableListOf(),
                        listOf(
                                DrawableRes.bz4_1,
                                DrawableRes.bz4_2,
                                DrawableRes.bz4_3,
                                DrawableRes.bz4_4,
                                DrawableRes.bz4_5,
                                DrawableRes.bz4_6,
                                DrawableRes.bz4_7,
                                DrawableRes.bz4_8,
                                DrawableRes.bz4_9,
                                DrawableRes.bz4_10,
                                DrawableRes.bz4_11,
                                DrawableRes.bz4_12,
                                DrawableRes.bz4_13,
                                DrawableRes.bz4_14,
                                DrawableRes.bz4_15,
                                DrawableRes.bz4_16
                        )
                ),
                BrushType(
                        BrushMagic.BZ5,
                        mutableListOf(),
                        listOf(
                                DrawableRes.bz5_1
                        )
                ),
                BrushType(
                        BrushMagic.BZ6,
                        mutableListOf(),
                        listOf(
                                DrawableRes.bz6_1
                        )
                ),
                BrushType(
                        BrushMagic.ES5,
                        mutableListOf(),
                        listOf(
                                DrawableRes.es5_1,
                                DrawableRes.es5_2,
                                DrawableRes.es5_3,
                                DrawableRes.es5_4,
                                DrawableRes.es5_5,
                                DrawableRes.es5_6,
                                DrawableRes.es5_7,
                                DrawableRes.es5_8,
                                DrawableRes.es5_9,
                                DrawableRes.es5_10,
                                DrawableRes.es5_11,
                                DrawableRes.es5_12,
                                DrawableRes.es5_13
                        )
                ),
                BrushType(
                        BrushMagic.ES7,
                        mutableListOf(),
                        listOf(
                                DrawableRes.es7_1,
                                DrawableRes.es7_2,
                                DrawableRes.es7_3,
                                DrawableRes.es7_4,
                                DrawableRes.es7_5,
                                DrawableRes.es7_6,
                                DrawableRes.es7_7,
                                DrawableRes.es7_8,
                                DrawableRes.es7_9,
                                DrawableRes.es7_10,
                                DrawableRes.es7_11,
                                DrawableRes.es7_12,
                                DrawableRes.es7_13,
                                DrawableRes.es7_14,
                                DrawableRes.es7_15,
                                DrawableRes.es7_16,
                                DrawableRes.es7_17,
                                DrawableRes.es7_18,
                                DrawableRes.es7_19,
                                DrawableRes.es7_20,
                                DrawableRes.es7_21,
                                DrawableRes.es7_22,
                                DrawableRes.es7_23,
                                DrawableRes.es7_24,
                                DrawableRes.es7_25,
                                DrawableRes.es7_26,
                                DrawableRes.es7_27,
                                DrawableRes.es7_28,
                                DrawableRes.es7_29,
                                DrawableRes.es7_30
                        )
                ),
                BrushType(BrushMagic.ES8,
                        mutableListOf(),
                        listOf(
                                DrawableRes.es8_1,
                                DrawableRes.es8_2,
                                DrawableRes.es8_3,
                                DrawableRes.es8_4,
                                DrawableRes.es8_5,
                                DrawableRes.es8_6,
                                DrawableRes.es8_7,
                                DrawableRes.es8_8,
                                DrawableRes.es8_9,
                                DrawableRes.es8_10,
                                DrawableRes.es8_11,
                                DrawableRes.es8_12
                        )
                ),
                BrushType(BrushMagic.ES9,
                        mutableListOf(),
                        listOf(
                                DrawableRes.es9_1,
                                DrawableRes.es9_2,
                                DrawableRes.es9_3
                        )
                ),
                BrushType(BrushMagic.FT2,
                        mutableListOf(),
                        listOf(
                                DrawableRes.ft2_1,
                                DrawableRes.ft2_2,
                                DrawableRes.ft2_3,
                                DrawableRes.ft2_4,
                                DrawableRes.ft2_5
                        )
                ),
                BrushType(BrushMagic.FT3,
                        mutableListOf(),
                        listOf(
                                DrawableRes.ft3_1,
                                DrawableRes.ft3_2,
                                DrawableRes.ft3_3,
                                DrawableRes.ft3_4,
                                DrawableRes.ft3_5,
                                DrawableRes.ft3_6,
                                DrawableRes.ft3_7,
                                DrawableRes.ft3_8
                        )
                ),
                BrushType(BrushMagic.FT4,
                        mutableListOf(),
                        listOf(
                                DrawableRes.ft4_1,
                                DrawableRes.ft4_2,
                                DrawableRes.ft4_3,
                                DrawableRes.ft4_4,
                                DrawableRes.ft4_5,
                                DrawableRes.ft4_6,
                                DrawableRes.ft4_7,
                                DrawableRes.ft4_8,
                                DrawableRes.ft4_9,
                                DrawableRes.ft4_10,
                                DrawableRes.ft4_11,
                                DrawableRes.ft4_12,
                                DrawableRes.ft4_13,
                                DrawableRes.ft4_14,
                                DrawableRes.ft4_15,
                                DrawableRes.ft4_16,
                                DrawableRes.ft4_17,
                                DrawableRes.ft4_18,
                                DrawableRes.ft4_19,
                                DrawableRes.ft4_20,
                                DrawableRes.ft4_21,
                                DrawableRes.ft4_22,
                                DrawableRes.ft4_23,
                                DrawableRes.ft4_24,
                                DrawableRes.ft4_25,
                                DrawableRes.ft4_26,
                                DrawableRes.ft4_27,
                                DrawableRes.ft4_28,
                                DrawableRes.ft4_29,
                                DrawableRes.ft4_30,
                                DrawableRes.ft4_31,
                                DrawableRes.ft4_32
                        )
                ),
                BrushType(BrushMagic.FZ3,
                        mutableListOf(),
                        listOf(
                                DrawableRes.fz3_1,
                                DrawableRes.fz3_2,
                                DrawableRes.fz3_3,
                                DrawableRes.fz3_4,
                                DrawableRes.fz3_5,
                                DrawableRes.fz3_6,
                                DrawableRes.fz3_7,
                                DrawableRes.fz3_8,
                                DrawableRes.fz3_9,
                                DrawableRes.fz3_10
                        )
                ),
                BrushType(BrushMagic.FZ4,
                        mutableListOf(),
                        listOf(
                                DrawableRes.fz4_1,
                                DrawableRes.fz4_2,
                                DrawableRes.fz4_3,
                                DrawableRes.fz4_4,
                                DrawableRes.fz4_5,
                                DrawableRes.fz4_6,
                                DrawableRes.fz4_7,
                                DrawableRes.fz4_8,
                                DrawableRes.fz4_9,
                                DrawableRes.fz4_10,
                                DrawableRes.fz4_11,
                                DrawableRes.fz4_12
                        )
                ),
                BrushType(BrushMagic.FZ5,
                        mutableListOf(),
                        listOf(
                                DrawableRes.fz5_1,
                                DrawableRes.fz5_2,
                                DrawableRes.fz5_3,
                                DrawableRes.fz5_4,
                                DrawableRes.fz5_5,
                                DrawableRes.fz5_6,
                                DrawableRes.fz5_7,
                                DrawableRes.fz5_8,
                                DrawableRes.fz5_9,
                                DrawableRes.fz5_10,
                                DrawableRes.fz5_11,
                                DrawableRes.fz5_12
                        )
                ),
                BrushType(BrushMagic.SN1,
                        mutableListOf(),
                        listOf(
                                DrawableRes.sn1_1,
                                DrawableRes.sn1_2,
                                DrawableRes.sn1_3,
                                DrawableRes.sn1_4,
                                DrawableRes.sn1_5,
                                DrawableRes.sn1_6,
                                DrawableRes.sn1_7,
                                DrawableRes.sn1_8,
                                DrawableRes.sn1_9,
                                DrawableRes.sn1_10,
                                DrawableRes.sn1_11,
                                DrawableRes.sn1_12
                        )
                ),
                BrushType(BrushMagic.SN2,
                        mutableListOf(),
                        listOf(
                                DrawableRes.sn2_1,
                                DrawableRes.sn2_2,
                                DrawableRes.sn2_3,
                                DrawableRes.sn2_4,
                                DrawableRes.sn2_5,
                                DrawableRes.sn2_6,
                                DrawableRes.sn2_7,
                                DrawableRes.sn2_8,
                                DrawableRes.sn2_9,
                                DrawableRes.sn2_10,
                                DrawableRes.sn2_11,
                                DrawableRes.sn2_12,
                                DrawableRes.sn2_13,
                                DrawableRes.sn2_14,
                                DrawableRes.sn2_15,
                                DrawableRes.sn2_16,
                                DrawableRes.sn2_17,
                                DrawableRes.sn2_18,
                                DrawableRes.sn2_19,
                                DrawableRes.sn2_20,
                                DrawableRes.sn2_21,
                                DrawableRes.sn2_22,
                                DrawableRes.sn2_23,
                                DrawableRes.sn2_24,
                                DrawableRes.sn2_25,
                                DrawableRes.sn2_26,
                                DrawableRes.sn2_27,
                                DrawableRes.sn2_28
                        )
                ),
                BrushType(BrushMagic.SN4,
                        mutableListOf(),
                        listOf(
                                DrawableRes.sn4_1,
                                DrawableRes.sn4_2,
                                DrawableRes.sn4_3,
                                DrawableRes.sn4_4
                        )
                ),
                BrushType(BrushMagic.SN5,
                        mutableListOf(),
                        listOf(
                                DrawableRes.sn5_1,
                                DrawableRes.sn5_2,
                                DrawableRes.sn5_3,
                                DrawableRes.sn5_4,
                                DrawableRes.sn5_5,
                                DrawableRes.sn5_6
                        )
                ),
                BrushType(BrushMagic.SN6,
                        mutableListOf(),
                        listOf(
                                DrawableRes.sn6_1,
                                DrawableRes.sn6_2,
                                DrawableRes.sn6_3,
                                DrawableRes.sn6_4
                        )
                ),
                BrushType(BrushMagic.ST1,
                        mutableListOf(),
                        listOf(
                                DrawableRes.st1_1,
                                DrawableRes.st1_2,
                                DrawableRes.st1_3,
                                DrawableRes.st1_4,
                                DrawableRes.st1_5,
                                DrawableRes.st1_6,
                                DrawableRes.st1_7,
                                DrawableRes.st1_8
                        )
                ),
                BrushType(BrushMagic.ST2,
                        mutableListOf(),
                        listOf(
                                DrawableRes.st2_1,
                                DrawableRes.st2_2,
                                DrawableRes.st2_3,
                                DrawableRes.st2_4
                        )
                ),
                BrushType(BrushMagic.ST3,
                        mutableListOf(),
                        listOf(
                                DrawableRes.st3_1,
                                DrawableRes.st3_2,
                                DrawableRes.st3_3,
                                DrawableRes.st3_4,
                                DrawableRes.st3_5,
                                DrawableRes.st3_6,
                                DrawableRes.st3_7,
                                DrawableRes.st3_8
                        )
                ),
                BrushType(BrushMagic.ST4,
                        mutableListOf(),
                        listOf(
                                DrawableRes.st4_1,
                                DrawableRes.st4_2,
                                DrawableRes.st4_3
                        )
                ),
                BrushType(BrushMagic.ST5,
                        mutableListOf(),
                        listOf(
                                DrawableRes.st5_1,
                                DrawableRes.st5_2,
                                DrawableRes.st5_3,
                                DrawableRes.st5_4,
                                DrawableRes.st5_5,
                                DrawableRes.st5_6
                        )
                )
        )

    /**
     * Panel entries in enum order, all unlocked and unselected. Selection is shown only through
     * mapped copies in open and onTypeSelected, so these stored entries keep selected = false
     * until close or applyFeature clears the list.
     */
    @JvmField val brushMagicTypesList = mutableListOf<EffectModel>(
                EffectModel(
                        type = BrushMagic.BZ1.value,
                        name = "BZ1",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.bz_1,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.BZ2.value,
                        name = "BZ2",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.bz_2,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.BZ3.value,
                        name = "BZ3",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.bz_3,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.BZ4.value,
                        name = "BZ4",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.bz_4,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.BZ5.value,
                        name = "BZ5",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.bz_5,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.BZ6.value,
                        name = "BZ6",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.bz_6,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ES5.value,
                        name = "ES5",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.es_5,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ES7.value,
                        name = "ES7",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.es_7,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ES8.value,
                        name = "ES8",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.es_8,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ES9.value,
                        name = "ES9",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.es_9,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.FT2.value,
                        name = "FT2",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.ft_2,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.FT3.value,
                        name = "FT3",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.ft_3,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.FT4.value,
                        name = "FT4",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.ft_4,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.FZ3.value,
                        name = "FZ3",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.fz_3,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.FZ4.value,
                        name = "FZ4",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.fz_4,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.FZ5.value,
                        name = "FZ5",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.fz_5,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.SN1.value,
                        name = "SN1",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.sn_1,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.SN2.value,
                        name = "SN2",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.sn_2,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.SN4.value,
                        name = "SN4",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.sn_4,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.SN5.value,
                        name = "SN5",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.sn_5,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.SN6.value,
                        name = "SN6",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.sn_6,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ST1.value,
                        name = "ST1",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.st_1,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ST2.value,
                        name = "ST2",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.st_2,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ST3.value,
                        name = "ST3",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.st_3,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ST4.value,
                        name = "ST4",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.st_4,
                        locked = false,
                        selected = false
                ),
                EffectModel(
                        type = BrushMagic.ST5.value,
                        name = "ST5",
                        state = EffectModel.PanelState.NORMAL,
                        toolType = ToolType.DRAWING_MAGIC,
                        icon = DrawableRes.st_5,
                        locked = false,
                        selected = false
                )
        )

    /**
     * Handles one touch position. In eraser mode it extends and redraws the clear stroke, and
     * otherwise it stamps a random texture if the finger has moved at least DISTANCE from the last
     * stamp. Either way it then refreshes the renderer's preview from the current cache entry and
     * records the point.
     */
    fun onPositionChanged(point: PointF) {
        // Eraser mode needs a previous point, so a stroke's first position only records itself and
        // draws nothing.
        if (isEraserMode) {
            prevPoint?.let {
                // A segment is added only when both x and y differ from the previous point. For
                // example, a move from (10, 20) to (30, 20) adds nothing, though prevPoint still
                // advances to (30, 20).
                if (point.x != it.x && point.y != it.y) {
                    // Touch coordinates are turned into bitmap coordinates by subtracting bounds'
                    // left and top. For example, a touch at (250, 400) with bounds starting at
                    // (50, 100) becomes (200, 300).
                    val boundsValue = bounds!!
                    // The path opens at the previous point only while it is empty, so later
                    // segments continue from wherever the path last ended.
                    if (eraserPath.isEmpty) {
                        eraserPath.moveTo(it.x - boundsValue.left, it.y - boundsValue.top)
                    }
                    // The control point equals the previous point, so each segment runs from the
                    // path's current end toward the new point.
                    eraserPath.quadTo(
                            it.x - boundsValue.left,
                            it.y - boundsValue.top,
                            point.x - boundsValue.left,
                            point.y - boundsValue.top
                    )
                    // The whole accumulated path is drawn each time with the CLEAR paint, which
                    // wipes pixels under the stroke on canvas.
                    canvas?.drawPath(eraserPath, eraserPaint)
                }
            }
        } else  {
            // Skip stamping while the finger has not moved far enough from the last stamp
            prevPoint?.let { prevPointValue ->
                if (CoroutineUtils.distance(prevPointValue, point) < DISTANCE) return
            }
            // The pick is uniform over the decoded textures, and an empty cache makes nextInt(0,
            // 0) throw. The early return above also skips the preview refresh and the prevPoint
            // update, so spacing is measured from the last stamp, not from the last touch event.
            currentBrush?.let { brushType ->
                val bitmap = brushType.texturesCache.get(
                        Random.Default.nextInt(
                                0,
                                brushType.texturesCache.size
                        )
                )
                // Stamp size follows the bitmap's width in bounds, so stamps look the same
                // relative to the image whatever its resolution.
                val boundsValue = bounds!!
                // For example, a width of 2100 gives 2100 / 7 / 150 = 2.0, and a width of 1050
                // gives 1.0.
                val baseScale =
                        ((boundsValue.width() / 7f) / 150f)
                // Scale is held in tenths so it can be jittered with integers. A baseScale of 2.0
                // gives 20.
                val scaledN = (baseScale * 10).toInt()
                // The upper bound is exclusive, so scaledN 20 yields 17..24, that is scale
                // 1.7..2.4. When bounds are narrower than about 420, scaledN is 3 or less and the
                // range reaches 0 or below. A zero scale draws nothing, and a negative one mirrors
                // the texture.
                val scale = Random.Default.nextInt(
                        scaledN - 3,
                        scaledN + 5
                ) / 10f

                // Each stamp gets an alpha from 150 to 219, so overlapping stamps build up
                // unevenly.
                paint.alpha = Random.Default.nextInt(150, 220)

                // These are the same bitmap-space coordinates the eraser uses.
                var x = point.x - boundsValue.left
                var y = point.y - boundsValue.top

                // Because the rotation and scale are pre-concatenated, the texture is scaled
                // first, then rotated about its own top-left corner, then translated. Its top-left
                // corner lands on the touch point, so the texture is not centred on the finger.
                matrix.setTranslate(x, y)
                matrix.preRotate(Random.Default.nextInt(360).toFloat())
                matrix.preScale(scale, scale)

                // A null canvas skips the draw, but the preview and prevPoint below still update.
                canvas?.drawBitmap(bitmap, matrix, paint)
            }
        }
        (view as HistoryRenderer).setPreview(bitmapsCache[currentCacheIndex])
        // This is reached on every eraser move and on every stamping move that was not rejected by
        // the distance check.
        prevPoint = point
    }

    /**
     * The tool ignores picked photos, and the body is empty.
     */
    override fun photoPicked(bitmap: Bitmap) {
    }

    /**
     * Tears the tool down without waiting for the image fetch. The view calls are guarded so this
     * may run before open has built the view.
     */
    override fun close(callback: () -> Unit) {
        if (::view.isInitialized) view.cancel()
        // After this, loadBrush finds no brush and the panel list is empty, so reopening with this
        // same instance shows no entries.
        brushes.clear()
        brushMagicTypesList.clear()
        // Shrinking the renderer to zero size removes it from view, and it mirrors what
        // applyFeature does on success.
        if (::view.isInitialized) (view as HistoryRenderer).setSize(0, 0)
        // The callback runs synchronously, before any work still pending from open.
        callback()
    }

    /**
     * Builds the final image from the current history bitmap and reports it through callback on
     * the main context. It relies on open having fetched processedBitmap and on bitmapsCache
     * holding an entry at currentCacheIndex.
     */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        editorView.hideDialog()

        // The resize and compositing run in a coroutine from this scope, started on the unconfined
        // context.
        launch {
            val renderScript = RenderScript.create(context)
            val resizeIntrinsic = ScriptIntrinsicResize.create(renderScript)
            // Input is the history bitmap the user currently sees, which may differ in size from
            // the source image.
            val inAllocation =
                    Allocation.createFromBitmap(
                            renderScript,
                            bitmapsCache[currentCacheIndex],
                            Allocation.MipmapControl.MIPMAP_NONE,
                            0x00000001
                    )
            // The output allocation keeps the input's element type but takes the source image's
            // dimensions. For example, a 1080 x 1350 cache bitmap over a 3024 x 3780 photo is
            // resampled to 3024 x 3780.
            val outAllocation = Allocation.createTyped(
                    renderScript,
                    Type.createXY(
                            renderScript,
                            inAllocation.element,
                            processedBitmap!!.width,
                            processedBitmap!!.height
                    )
            )

            resizeIntrinsic.setInput(inAllocation)
            // Bicubic resampling fills every output cell from the input, in either direction of
            // scaling.
            resizeIntrinsic.forEach_bicubic(outAllocation)

            // The destination uses the source image's config, and the resized pixels are copied
            // into it.
            val resizedBitmap = Bitmap.createBitmap(
                    processedBitmap!!.width,
                    processedBitmap!!.height,
                    processedBitmap!!.config
            )
            outAllocation.copyTo(resizedBitmap)

            // The allocations, script and context are freed once their pixels are copied out.
            inAllocation.destroy()
            outAllocation.destroy()
            resizeIntrinsic.destroy()
            renderScript.destroy()

            // A mutable copy is taken so the source bitmap itself is left untouched.
            val bitmap = processedBitmap!!.copy(
                    processedBitmap!!.config,
                    true
            )

            val canvas = Canvas(bitmap)

            // Drawing at the origin with no paint composites the resized layer over the source.
            // Fully transparent pixels in the layer leave the source showing through.
            canvas.drawBitmap(resizedBitmap, 0f, 0f, null)

            // UI teardown and the callback happen on the main context. Unlike close, this assumes
            // view was initialized, which holds only if open's main-context block has run.
            launch(dispatchersProvider.mainContext) {
                view.cancel()
                (view as HistoryRenderer).setSize(0, 0)
                // The same lists close clears are emptied here, so the instance is not reused
                // after applying.
                brushes.clear()
                brushMagicTypesList.clear()
                editorView.refresh()
                previewBitmap = null
                // One bitmap serves as both the preview and the payload of BitmapOperation2, and
                // every FaceRegion value is passed as the affected parts.
                callback(
                        editorLayer.id,
                        FeatureResult.OperationResult(
                                preview = bitmap,
                                imageFetchOperation = imageFetchOperation,
                                operation = BitmapOperation2(bitmap),
                                parts = FaceRegion.values()
                        )
                )
            }
        }
    }

    /**
     * Cancels the pending image fetch first, so a fetch still in flight cannot build a view after
     * teardown, then runs the normal close.
     */
    override fun forceClose(callback: () -> Unit) {
        currentJob?.cancel()
        close(callback)
    }

    /**
     * Starts the tool. It loads the source image off the caller's path, then builds and wires the
     * renderer on the main context, and callback itself is never invoked here.
     */
    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()

        currentJob = launch {
            // Fetches the source bitmap. If this job is cancelled by forceClose, the main-context
            // block below is never launched.
            processedBitmap = imageFetchOperation.execute()

            launch(dispatchersProvider.mainContext) {
                // The renderer receives this feature as its plugin along with the fetched bitmap,
                // and processedBitmap is non-null at this point because the fetch completed just
                // above.
                view = HistoryRenderer(
                        plugin = this@BrushMagicFeature,
                        activity = context,
                        toolModel = toolModel,
                        editorView = editorView,
                        targetBitmap = processedBitmap!!
                )

                // CLEAR removes pixels under the stroke instead of painting them, which is what
                // makes the eraser path transparent.
                eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                // The blur radius equals the stroke width, so erased edges fade out instead of
                // cutting sharply.
                eraserPaint.maskFilter = BlurMaskFilter(16f.dp, BlurMaskFilter.Blur.NORMAL)
                eraserPaint.strokeWidth = 16f.dp
                eraserPaint.strokeCap = Paint.Cap.ROUND
                eraserPaint.style = Paint.Style.STROKE
                // Alpha is set to zero on top of the CLEAR mode, and erasing relies on the
                // transfer mode rather than on a visible colour.
                eraserPaint.alpha = 0

                // Panel items and the selection handler are installed only once the renderer
                // reports it is ready.
                view.runOnReady {


                    // The first entry, BZ1, is shown selected in a mapped copy. Its textures are
                    // not loaded here, so stamping does nothing until onTypeSelected runs.
                    brushMagicTypesList.map {
                        if (it.type == brushMagicTypesList[0].type) {
                            it.copy(selected = true)
                        } else {
                            it
                        }
                    }.let {
                        (view as HistoryRenderer).showItems(
                                it
                        )
                    }

                    // Every panel pick from the renderer goes to onTypeSelected.
                    val allocator = { type: EffectModel -> onTypeSelected(type) }
                    (view as HistoryRenderer).setAllocator(allocator)
                }
            }
        }
    }

    /**
     * Advances the ring index with wrap-around, so 3 gives 4 and 10 gives 0, because CACHE_SIZE is
     * 11.
     */
    fun getNextCacheIndex(): Int = (currentCacheIndex + 1).rem(CACHE_SIZE)

    /**
     * Switches to the picked brush. It leaves eraser mode, decodes the brush's textures and sends
     * the renderer a list in which only the picked entry is marked selected.
     */
    fun onTypeSelected(type: EffectModel) {
        isEraserMode = false
        (view as HistoryRenderer).setEraserEnabled(false)
        // The lookup matches the entry's type string against the enum values. A string that
        // matches none makes the !! throw, and the call is synchronous, so decoding all textures
        // happens on the calling thread.
        loadBrush(BrushMagic.values().firstOrNull { it.value == type.type }!!)
        // The stored list stays unselected, and the mapped copy marks the new pick. For example,
        // picking es7 after bz3 yields es7 selected, bz3 explicitly unselected, and every other
        // entry as stored.
        brushMagicTypesList.map {
            if (type.type == it.type) {
                it.copy(selected = true)
            } else if (prevEffect?.type == it.type && prevEffect?.type != type.type) {
                it.copy(selected = false)
            } else {
                it
            }
        }.let {
            (view as HistoryRenderer).showSelection(
                it
            )
        }
        // Recorded only after the selection list is built, so the mapping above still sees the
        // previous pick.
        prevEffect = type
    }

    /**
     * Describes the tool to the editor with its type, a localized title and the magic brush icon.
     */
    override var toolModel: ToolModel = SimpleToolModel(
            type = ToolType.DRAWING_MAGIC,
            title = resourceManager.getString(StringIds.label_add_tool_drawing_magic),
            icon = DrawableRes.ic_magic_brush
    )

    /** The accessors HistoryAllocator calls the private members by. */
    companion object {
        // Writes the same public previewBitmap field that applyFeature clears.
        @JvmStatic fun setPreviewBitmap(feature: BrushMagicFeature, bitmap: Bitmap?) { feature.previewBitmap = bitmap }
        // Returns the live list itself, so changes made through it change the history ring this
        // class reads.
        @JvmStatic fun getBitmapsCache(feature: BrushMagicFeature) = feature.bitmapsCache
        // This is the only way shown to reach the private editorView from outside the class.
        @JvmStatic fun getEditorView(feature: BrushMagicFeature) = feature.editorView
    }
}
