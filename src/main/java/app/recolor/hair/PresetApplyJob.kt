package app.recolor.hair

import app.editor.feature.base.FeatureResult

/** Missing class, written from its caller (ApplyPresetAction): the hair tool's apply step, its feature and the result's receiver. */
class PresetApplyJob(@JvmField val feature: HairColorFeature, @JvmField val callback: (String, FeatureResult) -> Unit)
