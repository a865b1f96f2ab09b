package editor.feature.effects.ui;

import android.content.Context;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

import e.b0.c.i_2;

/**
 * Adds nothing to FilterGroupFeatureView. The effects feature and its tool model pass straight
 * through after i_2.c runs on each one.
 */
public final class EffectsFeatureView extends FilterGroupFeatureView {
    public EffectsFeatureView(Context context, EditorView editorView, EffectsFeature effectsFeature, ToolModel toolModel) {
        i_2.c(context, "context");
        i_2.c(editorView, "editorView");
        i_2.c(effectsFeature, "feature");
        i_2.c(toolModel, "toolModel");
        super(context, editorView, effectsFeature, toolModel);
    }
}
