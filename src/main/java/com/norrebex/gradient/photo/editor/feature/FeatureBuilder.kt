package com.norrebex.gradient.photo.editor.feature

import android.content.Context
import app.editor.feature.base.FeatureBase
import app.editor.model.ToolType

/** Builds the editor's tools for the presenter; the fragment hands it the context it builds them in. */
interface FeatureBuilder {
    var context: Context?

    fun attach(context: Context) {
        this.context = context
    }

    fun build(tool: ToolType): FeatureBase?
}
