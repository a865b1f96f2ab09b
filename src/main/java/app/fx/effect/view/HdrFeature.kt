/*
 * Defines an HDR effect that is driven by a single intensity parameter. The tool model holds one
 * group with one adjustable filter, and setToolModel can swap it out. getFilter turns the current
 * parameters into a group that applies a blur and then HDR, and the HDR step works from the
 * feature's source bitmap. createView builds the effect's view around this object.
 */
package app.fx.effect.view

import android.content.Context
import app.billing.commands.ResourceProvider
import app.core.services.PreferencesManager
import app.editor.fx.FxFeature
import app.editor.fx.FxView
import app.editor.fx.base.ImageFilterGroupEffect
import app.editor.fx.base.ImageFilterView
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.editor.model.ToolType
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import editor.view.EditorView

class HdrFeature(
  private val context: Context,
  private val tool: ToolType,
  resourceManager: ResourceProvider,
  private val preferencesManager: PreferencesManager,
  private val fxView: FxView,
  editorView: EditorView,
  private val feature: FxFeature
) : ImageFilterGroupEffect<FxEffectView>(context, tool, editorView, fxView, preferencesManager, feature) {

  /**
   * Mutable so setToolModel can replace it; the group and its child both use ToolType.HDR, and the
   * only parameter key is "intensity".
   */
  private var toolModel = FilterGroupToolModel(
    type = ToolType.HDR,
    title = resourceManager.getString(StringIds.label_edit_tool_hdr),
    icon = DrawableRes.ic_edit_broken_glass,
    params = listOf(
      FilterToolModel(
        type = ToolType.HDR,
        title = resourceManager.getString(StringIds.label_edit_tool_noise),
        icon = DrawableRes.ic_edit_broken_glass
      ).withParams(AdjustableFilterParam("intensity", resourceManager.getString(StringIds.label_edit_param_intensity), 0, 0, 100, 50))
    )
  )

  override fun getTool(): ToolType = tool

  override fun getToolModel(): FilterGroupToolModel = toolModel

  override fun setToolModel(toolModel: FilterGroupToolModel) {
    this.toolModel = toolModel
  }

  /**
   * Reads "intensity" as an Int, so a missing or non-Int value throws. The conversion truncates:
   * intensity 75 gives 37.5, which becomes a blur size of 37. Every value passed to Hdr is
   * non-null asserted, so any null parameter throws as well.
   */
  override fun getFilter(
    model: FilterToolModel,
    params: Map<String, Any?>
  ): ImageFilter {
    // The blur size is half of the chosen intensity
    val size = ((params.get("intensity") as Int) * 0.5f).toInt()
    val blurParams = mapOf("size" to size)
    // The blur is listed before HDR, so the group runs them in that order.
    return ImageFilter.FilterGroup(
      listOf(
        ImageFilter.AdjustableFilter.Blur(blurParams),
        ImageFilter.AdjustableFilter.Hdr(feature.getSourceBitmap(), params.mapValues { it.value!! })
      )
    )
  }

  override fun createView(): FxEffectView {
    return FxEffectView(context, preferencesManager, this, fxView)
  }
}
