package app.blending

/** BlendModeToolView under the name BlendingFeature uses. */
typealias IBlendingView = BlendModeToolView
