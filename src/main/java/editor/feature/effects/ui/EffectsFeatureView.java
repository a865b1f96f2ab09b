package editor.feature.effects.ui;

import android.content.Context;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds nothing to FilterGroupFeatureView. The effects feature and its tool model pass straight
 * through to the super call, then i_2.c runs on each one.
 */
public final class EffectsFeatureView extends FilterGroupFeatureView {
    public EffectsFeatureView(Context context, EditorView editorView, EffectsFeature effectsFeature, ToolModel toolModel) {
        super(context, editorView, effectsFeature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(effectsFeature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
