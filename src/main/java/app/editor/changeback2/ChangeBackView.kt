package app.editor.changeback2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.feature.base.FeatureView
import app.editor.model.ToolBase
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.adapters.AssetAdapter
import app.res.string.ViewIds
import com.belmevio.photo.editor.R
import editor.view.EditorView

/**
 * The cut-out tool's panel (CutBackApplyBlock builds it as CutBackProcessor): the photo with the
 * background the mask leaves out shown as the transparency grid, while the mask loads a progress,
 * the background packs' textures (a tapped one shows behind the person) and the brush button that
 * refines the mask.
 */
class ChangeBackView(
    @JvmField val cutBackFeature: CutBackFeature,
    context: Context,
    toolModel: ToolModel,
    editorView: EditorView,
    private val originalBitmap: Bitmap
) : FeatureView(context, editorView, toolModel.title, toolModel.icon), DrawingToolSurface, AssetAdapter.OnAssetSelectedListener {

    override val layoutId = R.layout.layout_cut_back_tool
    override val toolContainerId = R.id.cutBackToolContainer
    override val horizontalMargin = 0

    override fun open(callback: () -> Unit) {
        super.open {
            view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(originalBitmap)
            view.findViewById<View>(R.id.cutBackBrushBtn).setOnClickListener(DrawingToolClickListener(this))
            cutBackFeature.loadTextures { textures, columns ->
                view.findViewById<RecyclerView>(R.id.cutBackTextures).apply {
                    layoutManager = GridLayoutManager(context, columns)
                    adapter = AssetAdapter(R.layout.item_image, textures, this@ChangeBackView)
                }
            }
            callback()
        }
    }

    /** [listener] gets the photo's bounds on the panel once it is laid out. */
    fun setBoundsListener(listener: (Rect) -> Unit) {
        view.doOnLayout { listener(calcImageBounds(originalBitmap)) }
    }

    /**
     * Shows the photo as the mask keeps it over [texture] repeated. The preview is always shown
     * whole, so [resetScale] has no zoom to reset.
     */
    fun showMask(mask: Bitmap, texture: Bitmap, resetScale: Boolean) {
        val preview = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(preview)
        canvas.drawPaint(Paint().apply { shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) })
        val person = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(person).apply {
            drawBitmap(originalBitmap, 0f, 0f, null)
            drawBitmap(mask.extractAlpha(), null, Rect(0, 0, width, height), Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            })
        }
        canvas.drawBitmap(person, 0f, 0f, null)
        view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(preview)
    }

    /** The photo with the texture behind the person. */
    fun showPreview(preview: Bitmap) {
        view.findViewById<ImageView>(ViewIds.originalView).setImageBitmap(preview)
    }

    override fun onAssetSelected(assetModel: ToolBase, tool: ToolType?) = cutBackFeature.onAssetSelected(assetModel)

    fun stopLoading() {
        view.findViewById<View>(R.id.cutBackProgress).visibility = View.GONE
    }
}
