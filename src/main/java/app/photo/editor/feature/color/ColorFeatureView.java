/*
 * Panel view for ColorFeature that adds nothing to FilterGroupFeatureView beyond null checks on
 * its arguments. Display and behavior come from the base class, given the feature and its tool
 * model.
 */
package app.photo.editor.feature.color;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class ColorFeatureView extends FilterGroupFeatureView {
    public ColorFeatureView(Context context, EditorView editorView, ColorFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(feature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
