package app.photo.editor.feature.tool;

import android.content.Context;

import e.b0.c.i_2;
import e.t_2;

import app.editor.feature.base.AnimatedHost;
import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class ToolFeatureView extends FilterGroupFeatureView implements AnimatedHost {
    /**
     * Starts false, so the brush eraser stays hidden until something sets this flag.
     */
    public boolean visible;

    public ToolFeatureView(Context context, EditorView editorView, ToolFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        i_2.c(context, "context");
        i_2.c(editorView, "editorView");
        i_2.c(feature, "feature");
        i_2.c(toolModel, "toolModel");
    }

    @Override
    public void hide(e.b0.b.a<t_2> callback) {
        i_2.c(callback, "callback");
        super.hide(callback);
    }

    @Override
    public boolean getShowBrushEraser() {
        // The eraser is offered exactly when the visible flag is set.
        return visible;
    }
}
