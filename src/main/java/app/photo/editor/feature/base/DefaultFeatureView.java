/*
 * Recolor panel for a TintFeature. All behavior comes from RecolorPanelImpl, and the constructor
 * only adds null checks. Those checks run after super, so the base constructor sees the arguments
 * first.
 */
package app.photo.editor.feature.base;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class DefaultFeatureView extends RecolorPanelImpl {
    public DefaultFeatureView(Context context, EditorView editorView, TintFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(feature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
