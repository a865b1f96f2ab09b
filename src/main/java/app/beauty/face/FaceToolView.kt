/*
 * Drives a tool panel made of a preview image, four mode buttons, a value slider and an undo/redo
 * control, and implements host callbacks through which other code pushes slider values, images,
 * undo counts and the selected mode into those views. When the base hide animation finishes, the
 * panel resets to a starting state and wires click and slider listeners, each built around the
 * panel itself. The preview bitmap is prepared only after layout, halved when it is shown small,
 * and handed back to the caller. Tool tips likewise wait for layout before anchoring to the slider
 * container.
 */
package app.beauty.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.common.base.FaceMode
import app.res.string.ColorRes
import app.res.string.DrawableRes
import app.res.string.Layouts
import app.res.string.StringIds
import app.res.string.ViewIds
import app.editor.feature.base.BeautyFeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import editor.view.EditorView
import editor.view.ToolTipMenu
import app.util.getColorFromAttr
import app.util.getValue
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.editor.view.UndoRedoView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView

/**
 * Every view is reached through findViewById on the inflated view, so these methods assume the
 * layout named by layoutId has been inflated before any of them runs.
 */
class FaceToolView(
  @JvmField val faceFeature: FaceFeature,
  context: Context,
  val toolModel: ToolModel,
  editorView: EditorView,
  val originalBitmap: Bitmap
) : BeautyFeatureView(context, editorView, toolModel.title, toolModel.icon), FaceEditorHost {
  override val toolContainerId = ViewIds.faceToolContainer
  override val layoutId = Layouts.layout_face_tool
  override val horizontalMargin: Int = 0

  override fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
    // The anchor must have real size and position, so the tip is shown at once only when a layout
    // has completed and none is pending.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
      ToolTipMenu(context).showToolTip(
        view.findViewById<FrameLayout>(ViewIds.faceSliderContainer),
        ToolTipMenu.ArrowPosition.BOTTOM,
        toolTip
      )
    } else {
      // The listener removes itself on its first call, so the tip appears exactly once after the
      // next layout, not after every later one.
      view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          v.removeOnLayoutChangeListener(this)
          ToolTipMenu(context).showToolTip(
            view.findViewById<FrameLayout>(ViewIds.faceSliderContainer),
            ToolTipMenu.ArrowPosition.BOTTOM,
            toolTip
          )
        }
      })
    }
  }

  /**
   * Both counts come from the caller. This only updates the control and keeps no counts of its
   * own.
   */
  override fun updateUndoRedo(undoCount: Int, redoCount: Int) {
    view.findViewById<UndoRedoView>(ViewIds.faceUndoRedoControl).setUndoCount(undoCount)
    view.findViewById<UndoRedoView>(ViewIds.faceUndoRedoControl).setRedoCount(redoCount)
  }

  override fun updateZoomView(bitmap: Bitmap, bounds: RectF) {
    val zoomView = view.findViewById<ZoomView>(ViewIds.zoomView)
    super.zoomTo(zoomView, bitmap, bounds)
  }

  override fun show(callback: () -> Unit) {
    super.show(callback)
  }

  /**
   * If the view is not laid out yet, preparation is posted to the view's message queue so that it
   * runs later, rather than against an unmeasured view.
   */
  override fun setupPreviewImage(callback: (Bitmap) -> Unit) {
    if (view.isLaidOut) {
      preparePreviewImage(callback)
    } else {
      view.post {
        preparePreviewImage(callback)
      }
    }
  }

  /**
   * This calls super.show, not super.close, with the caller's callback.
   */
  override fun close(callback: () -> Unit) {
    super.show(callback)
  }

  // Keeps the full-size bitmap only when it is shown at more than half its width.
  private fun preparePreviewImage(callback: (Bitmap) -> Unit) {
    // Example: a 4000-pixel-wide bitmap whose computed bounds are 1800 wide gives 3600, which is
    // not above 4000, so it is scaled to 2000 wide with the height halved and truncated, 3001
    // becoming 1500. Bounds 2500 wide would give 5000 and keep the original.
    val scaled = if (calcImageBounds(originalBitmap).width() * 2 > originalBitmap.width) {
      originalBitmap
    } else {
      Bitmap.createScaledBitmap(
        originalBitmap, (originalBitmap.width / 2.0f).toInt(),
        (originalBitmap.height / 2.0f).toInt(), true
      )
    }
    view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(scaled)
    // The caller gets the same bitmap that was put on the preview view, whether scaled or
    // original.
    callback.invoke(scaled)
  }

  /**
   * All four tints are cleared first, so exactly one mode icon is left with the accent color. The
   * when expression must cover every FaceMode value, so adding a mode requires a branch here.
   */
  override fun selectCurrentMode(mode: FaceMode) {
    clearIconTints()
    val modeView = when (mode) {
      FaceMode.THIN -> view.findViewById<View>(ViewIds.faceThin)
      FaceMode.WIDTH -> view.findViewById<View>(ViewIds.faceWidth)
      FaceMode.CHIN -> view.findViewById<View>(ViewIds.faceChin)
      FaceMode.FOREHEAD -> view.findViewById<View>(ViewIds.faceForehead)
    }
    modeView.findViewById<ImageView>(ViewIds.icon)
      .drawable.setTint(getColorFromAttr(modeView.context, ColorRes.colorAccent))
  }

  /**
   * A null tint list removes any tint from each of the four icons' drawables.
   */
  fun clearIconTints() {
    view.findViewById<View>(ViewIds.faceThin)
      .findViewById<ImageView>(ViewIds.icon)
      .drawable.setTintList(null)
    view.findViewById<View>(ViewIds.faceWidth)
      .findViewById<ImageView>(ViewIds.icon)
      .drawable.setTintList(null)
    view.findViewById<View>(ViewIds.faceChin)
      .findViewById<ImageView>(ViewIds.icon)
      .drawable.setTintList(null)
    view.findViewById<View>(ViewIds.faceForehead)
      .findViewById<ImageView>(ViewIds.icon)
      .drawable.setTintList(null)
  }

  /**
   * The slider's position is offset by its mid value while the label shows the raw number. For
   * example, with mid 50, progress -20 puts the slider at 30 and the label reads -20.
   */
  override fun updateSlider(progress: Int) {
    view.findViewById<View>(ViewIds.faceSlider)
      .findViewById<SimpleSliderView>(ViewIds.multiSlider)
      .let { it.setProgress(progress + it.mid, false) }
    view.findViewById<View>(ViewIds.faceSlider)
      .findViewById<TextView>(ViewIds.multiSliderToolValue)
      .text = progress.toString()
  }

  /**
   * A null bitmap clears the preview.
   */
  override fun updateImage(bitmap: Bitmap?) {
    view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(bitmap)
  }

  override fun hide(callback: () -> Unit) {
    // The caller's callback runs before the reset below, so anything it reads from these views
    // still holds the old state.
    super.hide {
      callback.invoke()
      view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(originalBitmap)

      view.findViewById<View>(ViewIds.faceThin)
        .findViewById<TextView>(ViewIds.text).text =
        context.getString(StringIds.label_beauty_tool_face_thin)
      view.findViewById<View>(ViewIds.faceWidth)
        .findViewById<TextView>(ViewIds.text).text =
        context.getString(StringIds.label_beauty_tool_face_width)
      view.findViewById<View>(ViewIds.faceChin)
        .findViewById<TextView>(ViewIds.text).text =
        context.getString(StringIds.label_beauty_tool_face_chin)
      view.findViewById<View>(ViewIds.faceForehead)
        .findViewById<TextView>(ViewIds.text).text =
        context.getString(StringIds.label_beauty_tool_face_forehead)

      // New drawables replace the icons before the Thin icon is tinted, which leaves Thin as the
      // only highlighted mode.
      view.findViewById<View>(ViewIds.faceThin)
        .findViewById<ImageView>(ViewIds.icon)
        .setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_face_thin))
      view.findViewById<View>(ViewIds.faceWidth)
        .findViewById<ImageView>(ViewIds.icon)
        .setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_face_width))
      view.findViewById<View>(ViewIds.faceChin)
        .findViewById<ImageView>(ViewIds.icon)
        .setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_face_chin))
      view.findViewById<View>(ViewIds.faceForehead)
        .findViewById<ImageView>(ViewIds.icon)
        .setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_face_forehead))

      view.findViewById<View>(ViewIds.faceThin)
        .findViewById<ImageView>(ViewIds.icon)
        .drawable.setTint(getColorFromAttr(context, ColorRes.colorAccent))

      view.findViewById<View>(ViewIds.faceThin).setOnClickListener(
        FaceThinClickListener(this)
      )
      view.findViewById<View>(ViewIds.faceWidth).setOnClickListener(
        FaceWidthClickListener(this)
      )
      view.findViewById<View>(ViewIds.faceChin).setOnClickListener(
        FaceChinClickListener(this)
      )
      view.findViewById<View>(ViewIds.faceForehead).setOnClickListener(
        FaceForeheadClickListener(this)
      )

      // Both casts throw if the model is not a FilterToolModel or its first parameter is not an
      // AdjustableFilterParam, and params must not be empty.
      val filterToolModel = toolModel as FilterToolModel
      val param = filterToolModel.params[0] as AdjustableFilterParam
      val slider = view.findViewById<View>(ViewIds.faceSlider)
        .findViewById<SimpleSliderView>(ViewIds.multiSlider)
      // The slider's starting position comes from getValue, but the value label below shows the
      // parameter's default truncated to an Int.
      slider.setProgress(getValue(param, slider))
      view.findViewById<View>(ViewIds.faceSlider)
        .findViewById<TextView>(ViewIds.multiSliderToolName)
        .text = param.title
      view.findViewById<View>(ViewIds.faceSlider)
        .findViewById<TextView>(ViewIds.multiSliderToolValue)
        .text = param.default.toInt().toString()
      // The listener receives the panel and the parameter, so slider changes can be reported back
      // through this host.
      slider.setOnProgressChangeListener(FaceSliderChangeListener(this, param))

      view.findViewById<UndoRedoView>(ViewIds.faceUndoRedoControl)
        .findCachedViewById(ViewIds.undo).setOnClickListener(
        UndoClickListener(this)
      )
      view.findViewById<UndoRedoView>(ViewIds.faceUndoRedoControl)
        .findCachedViewById(ViewIds.redo).setOnClickListener(
        RedoClickListener(this)
      )
    }
  }

  /** The names the face search and the undo, redo and apply steps call the panel's parts by. */
  fun requestPreview(callback: (Bitmap) -> Unit) = setupPreviewImage(callback)

  /**
   * This overload only selects the mode. Unlike the private preparePreviewImage that takes a
   * callback, it does not touch the preview bitmap.
   */
  fun preparePreviewImage(mode: FaceMode) = selectCurrentMode(mode)

  /**
   * Forwards to close, so it runs close's super.show call.
   */
  fun close5(callback: () -> Unit) = close(callback)
}

/** The mode buttons' listeners, under the names the panel gives them. */
typealias FaceThinClickListener = FaceToolOneClickListener
/**
 * Each alias is constructed in hide with the panel as its only argument.
 */
typealias FaceWidthClickListener = FaceToolTwoClickListener
typealias FaceChinClickListener = FaceToolThreeClickListener
typealias FaceForeheadClickListener = FaceToolFourClickListener
