/*
 * Drives the collage tool of the photo editor. Opening fetches the working image, builds the
 * collage panel on the main dispatcher, fills the border color, aspect ratio and layout lists, and
 * shows the first layout over a downscaled copy of the image. Each selection handler keeps one
 * active flag per list: it remembers the previous pick, flips both flags and redraws only those
 * two adapter rows. Applying passes the panel's cells and the current layers, with scale reset, to
 * CollageApplyCoroutine in a job held in currentJob. Closing clears every list so the next open
 * rebuilds them.
 */
package app.collage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.Type

import androidx.core.content.ContextCompat

import app.billing.commands.ResourceProvider as ResourceManager
import app.core.services.FeatureMarker as DispatchersProvider
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorRouter
import app.editor.model.FilterToolModel as ToolItem
import app.editor.model.ToolModel
import app.editor.model.ToolType
import editor.view.EditorView
import app.editor.view.adapters.ColorModel
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import app.editor.layer.LayersProvider
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import com.norrebex.gradient.photo.editor.feature.collage.CollageLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

/**
 * The editor tool for collages, and its own coroutine scope. The panel (view), the three selection
 * lists and the previous-selection indexes are shared state. open fills them and close empties
 * them, so each selection handler assumes open has finished its UI step.
 */
class CollageFeature(
    private val context: Context,
    val editorView: EditorView,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    val dispatchersProvider: DispatchersProvider,
    layer: Layer,
    val editorLayer: EditorLayer,
    val imageFetchOperation: ImageFetchOperation,
    val layersProvider: LayersProvider
) : ToolFeature(router, ToolType.COLLAGE), CoroutineScope {

    /**
     * Created only on first use, so a session whose images never exceed the size limit in
     * resizeImage builds no RenderScript context. Reading renderScript also creates it.
     */
    private val rs: RenderScript by lazy {
        RenderScript.create(context)
    }

    /**
     * Assigned only inside open's main-dispatcher block. Any handler or viewOf call before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var view: ICollageView

    /**
     * Filled in open with 35 entries whose ids run 0 to 34 in list order. onColorSelected depends
     * on that match between id and position.
     */
    val colorList = arrayListOf<ColorModel>()
    /**
     * open appends to this list without clearing it first, so only the clear in close keeps a
     * second open from listing every ratio twice.
     */
    val aspectRatioList = arrayListOf<AspectRatio>()
    /**
     * Groups from getCollageData, appended in open and cleared in close; its first layout is the
     * one marked active and shown on open.
     */
    val formatList = arrayListOf<CollageGroup>()

    /**
     * The full-size image from imageFetchOperation, stored before the panel is built. The panel
     * receives only the copy returned by resizeImage, so this keeps the original size.
     */
    var processedBitmap: Bitmap? = null

    /**
     * Starts at 1 and is reset to 1 in open to match the first aspect ratio entry;
     * onAspectRatioSelected overwrites it with the picked value.
     */
    var currentAspectRatio = 1f
    var currentBorderColor = Color.WHITE

    /**
     * Holds the job of the latest open or apply launch, so forceClose can cancel whichever ran
     * last. An earlier job is no longer referenced once a newer launch replaces it.
     */
    private var currentJob: Job? = null

    /**
     * Each read builds a fresh Job on top of the unconfined dispatcher. Jobs launched from this
     * scope therefore share no common parent, and only currentJob reaches them.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfined + Job()

    private var prevSelectedColorIndex = 0
    private var prevSelectedAspectRatioIndex = 0
    var prevSelectedFormatItem: FormatItem? = null

    /**
     * The tool entry for the collage button, carrying one adjustable parameter that ranges from 0
     * to 100 and starts at 0. Nothing in this class reads its value back.
     */
    override var toolModel: ToolModel = ToolItem(
        tool,
        resourceManager.getString(R.string.label_add_tool_collage),
        icon = R.drawable.ic_collage
    ).withParams(
        AdjustableFilterParam(
            title = resourceManager.getString(R.string.label_edit_param_size),
            value = 0,
            minValue = 0,
            maxValue = 100,
            defaultValue = 0
        )
    )

    //Selected aspect ratio
    fun onAspectRatioSelected(aspectRatio: AspectRatio, index: Int) {
        // index must be the position of aspectRatio in aspectRatioList. It is stored at the end
        // and later used to switch off this row.
        currentAspectRatio = aspectRatio.aspectRatio

        // The old flag is cleared before the new one is set. Picking the same entry twice, with
        // index equal to the stored one, therefore ends with it active rather than off.
        aspectRatioList[prevSelectedAspectRatioIndex].isActive = false
        aspectRatio.isActive = true
        // The panel is sent the new ratio before the two rows are redrawn. Both rows are refreshed
        // even when they are the same index.
        view.show(aspectRatio)
        with(view.aspectRatioAdapter) {
            notifyItemChanged(prevSelectedAspectRatioIndex)
            notifyItemChanged(index)
        }

        prevSelectedAspectRatioIndex = index
    }

    //Selected collage
    fun onCollageSelected(collage: Collage, formatItem: FormatItem) {
        // The panel switches layout first, then the flags and rows follow. While
        // prevSelectedFormatItem is null, no old row is switched off or redrawn.
        view.changeCollage(collage)

        //Turn off old selected collage
        prevSelectedFormatItem?.model?.isActive = false

        //Turn on new selected collage
        collage.isActive = true

        //Update old collage in the recycler view
        prevSelectedFormatItem?.let { item ->
            with(view.formatGroupAdapter) {
                // The adapter position is looked up from the item each time rather than stored, so
                // the stored FormatItem, not an index, identifies the old row.
                val index = this.getAdapterPosition(item)
                this.notifyItemChanged(index)
            }
        }

        //Update new collage in the recycler view
        with(view.formatGroupAdapter) {
            val index = this.getAdapterPosition(formatItem)
            this.notifyItemChanged(index)
        }

        // Remembered so the next selection can switch this row off.
        prevSelectedFormatItem = formatItem
    }

    /**
     * Sets the row that the next onCollageSelected treats as the old pick without changing any
     * flag or redrawing. This matters because open marks the first layout active but does not set
     * prevSelectedFormatItem.
     */
    fun setDefaultFormatItem(formatItem: FormatItem) {
        prevSelectedFormatItem = formatItem
    }

    //Selected border color
    fun onColorSelected(colorModel: ColorModel) {
        // Stored for later reads and pushed straight to the CollageLayout found by id inside the
        // panel's root view, so the border changes before the list is redrawn.
        currentBorderColor = colorModel.color
        view.view.findViewById<CollageLayout>(R.id.collageLayout)
            .setColor(colorModel.color)

        //Update old selected color in the recyclerView
        colorList[prevSelectedColorIndex].isActive = false
        // Same order as the other handlers: the old flag is cleared first, so reselecting the
        // current color leaves it active.
        colorModel.isActive = true
        view.updateColorListByIndex(prevSelectedColorIndex)
        // colorModel.id is used as a list position here and as the stored index below. This holds
        // only because open builds ids 0 to 34 in list order; for example, picking id 7 after id 0
        // redraws rows 0 and 7.
        view.updateColorListByIndex(colorModel.id)

        prevSelectedColorIndex = colorModel.id
    }


    /**
     * Resolves a color resource id to a packed ARGB int for the current theme, used to build
     * colorList.
     */
    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * Applies the same size rule as open, so a picked photo reaches the panel no larger than the
     * working image would.
     */
    override fun photoPicked(bitmap: Bitmap) {
        val resizedImage = resizeImage(bitmap)
        view.setToCurrentImage(resizedImage)
    }

    /**
     * Empties all three lists and forgets the collage pick so the next open starts from defaults.
     * It does not touch currentJob, processedBitmap or the RenderScript context. The callback runs
     * last, after the panel is closed.
     */
    override fun close(callback: () -> Unit) {
        view.close()
        colorList.clear()
        aspectRatioList.clear()
        formatList.clear()
        prevSelectedFormatItem = null
        callback()
    }

    /**
     * Runs only once the panel hands back its collage cells. The rest of the work happens inside
     * that callback.
     */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        view.apply { collageViewModels ->
            editorView.hideLayerList()
            // Keyed by layer id, so two layers with the same id leave only the later one's
            // transformation.
            val collageLayers = mutableMapOf<String, LayerTransformation>()
            // Each layer keeps its x and y while scale is forced to 1. For example, a layer at x
            // 40, y 60, scale 2.5 enters the map as x 40, y 60, scale 1. The index is not used.
            layersProvider.getLayers().forEachIndexed { index, layer ->
                collageLayers[layer.id] = layer.layerTransformation.copy(
                    x = layer.layerTransformation.x,
                    y = layer.layerTransformation.y,
                    scale = 1f
                )
            }
            // Stored so forceClose can cancel the apply work. The coroutine object is invoked with
            // this launch's scope, and the tool and the caller's callback travel together in
            // LayersCallbackFunction.
            currentJob = launch {
                CollageApplyCoroutine(
                    LayersCallbackFunction(this@CollageFeature, callback),
                    collageViewModels,
                    collageLayers
                )(this)
            }
        }
    }

    /**
     * Builds the fixed layout catalogue, grouped by how many cells each layout has: every layout
     * in the TWO group has two item params, THREE three, and so on up to SIX. Across these
     * layouts, the first two values of an item fit a column and row offset in grid cells, and the
     * last two fit a width and height. The widths along a row add up to columns, and the heights
     * down a column add up to rows. For example, rows 2 with heights 0.5 and 1.5 gives an uneven
     * top and bottom split.
     */
    private fun getCollageData() = listOf(
        CollageGroup(
            collageType = CollageType.TWO,
            title = resourceManager.getString(R.string.label_add_tool_collage_format_two),
            collages = listOf(
                Collage(
                    rows = 1, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_two_1
                ),
                Collage(
                    rows = 2, columns = 1,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_two_2
                ),
                Collage(
                    rows = 2, columns = 1,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 0.5f),
                        CollageItemParams(0f, 0.5f, 1f, 1.5f),
                    ),
                    icon = R.drawable.ic_collage_two_3
                ),
                Collage(
                    rows = 2, columns = 1,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1.5f),
                        CollageItemParams(0f, 1.5f, 1f, 0.5f),
                    ),
                    icon = R.drawable.ic_collage_two_4
                ),
                Collage(
                    rows = 1, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 0.5f, 1f),
                        CollageItemParams(0.5f, 0f, 1.5f, 1f),
                    ),
                    icon = R.drawable.ic_collage_two_5
                ),
                Collage(
                    rows = 1, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1.5f, 1f),
                        CollageItemParams(1.5f, 0f, 0.5f, 1f),
                    ),
                    icon = R.drawable.ic_collage_two_6
                ),
            )
        ),
        CollageGroup(
            collageType = CollageType.THREE,
            title = resourceManager.getString(R.string.label_add_tool_collage_format_three),
            collages = listOf(
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 2f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_three_1
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 2f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_three_2
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 2f),
                    ),
                    icon = R.drawable.ic_collage_three_3
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 2f, 1f),
                    ),
                    icon = R.drawable.ic_collage_three_4
                ),
                Collage(
                    rows = 1, columns = 3,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(2f, 0f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_three_5
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1.5f),
                        CollageItemParams(0f, 1.5f, 1f, 0.5f),
                        CollageItemParams(1f, 0f, 1f, 2f),
                    ),
                    icon = R.drawable.ic_collage_three_6
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 2f),
                        CollageItemParams(1f, 0f, 1f, 1.5f),
                        CollageItemParams(1f, 1.5f, 1f, 0.5f),
                    ),
                    icon = R.drawable.ic_collage_three_7
                ),
            )
        ),
        CollageGroup(
            collageType = CollageType.FOUR,
            title = resourceManager.getString(R.string.label_add_tool_collage_format_four),
            collages = listOf(
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_four_1
                ),
                Collage(
                    rows = 2, columns = 3,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 3f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                        CollageItemParams(2f, 1f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_four_2
                ),
                Collage(
                    rows = 3, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 3f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                        CollageItemParams(1f, 2f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_four_3
                ),
                Collage(
                    rows = 3, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(0f, 2f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 3f),
                    ),
                    icon = R.drawable.ic_collage_four_4
                ),
                Collage(
                    rows = 2, columns = 3,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(2f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 3f, 1f),
                    ),
                    icon = R.drawable.ic_collage_four_5
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1.5f),
                        CollageItemParams(0f, 1.5f, 1f, 0.5f),
                        CollageItemParams(1f, 0f, 1f, 0.5f),
                        CollageItemParams(1f, 0.5f, 1f, 1.5f),
                    ),
                    icon = R.drawable.ic_collage_four_6
                ),
                Collage(
                    rows = 2, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 0.5f),
                        CollageItemParams(0f, 0.5f, 1f, 1.5f),
                        CollageItemParams(1f, 0f, 1f, 1.5f),
                        CollageItemParams(1f, 1.5f, 1f, 0.5f),
                    ),
                    icon = R.drawable.ic_collage_four_7
                ),
                Collage(
                    rows = 2, columns = 3,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 0.75f, 2f),
                        CollageItemParams(0.75f, 0f, 1.5f, 1f),
                        CollageItemParams(0.75f, 1f, 1.5f, 1f),
                        CollageItemParams(2.25f, 0f, 0.75f, 2f),
                    ),
                    icon = R.drawable.ic_collage_four_8
                ),
                Collage(
                    rows = 3, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 2f, 0.75f),
                        CollageItemParams(0f, 0.75f, 1f, 1.5f),
                        CollageItemParams(1f, 0.75f, 1f, 1.5f),
                        CollageItemParams(0f, 2.25f, 2f, 0.75f),
                    ),
                    icon = R.drawable.ic_collage_four_9
                ),
            )
        ),
        CollageGroup(
            collageType = CollageType.FIVE,
            title = resourceManager.getString(R.string.label_add_tool_collage_format_five),
            collages = listOf(
                Collage(
                    rows = 3, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1.5f),
                        CollageItemParams(0f, 1.5f, 1f, 1.5f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                        CollageItemParams(1f, 2f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_five_1
                ),
                Collage(
                    rows = 3, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(0f, 2f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1.5f),
                        CollageItemParams(1f, 1.5f, 1f, 1.5f),
                    ),
                    icon = R.drawable.ic_collage_five_2
                ),
                Collage(
                    rows = 2, columns = 3,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(2f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1.5f, 1f),
                        CollageItemParams(1.5f, 1f, 1.5f, 1f),
                    ),
                    icon = R.drawable.ic_collage_five_3
                ),
            )
        ),
        CollageGroup(
            collageType = CollageType.SIX,
            title = resourceManager.getString(R.string.label_add_tool_collage_format_six),
            collages = listOf(
                Collage(
                    rows = 2, columns = 3,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(2f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                        CollageItemParams(2f, 1f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_six_1
                ),
                Collage(
                    rows = 3, columns = 2,
                    itemsParams = listOf(
                        CollageItemParams(0f, 0f, 1f, 1f),
                        CollageItemParams(0f, 1f, 1f, 1f),
                        CollageItemParams(0f, 2f, 1f, 1f),
                        CollageItemParams(1f, 0f, 1f, 1f),
                        CollageItemParams(1f, 1f, 1f, 1f),
                        CollageItemParams(1f, 2f, 1f, 1f),
                    ),
                    icon = R.drawable.ic_collage_six_2
                )
            )
        ),
    )

    // Halves large images (both sides over 1024) with a bicubic RenderScript resize
    private fun resizeImage(bitmap: Bitmap): Bitmap {
        // Both sides must exceed 1024. A 4000 by 800 image is returned as is, while 3001 by 2000
        // becomes ceil(1500.5) by 1000, so 1501 by 1000.
        if (bitmap.width > 1024 && bitmap.height > 1024) {
            // A new resize script and allocations are made on every call and destroyed before
            // returning. Only the shared RenderScript context outlives the call.
            val scriptResize = ScriptIntrinsicResize.create(rs)
            val input = Allocation.createFromBitmap(rs, bitmap)

            val resizedWidth = ceil(bitmap.width / 2f).toInt()
            val resizedHeight = ceil(bitmap.height / 2f).toInt()

            // The output type reuses the input's element, so the pixel format matches the bitmap
            // created below with the same config, which copyTo needs.
            val needTypeResize = Type.createXY(rs, input.element, resizedWidth, resizedHeight)
            val output = Allocation.createTyped(rs, needTypeResize)

            scriptResize.setInput(input)
            scriptResize.forEach_bicubic(output)

            val result = Bitmap.createBitmap(
                resizedWidth,
                resizedHeight,
                bitmap.config)

            // Copies the resized pixels back from the RenderScript allocation into the new bitmap.
            // The source bitmap is left unchanged.
            output.copyTo(result)

            input.destroy()
            output.destroy()
            needTypeResize.destroy()
            scriptResize.destroy()

            return result
        }
        // Small images are returned as the same instance, not a copy.
        return bitmap
    }

    /**
     * Tags each layout group by cell count, in the same order the groups appear in getCollageData.
     */
    enum class CollageType {
        TWO, THREE, FOUR, FIVE, SIX
    }

    /**
     * One layout. isActive is mutable selection state, and because it is a constructor property of
     * a data class, equality and hashCode change when it flips.
     */
    data class Collage(
        val rows: Int,
        val columns: Int,
        val itemsParams: List<CollageItemParams>,
        val icon: Int,
        var isActive: Boolean = false
    )

    /**
     * One aspect ratio entry. The aspectRatio value becomes currentAspectRatio when picked, and
     * isActive drives the highlight in the ratio list.
     */
    data class AspectRatio(
        val icon: Int,
        val aspectRatio: Float,
        val text: String,
        var isActive: Boolean = false,
    )

    /**
     * A titled group of layouts shown together in the format list.
     */
    data class CollageGroup(
        val collageType: CollageType,
        val title: String,
        val collages: List<Collage>,
    )

    /**
     * Cancels the current job without waiting for it to finish, then runs callback.
     * If nothing was launched, callback runs straight away.
     */
    override fun forceClose(callback: () -> Unit) {
        /**
         * Unlike close, this leaves the lists, flags and panel as they are and does not call
         * view.close.
         */
        currentJob?.cancel()
        callback()
    }

    /**
     * Order matters here. The image is fetched on the unconfined dispatcher, the panel is then
     * built on the main dispatcher, and everything else waits inside the setupSliderView callback.
     * The caller's callback runs only after the lists and image are on screen. If forceClose
     * cancels currentJob before the fetch returns, the panel is never built.
     */
    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        // currentJob holds only the outer job. The inner UI launch is its child, so cancelling
        // currentJob cancels both.
        currentJob = launch {
            val loadImageResult = imageFetchOperation.execute()
            processedBitmap = loadImageResult
            launch(dispatchersProvider.ui) {
                // The panel is created with this tool as its owner, so the panel can call back
                // into the selection handlers above.
                view = CollageFeatureView(this@CollageFeature, context, toolModel, editorView)
                view.setupSliderView {
                    editorView.refresh()

                    //Color list
                    prevSelectedColorIndex = 0
                    colorList.clear()
                    colorList.addAll(listOf(
                        ColorModel(0, getColor(R.color.colorText0)),
                        ColorModel(1, getColor(R.color.colorText1)),
                        ColorModel(2, getColor(R.color.colorText2)),
                        ColorModel(3, getColor(R.color.colorText3)),
                        ColorModel(4, getColor(R.color.colorText4)),
                        ColorModel(5, getColor(R.color.colorText5)),
                        ColorModel(6, getColor(R.color.colorText6)),
                        ColorModel(7, getColor(R.color.colorText7)),
                        ColorModel(8, getColor(R.color.colorText8)),
                        ColorModel(9, getColor(R.color.colorText9)),
                        ColorModel(10, getColor(R.color.colorText10)),
                        ColorModel(11, getColor(R.color.colorText11)),
                        ColorModel(12, getColor(R.color.colorText12)),
                        ColorModel(13, getColor(R.color.colorText13)),
                        ColorModel(14, getColor(R.color.colorText14)),
                        ColorModel(15, getColor(R.color.colorText15)),
                        ColorModel(16, getColor(R.color.colorText16)),
                        ColorModel(17, getColor(R.color.colorText17)),
                        ColorModel(18, getColor(R.color.colorText18)),
                        ColorModel(19, getColor(R.color.colorText19)),
                        ColorModel(20, getColor(R.color.colorText20)),
                        ColorModel(21, getColor(R.color.colorText21)),
                        ColorModel(22, getColor(R.color.colorText22)),
                        ColorModel(23, getColor(R.color.colorText23)),
                        ColorModel(24, getColor(R.color.colorText24)),
                        ColorModel(25, getColor(R.color.colorText25)),
                        ColorModel(26, getColor(R.color.colorText26)),
                        ColorModel(27, getColor(R.color.colorText27)),
                        ColorModel(28, getColor(R.color.colorText28)),
                        ColorModel(29, getColor(R.color.colorText29)),
                        ColorModel(30, getColor(R.color.colorText30)),
                        ColorModel(31, getColor(R.color.colorText31)),
                        ColorModel(32, getColor(R.color.colorText32)),
                        ColorModel(33, getColor(R.color.colorText33)),
                        ColorModel(34, getColor(R.color.colorText34))
                    ))

                    //Aspect ratio list
                    aspectRatioList.addAll(
                        listOf(
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_1_1,
                                1f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_1_1)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_4_3,
                                1.333f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_3_4)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_2_3,
                                0.666f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_3_2)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ration_16_9,
                                1.777f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_9_16)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_5_4,
                                1.25f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_portrait)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_16_10,
                                1.6f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_story)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_3_4,
                                0.75f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_post_fb)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_3_2,
                                1.5f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_cover)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_9_16,
                                0.5625f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_post_pint)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_4_5,
                                0.8f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_post_tw)
                            ),
                            AspectRatio(
                                R.drawable.ic_collage_aspect_ratio_10_16,
                                0.625f,
                                resourceManager.getString(R.string.label_add_tool_collage_aspect_ratio_cover_tw)
                            )
                        )
                    )
                    // The first ratio is marked active and the stored index and value are reset to
                    // it, so the first onAspectRatioSelected switches off row 0.
                    aspectRatioList.first().isActive = true
                    currentAspectRatio = 1f
                    prevSelectedAspectRatioIndex = 0


                    //Collage list
                    formatList.addAll(getCollageData())
                    // Marks the first layout active before the adapters are built, so it shows
                    // highlighted. prevSelectedFormatItem is left as close or the constructor left
                    // it.
                    formatList.first().collages.first().isActive = true

                    //Setups
                    view.setupAspectRatioRecyclerView(aspectRatioList)
                    view.setupFormatRecyclerView(formatList)
                    view.setupColorList(colorList)

                    //Setup first show collage onto image
                    view.changeCollage(formatList.first().collages.first())
                    view.setImage(resizeImage(processedBitmap!!))

                    callback()
                }
            }
        }
    }

    /** The RenderScript context and the panel, as the apply step (CollageApplyCoroutine) takes them. */
    val renderScript: RenderScript get() = rs

    /**
     * Returns the panel, and throws if called before open has assigned it.
     */
    fun viewOf() = view

    /** The tool and the result callback its apply step reports to. */
    class LayersCallbackFunction(val owner: CollageFeature, val callback: (String, FeatureResult) -> Unit)

    companion object
}

/**
 * Maps the alias used for dispatchers onto its unconfinedContext, which coroutineContext reads on
 * every launch.
 */
private val DispatchersProvider.unconfined get() = unconfinedContext
/**
 * Maps the same alias onto mainContext, used in open to build and fill the panel on the UI thread.
 */
private val DispatchersProvider.ui get() = mainContext
