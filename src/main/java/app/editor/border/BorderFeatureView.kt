/*
 * Runs the border tool's panel: it wires the buttons, the horizontal color and texture lists and a
 * size slider inside the layout set up by FeatureView. Each user choice goes either to
 * BorderFeature (color, texture, blur) or straight to the BorderView that draws the framed photo.
 * BorderFeature answers through the BorderToolView methods, which push bitmaps into BorderView or
 * refresh single list rows. The order is open, then edits, then apply or close. Open sets the
 * bitmap, runs the caller's callback, then sets up the slider and radio group. Apply finalizes
 * BorderView and closes with a callback that reads its state.
 */
package app.editor.border

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.SliderProgress
import app.res.string.DimenIds
import app.res.string.Layouts
import app.res.string.ViewIds
import app.editor.feature.base.FeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import editor.view.EditorView
import app.editor.view.adapters.ColorAdapter
import app.editor.view.adapters.ColorModel
import app.editor.view.adapters.TextureListAdapter
import app.editor.view.adapters.TextureModel
import app.ui.core.view.list.decoration.SpacingItemDecoration
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.editor.view.borders.BorderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

/**
 * originalBitmap serves both as the BorderView preview and as the source of the current-photo
 * button thumbnail.
 */
class BorderFeatureView(
        private val borderFeature: BorderFeature,
        context: Context,
        private val toolModel: ToolModel,
        editorView: EditorView,
        private val originalBitmap: Bitmap
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), BorderToolView {

    override val horizontalMargin = 0

    override val toolContainerId = ViewIds.borderToolContainer

    override val layoutId = Layouts.layout_border_tool

    /**
     * The callback gets a BorderViewModel built from BorderView's fields only when FeatureView
     * invokes the BorderViewStateCallback handed to close.
     */
    override fun apply(callback: (BorderViewModel) -> Unit) {
        // prepareForApply is called before the state-reading callback is handed to close, so the
        // values it reads come after this step.
        view.findViewById<BorderView>(ViewIds.borderView).prepareForApply()
        super.close(BorderViewStateCallback(callback, view.findViewById(ViewIds.borderView)))
    }

    override fun setupPhotoButtons(width: Int, height: Int, blurBitmap: Bitmap) {
        // 'gallery' button
        view.findViewById<ConstraintLayout>(ViewIds.borderBtnGallery).setOnClickListener {
            // This handler only hides editorView; it does nothing else with the gallery here.
            editorView.setVisible(false)
        }

        // 'current photo' button in border tool
        view.findViewById<ConstraintLayout>(ViewIds.borderBtnPhoto).setOnClickListener {
            view.findViewById<BorderView>(ViewIds.borderView).setBorderWithCurrentPhoto()
        }

        // Scales to exactly width by height with filtering, so the thumbnail does not keep the
        // photo's aspect ratio.
        view.findViewById<ConstraintLayout>(ViewIds.borderBtnPhoto).findViewById<ImageView>(ViewIds.icon2)
                .setImageBitmap(Bitmap.createScaledBitmap(originalBitmap, width, height, true))

        // blurred gallery photo as the border background
        view.findViewById<ConstraintLayout>(ViewIds.borderBtnGalleryPhotoBlur).setOnClickListener {
            // Blurs the stored gallery photo with radius 25f and applies it through
            // borderFeature.view. The !! throws if no gallery photo has been set, and the cast
            // throws if that view is not a BorderFeatureView.
            val blur = borderFeature.blur(borderFeature.galleryPhoto!!, 25f)
            (borderFeature.view as BorderFeatureView).setBlurBackground(blur)
        }

        view.findViewById<ConstraintLayout>(ViewIds.borderBtnGalleryPhotoBlur).findViewById<ImageView>(ViewIds.icon3)
                .setImageBitmap(blurBitmap)
    }

    /**
     * Clicks only forward the color to borderFeature.selectColor, which is left to decide the
     * selection and call updateColorListByIndex.
     */
    override fun setupColorList(colorList: List<ColorModel>) {
        val manager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )

        view.findViewById<ConstraintLayout>(ViewIds.borderContainer).findViewById<RecyclerView>(ViewIds.borderRecyclerToolColors).run {
            adapter = ColorAdapter(object : ColorAdapter.ColorAdapterListener {
                override fun onColorClick(color: ColorModel, toolModel: ToolModel) {
                    borderFeature.selectColor(color)
                }
            })
            layoutManager = manager
            // The itemSpacing dimension is used for both spacing arguments.
            addItemDecoration(
                    SpacingItemDecoration(
                            this@BorderFeatureView.context.resources.getDimensionPixelSize(DimenIds.itemSpacing),
                            this@BorderFeatureView.context.resources.getDimensionPixelSize(DimenIds.itemSpacing)
                    )
            )
            (adapter as? ColorAdapter)?.toolModel = toolModel
            (adapter as? ColorAdapter)?.submitList(colorList)
            scheduleLayoutAnimation()
        }
    }

    /**
     * Rebinds one row only; for example, index 3 redraws the fourth color after its selection
     * state changes.
     */
    override fun updateColorListByIndex(index: Int) {
        view.findViewById<ConstraintLayout>(ViewIds.borderContainer).findViewById<RecyclerView>(ViewIds.borderRecyclerToolColors)
                .adapter?.notifyItemChanged(index)
    }

    override fun updateTextureListByIndex(index: Int) {
        view.findViewById<ConstraintLayout>(ViewIds.borderContainer).findViewById<RecyclerView>(ViewIds.borderRecyclerToolTextures)
                .adapter?.notifyItemChanged(index)
    }

    override fun setupTextureList(texturesList: List<TextureModel>) {
        val manager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )

        view.findViewById<ConstraintLayout>(ViewIds.borderContainer).findViewById<RecyclerView>(ViewIds.borderRecyclerToolTextures).run {
            // The texture list goes into the adapter's constructor, so the notifyDataSetChanged
            // call below is what makes it bind. Toolmodel is set just before that call.
            adapter = TextureListAdapter(texturesList, object : TextureListAdapter.TextureClickListener {
                override fun onTextureClick(textureModel: TextureModel, toolModel: ToolModel) {
                    borderFeature.selectTexture(textureModel)
                }
            })
            layoutManager = manager
            addItemDecoration(
                    SpacingItemDecoration(
                            this@BorderFeatureView.context.resources.getDimensionPixelSize(DimenIds.itemSpacing),
                            this@BorderFeatureView.context.resources.getDimensionPixelSize(DimenIds.itemSpacing)
                    )
            )
            (adapter as? TextureListAdapter)?.toolModel = toolModel
            adapter?.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }
    }

    override fun setBlurBackground(blurBackground: Bitmap) {
        view.findViewById<BorderView>(ViewIds.borderView).setBorderWithCurrentBlurPhoto(blurBackground)
    }

    override fun setTextureBackground(textureBitmap: Bitmap) {
        view.findViewById<BorderView>(ViewIds.borderView).setBorderTexture(textureBitmap)
    }

    override fun setBorderPhoto(photo: Bitmap) {
        view.findViewById<BorderView>(ViewIds.borderView).setBorderWithPhoto(photo)
    }

    override fun close(callback: () -> Unit) {
        // Clears the slider listener before closing so later progress changes no longer reach
        // BorderSizeSliderListener.
        view.findViewById<View>(ViewIds.sliderBorderSize).findViewById<SimpleSliderView>(ViewIds.multiSlider).setOnProgressChangeListener(null)
        super.close(callback)
    }

    override fun open(callback: () -> Unit) {
        // All setup runs inside super.open's callback, after the bitmap is set and the caller's
        // callback has run.
        super.open {
            view.findViewById<BorderView>(ViewIds.borderView).setBitmap(originalBitmap)
            callback()

            // border size slider starts from the filter's default value
            val param = (toolModel as FilterToolModel).params[0] as AdjustableFilterParam
            val slider = view.findViewById<View>(ViewIds.sliderBorderSize).findViewById<SimpleSliderView>(ViewIds.multiSlider)
            slider.setProgress(SliderProgress.fromParam(param, slider))

            view.findViewById<View>(ViewIds.sliderBorderSize)
                    .findViewById<TextView>(ViewIds.multiSliderToolName).text = param.title
            view.findViewById<View>(ViewIds.sliderBorderSize)
                    .findViewById<TextView>(ViewIds.multiSliderToolValue).text = param.default.toInt().toString()
            // Attached only after setProgress, so the initial position is not reported as a user
            // change.
            slider.setOnProgressChangeListener(BorderSizeSliderListener(this, param))

            // Color is checked before the listener is set, so this default choice never reaches
            // BorderTypeCheckListener.
            view.findViewById<RadioGroup>(ViewIds.borderButtonsContainer).check(ViewIds.borderButtonColor)
            view.findViewById<RadioGroup>(ViewIds.borderButtonsContainer).setOnCheckedChangeListener(BorderTypeCheckListener(this))
        }
    }
}
