/*
 * Recolor panel for the text color feature. It adds nothing to RecolorPanelImpl beyond Kotlin null
 * checks on its four arguments, which run only after the superclass constructor has already
 * received them.
 */
package app.editor.textcolor;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class CollageToolView extends RecolorPanelImpl {
   public CollageToolView(Context context, EditorView editorView, TextColorFeature feature, ToolModel toolModel) {
      super(context, editorView, feature, toolModel);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(editorView, "editorView");
      Intrinsics.checkNotNullParameter(feature, "feature");
      Intrinsics.checkNotNullParameter(toolModel, "toolModel");
   }
}
