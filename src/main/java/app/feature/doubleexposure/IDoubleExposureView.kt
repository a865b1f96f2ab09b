package app.feature.doubleexposure

import android.graphics.Bitmap
import app.blend.BlendMode2
import app.editor.model.BlendParam
import app.editor.model.ToolBase
import app.editor.view.adapters.CategoryModel

/**
 * The double exposure panel as its feature drives it (missing: written from the members
 * DoubleExposureFeatureView overrides): the photo with the mask and the texture sticker, the sheet
 * of texture packs, the apply button.
 */
interface IDoubleExposureView {
    fun getScaledCoordsAndRatio(x: Float, y: Float): Array<Float>
    fun updateAssetsList(assetItems: List<ToolBase>, assetsPerRow: Int)
    fun initAssetsList(assetItems: List<ToolBase>, assetsPerRow: Int)
    fun updateToolCategories(categories: List<CategoryModel>)
    fun openAddToolsBottomSheet()
    fun closeAddToolsBottomSheet()
    fun updateMask(mask: Bitmap, original: Bitmap)
    fun showBackTextureEditor(mask: Bitmap, texture: Bitmap, original: Bitmap, params: BlendParam?, lock: Boolean)
    fun updateStickerBlendingMode(blendingMode: BlendMode2)
    fun showApplyButton(isShow: Boolean)
    fun hideToolCategories()
    fun showToolCategories()
    fun hideView()
    fun showView()
}
