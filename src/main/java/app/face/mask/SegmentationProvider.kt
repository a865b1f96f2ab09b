package app.face.mask

/** Segmenter under the name its callers use. */
typealias SegmentationProvider = Segmenter
