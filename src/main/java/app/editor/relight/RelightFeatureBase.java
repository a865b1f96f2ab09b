/*
 * FilterGroupFeatureView subclass that adds only Kotlin non-null checks on its four constructor
 * arguments, taking a BlurFeature as its feature. The checks run after super, so the parent
 * constructor sees a null first.
 */
package app.editor.relight;

import android.content.Context;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

import kotlin.jvm.internal.Intrinsics;

public final class RelightFeatureBase extends FilterGroupFeatureView {
    public RelightFeatureBase(Context context, EditorView editorView, BlurFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(feature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }
}
