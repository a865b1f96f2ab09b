/*
 * Drives the double exposure editing panel. It fits the original photo inside an image view, lays
 * a texture over it as a single movable bitmap sticker drawn with a mask, and lists texture
 * categories and assets in two recyclers. DoubleExposureFeature acts as the controller: this view
 * calls into it on asset and category taps, sticker transforms and sheet closing, and the feature
 * calls back through the IDoubleExposureView methods to refill lists, swap masks and change the
 * blend mode. calcImageBounds is the shared geometry; it gives the fitted photo rectangle in view
 * pixels, which places the sticker and maps touches back to bitmap pixels. open must run before
 * the bottom sheet is touched, and initAssetsList must run before updateAssetsList, because each
 * one sets a lateinit field the later calls read.
 */
package app.feature.doubleexposure

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.editor.feature.base.FeatureView
import app.editor.model.ToolBase as AssetModel
import app.editor.model.BlendParam as StickerToolParams
import app.editor.model.ToolModel
import app.editor.model.ToolType as Tools
import app.ui.core.view.list.decoration.SpacingItemDecoration
import app.core.util.getColorFromAttr
import editor.view.EditorView
import app.editor.view.adapters.AssetAdapter
import app.editor.view.adapters.CategoriesAdapter
import app.editor.view.adapters.CategoryModel
import app.blend.BitmapSticker
import app.blend.BlendMode2 as BlendingMode
import app.blend.Sticker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norrebex.gradient.photo.editor.view.stickers.StickerLayout
import kotlinx.android.synthetic.main.layout_double_exposure.view.*
import kotlin.math.max
import kotlin.math.min

