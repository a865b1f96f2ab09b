package app.editor.feature.base

import android.graphics.Bitmap
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation
import app.photo.pipeline.operation.ImageFetchOperation
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation

/**
 * Sealed, so every subclass sits in this file and a `when` over a result can list all cases
 * without an else branch. None are data classes: two results are equal only when they are the same
 * instance, and EmptyResult is one shared object.
 */
sealed class FeatureResult {
    /**
     * Results of interacting with the border feature
     */
    class BorderResult(
            val thickness: Float,
            transformations: Map<String, LayerTransformation>,
            offsetX: Float,
            offsetY: Float,
            val bitmap: Bitmap?,
            val imageFetchOperation: ImageFetchOperation,
            val operation: BitmapOperation?,
            transformation: LayerTransformation? = null,
            val parts: Array<FaceRegion>? = null
    ) : FeatureResult()

    /**
     * Results of handling generic [ImageFetchOperation] and [BitmapOperation]
     */
    class OperationResult(
            val preview: Bitmap,
            val imageFetchOperation: ImageFetchOperation,
            val operation: BitmapOperation,
            val transformation: LayerTransformation? = null,
            val parts: Array<FaceRegion>? = null
    ) : FeatureResult() {
        /** The Java callers' form of the defaults (both null). */
        constructor(preview: Bitmap, imageFetchOperation: ImageFetchOperation, operation: BitmapOperation,
                    transformation: LayerTransformation?, parts: Array<FaceRegion>?, mask: Int, marker: Void?) :
            this(preview, imageFetchOperation, operation, transformation, parts)
    }

    /**
     * Results of updating a [LayerTransformation]
     */
    class TransformationResult(val transformation: LayerTransformation) : FeatureResult()

    /**
     * Results of handling meta operation for the layer
     */
    class MetaResult(val bitmap: Bitmap,
                     val meta: Map<String, Map<String, String>>) : FeatureResult()

    /**
     * Interaction with a feature did not produce any of the other results.
     */
    object EmptyResult : FeatureResult()


    /**
     * Every constructor value here, including the transformations map and the offsets, is a
     * readable property. Bitmap and operation may be null, so consumers must check them before
     * use.
     */
    class CropResult(
            val scale: Float,
            val transformations: Map<String, LayerTransformation>,
            val offsetX: Float,
            val offsetY: Float,
            val bitmap: Bitmap?,
            val imageFetchOperation: ImageFetchOperation,
            val operation: BitmapOperation?,
            val transformation: LayerTransformation? = null,
            val parts: Array<FaceRegion>? = null
    ) : FeatureResult()


}
