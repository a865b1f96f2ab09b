package com.norrebex.gradient.photo.editor.feature

/** The fragment's and the presenter's name for the tool factory (attach gives it the context the tools are built in). */
typealias FeatureBuilder = app.editor.tools.ToolFactory
