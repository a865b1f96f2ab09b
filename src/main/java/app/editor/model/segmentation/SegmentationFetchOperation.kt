package app.editor.model.segmentation

import android.graphics.Bitmap
import app.editor.model.SegmentationHolder
import app.face.mask.FaceRegion
import app.face.mask.SegmentationProvider
import app.photo.pipeline.operation.OperationWithInput

/** The segmentation fetch of a layer under the name the tools take it by. */
typealias LayerSegmentationFetch = SegmentationFetchOperation

class SegmentationFetchOperation(
    private val layerId: String,
    private val segmentationHolder: SegmentationHolder,
    private val segmentationProvider: SegmentationProvider
) : OperationWithInput<SegmentationRequest, Bitmap>() {

    /**
     * With no input, output is left unchanged.
     */
    override suspend fun execute() { with(input ?: return) {
        // Cached segmentation for this layer is tried first, so the provider runs only on a miss.
        val map = segmentationHolder.findSegmentation(layerId, channels)

        if (map != null) {
            output = if (isResize) {
                map.createMaskBitmap(channels.map(FaceRegion::index).toTypedArray())
            } else {
                map.createMaskBitmap(channels.map(FaceRegion::index).toTypedArray(), 0, 0)
            }
            return@with
        }

        // If the provider returns null, output stays unset and nothing is cached.
        val data = segmentationProvider.segment(bitmap, channels)
        if (data != null) {
            // Stored under layerId so later requests for this layer skip the provider.
            segmentationHolder.putSegmentation(layerId, data)

            output = if (isResize) {
                data.createMaskBitmap(channels.map(FaceRegion::index).toTypedArray())
            } else {
                data.createMaskBitmap(channels.map(FaceRegion::index).toTypedArray(),
                    0, 0)
            }
        }
    } }

    /** The mask of [request]'s channels, or null when neither the layer's history nor the server has one. */
    suspend fun fetch(request: SegmentationRequest): Bitmap? {
        reset()
        input = request
        perform()
        return output
    }

    suspend fun fetchSegmentation(request: SegmentationRequest): Bitmap? = fetch(request)

    /** The lips tool's name for [fetch]. */
    suspend fun segment(request: SegmentationRequest): Bitmap? = fetch(request)
}
