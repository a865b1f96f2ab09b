/*
 * Panel view for TextFeature that inherits its filter-group behavior. As an AnimatedHost, it
 * reports from a public flag whether the brush eraser shows, and hide only adds a null check
 * before delegating.
 */
package app.photo.editor.feature.tool;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.editor.feature.base.AnimatedHost;
import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class ToolFeatureView extends FilterGroupFeatureView implements AnimatedHost {
    /**
     * Starts false and is only read in this class, by getShowBrushEraser.
     */
    public boolean visible;

    public ToolFeatureView(Context context, EditorView editorView, TextFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(feature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback goes to the base unchanged.
        super.hide(callback);
    }

    @Override
    public boolean getShowBrushEraser() {
        return visible;
    }
}
