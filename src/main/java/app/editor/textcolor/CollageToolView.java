package app.editor.textcolor;

import android.content.Context;

import e.b0.c.i_2;

import app.editor.feature.base.RecolorPanelImpl;
import app.editor.model.ToolModel;
import editor.view.EditorView;

/**
 * Adds no behaviour of its own; all four arguments go straight to RecolorPanelImpl.
 */
public final class CollageToolView extends RecolorPanelImpl {
   public CollageToolView(Context context, EditorView editorView, EditorPresenter feature, ToolModel toolModel) {
      super(context, editorView, feature, toolModel);
      i_2.c(context, "context");
      i_2.c(editorView, "editorView");
      i_2.c(feature, "feature");
      i_2.c(toolModel, "toolModel");
   }
}
