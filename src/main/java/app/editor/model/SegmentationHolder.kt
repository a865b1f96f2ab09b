package app.editor.model

/** LayerSegmentationHistory under the name the segmentation fetch uses (findSegmentation, putSegmentation). */
typealias SegmentationHolder = LayerSegmentationHistory
