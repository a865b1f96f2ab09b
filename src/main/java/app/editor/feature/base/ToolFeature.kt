package app.editor.feature.base

/** The name the Kotlin tool features give their base, BaseToolPresenter (router, tool, state). */
typealias ToolFeature = BaseToolPresenter
