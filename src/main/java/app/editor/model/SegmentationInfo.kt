/*
 * Carries either a face mask result or a map from face regions to boolean flags.
 */
package app.editor.model

import app.face.mask.FaceRegion
import app.face.mask.MaskResult

sealed class SegmentationInfo {
    class Segmentation(val segmentationResult: MaskResult) :
        SegmentationInfo()

    class InvalidationMap(val map: Map<FaceRegion, Boolean>) :
        SegmentationInfo()
}
