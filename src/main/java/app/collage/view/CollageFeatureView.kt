/*
 * Runs the collage tool screen: it lays out a grid of image cells in a CollageLayout and fills the
 * format, aspect-ratio and colour lists, forwarding every user choice to CollageFeature. The
 * images list is a pool of cell views that only grows; changeCollage attaches or detaches pooled
 * cells so the layout's child count matches the chosen collage, then positions them. Tapping a
 * cell records it as the current image, which is the one setToCurrentImage fills. open must run
 * before the slider and radio listeners exist, and close or apply clear the layout and detach the
 * slider listener.
 */
package app.collage.view

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.view.CollageFeature.AspectRatio
import app.collage.view.CollageFeature.Collage
import app.collage.view.CollageFeature.CollageGroup
import app.core.util.getColorFromAttr as coloredTo
import app.editor.R
import app.editor.extensions.getPercentProgress
import app.editor.feature.base.FeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import editor.view.EditorView
import app.editor.view.adapters.ColorAdapter
import app.editor.view.adapters.ColorModel
import app.ui.core.view.list.decoration.SpacingItemDecoration
import com.norrebex.gradient.photo.editor.feature.collage.CollageLayout
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.abs

class CollageFeatureView(
  private val collageFeature: CollageFeature,
  context: Context,
  private val toolModel: ToolModel,
  editorView: EditorView
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), ICollageView {

  /**
   * Assigned only in setupAspectRatioRecyclerView; reading it earlier through
   * getAspectRatioAdapter throws, because it is lateinit.
   */
  private lateinit var aspectRatioAdapter: AspectRatioAdapter
  private val formatGroupAdapter = GroupAdapter<GroupieViewHolder>()
  /**
   * Pool of cells kept across collage changes, so cells that have been detached keep their images
   * and can be attached again later.
   */
  private val images = mutableListOf<CollageImageView>()
  /**
   * Set by a cell's click handler and reset to null by changeCollage, so a bitmap is never routed
   * to a cell from an older arrangement.
   */
  private var currentCollageImage: CollageImageView? = null

  override fun getAspectRatioAdapter() = aspectRatioAdapter

  override fun getFormatGroupAdapter() = formatGroupAdapter

  override fun setupSliderView(callback: () -> Unit) = open(callback)

  override fun close() = close {}

  override val horizontalMargin: Int
    get() = 0

  /**
   * Reads the layout's current measured size, which is 0 by 0 if no layout pass has run yet.
   */
  override fun getViewSize(): Size =
    Size(view.findViewById<CollageLayout>(R.id.collageLayout).width,
      view.findViewById<CollageLayout>(R.id.collageLayout).height)

  override val layoutId: Int
    @LayoutRes
    get() = R.layout.layout_collage_tool

  override val toolContainerId: Int
    @IdRes
    get() = R.id.collageToolContainer

  /**
   * Clears the collage and drops the spacing slider listener before the base close, so no slider
   * callback reaches a closed tool.
   */
  override fun close(callback: () -> Unit) {
    view.findViewById<CollageLayout>(R.id.collageLayout).clearLayout()
    view.findViewById<ConstraintLayout>(R.id.collageContentContainer)
      .findViewById<View>(R.id.sliderCollageSize)
      .findViewById<SimpleSliderView>(R.id.multiSlider)
      .setOnProgressChangeListener(null)
    super.close(callback)
  }

  override fun open(callback: () -> Unit) {
    super.open {
      callback()
      // Spacing comes from the first parameter; the casts throw if the tool model is not a
      // FilterToolModel or that parameter is not adjustable.
      val param = (toolModel as FilterToolModel).params[0] as AdjustableFilterParam
      val slider = view.findViewById<ConstraintLayout>(R.id.collageContentContainer).findViewById<View>(
        R.id.sliderCollageSize).findViewById<SimpleSliderView>(R.id.multiSlider)
      slider.setProgress(param.getPercentProgress(slider))
      view.findViewById<ConstraintLayout>(R.id.collageContentContainer)
        .findViewById<View>(R.id.sliderCollageSize)
        .findViewById<TextView>(R.id.multiSliderToolName)
        .text = param.title

      // The value label shows the parameter's default truncated to an integer, so a default of 4.7
      // is shown as "4".
      view.findViewById<ConstraintLayout>(R.id.collageContentContainer)
        .findViewById<View>(R.id.sliderCollageSize)
        .findViewById<TextView>(R.id.multiSliderToolValue)
        .text = param.default.toInt().toString()

      slider.setOnProgressChangeListener(CollageSpacingSliderListener(this, param))
      // The format tab is checked before the listener is attached, so this initial selection does
      // not notify CollageFormatListener.
      view.findViewById<RadioGroup>(R.id.collageButtonsContainer).check(R.id.collageButtonFormat)
      view.findViewById<RadioGroup>(R.id.collageButtonsContainer)
        .setOnCheckedChangeListener(CollageFormatListener(this))
    }
  }

  override fun apply(callback: (List<CollageViewModel>) -> Unit) {
    // Each cell's transform and bitmap are copied out before clearLayout below, which would
    // otherwise discard them.
    val list = view.findViewById<CollageLayout>(R.id.collageLayout).collageImages.map {
      CollageViewModel(
        it.matrixTranslateX,
        it.matrixTranslateY,
        it.scale,
        it.scaleFactor,
        it.currentRotate,
        it.shiftX,
        it.shiftY,
        it.left,
        it.top,
        it.width,
        it.height,
        it.bitmap,
        it.rectWidth,
        it.rectHeight
      )
    }
    view.findViewById<CollageLayout>(R.id.collageLayout).clearLayout()
    view.findViewById<ConstraintLayout>(R.id.collageContentContainer)
      .findViewById<View>(R.id.sliderCollageSize)
      .findViewById<SimpleSliderView>(R.id.multiSlider)
      .setOnProgressChangeListener(null)
    // The snapshot list reaches the caller only through the close callback, after the base close
    // has run.
    super.close { callback(list) }
  }

  override fun changeAspectRatio(aspectRatio: AspectRatio) {
    view.findViewById<CollageLayout>(R.id.collageLayout).aspectRatio = aspectRatio.aspectRatio
  }

  override fun changeCollage(collage: Collage) {
    view.findViewById<CollageLayout>(R.id.collageLayout).apply {
      setRows(collage.rows)
      setColumns(collage.columns)
    }
    val layout = view.findViewById<CollageLayout>(R.id.collageLayout)
    val itemsParams = collage.itemsParams
    // Grows the pool to one cell per item in the collage; the pool is never shrunk.
    if (images.size < itemsParams.size) {
      for (index in images.size until itemsParams.size) {
        val params = CollageLayout.LayoutParams().apply {
          left = 0f
          width = 0f
          height = 0f
          top = 0f
        }
        val collageImageView = CollageImageView(context)
        images.add(collageImageView)
      }
    }
    // Example: the layout holds 2 cells and the new collage needs 4, so diff is 2 and two pooled
    // cells that are not attached are added; if it needs 1, diff is -1 and one attached cell is
    // removed.
    val diff = itemsParams.size - layout.childCount
    if (diff == 0) {
      setupCollageViews(layout, itemsParams)
      layout.requestLayout()
    } else {
      if (diff > 0) {
        if (images.size > 1) {
          // The pool is reordered before the scan, so the comparator decides which detached cells
          // are attached first.
          images.sortWith(SelectedFirstComparator())
        }
        var added = 0
        for (collageImage in images) {
          // Only cells not yet in the layout are candidates, and the counter stops once diff cells
          // have been added.
          if (layout.indexOfChild(collageImage) == -1) {
            if (added < diff) {
              layout.addView(collageImage)
              added++
            }
          }
        }
      } else {
        if (images.size > 1) {
          // Here the comparator decides which attached cells are detached first.
          images.sortWith(UnselectedFirstComparator())
        }
        var removed = 0
        for (collageImage in images) {
          val index = layout.indexOfChild(collageImage)
          if (index != -1) {
            if (removed < abs(diff)) {
              layout.removeView(collageImage)
              removed++
            }
          }
        }
      }
      // Runs after the child count has been adjusted, because setupCollageViews reads children by
      // index.
      setupCollageViews(layout, itemsParams)
    }
    currentCollageImage = null
  }

  override fun setupFormatRecyclerView(collageGroupsItems: List<CollageGroup>) {
    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    collageGroupsItems.forEach { collageGroup ->
      val groupItem = FormatGroupItem(collageGroup.title)
      val expandableGroup = ExpandableGroup(groupItem)
      collageGroup.collages.forEach { collage ->
        val formatItem = FormatItem(ContextCompat.getDrawable(context, collage.icon),
          context.coloredTo(R.attr.colorToolActive), collage)
        expandableGroup.add(formatItem)

        // The collage flagged active becomes the feature's default format item.
        if (collage.isActive)collageFeature.setDefaultFormatItem(formatItem )

        formatItem.clickListener = { collageFeature.onCollageSelected(it, formatItem) }
      }
      formatGroupAdapter.add(expandableGroup)
      // A header tap scrolls the shared horizontal layout manager so the header sits at the start
      // of the list.
      groupItem.clickListener = {
        layoutManager
          .scrollToPositionWithOffset(formatGroupAdapter.getAdapterPosition(groupItem), 0)
      }
    }

    // The layout manager created above is attached here, the same one the header click handlers
    // scroll.
    view.findViewById<RecyclerView>(R.id.collageFormatRecyclerView).run {
      this.layoutManager = layoutManager
      adapter = formatGroupAdapter
    }
  }

  override fun setupAspectRatioRecyclerView(aspectRatioItems: List<AspectRatio>) {
    aspectRatioAdapter = AspectRatioAdapter(aspectRatioItems) { ratio, position ->
      collageFeature.onAspectRatioSelected(ratio, position)
    }
    view.findViewById<RecyclerView>(R.id.collageAspectRatioRecyclerView).run {
      val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      this.layoutManager = layoutManager
      adapter = aspectRatioAdapter
    }
  }

  override fun setToCurrentImage(bitmap: Bitmap) {
    // Does nothing until a cell has been tapped after the last collage change.
    currentCollageImage?.let {
      it.setImage(bitmap)
    }
  }

  override fun setOriginalBitmap(bitmap: Bitmap) {
    // Writes to whichever cell is first in the pool, and that order can change when changeCollage
    // sorts the pool.
    if (images.isNotEmpty()) {
      images[0].setImage(bitmap)
    }
  }

  override fun setupColorList(colorList: List<ColorModel>) {
    val linearLayoutManager = LinearLayoutManager(
      context, LinearLayoutManager.HORIZONTAL, false)
    view.findViewById<ConstraintLayout>(R.id.collageContentContainer).findViewById<RecyclerView>(R.id.collageColorRecyclerView).run {
      adapter = ColorAdapter(
        object : ColorAdapter.ColorAdapterListener {
          // The tool model argument is ignored; only the chosen colour is passed on to the
          // feature.
          override fun onColorClick(color: ColorModel, toolModel: ToolModel) {
            collageFeature.onColorSelected(color)
          }
        }
      )
      layoutManager = linearLayoutManager
      addItemDecoration(SpacingItemDecoration(
        horizontal = this@CollageFeatureView.context.resources.getDimensionPixelSize(R.dimen.itemSpacing),
        vertical = this@CollageFeatureView.context.resources.getDimensionPixelSize(R.dimen.itemSpacing))
      )
      (adapter as? ColorAdapter)?.toolModel = this@CollageFeatureView.toolModel
      (adapter as? ColorAdapter)?.setColors(colorList)

      // Replays the list's layout animation for the newly set colours.
      scheduleLayoutAnimation()
    }
  }

  override fun updateColorListByIndex(index: Int) {
    // Rebinds only the row at index, for example after the selected colour changes.
    view.findViewById<ConstraintLayout>(R.id.collageContentContainer).findViewById<RecyclerView>(R.id.collageColorRecyclerView).adapter?.notifyItemChanged(index)
  }


  /**
   * Expects at least items.size children, each a CollageImageView; a missing child or another view
   * type makes the cast throw.
   */
  private fun setupCollageViews(collageLayout: CollageLayout, items: List<CollageItemParams>) {
    items.forEachIndexed { index, itemProperty ->
      (collageLayout.getChildAt(index) as CollageImageView).run {
        layoutParams = CollageLayout.LayoutParams().apply {
          left = itemProperty.left
          top = itemProperty.top
          width = itemProperty.width
          height = itemProperty.height
        }
        // Hides the editor view and makes the tapped cell the target of later setToCurrentImage
        // calls.
        onViewClick = {
          editorView.setVisible(false)
          currentCollageImage = it
        }
      }
    }
  }
}
