/*
 * Renders the collage cells into one bitmap 3024 pixels wide, with its height taken from the
 * collage aspect ratio, using RenderScript. Each view model with a bitmap is first drawn by the
 * kernel's transform pass into its own full-size allocation. Its translation and scale are
 * multiplied by the factor from view pixels to output pixels. The per-cell allocations, offsets
 * and sizes are then padded and passed to the compose pass, which fills one output allocation that
 * is copied into the returned ARGB_8888 bitmap. Before returning, the allocations, the kernel and
 * the given RenderScript are destroyed.
 */
package app.collage.view

import android.graphics.Bitmap
import android.graphics.Color.alpha
import android.graphics.Color.blue
import android.graphics.Color.green
import android.graphics.Color.red
import android.renderscript.Allocation
import android.renderscript.Float2
import android.renderscript.RenderScript
import android.renderscript.Short4
import android.renderscript.Type
import android.util.Size
import app.collage.CollageKernel
import app.photo.pipeline.operation.RenderScriptEffect

class CollageRenderer(
        rs: RenderScript,
        private val viewModels: List<CollageViewModel>,
        private val viewSize: Size,
        private val aspectRatio: Float,
        private val backgroundColor: Int
) : RenderScriptEffect(renderScript = rs) {

    override fun renderEffect(renderScript: RenderScript): Bitmap {
        val state = CollageKernel(renderScript)
        // Output height for the fixed 3024 width; for example, aspectRatio 1.5 gives 2016 px.
        val maxHeightPx = 3024 / aspectRatio

        val imageAlloc = mutableListOf<Allocation?>()
        val allocationOffsets = mutableListOf<Float2>()
        val allocationSize = mutableListOf<Float2>()
        var sourceBitmapAllocation: Allocation? = null

        viewModels.forEach {
            val imageBitmap = it.bitmap
            if (imageBitmap != null) {
                // Converts view pixels to output pixels; for example, a view 1008 px wide gives 3
                // output pixels per view pixel.
                val factor = 3024f / viewSize.width.toFloat()
                state.setImageWidth(imageBitmap.width)
                state.setImageHeight(imageBitmap.height.toFloat())
                // The translation is the cell's shift plus its gesture translation, negated and
                // scaled to output pixels.
                state.setTranslateX(-it.let { viewModel -> viewModel.shiftX + viewModel.translateX }.times(factor))
                state.setTranslateY(-it.let { viewModel -> viewModel.shiftY + viewModel.translateY }.times(factor))
                state.setScaleX(it.scaleFactor * factor)
                state.setScaleY(it.scaleFactor * factor)
                state.setRotation(it.rotate)
                val sourceAlloc: Allocation = Allocation.createFromBitmap(renderScript, imageBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                        Allocation.USAGE_SCRIPT)
                // Only the latest source allocation is kept, and its element type is reused for
                // the final output allocation. At least one view model must therefore have a
                // bitmap, or the non-null assertion on it throws.
                sourceBitmapAllocation = sourceAlloc
                val destAlloc = Allocation.createTyped(
                       renderScript,
                        Type.createXY(
                               renderScript,
                               sourceAlloc.element,
                                3024,
                                maxHeightPx.toInt()
                        )
                )
                state.setInput(sourceBitmapAllocation)
                state.setOutput(destAlloc)
                state.setOutputWidth(3024f)
                state.setOutputHeight(maxHeightPx)
                // Each transform pass writes its own 3024-wide destination, which becomes one slot
                // in the compose input; its offset and size are scaled by the same factor.
                state.forEachTransform(destAlloc)
                imageAlloc.add(destAlloc)
                allocationOffsets.add(Float2(it.left * factor, it.top * factor))
                allocationSize.add(Float2(it.width * factor, it.height * factor))
            }
        }

        // pad the arrays so the kernel always receives at least six slots
        if (allocationOffsets.size < 6) {
            // For example, two images give diff 1, so the loop appends five empty entries and each
            // list then holds seven. With six or more images, nothing is appended.
            val diff = allocationOffsets.size - 1
            for (i in diff until 6) {
                allocationOffsets += Float2()
                allocationSize += Float2()
                imageAlloc += null as Allocation?
            }
        }
        state.setStartIndex(0)
        // Each channel is taken from the packed color as a value from 0 to 255.
        state.setBackgroundColor(
                Short4(
                        red(backgroundColor).toShort(),
                        green(backgroundColor).toShort(),
                        blue(backgroundColor).toShort(),
                        alpha(backgroundColor).toShort()
                )
        )
        state.setImageOffsets(allocationOffsets.toTypedArray<Float2>())
        state.setImageSizes(allocationSize.toTypedArray<Float2>())
        // Only real allocations are counted, so the null padding does not raise the image count.
        state.setImageCount(imageAlloc.count { allocation -> allocation != null })
        state.setImages(imageAlloc.toTypedArray<Allocation?>())
        val outputBitmapAllocation = Allocation.createTyped(
                renderScript,
                Type.createXY(renderScript, sourceBitmapAllocation!!.element, 3024, maxHeightPx.toInt())
        )
        state.forEachCompose(outputBitmapAllocation)
        val bitmap = Bitmap.createBitmap(3024, maxHeightPx.toInt(),
                Bitmap.Config.ARGB_8888)
        outputBitmapAllocation.copyTo(bitmap)
        sourceBitmapAllocation!!.destroy()
        outputBitmapAllocation.destroy()
        imageAlloc.map { allocation -> allocation?.destroy() }
        state.destroy()
        // The RenderScript passed in is destroyed as well, so the caller cannot use it after this
        // call.
        renderScript.destroy()
        return bitmap
    }
}
