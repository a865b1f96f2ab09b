package app.recolor.hair;

import android.content.Context;

import e.b0.c.Intrinsics;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

/**
 * Adds no behaviour of its own. It only binds RecolorPanelImpl to a HairColorFeature.
 */
public final class PresetTool extends RecolorPanelImpl {

    public PresetTool(Context context, EditorView editorView, HairColorFeature hairColorFeature, ToolModel toolModel) {
        super(context, editorView, hairColorFeature, toolModel);
        Intrinsics.c(context, "context");
        Intrinsics.c(editorView, "editorView");
        Intrinsics.c(hairColorFeature, "feature");
        Intrinsics.c(toolModel, "toolModel");
    }
}
