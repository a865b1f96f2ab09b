/*
 * Frames the photo for the border tool. open fetches the photo on the default context, keeps it as
 * sourceBitmap and makes a blurred thumbnail at most 64 pixels on a side. On the main context it
 * then builds the panel and, once the panel is up, fills the colour list and asks the texture
 * repository for the textures. selectColor, selectTexture and photoPicked pass the choice to the
 * panel, and applyFeature hands the panel's model to BorderApplyContinuation.
 */
package app.editor.border

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.asset.model.BorderTextureRepository
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.layer.LayersProvider
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.adapters.ColorModel
import app.editor.view.adapters.TextureModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.res.string.ViewIds
import com.belmevio.photo.editor.R
import com.norrebex.gradient.photo.editor.model.assets.BorderTexture
import com.norrebex.gradient.photo.editor.view.borders.BorderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Border: the photo framed in a border of a colour, a texture, a photo from the gallery, the photo
 * itself or it blurred ([BorderFeatureView]); the size slider sets how much of the frame the photo
 * takes. Apply renders the border at the photo's full size ([BorderApplyContinuation]).
 */
class BorderFeature(
    @JvmField val context: Context,
    @JvmField val editorView: EditorView,
    private val resourceManager: ResourceProvider,
    private val borderTextureManager: BorderTextureRepository,
    router: EditorModule,
    @JvmField val dispatchers: FeatureMarker,
    layer: Layer,
    @JvmField val descriptor: EditorLayer,
    @JvmField val layersProvider: LayersProvider,
    @JvmField val previousState: ImageFetchOperation
) : ToolFeature(router, ToolType.BORDER), CoroutineScope {

    /**
     * Each read builds a fresh Job, so every launch runs under its own parent job rather than a
     * shared one.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.defaultContext + Job()

    /** The size slider runs from 0 (no border) to 100 and starts at 0. */
    override var toolModel: ToolModel = FilterToolModel(
        type = ToolType.BORDER,
        title = resourceManager.getString(StringIds.label_add_tool_border),
        icon = DrawableRes.ic_border,
        params = arrayListOf(AdjustableFilterParam(name = "size", title = resourceManager.getString(StringIds.label_edit_param_size)))
    )

    /**
     * Set only in open's main-context step. The select, pick, apply and close calls need open to
     * have reached it first.
     */
    lateinit var view: BorderToolView

    /** The photo at full size, which Apply frames. */
    @JvmField var sourceBitmap: Bitmap? = null
    /** The photo picked in the gallery for a photo border. */
    @JvmField var galleryPhoto: Bitmap? = null
    /** The renderer's texture and photo borders, as last chosen. */
    @JvmField var textureBitmap: Bitmap? = null
    @JvmField var photoBitmap: Bitmap? = null

    /**
     * Filled in open with exactly ten models and cleared in close. selectColor finds a row here by
     * indexOf, so the model passed to it should be one of these.
     */
    @JvmField val colorModels = arrayListOf<ColorModel>()
    /**
     * Cleared in close. selectTexture deactivates entries and looks rows up here by indexOf.
     */
    @JvmField val textureModels = arrayListOf<TextureModel>()

    override fun open(callback: () -> Unit) {
        launch {
            // The !! makes open throw if the fetch gives no bitmap.
            val photo = previousState.execute()!!
            sourceBitmap = photo
            // The longer side becomes 64 and the other keeps the ratio. For example, 4000x3000
            // gives 64*4000/4000 = 64 by 64*3000/4000 = 48, and a portrait 3000x4000 gives 48x64.
            val thumbnailWidth = 64 * photo.width / maxOf(photo.width, photo.height)
            val thumbnailHeight = 64 * photo.height / maxOf(photo.width, photo.height)
            // A radius of 25 is the largest ScriptIntrinsicBlur accepts, and blurring the small
            // copy keeps the work small.
            val blurThumbnail = blur(Bitmap.createScaledBitmap(photo, thumbnailWidth, thumbnailHeight, true), 25f)
            // The panel and its views are built on the main context, while the fetch and blur
            // above ran on the default one.
            launch(dispatchers.mainContext) {
                val panel = BorderFeatureView(this@BorderFeature, context, toolModel, editorView, photo)
                view = panel
                // These steps run only once the panel is open. The colour list is rebuilt from
                // scratch each time, with the first colour active.
                panel.open {
                    callback()
                    colorModels.clear()
                    (0..9).forEach { colorModels.add(ColorModel(it, resourceManager.getColor(TEXT_COLORS[it]), it == 0)) }
                    panel.setupColorList(colorModels)
                    panel.setupPhotoButtons(thumbnailWidth, thumbnailHeight, blurThumbnail)
                    // The texture list arrives asynchronously through BorderItemsHandler, after
                    // the panel and its colour and photo buttons are already set up.
                    borderTextureManager.getList(BorderItemsHandler(this@BorderFeature) as (Result<List<BorderTexture>>) -> Unit)
                }
            }
        }
    }

    /**
     * Flattens every image of every texture into one list, with ids running across textures. For
     * example, a texture with 2 images followed by one with 3 gives ids 0 to 4, each named by its
     * image.
     */
    fun toTextureModels(textures: List<BorderTexture>) = textures.flatMap { texture ->
        texture.images.map { it to texture }
    }.mapIndexed { index, (image, texture) ->
        TextureModel(id = index, iconUrl = texture.getPreviewUrl(image), textureUrl = texture.getImageUrl(image), name = image)
    }

    /**
     * Looked up on each use; it needs view to be a BorderFeatureView.
     */
    private val borderView get() = (view as BorderFeatureView).view.findViewById<BorderView>(ViewIds.borderView)

    fun selectColor(color: ColorModel) {
        // Keeps a single active colour: every active model is switched off and its row refreshed
        // before the chosen one is switched on.
        colorModels.forEachIndexed { index, model ->
            if (model.isActive) {
                model.isActive = false
                view.updateColorListByIndex(index)
            }
        }
        color.isActive = true
        view.updateColorListByIndex(colorModels.indexOf(color))
        borderView.setBorderColor(color.color)
    }

    fun selectTexture(texture: TextureModel) {
        textureModels.forEachIndexed { index, model ->
            if (model.isActive) {
                model.isActive = false
                view.updateTextureListByIndex(index)
            }
        }
        texture.isActive = true
        view.updateTextureListByIndex(textureModels.indexOf(texture))
        // The texture is marked active at once, but the bitmap reaches the renderer only when the
        // fetch succeeds. A failed fetch leaves textureBitmap and the background as they were.
        borderTextureManager.fetch(texture.textureUrl) { result ->
            result.getOrNull()?.let {
                textureBitmap = it
                view.setTextureBackground(it)
            }
        }
    }

    /** A gallery photo picked for the border. */
    override fun photoPicked(bitmap: Bitmap) {
        galleryPhoto = bitmap
        // The same bitmap is kept both as the picked gallery photo and as the renderer's photo
        // border.
        photoBitmap = bitmap
        view.setBorderPhoto(bitmap)
    }

    /** A blurred copy of [bitmap] ([radius] up to 25). */
    fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, bitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        // U8_4 expects four 8-bit channels, so the input is handled as ARGB_8888. The script is
        // destroyed once its single pass has written output.
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            setRadius(radius)
            setInput(input)
            forEach(output)
            destroy()
        }
        // The result is a new bitmap of the input's size; the input bitmap itself is left
        // unchanged.
        val blurred = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        output.copyTo(blurred)
        // Both allocations and the RenderScript context are freed only after copyTo has filled
        // blurred.
        input.destroy()
        output.destroy()
        renderScript.destroy()
        return blurred
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        // The panel hands over its model; the layer list is hidden before the render starts, and
        // the border colour goes along in the map.
        view.apply { model ->
            editorView.hideLayerList()
            launch { BorderApplyContinuation(this@BorderFeature, callback, model, mapOf("color" to model.borderColor)).apply(this) }
        }
    }

    /**
     * Both model lists are emptied before the panel's show step receives callback, so a later open
     * starts from empty lists.
     */
    override fun close(callback: () -> Unit) {
        colorModels.clear()
        textureModels.clear()
        view.show(callback)
    }

    override fun forceClose(callback: () -> Unit) = close(callback)

    /**
     * Its ten entries match the 0..9 loop in open, one ColorModel id per index.
     */
    private companion object {
        /** The border's colours: the first ten of the text palette, white first. */
        val TEXT_COLORS = intArrayOf(R.color.colorText0, R.color.colorText1, R.color.colorText2, R.color.colorText3,
                R.color.colorText4, R.color.colorText5, R.color.colorText6, R.color.colorText7, R.color.colorText8, R.color.colorText9)
    }
}
