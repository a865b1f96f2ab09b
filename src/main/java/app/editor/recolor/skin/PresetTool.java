package app.editor.recolor.skin;

import android.content.Context;

import e.b0.c.Intrinsics;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

/**
 * Adds no behaviour of its own. It only binds RecolorPanelImpl to a SkinColorFeature.
 */
public final class PresetTool extends RecolorPanelImpl {

    public PresetTool(Context context, EditorView editorView, SkinColorFeature skinColorFeature, ToolModel toolModel) {
        super(context, editorView, skinColorFeature, toolModel);
        Intrinsics.c(context, "context");
        Intrinsics.c(editorView, "editorView");
        Intrinsics.c(skinColorFeature, "feature");
        Intrinsics.c(toolModel, "toolModel");
    }
}
