package app.photo.editor.feature.base;

import android.content.Context;

import e.b0.c.i_2;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

/**
 * Adds no behaviour; the constructor only narrows the feature type to DefaultFeature.
 */
public final class DefaultFeatureView extends RecolorPanelImpl {
    public DefaultFeatureView(Context context, EditorView editorView, DefaultFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        i_2.c(context, "context");
        i_2.c(editorView, "editorView");
        i_2.c(feature, "feature");
        i_2.c(toolModel, "toolModel");
    }
}