class DoubleExposureFeatureView(
    @JvmField val doubleExposureFeature: DoubleExposureFeature,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView,
    private val originalBitmap: Bitmap,
    private val fromMainScreen: Boolean = false
) : FeatureView(
    context,
    editorView,
    toolModel.title,
    toolModel.icon
), IDoubleExposureView, CategoriesAdapter.OnCategorySelectListener,
    AssetAdapter.OnAssetSelectedListener {

    override val layoutId: Int
        get() = R.layout.layout_double_exposure
    override val toolContainerId: Int
        get() = R.id.doubleExposureToolContainer
    /**
     * Zero, so the panel spans the full width with no side inset.
     */
    override val horizontalMargin: Int
        get() = 0

    /**
     * Backing list handed to the AssetAdapter in initAssetsList; both list methods refill this
     * same instance rather than replacing it.
     */
    private val assetsList = mutableListOf<AssetModel>()
    /**
     * Backing list for the lazily built categories adapter, refilled in place by
     * updateToolCategories.
     */
    private val toolCategoriesList = mutableListOf<CategoryModel>()

    /**
     * Set in initToolCategoriesRecycler and used by onCategorySelected to scroll the tapped
     * category into the centre.
     */
    private lateinit var categoriesLayoutManager: LinearLayoutManager
    /**
     * Assigned only inside the open callback, after the caller's callback has run; opening or
     * closing the sheet before that throws UninitializedPropertyAccessException.
     */
    private lateinit var addToolsBottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Assigned only by initAssetsList, so updateAssetsList fails if it is called first.
     */
    private lateinit var assetAdapter: AssetAdapter

    /**
     * Built on first access, which is either initToolCategoriesRecycler or updateToolCategories,
     * whichever comes first.
     */
    private val toolCategoriesAdapter by lazy {
        CategoriesAdapter(toolCategoriesList, this)
    }

    /**
     * Maps a point in view coordinates to original bitmap coordinates,
     * returning the scaled x, y and the scale ratio
     */
    override fun getScaledCoordsAndRatio(x: Float, y: Float): Array<Float> {
        val imageBounds = calcImageBounds()
        // calcImageBounds fits by the smaller ratio, so xScale and yScale differ only by rounding
        // of the integer rect; max picks the larger. For example, a 2000x1000 bitmap in a 1000x800
        // view gives bounds (0,150,1000,650) and a scale of 2, so the touch (500,400) maps to
        // (1000,500).
        val xScale = originalBitmap.width / imageBounds.width().toFloat()
        val yScale = originalBitmap.height / imageBounds.height().toFloat()
        val scale = max(xScale, yScale)
        val xF = (x - imageBounds.left) * scale
        val yF = (y - imageBounds.top) * scale
        return arrayOf(xF, yF, scale)
    }

    /**
     * Replaces the assets shown by the existing adapter
     */
    override fun updateAssetsList(
        assetItems: List<AssetModel>,
        assetsPerRow: Int
    ) {
        // A new GridLayoutManager is installed on every call, so the column count can change
        // between asset sets.
        configureAssetsLayoutManager(assetsPerRow)

        assetsList.clear()
        assetsList.addAll(assetItems)

        assetAdapter.tool = toolModel.type
        assetAdapter.notifyDataSetChanged()
        // GridLayoutManager extends LinearLayoutManager, so the cast below succeeds and the list
        // returns to its first item.
        view.recyclerAssets.scheduleLayoutAnimation()
        (view.recyclerAssets.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Creates the asset adapter for the given assets
     */
    override fun initAssetsList(assetItems: List<AssetModel>, assetsPerRow: Int) {
        assetsList.clear()
        assetsList.addAll(assetItems)

        // Categories become visible again whenever a fresh asset list is set up, undoing
        // hideToolCategories.
        view.recyclerToolCategories.visibility = View.VISIBLE

        configureAssetsLayoutManager(assetsPerRow)

        assetAdapter = AssetAdapter(R.layout.item_image, assetsList, this)
        view.recyclerAssets.adapter = assetAdapter
        assetAdapter.tool = toolModel.type
        assetAdapter.notifyDataSetChanged()

        view.recyclerAssets.scheduleLayoutAnimation()
        (view.recyclerAssets.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Set categories
     */
    override fun updateToolCategories(categories: List<CategoryModel>) {
        toolCategoriesList.clear()
        toolCategoriesList.addAll(categories)

        toolCategoriesAdapter.tool = toolModel.type
        toolCategoriesAdapter.notifyDataSetChanged()
    }

    /**
     * Hide the add tools bottom sheet
     */
    override fun closeAddToolsBottomSheet() {
        // The sheet's peek height is zero, so STATE_HIDDEN removes it from view entirely; the
        // feature is then told the sheet has closed.
        addToolsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        doubleExposureFeature.onAddToolsBottomSheetClosed()
    }

    /**
     * Lay out the assets in a grid with the given column count
     */
    private fun configureAssetsLayoutManager(columnsCount: Int) {
        view.recyclerAssets.layoutManager = GridLayoutManager(context, columnsCount)
    }

    /**
     * Sets new mask and original bitmaps and redraws the layout
     */
    override fun updateMask(
        mask: Bitmap,
        original: Bitmap
    ) {
        view.doubleExposureLayout.setMaskBitmaps(mask, original)
        view.doubleExposureLayout.invalidate()
    }

    override fun showBackTextureEditor(
        mask: Bitmap,
        texture: Bitmap,
        original: Bitmap,
        params: StickerToolParams?,
        lock: Boolean
    ) {
        // calcImageBounds reads the image view's width and height, which are zero before layout,
        // so setup waits for a posted run if needed.
        if (view.isLaidOut) {
            showTextureEditor(mask, texture, original, params, lock)
        } else {
            view.post {
                showTextureEditor(mask, texture, original, params, lock)
            }
        }
    }

    private fun showTextureEditor(
        mask: Bitmap,
        texture: Bitmap,
        original: Bitmap,
        params: StickerToolParams?,
        lock: Boolean
    ) {
        // The blending mode is always forced to SCREEN, even on caller-supplied params, which this
        // call therefore mutates.
        val blend = params ?: StickerToolParams(0f, 0f, 1f, 0f, 1f)
        blend.blendingMode = BlendingMode.SCREEN

        val imageBounds = calcImageBounds()
        view.doubleExposureLayout.setClipRectangle(imageBounds)
        // Stickers are cleared before the single texture sticker is added, so repeated calls never
        // stack textures.
        view.doubleExposureLayout.clearStickers()
        view.doubleExposureLayout.apply {
            // A locked editor gets no listener, so moving or scaling it does not report transforms
            // back to the feature.
            if (!lock) setStickerLayoutListener(this@DoubleExposureFeatureView.stickerLayoutListener)
            else setStickerLayoutListener(null)
        }
        view.doubleExposureLayout.setBounds(imageBounds)
        view.doubleExposureLayout.setMaskBitmaps(
            mask,
            original
        )
        view.doubleExposureLayout.visibility = View.VISIBLE
        view.doubleExposureLayout.setHideControls(true)
        view.doubleExposureLayout.setLock(lock)
        view.doubleExposureLayout.addSticker(BitmapSticker(
            texture,
            blend.minimum,
            blend.maximum,
            blend.step,
            blend.defaultValue,
            blend.value,
            true,
            imageBounds
        ))
        // The photo is cleared from the base image view once the layout has the mask and original
        // bitmaps.
        view.doubleExpImage.setImageBitmap(null)
    }

    override fun updateStickerBlendingMode(blendingMode: BlendingMode) {
        // Posted so it runs after any pending layout work; the cast assumes the current sticker is
        // a BitmapSticker, the only kind this class adds.
        view.doubleExposureLayout.post {
            view.doubleExposureLayout.currentSticker?.let { (it as BitmapSticker).setBlendingMode(blendingMode) }
            view.doubleExposureLayout.invalidate()
        }
    }

    override fun showApplyButton(isShow: Boolean) {
        editorView.showApplyButton(isShow)
    }

    /**
     * Every transform event funnels into one update so the feature always receives the sticker's
     * full current state rather than deltas; selection alone is ignored.
     */
    private val stickerLayoutListener = object : StickerLayout.StickerLayoutListener {
        override fun onStickerMoved(
            sticker: Sticker,
            dx: Float,
            dy: Float
        ) = updateStickerParams(sticker)

        override fun onStickerFlipped(sticker: Sticker) = updateStickerParams(sticker)

        override fun onStickerScaled(sticker: Sticker) = updateStickerParams(sticker)

        override fun onStickerRotated(
            sticker: Sticker,
            rotation: Float
        ) = updateStickerParams(sticker)

        override fun onStickerZoomed(sticker: Sticker) = updateStickerParams(sticker)

        override fun onStickerTouchUp(sticker: Sticker) = updateStickerParams(sticker)

        override fun onStickerSelected(sticker: Sticker) {}

        private fun updateStickerParams(sticker: Sticker) {
            // Rotation is negated before it is passed on, so the feature receives the opposite
            // sign of the sticker's own rotation.
            doubleExposureFeature.updateStickerTransform(
                sticker.center.x,
                sticker.center.y,
                -sticker.rotation,
                sticker.userScale
            )
        }
    }

    /**
     * Closes the feature view, removing it from its parent unless opened from the main screen
     */
    override fun close(callback: () -> Unit) {
        // When opened from the main screen, the base class handles closing; otherwise this view
        // animates itself out and detaches from its parent. Either way the current sticker is
        // dropped before the caller's callback runs.
        if (fromMainScreen) {
            super.close {
                view.doubleExposureLayout.currentSticker = null
                callback()
            }
        } else {
            if (shouldHideEditorView) {
                editorView.hideToolbar()
            }
            hideWithAnimation(
                view = view,
                shouldHideImages = false,
                animationEndCallback = {
                    parentView.removeView(view)
                    view.doubleExposureLayout.currentSticker = null
                    callback()
                }
            )
        }
    }

    /**
     * Centres the bitmap inside doubleExpImage at the largest uniform scale that fits. For a
     * 2000x1000 bitmap in a 1000x800 view, scale = min(0.5, 0.8) = 0.5, giving 1000x500 and left
     * 0, top 150, right 1000, bottom 650. Right and bottom mirror left and top, and the fractions
     * are truncated by toInt.
     */
    private fun calcImageBounds(): Rect {
        val bitmap  = originalBitmap
        val scaleX = view.doubleExpImage.width.toFloat() / bitmap.width
        val scaleY = view.doubleExpImage.height.toFloat() / bitmap.height
        val scale = min(scaleX, scaleY)
        val newWidth = bitmap.width * scale
        val newHeight = bitmap.height * scale
        val left = (view.doubleExpImage.width - newWidth)/2f
        val top = (view.doubleExpImage.height - newHeight)/2f
        val right = view.doubleExpImage.width - left
        val bottom = view.doubleExpImage.height - top
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    private fun initToolCategoriesRecycler() {
        categoriesLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        view.recyclerToolCategories.adapter = toolCategoriesAdapter
        view.recyclerToolCategories.layoutManager = categoriesLayoutManager
        // Item spacing and half spacing come from dimension resources, so the gaps follow the
        // device density.
        view.recyclerToolCategories.addItemDecoration(SpacingItemDecoration(
            context.resources.getDimensionPixelSize(R.dimen.itemSpacing),
            context.resources.getDimensionPixelSize(R.dimen.itemHalfSpacing)))
    }

    /**
     * Triggered when asset preview is selected
     */
    override fun onAssetSelected(
        assetModel: AssetModel,
        tool: Tools?
    ) {
        doubleExposureFeature.selectAsset(assetModel)
    }

    /**
     * Triggered when category is selected
     */
    override fun onCategorySelected(
        category: CategoryModel,
        tool: Tools,
        categoryView: View
    ) {
        doubleExposureFeature.selectCategory(category, toolModel)

        val categoryPos = toolCategoriesList.indexOf(category)

        // Offset that puts the tapped chip's centre at the recycler's centre; a 1080-pixel list
        // and a 200-pixel chip give 440.
        val centerOffset =
            view.recyclerToolCategories.width / 2 - categoryView.width / 2
        categoriesLayoutManager.scrollToPositionWithOffset(categoryPos, centerOffset)
    }

    /**
     * Opens the feature view and sets up the bottom sheet, buttons and categories
     */
    override fun open(callback: () -> Unit) {
        // Everything below runs inside the base class's open callback, after the caller's own
        // callback, so the sheet behavior and listeners exist only once that point is reached.
        super.open {
            view.doubleExpImage.setImageBitmap(originalBitmap)
            callback()
            addToolsBottomSheetBehavior = BottomSheetBehavior.from(view.addToolsBottomSheet)
            // With a zero peek height the collapsed sheet shows nothing; the
            // closeAddToolsBottomSheet call then hides it and notifies the feature.
            addToolsBottomSheetBehavior.peekHeight = 0
            addToolsBottomSheetBehavior.addBottomSheetCallback(
                DoubleExposureBottomSheetCallback(
                    this
                )
            )
            closeAddToolsBottomSheet()

            view.changeBackTextureBtn.apply {
                // Both buttons share one item layout, so the label and icon are set through the
                // child views with the ids text and icon.
                findViewById<TextView>(R.id.text).text =
                    this@DoubleExposureFeatureView.context.getString(R.string.label_add_tool_back)
                findViewById<ImageView>(R.id.icon).setImageDrawable(
                    ContextCompat.getDrawable(
                        this@DoubleExposureFeatureView.context,
                        R.drawable.ic_backgrounds
                    )
                )
                setOnClickListener(DoubleExposureResetClickListener(this@DoubleExposureFeatureView))
            }

            view.changeBackGalleryBtn.apply {
                findViewById<TextView>(R.id.text).text =
                    this@DoubleExposureFeatureView.context.getString(R.string.label_add_tool_gallery)
                findViewById<ImageView>(R.id.icon).setImageDrawable(
                    ContextCompat.getDrawable(this@DoubleExposureFeatureView.context, R.drawable.ic_gallery_big)
                )
                setOnClickListener(DoubleExposureToggleClickListener(this@DoubleExposureFeatureView))
            }

            initToolCategoriesRecycler()
            view.brushEraser.setOnClickListener(DoubleExposureCloseClickListener(this))
            view.videoGuideImage.drawable.setTint(context.getColorFromAttr(R.attr.colorOutline))
            view.videoGuide.setOnClickListener(DoubleExposureApplyClickListener(this))
            // Turns on the sticker border once the panel is open.
            view.doubleExposureLayout.isDrawBorder = true
        }
    }

    override fun openAddToolsBottomSheet() {
        addToolsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideToolCategories() {
        view.recyclerToolCategories.visibility = View.GONE
    }

    override fun showToolCategories() {
        view.recyclerToolCategories.visibility = View.VISIBLE
    }

    override fun hideView() {
        view.visibility = View.GONE
    }

    override fun showView() {
        view.visibility = View.VISIBLE
        // Showing the panel also resets the editor view.
        editorView.reset()
    }

    /** The sheet of texture packs closed (the dim view tapped, the sheet swiped away). */
    fun hideControls() = closeAddToolsBottomSheet()

    /** [callback] gets the photo's bounds on the panel once it is laid out. */
    fun setBoundsCallback(callback: (Rect) -> Unit) = view.doOnLayout { callback(calcImageBounds()) }

    /** The blend mode the texture is shown in. */
    fun setCategory(blendingMode: BlendingMode) = updateStickerBlendingMode(blendingMode)

    /**
     * The shouldHideImages argument does not reach the call below; only the view and the end
     * callback are passed on.
     */
    private fun hideWithAnimation(view: View, shouldHideImages: Boolean, animationEndCallback: () -> Unit) =
        showView(view, false, animationEndCallback)
}
