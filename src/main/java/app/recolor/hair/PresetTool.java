/*
 * Recolor panel for the hair-color feature. All four constructor arguments go straight to
 * RecolorPanelImpl, and no behaviour is added here.
 */
package app.recolor.hair;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class PresetTool extends RecolorPanelImpl {

    public PresetTool(Context context, EditorView editorView, HairColorFeature hairColorFeature, ToolModel toolModel) {
        super(context, editorView, hairColorFeature, toolModel);
        // The superclass constructor has already received the arguments before any of these null
        // checks can throw.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(hairColorFeature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
