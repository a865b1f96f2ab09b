/*
 * Recolor panel for the lips-color feature. It forwards its context, editor view, feature and tool
 * model to RecolorPanelImpl without adding behaviour.
 */
package app.recolor.lips.task;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.editor.model.ToolModel;
import app.editor.feature.base.RecolorPanelImpl;
import editor.view.EditorView;

public final class PresetTool extends RecolorPanelImpl {

    public PresetTool(Context context, EditorView editorView, LipsColorFeature lipsColorFeature, ToolModel toolModel) {
        super(context, editorView, lipsColorFeature, toolModel);
        // The superclass sees all four arguments before these checks run, so a null reaches it
        // before anything throws here.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(lipsColorFeature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
