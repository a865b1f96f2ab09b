/*
 * Recolor panel for the skin-color feature. It hands its context, editor view, feature and tool
 * model to RecolorPanelImpl and adds no behaviour of its own.
 */
package app.editor.recolor.skin;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class PresetTool extends RecolorPanelImpl {

    public PresetTool(Context context, EditorView editorView, SkinColorFeature skinColorFeature, ToolModel toolModel) {
        // These null checks run only after the superclass constructor has already received the
        // arguments.
        super(context, editorView, skinColorFeature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(skinColorFeature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
