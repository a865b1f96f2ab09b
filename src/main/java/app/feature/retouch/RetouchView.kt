package app.feature.retouch

/** The retouch panel's contract under the name RetouchFeature uses (RotateFeatureContract). */
typealias RetouchView = RotateFeatureContract
