package app.editor.fx

import app.editor.feature.base.FeatureResult

/** What an effect's result goes back to: the FX tool and the editor's callback for its Apply. */
class EffectCallbackHost(
    @JvmField val owner: FxFeature,
    @JvmField val callback: (String, FeatureResult) -> Unit
)
