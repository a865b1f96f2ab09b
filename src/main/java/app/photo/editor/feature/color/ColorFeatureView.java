package app.photo.editor.feature.color;

import android.content.Context;

import e.b0.c.i_2;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

/**
 * Adds no behaviour; the constructor only narrows the feature type to ColorFeature.
 */
public final class ColorFeatureView extends FilterGroupFeatureView {
    public ColorFeatureView(Context context, EditorView editorView, ColorFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        i_2.c(context, "context");
        i_2.c(editorView, "editorView");
        i_2.c(feature, "feature");
        i_2.c(toolModel, "toolModel");
    }
}
